/*
 * Shows one order's details and drives the order's next step from its status string. onCreate
 * reads the order id and user id, builds a rating popup, sends every button's clicks to one
 * handler, and asks the server for the order. A flag 1 answer in ResponceOk fills the screen
 * through init and setType. Button taps send an action request, open the rating popup, or open the
 * photo picker, whose selection comes back through onActivityResult to be compressed and uploaded.
 * Every flag 2 to 6 response with code 0 reloads the order, so labels and click behaviour follow
 * the server's new status.
 */
package com.welmenix.diangong.dingdan;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.welmenix.diangong.quanzhi.GridViewImgAdapter;
import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * Acts as both the click listener and the HTTP result callback, so both flows land in this one
 * object and share its fields.
 */
public class EDingDanDetailActivity extends FragmentActivity implements View.OnClickListener ,MyOkHttpResult {

    /**
     * Fields marked with Bind are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @Bind(R.id.title_center)
    TextView titleCenter;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.rel_back)
    LinearLayout relBack;
    @Bind(R.id.top_right)
    TextView topRight;
    /**
     * Widgets of the evaluation popup. They come from a layout inflated once in initView, not from
     * the activity layout, so they are looked up by hand.
     */
    View dialog_view;
    EditText content_et;
    RatingBar ratingBar;
    TextView mytitle;
    Button dialog_view_queren;
    ImageView dialog_guanbi;
    /**
     * A new popup window is created on each call to moredialog1, and this field is null until the
     * first one is shown.
     */
    PopupWindow mPopupWindow;
    @Bind(R.id.rel_s)
    RelativeLayout relS;
    @Bind(R.id.top_backgroud)
    RelativeLayout topBackgroud;
    @Bind(R.id.order_id)
    TextView orderId;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;
    @Bind(R.id.gender)
    TextView gender;
    @Bind(R.id.apply_time)
    TextView applyTime;
    @Bind(R.id.order_time)
    TextView orderTime;
    @Bind(R.id.product_type)
    TextView productType;
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.hint)
    TextView hint;
    @Bind(R.id.stars)
    android.widget.RatingBar stars;
    @Bind(R.id.ll_stars)
    LinearLayout llStars;
    @Bind(R.id.comment)
    TextView comment;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;
    @Bind(R.id.zhuangtai)
    TextView zhuangtai;
    @Bind(R.id.go_server)
    TextView goServer;
    @Bind(R.id.trueOrFalse)
    LinearLayout trueOrFalse;
    @Bind(R.id.picture)
    LinearLayout picture;
    @Bind(R.id.gridView)
    MyNoScrolGridView gridView;
    @Bind(R.id.nickNameTv)
    TextView nickNameTv;
    @Bind(R.id.order_time_ll)
    LinearLayout orderTimeLl;
    @Bind(R.id.true_tv)
    TextView trueTv;
    @Bind(R.id.false_tv)
    TextView falseTv;
    @Bind(R.id.viewgroup)
    LinearLayout viewgroup;

/**
 * These order values are read by onClick. status stays empty until the first detail response
 * arrives, so before then no status-gated button does anything.
 */
String status="";
    String id="";
    String userid="";
    String type="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order of these calls matters. Views must exist before ButterKnife.bind runs,
        // initData must set id and userid before requestNet sends them, and initView must find the
        // popup buttons before addListener registers clicks on them.
        setContentView(R.layout.activity_edd_detail);
        ButterKnife.bind(this);
        initData();
        initView();
        addListener();
        requestNet();
    }

    private void initData() {
        // id comes from the launching intent's extra and is null if that extra is absent. userid
        // comes from stored preferences and is sent with every request.
        id=getIntent().getStringExtra("id");
        type=MethodTools.getSharePreference(this).getType();
        userid= MethodTools.getSharePreference(this).getUserid();

    }
    public void uploadImag(){
        // Lets the user pick up to four photos, with camera capture on and GIFs off. Request code
        // 1 is the code onActivityResult checks before it starts the upload.
        PhotoPicker.builder()
                .setPhotoCount(4)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, 1);

    }

    private void initView() {
        titleCenter.setText("我的工作");
        topBackgroud.setBackgroundColor(getResources().getColor(R.color.top));
        relS.setVisibility(View.GONE);

        // The popup content is inflated once with no parent and is reused by every popup window
        // that moredialog1 creates.
        dialog_view = getLayoutInflater().inflate(R.layout.evalute, null);
        content_et = (EditText) dialog_view.findViewById(R.id.content_et);
        ratingBar = (RatingBar) dialog_view.findViewById(R.id.ratingBar);
        dialog_view_queren = (Button) dialog_view.findViewById(R.id.queren);
        dialog_guanbi = (ImageView) dialog_view.findViewById(R.id.guanbi);
        mytitle = (TextView) dialog_view.findViewById(R.id.mytitle);
        // Keeps the last chosen rating in stars1 as a string, which the confirm button sends; for
        // example, choosing 3 stars stores "3".
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int ratingCount) {
                stars1= ratingCount+"";
            }
        });

        //设置是否可以点击
        ratingBar.setStar(5.0f);
        ratingBar.setmClickable(true);

//        设置星星大小
        ratingBar.setStarImageSize(16);

//        设置默认背景
        ratingBar.setStarEmptyDrawable(getResources().getDrawable(R.mipmap.tab_star01));
//        设置选中背景
        ratingBar.setStarFillDrawable(getResources().getDrawable(R.mipmap.tab_star02));
        mytitle.setText("请协助对用户进行评价");


    }


    private void addListener() {
        relBack.setOnClickListener(this);
        dialog_guanbi.setOnClickListener(this);
        dialog_view_queren.setOnClickListener(this);
        goServer.setOnClickListener(this);
        trueTv.setOnClickListener(this);
        falseTv.setOnClickListener(this);

    }

    //根据订单状态显示状态文字、底部按钮和照片
    public void setType(String status, List<String> photos, ElectsDetailBean.DataEntity dataEntity) {

         // Statuses "0" and "2" render the same way; both let the worker start service. The
         // agree/disagree row shows only for "1".
         trueOrFalse.setVisibility(View.GONE);
         // Only trueOrFalse is reset at the top. goServer, picture and the rating rows keep
         // whatever an earlier call set, unless the branch taken below changes them.
         if("0".equals(status)){
            goServer.setText("去服务");
            goServer.setVisibility(View.VISIBLE);
            zhuangtai.setText("待服务");
        }else   if("1".equals(status)){
            trueOrFalse.setVisibility(View.VISIBLE);
             zhuangtai.setText("已申请更改时间");
        }else   if("2".equals(status)){
            goServer.setText("去服务");
            goServer.setVisibility(View.VISIBLE);
            zhuangtai.setText("待服务");
        }else   if("3".equals(status)){
            // For status "3" the button is relabelled for photo upload, and onClick answers it by
            // opening the picker.
            goServer.setText("上传照片");
            goServer.setVisibility(View.VISIBLE);
            zhuangtai.setText("服务中");
        }else   if("4".equals(status)){
            goServer.setText("待验收");
            goServer.setVisibility(View.GONE);
            zhuangtai.setText("待验收");
             // picture is hidden only when the list is null, so an empty list still shows the
             // photo section.
             if(photos==null){
                 picture.setVisibility(View.GONE);
             }else {
                 picture.setVisibility(View.VISIBLE);
             }
             gridView.setAdapter(new GridViewImgAdapter(EDingDanDetailActivity.this,photos));
        }else   if("5".equals(status)){
     if(photos==null){
             picture.setVisibility(View.GONE);
         }else {
         picture.setVisibility(View.VISIBLE);
     }
     // A userCommentStatus of "0" shows "待评价" and hides the rating and comment rows. Any other
     // value, null included, shows them as finished.
     if("0".equals(userCommentStatus)){
         gridView.setAdapter(new GridViewImgAdapter(EDingDanDetailActivity.this,photos));
         zhuangtai.setText("待评价");
         llStars.setVisibility(View.GONE);
         llComment.setVisibility(View.GONE);
     }else{
         gridView.setAdapter(new GridViewImgAdapter(EDingDanDetailActivity.this,photos));
         zhuangtai.setText("已完成");
         llStars.setVisibility(View.VISIBLE);
         llComment.setVisibility(View.VISIBLE);
     }
     // The evaluate button stays visible unless hunterCommentStatus is "1"; tapping it opens the
     // popup from moredialog1.
     if("1".equals(hunterCommentStatus)) {
    goServer.setVisibility(View.GONE);
}else{
    goServer.setVisibility(View.VISIBLE);
    goServer.setText("评价");
}

        }else   if("6".equals(status)){
        goServer.setText("投诉用户");
        llStars.setVisibility(View.GONE);
        llComment.setVisibility(View.GONE);
        zhuangtai.setText("已取消");
        // Statuses "6" and "7" are handled identically here. The complain button hides once
        // getComplainuser returns "1".
        if("1".equals(dataEntity.getComplainuser())) {
            goServer.setVisibility(View.GONE);
        }else{
            goServer.setVisibility(View.VISIBLE);
        }

    }else   if("7".equals(status)){
        goServer.setText("投诉用户");
        llStars.setVisibility(View.GONE);
        llComment.setVisibility(View.GONE);
        zhuangtai.setText("已取消");
        if("1".equals(dataEntity.getComplainuser())) {
            goServer.setVisibility(View.GONE);
        }else{
            goServer.setVisibility(View.VISIBLE);
        }
    }else   {
             // Any status not matched above, including an empty or null one, lands here and is
             // shown as completed, with its score, comment and photos.
             zhuangtai.setText("已完成");
           llStars.setVisibility(View.VISIBLE);
           llComment.setVisibility(View.VISIBLE);
            if(photos==null){
                picture.setVisibility(View.GONE);
            }else {
                picture.setVisibility(View.VISIBLE);
            }

            gridView.setAdapter(new GridViewImgAdapter(EDingDanDetailActivity.this,photos));
      }

}
    @Override
    public void onClick(View v) {
         switch (v.getId()) {
             case R.id.true_tv:
                 // Agree and disagree are sent only while status is "1", the only status whose
                 // setType branch shows this row.
                 if("1".equals(status)) {
                     MyOkHttpClient.setAgree(userid,id,this,this);
                 }
                 break;
             case R.id.false_tv:
                 if("1".equals(status)) {
                     MyOkHttpClient.setDisAgree(userid,id,this,this);
                 }
                 break;
                case R.id.rel_back:
                 finish();

                break;
            case R.id.go_server:
                // The button's action follows the same status codes as its label in setType. For
                // status "1", status "4" or any unmatched value, a tap does nothing.
                if("5".equals(status)){
                    moredialog1();
                }else if("0".equals(status)||"2".equals(status)){
                    MyOkHttpClient.setService(userid,id,this,this);
                }else if("3".equals(status)){
                    uploadImag();
                }else if("6".equals(status)||"7".equals(status)){
                    Intent intent=new Intent(EDingDanDetailActivity.this,CancelDDActivity.class);
                    intent.putExtra("mytype","2");
                    intent.putExtra("order_id",id);
                    startActivity(intent);
                }

                 break;
            case R.id.queren:
                // A five-star rating may be sent with empty text, but any lower score needs
                // comment text. Otherwise a toast appears and the popup stays open; for example, 3
                // stars with an empty box shows "请输入评论内容".
                if("5".equals(stars1)) {
                    // dismiss also fires the listener set in moredialog1, which restores the alpha
                    // too.
                    mPopupWindow.dismiss();
                    viewgroup.setAlpha(1f);
               MyOkHttpClient.setCommentUser(userid,id,stars1,content_et.getText().toString(),this,this);


                }else{
                    if(TextUtils.isEmpty(content_et.getText().toString())){
                        Toast.makeText(this,"请输入评论内容",Toast.LENGTH_SHORT).show();
                    }else {
                        mPopupWindow.dismiss();
                        viewgroup.setAlpha(1f);
                        MyOkHttpClient.setCommentUser(userid,id,stars1,content_et.getText().toString(),this,this);

                    }
                }
                break;
            case R.id.guanbi:
                // guanbi closes the popup without sending anything. stars1 and the typed text live
                // on in the field and the shared view, so they carry over to the next popup.
                mPopupWindow.dismiss();
                viewgroup.setAlpha(1f);
                break;

        }

    }

    /**
     * The rating string sent by the confirm button. It starts at "5" and changes only through the
     * popup's rating listener.
     */
    String stars1="5";
    public void moredialog1() {

        // A new full-screen window wraps the shared dialog_view on each call and is centred over
        // the activity.
        mPopupWindow = new PopupWindow(dialog_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Focusable is needed so the comment EditText in the popup can take typing and the back
        // key reaches the popup.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(dialog_view, Gravity.CENTER, 0, 0);
        // Dims the page behind the popup. However the popup closes (close, confirm, back or a
        // touch outside), its dismiss listener resets it to 1.
        viewgroup.setAlpha(0.1f);  //设置透明
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewgroup.setAlpha(1f);
            }
        });
    }


    public void requestNet() {
        // Called from onCreate and after every successful action response, so the screen is always
        // rebuilt from server data.
        MyOkHttpClient.getElecDeatail(userid,id,this,this);

    }

     /**
      * Defaults to "0", so until a detail arrives the order counts as not yet evaluated by the
      * user.
      */
     String userCommentStatus="0";

    @Override
    public void ResponceOk(String responce, int flag) {
        Gson gson =new Gson();
        switch (flag) {
            case 1:
                ElectsDetailBean bean = gson.fromJson(responce, ElectsDetailBean.class);
                // A return_code of 0 means success; any other code shows the server message and
                // leaves the screen as it was.
                if(bean.getReturn_code()==0){
                    init(bean.getData());

                }else{
                    Toast.makeText(this,bean.getMsg(),Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:

                // Flags 2 to 6 are handled the same way. A success reloads the order through
                // requestNet, and a failure shows the server message.
                BaseBean baseBean = gson.fromJson(responce, BaseBean.class);
                if (baseBean.getReturn_code() == 0) {
                    requestNet();
                } else {
                    Toast.makeText(this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                BaseBean baseBean3 = gson.fromJson(responce, BaseBean.class);
                if (baseBean3.getReturn_code() == 0) {
                    requestNet();
                } else {
                    Toast.makeText(this, baseBean3.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                BaseBean baseBean4 = gson.fromJson(responce, BaseBean.class);
                if (baseBean4.getReturn_code() == 0) {
                    requestNet();
                } else {
                    Toast.makeText(this, baseBean4.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:

                BaseBean baseBean5 = gson.fromJson(responce, BaseBean.class);
                if (baseBean5.getReturn_code() == 0) {
                    requestNet();
                } else {
                    Toast.makeText(this, baseBean5.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:

                BaseBean baseBean6 = gson.fromJson(responce, BaseBean.class);
                if (baseBean6.getReturn_code() == 0) {
                    requestNet();
                } else {
                    Toast.makeText(this, baseBean6.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker started by uploadImag uses request code 1. A cancelled pick does not
        // return RESULT_OK, so nothing is uploaded.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                ArrayList<String> myphotos=new ArrayList<>();

                // Each selected file goes through BitmapUtils.compress, and the returned strings
                // are sent together, in selection order, in one upload request.
                for (int i = 0; i <photos.size() ; i++) {
                    String url= BitmapUtils.INSTANCE.compress(photos.get(i)) ;  //压缩过的图片
                    myphotos.add(url);
                }
                MyOkHttpClient.setuploadPhoto(userid,id,myphotos,this,this);


            }
            return;
        }

    }

    public void init(ElectsDetailBean.DataEntity bean){
        orderId.setText(bean.getOrder_id());

        name.setText(bean.getName());
        phone.setText(bean.getPhone());
        // A gender of "1" shows 男; every other value, null included, shows 女.
        if("1".equals(bean.getGender())) {
            gender.setText("男");
        }else{
            gender.setText("女");
        }

        applyTime.setText(MethodTools.getDate1ToString(bean.getApply_time()));
        orderTime.setText(MethodTools.getDate1ToString(bean.getOrder_time()));
        productType.setText(bean.getProduct());
        num.setText(bean.getNum());
        // Province, city, area and detail are joined with no separator, and a null part would
        // appear as the text null.
        address.setText(bean.getSet_province()+bean.getSet_city()+bean.getSet_area()+bean.getSet_detail());
        hint.setText(bean.getHint());
// status, userCommentStatus and hunterCommentStatus must be stored before setType runs. The
// status "5" branch reads both comment statuses, and onClick later branches on status.
status=bean.getStatus();
        userCommentStatus=bean.getUsercommentstatus();
        hunterCommentStatus=bean.getHuntercommentstatus();

        // The bean is passed as well, so the "6" and "7" branches can read its complaint flag.
        setType(bean.getStatus(),bean.getPhoto(),bean);

        stars.setRating(Float.valueOf(bean.getStars()));
        comment.setText(bean.getComment());


    }

    /**
     * Read only by the status "5" branch of setType, where "1" hides the evaluate button.
     */
    String hunterCommentStatus="0";
}
