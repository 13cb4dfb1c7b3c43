/*
 * Runs a sign-up form inside a fragment: it collects personal details, a birthday from a date
 * picker, a work region from three spinners, three yes/no answers and several photos, then posts
 * them all as one registration request. Photos reach the server in two ways. The ID front, ID back
 * and work-card images are each uploaded as soon as they are picked. The grid photos are uploaded
 * in one batch, and only after the form passes validation. The codes 1000 to 5000 serve both as
 * picker request codes and as the tag passed to the upload call, so the upload callback knows
 * which id field to fill; the batch reply is the only path to setData.
 */
package com.welmenix.diangong.baoming;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welmenix.diangong.MainActivity;
import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.BaoMingXuZhiBean;
import com.welmenix.diangong.bean.Bean;
import com.welmenix.diangong.bean.FileUploadBean;
import com.welmenix.diangong.global.BitmapUtils;
import com.welmenix.diangong.global.Dialogs;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.global.ProvinceCtiyErea;
import com.welmenix.diangong.global.Share;
import com.welmenix.diangong.homepage.AboutActivity;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.welmenix.diangong.http.MyOkHttpUploadResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;

import me.iwf.photopicker.PhotoPicker;

/**
 * Implements both callback interfaces: the three-argument ResponceOk receives file-upload replies
 * and the two-argument one receives the sign-up notice text.
 */
public class BaoMingFragment extends Fragment implements MyOkHttpUploadResult, MyOkHttpResult {


    View layout;

    Context context;
    Fragment fragment;
    LayoutInflater inflater;
    ImageView dialog2_guanbi;
    AlertDialog dialog;
    LinearLayout viewgroup;
    Spinner province_spinner;
    Spinner city_spinner;
    Spinner county_spinner;
    EditText display_edit;
    View area;
    AlertDialog dialog_area;
    Calendar calendar;
    AsyncHttpClient httpClient;
    String dateSet;
    Button baoming;
    TextView title_center;
    LinearLayout rel_back;
    RelativeLayout rel_s;
    RelativeLayout top_backgroud;
    ImageView electrician_iv;
    ImageView ivZheng, ivFan, ivGZZ, ivDGZ;
    LinearLayout birthday_ll, electrician_ll, area_ll;//生日布局，电工证布局，地区布局
    LinearLayout shuoming;//注册说明
    LinearLayout seniority_ll;//工龄布局
    TextView birthday_tv, address_tv, share_tv;//生日,工作属地,分享
    DatePickerDialog datePickerDialog;
    EditText nickName_et, phone_et, exp_et, detail_et, rec_account_et, work_time_et, apply_hint_et, aplay_et;//昵称,手机号码,工龄,详细地址，推荐人电话，业余时间，申请理由


    /**
     * Every form value starts as "" and the submit checks treat "" as not filled. Birthday,
     * province, city and county are set only by the date and region pickers; the rest are read
     * from the EditTexts when submit is tapped.
     */
    String name = "", phone = "", birthday = "", exp = "", province = "", city = "", county = "", detail = "", work_time = "", rec_account = "", apply_hint = "", alipay = "";//昵称,手机 生日 工龄 省 市  区 详细地址  业余时间 推荐人手机 申请理由 支付宝
    /**
     * A value of "2" blocks submission with an "already an electrician" message.
     */
    String typeid = "";//身份id
    String userid = "";
    CheckBox checkbox;
    TextView xieyi_tv;
    /**
     * Compressed local paths of the grid photos. The picker limit keeps this at four entries at
     * most.
     */
    private ArrayList<String> photoes = new ArrayList<>();
    GridView gvPhoto;
    /**
     * Local compressed paths of the single-image picks. fileIds, by contrast, holds the id string
     * the server returns for the batch upload.
     */
    private String fileDGZ = "";
    private String fileGZZ = "";
    private String fileFan = "";
    private String fileZheng = "";
    private String fileIds = "";

    /**
     * Notice loaded from the server. When it is already set, initData shows the popup straight
     * away instead of fetching it again.
     */
    BaoMingXuZhiBean bean;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_bao_ming, null);
        // Kept so the anonymous listeners can pass this fragment to PhotoPicker, which routes
        // picker results back to this fragment's onActivityResult.
        fragment = this;
        context = getActivity();
        initData();
        initView();
        addListener();
        return layout;
    }

    PopupWindow mPopupWindow;
    RadioGroup rgDianGong, rgLiaoJie, rgChuZu;
    LinearLayout llDGZ, llGZZ;
    TextView tvCompany;

    /**
     * Must run before initView and addListener: it creates photoAda, which initView attaches to
     * the grid, and it inflates dialog2_view, whose close and share views addListener wires up.
     */
    private void initData() {
        inflater = LayoutInflater.from(context);
        dialog2_view = inflater.inflate(R.layout.dialogforboaming_adapter, null);
        dialog2_guanbi = (ImageView) dialog2_view.findViewById(R.id.guanbi2);
        share_tv = (TextView) dialog2_view.findViewById(R.id.share_tv);
        calendar = Calendar.getInstance();
        // The user id and type come from stored preferences. The type is later checked on submit.
        userid = MethodTools.getSharePreference(getActivity()).getUserid();
        typeid = MethodTools.getSharePreference(getActivity()).getType();
        photoAda = new PhotoAda(getActivity(), photoes);
        if(bean!=null){
            aboutDialog();
        }else{
            // The reply arrives in ResponceOk(String, int), which stores the notice and shows it.
            MyOkHttpClient.getBaoMingXuZhi(this,getActivity(),"other/regInfo");
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        ivZheng = (ImageView) layout.findViewById(R.id.iv_zheng);
        ivFan = (ImageView) layout.findViewById(R.id.iv_fan);
        ivGZZ = (ImageView) layout.findViewById(R.id.iv_gzz);
        ivDGZ = (ImageView) layout.findViewById(R.id.iv_dgz);
        rgChuZu = (RadioGroup) layout.findViewById(R.id.rg_chuzu);
        rgDianGong = (RadioGroup) layout.findViewById(R.id.rg_diangong);
        rgLiaoJie = (RadioGroup) layout.findViewById(R.id.rg_liaojie);
        tvCompany = (TextView) layout.findViewById(R.id.tv_company);
        llDGZ = (LinearLayout) layout.findViewById(R.id.ll_dgz);
        llGZZ = (LinearLayout) layout.findViewById(R.id.ll_gzz);
        gvPhoto = (GridView) layout.findViewById(R.id.gv_photo);
        gvPhoto.setAdapter(photoAda);
        title_center = (TextView) layout.findViewById(R.id.title_center);
        rel_back = (LinearLayout) layout.findViewById(R.id.rel_back);
        rel_s = (RelativeLayout) layout.findViewById(R.id.rel_s);
        top_backgroud = (RelativeLayout) layout.findViewById(R.id.top_backgroud);
        title_center.setText("我要报名");
        top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));
        rel_s.setVisibility(View.GONE);
        viewgroup = (LinearLayout) layout.findViewById(R.id.viewgroup);
        baoming = (Button) layout.findViewById(R.id.baoming);
        nickName_et = (EditText) layout.findViewById(R.id.nickName_et);
        phone_et = (EditText) layout.findViewById(R.id.phone_et);
        detail_et = (EditText) layout.findViewById(R.id.detail_et);
        rec_account_et = (EditText) layout.findViewById(R.id.rec_account_et);
        work_time_et = (EditText) layout.findViewById(R.id.work_time_et);
        exp_et = (EditText) layout.findViewById(R.id.exp_et);
        apply_hint_et = (EditText) layout.findViewById(R.id.apply_hint_et);
        birthday_ll = (LinearLayout) layout.findViewById(R.id.birthday_ll);
        electrician_ll = (LinearLayout) layout.findViewById(R.id.electrician_ll);
        area_ll = (LinearLayout) layout.findViewById(R.id.area_ll);

        birthday_tv = (TextView) layout.findViewById(R.id.birthday_tv);
        address_tv = (TextView) layout.findViewById(R.id.address_tv);
        // The region view is inflated once and reused every time the region dialog opens, so the
        // spinners keep the last selection.
        area = inflater.inflate(R.layout.area_select, null);
        province_spinner = (Spinner) area.findViewById(R.id.province_spinner);
        city_spinner = (Spinner) area.findViewById(R.id.city_spinner);
        county_spinner = (Spinner) area.findViewById(R.id.county_spinner);
        display_edit = (EditText) area.findViewById(R.id.display_edit);
        // The helper receives the three spinners and is not kept afterwards.
        new ProvinceCtiyErea(context, province_spinner, city_spinner,
                county_spinner);
        display_edit.setVisibility(View.GONE);
        shuoming = (LinearLayout) layout.findViewById(R.id.shuoming);
        checkbox = (CheckBox) layout.findViewById(R.id.checkbox);
        xieyi_tv = (TextView) layout.findViewById(R.id.xieyi_tv);
        aplay_et = (EditText) layout.findViewById(R.id.aplay_et);


    }

    /**
     * Wires every listener on the form, the popup and the region dialog. It needs both initData
     * and initView to have run first.
     */
    private void addListener() {
        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored once four photos are present. Otherwise only the cell at index
                // photoes.size(), the one after the last photo, opens the picker. Example: with
                // one photo, tapping position 1 opens a picker that allows 4 - 1 = 3 more.
                if (photoes.size() != 4) {
                    if (position == photoes.size()) {
                        PhotoPicker.builder()
                                .setPhotoCount(4 - photoes.size())
                                .setShowCamera(true)
                                .setShowGif(false)
                                .setPreviewEnabled(false)
                                .start(getActivity(), fragment, 1000);
                    }
                }
            }
        });

        rgDianGong.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing yes shows the certificate block and sets isDianGong to 1. Choosing no
                // hides it and sets 0. While no button is chosen the value stays -1.
                switch (checkedId) {
                    case R.id.rb_dg_no:
                        llDGZ.setVisibility(View.GONE);
                        isDianGong = 0;
                        break;
                    case R.id.rb_dg_yes:
                        llDGZ.setVisibility(View.VISIBLE);
                        isDianGong = 1;
                        break;
                }
            }
        });
        rgLiaoJie.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_liaojie_no:
                        isLiaoJie = 0;
                        break;
                    case R.id.rb_liaojie_yes:
                        isLiaoJie = 1;
                        break;
                }
            }
        });
        rgChuZu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_chuzu_no:
                        isChuZu = 0;
                        break;
                    case R.id.rb_chuzu_yes:
                        isChuZu = 1;
                        break;
                }
            }
        });
        // Each single-image picker has its own request code: 2000 for the ID front, 3000 for the
        // back, 4000 for the work card and 5000 for the electrician certificate.
        ivZheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(false)
                        .start(getActivity(), fragment, 2000);
            }
        });
        ivFan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(false)
                        .start(getActivity(), fragment, 3000);
            }
        });
        // The work-card and certificate pickers open from a tap on their container layout, not on
        // the image view.
        llGZZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(false)
                        .start(getActivity(), fragment, 4000);
            }
        });
        llDGZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(false)
                        .start(getActivity(), fragment, 5000);
            }
        });

        xieyi_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), XieYiActivity.class);
                startActivity(intent);
            }
        });
        share_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.welmenix.diangong";
                String urlapp = "http://www.app-server.example/index.php/static/web/img/180.png";
                Share.getInstance().showShare(getActivity(), "找电工", url, "找电工软件", urlapp, url,
                        "", url);
            }
        });
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the host activity to select index 0 and resets its homeTabPage to "0".
                MainActivity.instance.setSelect(0);
                MainActivity.instance.homeTabPage = "0";
            }
        });
        shuoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //注册说明

                Intent intent = new Intent(getActivity(), AboutActivity.class);
                intent.putExtra("title", "注册电工说明");
                intent.putExtra("url", "http://www.app-server.example/index.php/app/regIntro");
                startActivity(intent);
            }
        });
        dialog2_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPopupWindow is assigned only in moredialog, so this close button assumes that
                // popup has been shown. Undimming the form reverses the 0.5 alpha set there.
                mPopupWindow.dismiss();
                viewgroup.setAlpha(1.0f);
            }
        });
        birthday_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //生日
                birthday_dialog();
            }
        });
        area_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //工作属地
                if (dialog_area == null) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    dialog_area = builder.setView(area).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Concatenating the three selections gives the text shown in the
                            // address field.
                            province = province_spinner.getSelectedItem().toString();
                            city = city_spinner.getSelectedItem().toString();
                            county = county_spinner.getSelectedItem().toString();
                            address_tv.setText(province + city + county);

                        }
                    }).show();
                } else {
                    dialog_area.show();
                }
            }
        });
        baoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //报名
                name = nickName_et.getText().toString();
                phone = phone_et.getText().toString();
                exp = exp_et.getText().toString();
                detail = detail_et.getText().toString();
                work_time = work_time_et.getText().toString();
                rec_account = rec_account_et.getText().toString();
                apply_hint = apply_hint_et.getText().toString();
                if ("2".equals(typeid)) {
                    Toast.makeText(getActivity(), "您已经是电工了。。", Toast.LENGTH_SHORT).show();
                } else {
                    if (!checkbox.isChecked()) {
                        Toast.makeText(getActivity(), "请勾选协议", Toast.LENGTH_SHORT).show();
                    } else {
                        // The checks run in order and only the first failing one shows its toast.
                        // Example: name filled but phone has 10 digits, so the toast says the
                        // phone number is wrong and nothing else is checked.
                        if ("".equals(name)) {
                            Toast.makeText(getActivity(), "姓名不能为空", Toast.LENGTH_SHORT).show();
                        } else if ("".equals(phone) || !(phone.length() == 11))
                            Toast.makeText(getActivity(), "手机号不正确", Toast.LENGTH_SHORT).show();
                        else if ("".equals(birthday))
                            Toast.makeText(getActivity(), "生日不能为空", Toast.LENGTH_SHORT).show();
                        else if ("".equals(exp))
                            Toast.makeText(getActivity(), "工龄不能为空", Toast.LENGTH_SHORT).show();
                        else if ("".equals(province))
                            Toast.makeText(getActivity(), "工作地域不能为空", Toast.LENGTH_SHORT).show();
                        else if ("".equals(detail))
                            Toast.makeText(getActivity(), "详细地址不能为空", Toast.LENGTH_SHORT).show();
                        else if ("".equals(work_time))
                            Toast.makeText(getActivity(), "业余时间不能为空", Toast.LENGTH_SHORT).show();
                        else if (photoes.size() == 0)
                            Toast.makeText(getActivity(), "请上传电力相关证件", Toast.LENGTH_SHORT).show();
                        else if (tvCompany.getText().toString().trim().equals("")) {
                            Toast.makeText(getActivity(), "工作单位名称不能为空", Toast.LENGTH_SHORT).show();
                        } else if (GZFileId.equals("")) {
                            Toast.makeText(getActivity(), "请上传工作照", Toast.LENGTH_SHORT).show();
                        } else if (isDianGong == -1)
                            Toast.makeText(getActivity(), "请选择目前是否从事电工行业", Toast.LENGTH_SHORT).show();
                        else if (isLiaoJie == -1)
                            Toast.makeText(getActivity(), "请选择对预付费电表是否了解", Toast.LENGTH_SHORT).show();
                        else if (isChuZu == -1)
                            Toast.makeText(getActivity(), "请选择身边是否有出租房市场的朋友或相关资源", Toast.LENGTH_SHORT).show();
                        else if (isDianGong == 1)
                            if (fileDGZ.equals(""))
                                Toast.makeText(getActivity(), "请上传电工证", Toast.LENGTH_SHORT).show();
                            else
                                uploadFiles();

                        else
                            uploadFiles();
                    }
                }
            }
        });
    }

    /**
     * Shows a progress indicator and uploads all grid photos in one request tagged 1000.
     * ResponceOk stores the returned id string in fileIds and then calls setData.
     */
    private void uploadFiles() {
        Dialogs.shows(getActivity(), "上传中");
        MyOkHttpClient.fileUpload(this, photoes, getActivity(), 1000);
    }
    PhotoAda photoAda;

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null && requestCode != 1) {
            if (requestCode == 1000) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                ArrayList<String> files = new ArrayList<>();
                // Each chosen photo is compressed by BitmapUtils, and the compressed path is what
                // gets stored and later uploaded.
                for (int i = 0; photos.size() > i; i++) {
                    files.add(BitmapUtils.INSTANCE.compress(photos.get(i)));
                }
                // New picks are appended after earlier ones, and the adapter is refreshed so the
                // grid shows them.
                photoes.addAll(files);
                photoAda.notifyDataSetChanged();
            } else if (requestCode == 2000) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Only the first path is used, since this picker was limited to one image. The
                // preview is shown with Glide, and the file is uploaded at once with tag 2000 so
                // its id is ready before submit.
                fileZheng = BitmapUtils.INSTANCE.compress(photos.get(0));
                Glide.with(this).load(fileZheng).into(ivZheng);
                ArrayList<String> strings = new ArrayList<String>();
                strings.add(fileZheng);
                MyOkHttpClient.fileUpload(this, strings, getActivity(), 2000);
            } else if (requestCode == 3000) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                fileFan = BitmapUtils.INSTANCE.compress(photos.get(0));
                Glide.with(this).load(fileFan).into(ivFan);
                ArrayList<String> strings = new ArrayList<String>();
                strings.add(fileFan);
                MyOkHttpClient.fileUpload(this, strings, getActivity(), 3000);
            } else if (requestCode == 4000) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                fileGZZ = BitmapUtils.INSTANCE.compress(photos.get(0));
                Glide.with(this).load(fileGZZ).into(ivGZZ);
                ArrayList<String> strings = new ArrayList<String>();
                strings.add(fileGZZ);
                MyOkHttpClient.fileUpload(this, strings, getActivity(), 4000);
            } else if (requestCode == 5000) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Unlike the other single images, the certificate is not uploaded here. Its path
                // is attached as the "file" part in setData.
                fileDGZ = BitmapUtils.INSTANCE.compress(photos.get(0));
                Glide.with(this).load(fileDGZ).into(ivDGZ);
            }
        }
    }


    /**
     * 提交数据
     */
    private void setData() {
        Dialogs.shows(getActivity(), "提交中...");
        String timeline = MethodTools.getTime();
        String userid = MethodTools.getSharePreference(getActivity()).getUserid();
        RequestParams params = new RequestParams();
        params.put("timeline", timeline);
        // The signature is the MD5 of the current timeline followed by a fixed suffix, so it
        // changes with every request.
        params.put("sign", MethodTools.md5(timeline + "YOUR_SIGN_SALT"));
        params.put("userid", userid);
        params.put("name", name);
        params.put("phone", phone);
        params.put("birthday", birthday);
        params.put("exp", exp);
        params.put("province", province);
        params.put("city", city);
        params.put("area", county);
        params.put("detail", detail);
        params.put("work_time", work_time);
        params.put("rec_account", rec_account);
        params.put("apply_hint", apply_hint);
        params.put("work_name", tvCompany.getText().toString());
        // ele_certify carries the id string from the batch upload; the workcard and idcard fields
        // carry the ids from the single uploads.
        params.put("ele_certify", fileIds);
        params.put("workcard", GZFileId);
        params.put("idcard_front", zhengFileId);
        params.put("idcard_back", FanFileId);
        // The three answers are sent as "0" or "1". Validation has already rejected -1.
        params.put("type", "" + isDianGong);
        params.put("info_get", "" + isLiaoJie);
        params.put("rent_get", "" + isChuZu);
        // The certificate file is attached only for a yes answer. A FileNotFoundException is only
        // printed, and the request is still sent without the file.
        if (isDianGong == 1)
            try {
                params.put("file", new File(fileDGZ));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        httpClient = new AsyncHttpClient();
        httpClient.post("https://www.app-server.example/index.php/find/reg", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String content) {
                Dialogs.dismis();
                // The progress dialog is closed first, so it does not stay up when the fragment
                // has been detached.
                if (getActivity() == null) {
                    return;
                }
                Log.i("Login", content);
                Gson gson = new Gson();
                Bean bean = gson.fromJson(content, Bean.class);
                // Return code "0" means accepted; the user is told to wait for review and sent
                // back to the first tab. Any other code shows the server's message.
                if ("0".equals(bean.getReturn_code())) {
                    Toast.makeText(getActivity(), "已提交，等待审核", Toast.LENGTH_SHORT).show();
                    MainActivity.instance.setSelect(0);
                    MainActivity.instance.homeTabPage = "0";
                } else {
                    Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }

                super.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable error) {
                // A network failure shows a check-your-network toast when still attached, and
                // always closes the progress dialog.
                super.onFailure(error);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "请检测网络", Toast.LENGTH_SHORT).show();
                }
                Dialogs.dismis();

            }
        });
    }

    //生日选择dialog
    public void birthday_dialog() {
        // The picker opens at calendar's date, which onDateSet updates. It therefore shows today
        // the first time and the last chosen date afterwards.
        datePickerDialog = new DatePickerDialog(context, DatePickerDialog.THEME_HOLO_LIGHT, dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }


    //时间回调
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // DatePicker months are zero-based, hence the + 1. Example: year 1990, monthOfYear 4,
            // day 7 gives "1990-5-7".
            dateSet = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            birthday_tv.setText(dateSet);
            // The field shows the readable date, while the value sent to the server is the string
            // form of what MethodTools.getStringToDate returns for it.
            birthday = "" + MethodTools.getStringToDate(dateSet);
        }
    };

    //报名弹框
    View dialog2_view;

    public void moredialog() {
        // Shows dialog2_view full screen over the form and dims the form to half alpha. The close
        // button in that view undoes both.
        mPopupWindow = new PopupWindow(dialog2_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        // The background drawable, together with focus and outside-touchable, lets the popup close
        // on an outside touch or back press.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(viewgroup, Gravity.CENTER, 0, 0);
        viewgroup.setAlpha(0.5f);
    }

    /**
     * 弹框提醒
     */

    private void aboutDialog() {
        // Requires bean to be set, since its content fills the message text. Tapping either the
        // overlay or the button closes the popup.
        final View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_login, null);
        RelativeLayout rlLayout = (RelativeLayout) layout.findViewById(R.id.rl_layout);
        TextView baoming = (TextView) layout.findViewById(R.id.baoming);
        TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
        tv_content.setText(bean.getData().getContent());
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        baoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims the whole activity window while the popup is shown. The dismiss listener restores
        // full alpha however the popup is closed.
        setBackgroundAlpha(0.5f);// 屏幕透明度0.0-1.0 1表示完全不透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);// 0.0-1.0
            }
        });
        // The popup is anchored to the activity's decor view, so it covers the whole window rather
        // than just this fragment.
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP,
                0, 0);

    }


    /**
     * Changes the alpha in the activity window's layout attributes, which affects everything in
     * that window. It needs the fragment to be attached, or getActivity returns null.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * Server ids for the single uploads. They stay "" until the matching upload reply reports
     * success.
     */
    private String zhengFileId = "";
    private String FanFileId = "";
    private String GZFileId = "";
    /**
     * Answer state for the three questions: -1 unanswered, 0 no, 1 yes.
     */
    private int isDianGong = -1;
    private int isLiaoJie = -1;
    private int isChuZu = -1;

    @Override
    public void ResponceOk(String json, int type, int what) {
        if (getActivity() == null) {
            return;
        }
        FileUploadBean bean = new Gson().fromJson(json, FileUploadBean.class);
        if (bean.getReturn_code() == 200) {
            switch (what) {
                case 1000:
                    // Only the batch reply moves on to submission. The single-image replies just
                    // store their id.
                    fileIds = bean.getData().getPhotos();
                    setData();
                    break;
                case 2000:
                    zhengFileId = bean.getData().getPhotos();
                    break;
                case 3000:
                    FanFileId = bean.getData().getPhotos();
                    break;
                case 4000:
                    GZFileId = bean.getData().getPhotos();
                    break;
            }
        } else {
            // On a failed upload only the server message is shown. For the batch tag, setData is
            // not called.
            Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void ResponceOk(String json, int type) {
        if (getActivity() == null) {
            return;
        }
        BaoMingXuZhiBean bean= new Gson().fromJson(json, BaoMingXuZhiBean.class);
        if (bean.getReturn_code()==0){
            // Storing the notice lets a later initData on this same instance, for example when the
            // view is recreated, show it without a new request.
            this.bean=bean;
            aboutDialog();
        }
    }

}
