/*
 * Screen where the user writes a reason to cancel an order or to complain about a user or an
 * electrician, attaches photos if they wish, and submits it. The mytype intent extra picks both
 * the title and which request commit sends. The order_id extra names the order, and the user id
 * comes from shared preferences. Picked photos go through onActivityResult into list, which backs
 * the grid and is also sent with the text. The reply arrives in ResponceOk.
 */
package com.welmenix.diangong.dingdan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmenix.diangong.R;
import com.welmenix.diangong.global.BitmapUtils;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.http.BaseBean;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.welmenix.diangong.myview.MyNoScrolGridView;
import com.welmenix.diangong.quanzhi.ImageAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

public class CancelDDActivity extends Activity implements MyOkHttpResult {
    @Bind(R.id.title_center)
    TextView titleCenter;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.rel_back)
    LinearLayout relBack;
    @Bind(R.id.top_right)
    ImageView topRight;
    @Bind(R.id.rel_s)
    RelativeLayout relS;
    @Bind(R.id.top_backgroud)
    RelativeLayout topBackgroud;
    @Bind(R.id.gridView)
    MyNoScrolGridView gridView;
    @Bind(R.id.commit)
    TextView commit;
    @Bind(R.id.content_et)
    EditText contentEt;
    /**
     * Request code that onActivityResult accepts; the grid click passes this same value to
     * pickPhotos as its type.
     */
    private static final int REQUEST_CODE_FY = 1;
    /**
     * Bound used by pickPhotos: the picker may return imgNum minus the current list size photos.
     */
    int imgNum=5;
    String mytype="";
    String userid="";
    String type="";
    String order_id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel);
        // Binding has to come before initData, which writes to titleCenter, relS and topBackgroud.
        ButterKnife.bind(this);
        initData();
        initView();
        addListener();
        initFYImage();
    }

    private void initData() {
        // A mytype of "1", "2" or "3" selects cancel order, complain about user or complain about
        // electrician. Any other value leaves the title unset and makes commit send nothing.
        mytype=getIntent().getStringExtra("mytype");
        order_id=getIntent().getStringExtra("order_id");
        if ("1".equals(mytype)){
            titleCenter.setText("取消订单");
        }else if("2".equals(mytype)){
            titleCenter.setText("投诉用户");
        }else if("3".equals(mytype)){
            titleCenter.setText("投诉电工");
        }
        relS.setVisibility(View.GONE);
        topBackgroud.setBackgroundColor(getResources().getColor(R.color.top));
        type= MethodTools.getSharePreference(this).getType();
        userid=MethodTools.getSharePreference(this).getUserid();
    }

    private void initView() {

    }

    private void addListener() {
        relBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the text is checked, so the form can be submitted with no photos.
                if (TextUtils.isEmpty(contentEt.getText().toString())){
                    Toast.makeText(getApplication(),"内容不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    if ("1".equals(mytype)) {
                        requestNet(1);
                    } else if ("2".equals(mytype)) {
                        requestNet(2);
                    } else if ("3".equals(mytype)) {
                        requestNet(3);
                    }

                }

            }
        });
    }
    /**
     * Grid contents: paths of compressed photos, followed by a trailing placeholder entry while
     * fewer than four photos are held.
     */
    List<String> list;
    ImageAdapter adapter;
    public void initFYImage(){
        list = new ArrayList<String>();
        list.add("1");
        adapter = new ImageAdapter(this, list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Example: with only the placeholder, size 1 opens the picker for 5-1=4 photos.
                // With three photos plus the placeholder, size 4 still passes and allows 5-4=1
                // more. Tapping a photo cell does nothing.
                if (list.size()<=4) {
                    // "1" marks the add-picture placeholder
                    if ("1".equals(list.get(position))) {
                        pickPhotos(1,list.size());
                    }
                }else {
                    Toast.makeText(getApplication(),"图片最多放4张",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    public void pickPhotos(int type,int size) {
        // Opens the picker with the camera shown, GIFs hidden and preview off. The type argument
        // becomes the request code, so onActivityResult only takes the result when it equals
        // REQUEST_CODE_FY.
        PhotoPicker.builder().setPhotoCount(imgNum-size).setShowCamera(true).setShowGif(false).setPreviewEnabled(false).start(this, type);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_FY) {
                if (data != null) {
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // Drops the last entry, which is the placeholder, before the new paths are
                    // appended.
                    list.remove(list.size()-1);
                    for (int i = 0; photos.size()>i; i ++){
                        // Each chosen photo is compressed, and the returned path is what gets
                        // stored and later sent with the request.
                        String url = BitmapUtils.INSTANCE.compress(photos.get(i));
                        list.add(url);
                        Log.i("myurl",""+url);
                    }
                    // Example: picking 3 photos into an empty grid gives size 3, so the
                    // placeholder is added back for a fourth cell. Picking 4 gives size 4 with no
                    // placeholder, which ends further picking.
                    if (list.size()==4) {
                        adapter.notifyDataSetChanged();
                    }else {
                        list.add("1");
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void ResponceOk(String json, int type) {
        Gson gson=new Gson();
        BaseBean bean=gson.fromJson(json,BaseBean.class);
        if (bean.getReturn_code()==0){
            finish();
        }else {
            Toast.makeText(getApplication(),bean.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * The type argument mirrors mytype: 1 cancels the order, 2 complains about the user and 3
     * about the electrician. Each call sends the user id, order id, text and the whole list, with
     * this activity as both context and result callback.
     */
    public void requestNet(int type){
        if (type==1) {
            MyOkHttpClient.setCancelOrder(userid, order_id, contentEt.getText().toString(),list, this, this);
        }else if (type==2){
            MyOkHttpClient.setComplainUser(userid, order_id, contentEt.getText().toString(),list, this, this);
        }else if (type==3){
            MyOkHttpClient.setComplainHunter(userid, order_id, contentEt.getText().toString(),list, this, this);
        }
    }
    /**
     * 隐藏软键盘
     * @param context
     */
    public static void hideInput(Context context,EditText editText){
        // Uses the edit text's window token, so the field must be attached to a window for the
        // keyboard to be hidden.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(),0); //隐藏键盘
    }
}
