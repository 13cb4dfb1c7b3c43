/*
 * Collects a request for an electrician (product type, phone, address, quantity and a note) and
 * passes it to FindListActivity as Intent extras. onCreate first inflates two dialog bodies: a
 * ListView of product types in initType, and province, city and county spinners in initErea.
 * initView then loads the stored user id and type and wires the click listeners, and getData
 * requests the product list, whose reply comes back through ResponceOk and refills the ListView.
 * The chosen product id travels as the tag of typeTv, and the chosen address travels in the
 * province, city and county fields.
 */
package com.welmenix.diangong.dingdan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.TypeBean;
import com.welmenix.diangong.find_electrician.TypeAdapter;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.global.ProvinceCtiyErea;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.google.gson.Gson;

import java.util.ArrayList;

public class OrderAgainActivity extends Activity implements MyOkHttpResult, View.OnClickListener {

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
    @Bind(R.id.banner_iv)
    ImageView bannerIv;
    @Bind(R.id.type_tv)
    TextView typeTv;
    @Bind(R.id.type_ll)
    LinearLayout typeLl;
    @Bind(R.id.phone_et)
    EditText phoneEt;
    @Bind(R.id.address_tv)
    TextView addressTv;
    @Bind(R.id.address_ll)
    LinearLayout addressLl;
    @Bind(R.id.address_detail)
    EditText addressDetail;
    @Bind(R.id.num_et)
    EditText numEt;
    @Bind(R.id.hint_et)
    EditText hintEt;
    @Bind(R.id.tijiao)
    Button tijiao;
    @Bind(R.id.viewgroup)
    LinearLayout viewgroup;
    /**
     * Both are inflated once with no parent and serve as the bodies of typeDialog and dialog_area.
     */
    View typeView, area;//内容视图
    AlertDialog typeDialog, dialog_area;
    TypeAdapter typeAdapter;
    ListView lv;
    ArrayList<TypeBean.DataEntity.ProductEntity> list;
    /**
     * The "" defaults mean a value that is never loaded stays "" instead of null. id is
     * overwritten in initView from the Intent.
     */
    String userid = "", type = "", id = "";
    Spinner province_spinner, city_spinner, county_spinner;
    EditText display_edit;
    /**
     * Set only by the address dialog's confirm button. Until it is pressed they stay "" and are
     * sent in the Intent as such.
     */
    String province = "", city = "", county = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        // Order matters here: initType and initErea create lv and the spinners that later
        // callbacks use, and initView loads userid and type before getData sends them.
        initType();
        initErea();
        initView();
        getData();

    }

    private void initView() {
        type = MethodTools.getSharePreference(OrderAgainActivity.this).getType();
        userid = MethodTools.getSharePreference(OrderAgainActivity.this).getUserid();
        // getStringExtra returns null when the caller put no "id" extra.
        id = getIntent().getStringExtra("id");
        titleCenter.setText("我要找电工");
        topBackgroud.setBackgroundColor(getResources().getColor(R.color.top));
        relS.setVisibility(View.GONE);
        // Replaces the list created in initType. The adapter set there still holds the earlier
        // list, which is why ResponceOk builds a new adapter over this one.
        list = new ArrayList<>();


        relBack.setOnClickListener(this);
        typeLl.setOnClickListener(this);
        addressLl.setOnClickListener(this);
        tijiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rel_back:
                finish();
                break;
            case R.id.type_ll:
                // The dialog is built once and reused. A View can have only one parent, so a
                // second dialog built over the same typeView would fail when shown.
                if (typeDialog == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    typeDialog = builder.setView(typeView).show();
                } else {
                    typeDialog.show();
                }

                break;
            case R.id.tijiao:
                // The checks run in order and stop at the first failure, so only one toast is
                // shown. Apart from the phone length, only emptiness is tested, so a field of
                // spaces passes.
                if ("".equals(typeTv.getText().toString())) {
                    Toast.makeText(OrderAgainActivity.this, "产品类型不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(phoneEt.getText().toString()) || phoneEt.getText().toString().length() != 11) {
                    Toast.makeText(OrderAgainActivity.this, "电话号码错误", Toast.LENGTH_SHORT).show();
                } else if ("".equals(addressTv.getText().toString())) {
                    Toast.makeText(OrderAgainActivity.this, "安装地址不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(addressDetail.getText().toString())) {
                    Toast.makeText(OrderAgainActivity.this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(numEt.getText().toString())) {
                    Toast.makeText(OrderAgainActivity.this, "安装数量不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getApplication(), FindListActivity.class);
                    // typeTv's text and tag are set together in the list click handler, so
                    // non-empty text means a product id was tagged.
                    intent.putExtra("productid", (String) typeTv.getTag());
                    intent.putExtra("phone", phoneEt.getText().toString());
                    intent.putExtra("set_province", province);
                    intent.putExtra("set_city", city);
                    intent.putExtra("set_area", county);
                    intent.putExtra("set_detail", addressDetail.getText().toString());
                    intent.putExtra("num", numEt.getText().toString());
                    intent.putExtra("hint", "" + hintEt.getText().toString());
                    startActivity(intent);
                }

                break;
            case R.id.address_ll:
                if (dialog_area == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // The confirming button is the negative one. Closing the dialog any other way
                    // leaves province, city, county and addressTv unchanged, so an empty address
                    // still blocks submission.
                    dialog_area = builder.setView(area).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            province = province_spinner.getSelectedItem().toString();
                            city = city_spinner.getSelectedItem().toString();
                            county = county_spinner.getSelectedItem().toString();
                            // Example: selections A, B and C show "A/B/C". The three parts are
                            // also kept separately for the Intent extras.
                            addressTv.setText(province + "/" + city + "/" + county);
                        }
                    }).show();
                } else {
                    dialog_area.show();
                }

                break;
        }
    }

    public void getData() {
        MyOkHttpClient.getType(userid, type, this, this);
    }

    @Override
    public void ResponceOk(String json, int type) {
        Gson gson = new Gson();
        if (type == 1) {
            TypeBean typeBean = gson.fromJson(json, TypeBean.class);
            // A non-zero return_code shows the server's msg and leaves the list unfilled, but the
            // adapter below is rebuilt either way.
            if (typeBean.getReturn_code() == 0) {
                list.addAll(typeBean.getData().getProduct());
            } else {
                Toast.makeText(getApplication(), typeBean.getMsg(), Toast.LENGTH_SHORT).show();

            }
            // A fresh adapter over list makes the ListView show the entries just added.
            typeAdapter = new TypeAdapter(OrderAgainActivity.this, list);
            lv.setAdapter(typeAdapter);
        }

    }

    public void initType() {
        list = new ArrayList<>();
        // Inflated with a null parent so that it can later be attached to the type dialog.
        typeView = getLayoutInflater().inflate(R.layout.listview, null);
        lv = (ListView) typeView.findViewById(R.id.lv);
        typeAdapter = new TypeAdapter(OrderAgainActivity.this, list);
        lv.setAdapter(typeAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through lv's current adapter, so it comes from whichever list
                // ResponceOk last set.
                TypeBean.DataEntity.ProductEntity item = (TypeBean.DataEntity.ProductEntity) lv.getAdapter().getItem(position);
                typeTv.setText(item.getTitle());
                typeTv.setTag(item.getId());
                // typeDialog is not null here, because this list is only visible inside that
                // dialog.
                typeDialog.dismiss();
            }
        });
    }

    public void initErea() {
        area = getLayoutInflater().inflate(R.layout.area_select, null);
        province_spinner = (Spinner) area.findViewById(R.id.province_spinner);
        city_spinner = (Spinner) area.findViewById(R.id.city_spinner);
        county_spinner = (Spinner) area.findViewById(R.id.county_spinner);
        display_edit = (EditText) area.findViewById(R.id.display_edit);

        // The instance is not stored. Only its construction with the three spinners is used.
        new ProvinceCtiyErea(OrderAgainActivity.this, province_spinner, city_spinner, county_spinner);
        // The layout's text field is hidden, and the chosen address is shown in addressTv instead.
        display_edit.setVisibility(View.GONE);
    }
}
