/*
 * Shows one electrician's profile and lets the user place an order with them. onCreate sets the
 * layout, binds the views, reads the user's type and id from shared preferences and the
 * electrician id from the launching intent, then requests the details. Replies come back through
 * ResponceOk: type 1 is parsed as ElecticianDetailBean and written into the views, type 2 as a
 * BaseBean whose success opens OrderActivity. initData must run before getData and before any
 * click, because both requests use the id it sets.
 */
package com.welmenix.diangong.dingdan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.ElecticianDetailBean;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.http.BaseBean;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.google.gson.Gson;

public class ElecticianDetailActivity extends Activity implements MyOkHttpResult,View.OnClickListener {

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
    @Bind(R.id.thumb_iv)
    ImageView thumbIv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.gender_iv)
    ImageView genderIv;
    @Bind(R.id.intro_tv)
    TextView introTv;
    @Bind(R.id.exp_tv)
    TextView expTv;
    @Bind(R.id.rate_tv)
    TextView rateTv;
    @Bind(R.id.rate_tv1)
    TextView rateTv1;
    @Bind(R.id.age_tv)
    TextView ageTv;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.gender_tv)
    TextView genderTv;
    @Bind(R.id.birthday_tv)
    TextView birthdayTv;
    @Bind(R.id.exp_tv1)
    TextView expTv1;
    @Bind(R.id.address_tv)
    TextView addressTv;
    @Bind(R.id.worktime_tv)
    TextView worktimeTv;
    @Bind(R.id.hint_tv)
    TextView hintTv;
    @Bind(R.id.tijiao)
    Button tijiao;
    @Bind(R.id.viewgroup)
    LinearLayout viewgroup;

    /**
     * These start as empty strings but are replaced in initData; id becomes null when the intent
     * carries no "id" extra.
     */
    String id="";
    String userid="";
    String type="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        initData();
        getData();
    }
    /**
     * Both click targets share this activity as listener; onClick tells them apart by view id.
     */
    private void initData(){
        titleCenter.setText("我要找电工");
        relS.setVisibility(View.GONE);
        type = MethodTools.getSharePreference(this).getType();
        userid = MethodTools.getSharePreference(this).getUserid();
        id = getIntent().getStringExtra("id");
        relBack.setOnClickListener(this);
        tijiao.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rel_back:
                ElecticianDetailActivity.this.finish();
                break;
            case R.id.tijiao:
                // Sends userid, the stored user type and the electrician id; the reply arrives
                // later in ResponceOk and is handled by whichever branch matches its type
                // argument.
                MyOkHttpClient.getOrderSelf(userid,type,id,this,ElecticianDetailActivity.this);
                break;
        }
    }
    @Override
    public void ResponceOk(String response, int type) {
        Gson gson = new Gson();
        if(type == 1) {
            ElecticianDetailBean bean = gson.fromJson(response, ElecticianDetailBean.class);
            // A return_code of 0 means success; any other code shows the server's msg as a toast
            // and leaves the views unchanged.
            if (bean.getReturn_code() == 0) {
                MethodTools.HeadViewImage(this, bean.getData().getThumb(), thumbIv);
                // Only the string "1" selects the male icon and text; every other value, including
                // null, falls to the female branch.
                if ("1".equals(bean.getData().getGender())) {
                    genderIv.setImageResource(R.mipmap.tab_sex02);
                    genderTv.setText("男");
                } else {
                    genderIv.setImageResource(R.mipmap.tab_sex01);
                    genderTv.setText("女");
                }
                nameTv.setText(bean.getData().getName());
                introTv.setText(bean.getData().getIntro());
                expTv.setText(bean.getData().getExp() + "");
                rateTv.setText(bean.getData().getRate() + "");
                // A rate of "/" means no orders yet: the placeholder text replaces the number and
                // rateTv1 is hidden; otherwise the rate is shown and rateTv1 made visible again.
                if("/".equals(bean.getData().getRate())){
                    rateTv.setText("暂未接单");
                    rateTv1.setVisibility(View.GONE);
                }else{
                    rateTv.setText(bean.getData().getRate() + "");
                    rateTv1.setVisibility(View.VISIBLE);
                }
                ageTv.setText(MethodTools.getAge(MethodTools.getStrTime(bean.getData().getBirthday()))+"");
                phoneTv.setText(bean.getData().getPhone());
                birthdayTv.setText(MethodTools.getStrTime(bean.getData().getBirthday()));//出生日期
                expTv1.setText(bean.getData().getExp() + "年");//工作年限
                // Province, city and area are joined with no separator.
                addressTv.setText(bean.getData().getProvince()  +bean.getData().getCity()  +bean.getData().getArea());//常住地址
                worktimeTv.setText(bean.getData().getWork_time());//空闲时间
                hintTv.setText(bean.getData().getDetail());//补充
            } else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }else if(type == 2){
            BaseBean baseBean = gson.fromJson(response,BaseBean.class);
            if(baseBean.getReturn_code() == 0){
                Intent intent = new Intent(getApplication(), OrderActivity.class);
                intent.putExtra("id", id);
                // The phone passed on is whatever phoneTv shows at that moment, so it is the
                // detail reply's phone only if that reply arrived first.
                intent.putExtra("phone",phoneTv.getText().toString());
                startActivity(intent);
            }else{
                Toast.makeText(this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    public void getData(){
        MyOkHttpClient.getElecDetail(id,this,ElecticianDetailActivity.this);
    }
}
