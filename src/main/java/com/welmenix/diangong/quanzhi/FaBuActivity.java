/*
 * Lets the user write a post, attach photos and a location, and submit it. onCreate binds the
 * views, sets up the title bar and the keyboard send action, wires the click listeners and seeds
 * the photo grid. The photo list ends with the string "1" as a placeholder while fewer than four
 * photos are chosen. The photo picker and the location screen both report back through
 * onActivityResult. Submitting disables the commit button until the content check fails or
 * ResponceOk arrives; ResponceOk shows the server's message and closes the screen.
 */
package com.welmenix.diangong.quanzhi;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.welmenix.diangong.http.ToastUtils;
import com.welmenix.diangong.myview.MyNoScrolGridView;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

/**
 * @desc: 发布
 */
public class FaBuActivity extends Activity implements MyOkHttpResult {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.title_center)
    TextView titleCenter;
    @Bind(R.id.top_right)
    ImageView topRight;
    @Bind(R.id.rel_s)
    RelativeLayout relS;
    @Bind(R.id.rel_back)
    LinearLayout relBack;
    @Bind(R.id.top_backgroud)
    RelativeLayout topBackgroud;
    @Bind(R.id.location_tv)
    TextView locationTv;
    @Bind(R.id.location_ll)
    LinearLayout locationLl;
    @Bind(R.id.commit)
    TextView commit;
    @Bind(R.id.gridView)
    MyNoScrolGridView gridView;
    @Bind(R.id.content)
    EditText content;
    /**
     * Request code for the photo picker. The location screen uses request code 0 and is told apart
     * by its result code 5.
     */
    private static final int REQUEST_CODE_FY = 1;
    // 图片的列表
    ArrayList<String> list;

    // adapter
    ImageAdapter adapter;
    /**
     * pickPhotos asks for imgNum minus the current list size, placeholder included. With only
     * ["1"] the picker allows 4; with two photos plus the placeholder it allows 2.
     */
    int imgNum = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabu);
        // Must follow setContentView, since the binder looks the views up in the layout just set;
        // every init step below uses those fields.
        ButterKnife.bind(this);

        initData();
        initView();
        addListener();
        initFYImage();
    }

    private void initData() {
        titleCenter.setText("发布");
        relS.setVisibility(View.GONE);
        topBackgroud.setBackgroundColor(getResources().getColor(R.color.top));
        //软键盘监听
        content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME send action or an Enter key submits. event is null for plain IME
                // actions, hence the check. Returning true consumes the action. As with the button,
                // nothing is sent again while a submit is under way (e.g. the Enter key's key-up).
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (commit.isEnabled()) {
                        hideInput(getApplication(), content);
                        commit.setEnabled(false);
                        setCommit();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initView() {

    }

    private void addListener() {
        locationLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getApplication(), LocationActivity.class);
                // Request code 0; the result is handled by the resultCode == 5 branch in
                // onActivityResult, which reads the "address" extra.
                startActivityForResult(intent, 0);
            }
        });
        relBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks before leaving. Only the positive button finishes the activity; the
                // negative one just closes the dialog.
                new AlertDialog.Builder(FaBuActivity.this)
                        .setTitle("退出")
                        .setMessage("确定退出编辑吗")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .show();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before sending so repeated taps can't start a second submit. setCommit
                // or ResponceOk turns it back on.
                commit.setEnabled(false);
                setCommit();
            }
        });
    }

    //初始化出现图片的GridView
    public void initFYImage() {
        // The list starts with only the placeholder "1"; tapping an item whose value is "1" opens
        // the picker.
        list = new ArrayList<>();
        list.add("1");
        adapter = new ImageAdapter(FaBuActivity.this, list);

        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With four or fewer entries, only the placeholder item opens the picker and photo
                // items do nothing. With more, a toast says at most four pictures are allowed.
                if (list.size() <= 4) {
                    if ("1".equals(list.get(position))) {
                        pickPhotos(REQUEST_CODE_FY, list.size());
                    }
                } else {
                    Toast.makeText(getApplication(), "图片最多放4张", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void pickPhotos(int requestCode, int size) {
        PhotoPicker.builder()
                .setPhotoCount(imgNum - size)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, requestCode);
    }

    //选择取得图片回掉
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FY) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");

                // Drops the trailing placeholder before appending, so the new paths follow the
                // existing photos. Each chosen file goes through BitmapUtils.INSTANCE.compress,
                // and the result is what gets stored.
                list.remove(list.size() - 1);

                for (int i = 0; photos.size() > i; i++) {
                    String url = BitmapUtils.INSTANCE.compress(photos.get(i));
                    list.add(url);
                    Log.i("myurl", url + "");
                }

                // Four photos leave no placeholder, so the grid has no add item; otherwise "1"
                // goes back at the end. For example, one photo and then three more gives four
                // entries and no placeholder; one and then one more gives ["p1","p2","1"].
                if (list.size() == 4) {
                    adapter.notifyDataSetChanged();
                } else {
                    list.add("1");
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == 5) {
            // The location screen returns result code 5 with the chosen address. Appending the
            // empty string turns a null extra into the text "null".
            String address = data.getStringExtra("address");
            locationTv.setText(address + "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttpUtils requests tagged with this activity when the activity is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    //提交发布
    public void setCommit() {
        String type = MethodTools.getSharePreference(this).getType();
        String userid = MethodTools.getSharePreference(FaBuActivity.this).getUserid();

        // Empty content re-enables the button at once; otherwise the button stays off until
        // ResponceOk. The request carries the content, the location label's text and the photo
        // list.
        if (TextUtils.isEmpty(content.getText().toString())) {
            ToastUtils.showMessage(this, "发布内容不能为空");
            commit.setEnabled(true);
        } else {
            MyOkHttpClient.setPulish(this, userid, type, content.getText().toString(), locationTv.getText().toString(), list, this);

        }
    }

    @Override
    public void ResponceOk(String json, int type) {
        // Parses the reply as a BaseBean, shows its msg and closes the screen.
        commit.setEnabled(true);
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(json, BaseBean.class);
        ToastUtils.showMessage(FaBuActivity.this, bean.getMsg());
        finish();
    }

    /**
     * 隐藏软键盘
     *
     * @param context
     */
    public static void hideInput(Context context, EditText editText) {
        // Uses the EditText's window token, so the keyboard is hidden for the window that holds
        // that field.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
