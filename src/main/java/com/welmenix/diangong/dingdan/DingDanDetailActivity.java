/*
 * Shows one order's details and drives the action allowed at each order status. onCreate reads the
 * order id from the intent and the user id from shared preferences, builds the evaluation popup
 * and time picker, wires listeners, then asks the server for the order. Replies come back through
 * ResponceOk: the detail reply fills the views and calls setType to pick the status label and
 * action button, while a successful reply to any action fetches the details again. The status
 * stored from each detail reply is what onClick uses to decide what the action button does.
 */
package com.welmenix.diangong.dingdan;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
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

import com.bigkoo.pickerview.TimePickerView;
import com.welmenix.diangong.R;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.http.BaseBean;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.welmenix.diangong.myview.MyNoScrolGridView;
import com.welmenix.diangong.quanzhi.GridViewImgAdapter;
import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;

import java.util.Date;
import java.util.List;

/**
 * Acts as the single click listener for its own views and the popup's buttons, and as the callback
 * passed to every MyOkHttpClient request it starts.
 */
public class DingDanDetailActivity extends FragmentActivity implements View.OnClickListener,MyOkHttpResult{
    /**
     * The bound fields are package-private because the generated binder in this package assigns
     * them directly; they stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.rel_back)
    LinearLayout relBack;
    @Bind(R.id.title_center)
    TextView titleCenter;
    @Bind(R.id.top_right)
    TextView topRight;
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
    /**
     * Read-only display of the stars from the detail reply; the fully qualified name keeps it
     * apart from the imported third-party RatingBar used inside the popup.
     */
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
     * Empty until the first detail reply arrives, so a tap on the action button before then
     * matches no branch in onClick and does nothing.
     */
    String status = "";
    String id = "";
    String userid = "";
    String type = "";
    PopupWindow mPopupWindow;
    /**
     * Star count for the next evaluation, kept as a string; it starts at 5 to match the popup's
     * initial rating and changes on every rating change.
     */
    String stars1 = "5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks up every field's
        // view in it.
        setContentView(R.layout.activity_edd_detail);
        ButterKnife.bind(this);

        // The order matters: initData supplies the ids the requests need, initView creates the
        // popup buttons and initTime creates pvTime, and addListener dereferences both, so it must
        // follow them. requestNet goes last, once userid and id are set.
        initData();
        initView();
        initTime();
        addListener();

        requestNet();
    }

    private void initData() {

        // The order id comes only from the intent extra named id and is reused by every request
        // and by the complaint screen.
        id = getIntent().getStringExtra("id");
        type = MethodTools.getSharePreference(this).getType();
        userid = MethodTools.getSharePreference(this).getUserid();
    }

    private void initView() {
        titleCenter.setText("订单中心");
        topBackgroud.setBackgroundColor(getResources().getColor(R.color.top));
        relS.setVisibility(View.GONE);
        nickNameTv.setText("电工名称");
        //评价弹框
        dialog_view = getLayoutInflater().inflate(R.layout.evalute, null);
        content_et = (EditText) dialog_view.findViewById(R.id.content_et);
        ratingBar = (RatingBar) dialog_view.findViewById(R.id.ratingBar);
        dialog_view_queren = (Button) dialog_view.findViewById(R.id.queren);
        dialog_guanbi = (ImageView) dialog_view.findViewById(R.id.guanbi);

        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int ratingCount) {
                //选中的星星个数
                stars1 = ratingCount+"";
                Log.i("stars",stars1+"");
            }
        });
        // Starting at five stars matches the default of stars1, so confirming without touching the
        // bar submits a five-star rating.
        ratingBar.setStar(5.0f);
        ratingBar.setmClickable(true);
        //星星的显示大小
        ratingBar.setStarImageSize(16.0f);
        //未选时的星星图片
        ratingBar.setStarEmptyDrawable( getResources().getDrawable(R.mipmap.tab_star01));
        //选中后的星星图片
        ratingBar.setStarFillDrawable(getResources().getDrawable(R.mipmap.tab_star02));
    }

    private void addListener() {
        relBack.setOnClickListener(this);
        dialog_guanbi.setOnClickListener(this);
        dialog_view_queren.setOnClickListener(this);
        orderTimeLl.setOnClickListener(this);
        goServer.setOnClickListener(this);
        // Picking a time sends it straight to the server as this order's new appointment time; the
        // reply arrives through ResponceOk.
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The date passes through two MethodTools conversions, and appending an empty
                // string makes the result a String whatever type getStringDate returns.
                String time = MethodTools.getStringDate(MethodTools.getTimeForString(date))+"";
                MyOkHttpClient.setOrderTime(userid,id,time,DingDanDetailActivity.this,DingDanDetailActivity.this);
            }
        });
    }

    /**
     * Maps status codes "0" to "7" onto the status label, the action button and the photo and
     * rating sections. Any other value, null included, falls to the last branch and shows as
     * completed. This reads hunterCommentStatus and userCommentStatus, so both must be set
     * before it runs.
     */
    public void setType(String status, List<String> photos,UserDeatalBean.DataEntity dataEntity){
        if("0".equals(status)){
            // A change value of "1" hides the reschedule button.
            zhuangtai.setText("待服务");
            if("1".equals(dataEntity.getChange())){
                goServer.setVisibility(View.GONE);
            }else{
                goServer.setText("更改预约时间");
                goServer.setVisibility(View.VISIBLE);
            }

        } else if("1".equals(status)){
            zhuangtai.setText("已申请更改时间");
            goServer.setVisibility(View.GONE);
        } else if("2".equals(status)){//电工拒绝更换时间
            zhuangtai.setText("电工拒绝更改时间");
            goServer.setVisibility(View.GONE);
        }else if("3".equals(status)){
            // Statuses 3 and 4 both offer the acceptance action and differ only in the label;
            // onClick sends the same check request for either.
            goServer.setText("确认验收");
            goServer.setVisibility(View.VISIBLE);
            zhuangtai.setText("服务中");
            if(photos==null){
                picture.setVisibility(View.GONE);
            }else {
                picture.setVisibility(View.VISIBLE);
            }
            gridView.setAdapter(new GridViewImgAdapter(DingDanDetailActivity.this,photos));
        }else if("4".equals(status)){
            goServer.setText("确认验收");
            goServer.setVisibility(View.VISIBLE);
            zhuangtai.setText("待验收");
            if(photos==null){
                picture.setVisibility(View.GONE);
            }else {
                picture.setVisibility(View.VISIBLE);
            }
            gridView.setAdapter(new GridViewImgAdapter(DingDanDetailActivity.this,photos));
        }else if("5".equals(status)){
            // When hunterCommentStatus is "0" the label reads pending evaluation; any other value
            // shows completed and reveals the stars and comment rows.
            if("0".equals(hunterCommentStatus)){
                zhuangtai.setText("待评价");
            }else {
                zhuangtai.setText("已完成");
                llStars.setVisibility(View.VISIBLE);
                llComment.setVisibility(View.VISIBLE);
            }

            if(photos==null){
                picture.setVisibility(View.GONE);
            }else {
                picture.setVisibility(View.VISIBLE);
            }
            gridView.setAdapter(new GridViewImgAdapter(DingDanDetailActivity.this,photos));
            // The evaluate button stays only while userCommentStatus is not "1", so a user who has
            // already evaluated cannot reopen the popup from here.
            if("1".equals(userCommentStatus)){
                goServer.setVisibility(View.GONE);
            }else {
                goServer.setVisibility(View.VISIBLE);
                goServer.setText("评价");
            }

        }else if("6".equals(status)){
            zhuangtai.setText("已取消");
            // The button is made visible first and hidden again when a complaint is already
            // recorded, so its final visibility rests on getComplainhunter alone.
            goServer.setText("投诉电工");
            goServer.setVisibility(View.VISIBLE);

            if("1".equals(dataEntity.getComplainhunter())){
                goServer.setVisibility(View.GONE);
            }else {
                goServer.setVisibility(View.VISIBLE);
            }
        }else if("7".equals(status)){
            zhuangtai.setText("已取消");
            goServer.setText("投诉电工");
            if("1".equals(dataEntity.getComplainhunter())){
                goServer.setVisibility(View.GONE);
            }else {
                goServer.setVisibility(View.VISIBLE);
            }
        }else{
            zhuangtai.setText("已完成");
            goServer.setVisibility(View.GONE);
            if(photos==null){
                picture.setVisibility(View.GONE);
            }else {
                picture.setVisibility(View.VISIBLE);
            }
            gridView.setAdapter(new GridViewImgAdapter(DingDanDetailActivity.this,photos));
            llStars.setVisibility(View.VISIBLE);
            llComment.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // Only views registered in addListener reach here. The popup's close and confirm buttons
        // can be tapped only while the popup is shown, so mPopupWindow is set by then.
        switch (v.getId()){
            case R.id.rel_back:
                finish();
                break;
            case R.id.guanbi:
                mPopupWindow.dismiss();
                viewgroup.setAlpha(1.0f);
                break;
            case R.id.queren:
                // A five-star rating may be submitted with an empty comment, while any lower
                // rating needs text; for example, a change to 3 stars with an empty box shows a
                // toast and leaves the popup open.
                if("5".equals(stars1)){
                    mPopupWindow.dismiss();
                    viewgroup.setAlpha(1.0f);
                    // The popup closes before the request is sent, and a successful reply reloads
                    // the details so the new comment status updates the button.
                    MyOkHttpClient.setCommentHunter(userid,id,stars1,content_et.getText().toString(),
                            DingDanDetailActivity.this,DingDanDetailActivity.this);
                } else{
                    if(TextUtils.isEmpty(content_et.getText().toString())){
                        Toast.makeText(DingDanDetailActivity.this,"请输入评论内容",Toast.LENGTH_SHORT).show();
                    }else {
                        mPopupWindow.dismiss();
                        viewgroup.setAlpha(1.0f);
                        MyOkHttpClient.setCommentHunter(userid,id,stars1,content_et.getText().toString(),
                                DingDanDetailActivity.this,DingDanDetailActivity.this);
                    }
                }
                break;
            case R.id.go_server:
                // Statuses 1 and 2 match no branch here, which agrees with setType hiding the
                // button for them.
                if("0".equals(status)){
                    pvTime.show();
                }else if("3".equals(status) || "4".equals(status)){//用户验收
                    MyOkHttpClient.setCheck(userid,id,DingDanDetailActivity.this,DingDanDetailActivity.this);
                }else if("6".equals(status) || "7".equals(status)){//投诉电工
                    Intent intent = new Intent(getApplication(),CancelDDActivity.class);
                    intent.putExtra("mytype","3");
                    intent.putExtra("order_id",id);
                    startActivity(intent);
                }else if("5".equals(status)){
                    moredialog1();
                }
                break;
        }
    }

    public void initTime() {
        // Type.ALL lets the user pick date and time together; the wheels start at the current
        // moment and do not wrap around at their ends.
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        // Being cancelable lets the user close the picker without choosing, in which case no
        // request is sent.
        pvTime.setCancelable(true);
    }


    public void requestNet(){
        // The reply is handled in ResponceOk and ends in init, which also refreshes status.
        MyOkHttpClient.getUserDeatail(userid,id,DingDanDetailActivity.this,DingDanDetailActivity.this);
    }

    @Override
    public void ResponceOk(String json, int type) {
        // The type argument tells which request a reply belongs to: type 1 is parsed as the order
        // detail, types 2 to 4 as a plain result, and any other type is ignored.
        final Gson gson = new Gson();
        switch (type){
            case 1:
                UserDeatalBean userDeatalBean = gson.fromJson(json,UserDeatalBean.class);
                // A return_code of 0 means success; anything else shows the server's message and
                // leaves the screen as it was.
                if(userDeatalBean.getReturn_code()==0){
                    init(userDeatalBean.getData());
                }else{
                    Toast.makeText(getApplication(),userDeatalBean.getMsg(),Toast.LENGTH_SHORT).show();
                }
                break;
            // Types 2 to 4 are handled alike: on success the page reloads the order, since the
            // change alters the status and so the label and button that setType picks.
            case 2:
                BaseBean baseBean = gson.fromJson(json,BaseBean.class);
                if(baseBean.getReturn_code()==0){
                    requestNet();
                }else{
                    Toast.makeText(getApplication(),baseBean.getMsg(),Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                BaseBean baseBean2 = gson.fromJson(json,BaseBean.class);
                if(baseBean2.getReturn_code()==0){
                   requestNet();
                }else{
                    Toast.makeText(getApplication(),baseBean2.getMsg(),Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                BaseBean baseBean3 = gson.fromJson(json,BaseBean.class);
                if(baseBean3.getReturn_code()==0){
                   requestNet();
                }else{
                    Toast.makeText(getApplication(),baseBean3.getMsg(),Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    String hunterCommentStatus = "0";
    String userCommentStatus = "0";
    /**
     * Fills the text views from one detail reply, then updates status so the next action-button
     * tap follows the fresh value.
     */
    public void init(UserDeatalBean.DataEntity dataEntity){
        orderId.setText(dataEntity.getOrder_id());
        name.setText(dataEntity.getName());
        phone.setText(dataEntity.getPhone());
        // Gender "1" shows male; any other value, null included, shows female.
        if("1".equals(dataEntity.getGender())){
            gender.setText("男");
        }else{
            gender.setText("女");
        }

        applyTime.setText(MethodTools.getDate1ToString(dataEntity.getApply_time()));
        orderTime.setText(MethodTools.getDate1ToString(dataEntity.getOrder_time()));
        productType.setText(dataEntity.getProduct());
        num.setText(dataEntity.getNum());
        // The four address parts are joined with no separator, in province, city, area and detail
        // order.
        address.setText(dataEntity.getSet_province() + dataEntity.getSet_city()
                + dataEntity.getSet_area() + dataEntity.getSet_detail());
        hint.setText(dataEntity.getHint());

        status = dataEntity.getStatus();

        hunterCommentStatus = dataEntity.getHuntercommentstatus();
        userCommentStatus = dataEntity.getUsercommentstatus();
        setType(status,dataEntity.getPhoto(),dataEntity);
        // getUserstars must hold a number string, since Float.valueOf throws on anything else and
        // the comment line below would not run.
        stars.setRating(Float.valueOf(dataEntity.getUserstars()));
        comment.setText(dataEntity.getHuntercomment()+"");

    }

    /**
     * The popup's views, found once in initView and shared by onClick and moredialog1.
     */
    EditText content_et;
    RatingBar ratingBar;
    Button dialog_view_queren;
    ImageView dialog_guanbi;
    View dialog_view;
    /**
     * Shows the evaluation popup full screen and dims the page to 10% opacity. A background
     * drawable is set so touches outside the popup can dismiss it; however it closes, the dismiss
     * listener restores the page.
     */
    public void moredialog1() {
        mPopupWindow = new PopupWindow(dialog_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus lets the comment box take keyboard input inside the popup.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(dialog_view, Gravity.CENTER, 0, 0);
        viewgroup.setAlpha(0.1f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewgroup.setAlpha(1.0f);
            }
        });
    }


    /**
     * Created in initTime and given its select listener in addListener; onClick shows it only for
     * status "0".
     */
    TimePickerView pvTime;
}
