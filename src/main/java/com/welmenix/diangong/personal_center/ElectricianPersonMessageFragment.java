/*
 * Shows an electrician's profile and lets the user edit it. On creation and on every resume it
 * posts a signed request for the user's details and fills the text views from the parsed reply.
 * Tapping a row does one of three things: it opens ChangePMActivity with the current value, it
 * opens a dialog (gender, birthday, work area) whose choice is posted straight to the edit
 * endpoint, or it shows a popup for picking an avatar. The avatar path chains activity results:
 * camera (5) or gallery (6) leads to the crop screen, and its result (7) uploads the cropped file.
 * Every request is signed the same way, with a timestamp, its MD5 with a fixed suffix, and the
 * userid from shared preferences.
 */
package com.welmenix.diangong.personal_center;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welmenix.diangong.MainActivity;
import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.Bean;
import com.welmenix.diangong.bean.Personal_Message_Bean;
import com.welmenix.diangong.global.Dialogs;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.global.ProvinceCtiyErea;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;

/**
 * 电工个人信息
 */
public class ElectricianPersonMessageFragment extends Fragment implements OnClickListener {
	/**
	 * Set from getActivity() in onCreateView; the date picker and the region spinner helper are
	 * built with it.
	 */
	Context context;
	LayoutInflater inflater;
	TextView title_center;// 标题
	LinearLayout rel_back;// 返回按钮
	/**
	 * rel_s is hidden and top_backgroud is tinted in initView, so this screen shows only the title
	 * bar and the profile rows.
	 */
	RelativeLayout rel_s,top_backgroud;// 隐藏布局

	LinearLayout headView;
	ImageView headView_image;
	LinearLayout personDescription;//个性签名
	LinearLayout nickName_ll;// 昵称

	LinearLayout phone_ll;// 联系方式
	LinearLayout sex_ll;// 性别
	LinearLayout birthday_ll;// 生日
	LinearLayout workArea_ll;// 工作区域
	LinearLayout workDetailArea_ll;// 详细区域
	LinearLayout workexperience_ll;// 工作经验
	LinearLayout worktime_ll;// 工作时间
	LinearLayout remark_ll;// 备注

	TextView intro_tv;// 个性签名
	TextView nickName_tv;// 昵称
	TextView yanZheng;// 验证
	TextView phone_tv;// 联系方式
	TextView sex_tv;// 性别
	TextView birthday_tv;// 生日
	TextView address_tv;// 工作区域
	TextView detail_tv;// 详细区域
	TextView workexperience_tv;// 工作经验
	TextView worktime_tv;// 工作时间
	TextView remark_tv;// 备注

	DatePickerDialog datePickerDialog;
	/**
	 * Starts at the current date in initData and is then overwritten with each chosen birthday, so
	 * reopening the picker starts at the last choice.
	 */
	Calendar calendar;// 日期选择器
	String dateSet;// 日期
	Spinner province_spinner, city_spinner, county_spinner;// 省,城市,区/县
	EditText display_edit;// 建议
	/**
	 * Empty until the area dialog is confirmed; setData() with no arguments sends whatever these
	 * hold.
	 */
	String province = "", city = "", county = "";
	/**
	 * Both dialogs are built lazily on first use and reused afterwards, so earlier selections stay
	 * in place.
	 */
	AlertDialog dialog_area;// 工作区域弹出框
	AlertDialog dialog_sex;// 性别弹出框
	/**
	 * Root view inflated in onCreateView; every findViewById in initView searches under it.
	 */
	View layout;
	AsyncHttpClient httpClient;
	ListView listview;
	Uri uri = null;
	/**
	 * The area_select view, inflated once and used as the content of dialog_area; its spinners
	 * keep their state between openings.
	 */
	View area;

	/**
	 * Built by moreheadview at the end of onCreateView; pupWind dereferences it without a null
	 * check, so the popup must exist before the avatar row can be tapped.
	 */
	PopupWindow mPopupWindow = null;

	/**
	 * Set by initData; it is the output file only for cropImage.
	 */
	String avatarPath = "";// 头像路径
	/**
	 * Filled by doTakePhoto just before the camera starts, and read in onActivityResult case 5 to
	 * hand the photo to the cropper.
	 */
	String mCameraPath = "";// 相片
	/**
	 * Fixed file where startPhotoZoom asks the cropper to write; onActivityResult case 7 uploads
	 * this same path.
	 */
	String cropPath = Environment.getExternalStorageDirectory() + "/image_crop.jpg";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.fragment_electrician_person_message, null);
		context = getActivity();
		// Order matters: initView must bind the views before addListener attaches to them, and the
		// loading dialog shown here is dismissed by getData's callbacks when the fragment is still
		// attached.
		initData();
		initView(inflater);
		addListener();// 监听器
		Dialogs.shows(getActivity(), "正在加载中...");
		getData();
		moreheadview(inflater);
		return layout;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK continues the avatar chain; a cancelled camera, gallery or crop screen
		// ends it without any message.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// The camera wrote its picture to mCameraPath through EXTRA_OUTPUT, so the returned
			// Intent is not read here.
			case 5:
				startPhotoZoom(Uri.fromFile(new File(mCameraPath)));
				break;
			case 6:
				// The gallery pick returns the chosen image's URI in the Intent data; a null
				// Intent stops the chain.
				if (data != null) {
					startPhotoZoom(data.getData());
				}
				break;
			case 7:
				// The crop screen wrote its result to cropPath, so that file is uploaded as the
				// new avatar.
				setData(cropPath);// 传服务器
				break;
			default:
				break;
			}
		}

	}

	private void initData() {
		calendar = Calendar.getInstance();
		avatarPath = Environment.getExternalStorageDirectory()
				+ "/avatar_head.png";
	}

	private void initView(LayoutInflater inflater) {
		title_center = (TextView) layout.findViewById(R.id.title_center);//标题
		rel_back = (LinearLayout) layout.findViewById(R.id.rel_back);// 返回按钮
		rel_s = (RelativeLayout) layout.findViewById(R.id.rel_s);// 下部分
		top_backgroud=(RelativeLayout) layout.findViewById(R.id.top_backgroud);
		//赋值
		title_center.setText("个人信息");
		// Gives the shared title bar this screen's colour.
		top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));
		rel_s.setVisibility(View.GONE);
		
		headView=(LinearLayout)layout.findViewById(R.id.headView);//头像
		headView_image=(ImageView)layout.findViewById(R.id.headView_image);//头像界面
		personDescription=(LinearLayout)layout.findViewById(R.id.personDescription);//个性签名   
		intro_tv=(TextView)layout.findViewById(R.id.intro_tv);//个性签名
		
		nickName_tv=(TextView)layout.findViewById(R.id.nickName_tv);//昵称
		phone_tv=(TextView)layout.findViewById(R.id.phone_tv);//联系方式
		sex_tv=(TextView)layout.findViewById(R.id.sex_tv);//性别
		birthday_tv=(TextView)layout.findViewById(R.id.birthday_tv);//生日
		
		workexperience_tv=(TextView)layout.findViewById(R.id.workexperience_tv);//工作经验
		address_tv=(TextView)layout.findViewById(R.id.address_tv);//工作区域
		worktime_tv=(TextView)layout.findViewById(R.id.worktime_tv);//工作时间
		remark_tv=(TextView)layout.findViewById(R.id.remark_tv);//备注
		yanZheng=(TextView)layout.findViewById(R.id.yanZheng);//验证
		detail_tv=(TextView)layout.findViewById(R.id.detail_tv);//详细区域
		
		nickName_ll=(LinearLayout)layout.findViewById(R.id.nickName_ll);
		phone_ll=(LinearLayout)layout.findViewById(R.id.phone_ll);
		sex_ll=(LinearLayout)layout.findViewById(R.id.sex_ll);
		birthday_ll=(LinearLayout)layout.findViewById(R.id.birthday_ll);
		workArea_ll=(LinearLayout)layout.findViewById(R.id.workArea_ll);
		workDetailArea_ll=(LinearLayout)layout.findViewById(R.id.workDetailArea_ll);//详细区域
		workexperience_ll=(LinearLayout)layout.findViewById(R.id.workexperience_ll);
		worktime_ll=(LinearLayout)layout.findViewById(R.id.worktime_ll);
		remark_ll=(LinearLayout)layout.findViewById(R.id.remark_ll);
		
		area= inflater.inflate(R.layout.area_select, null); // dialog布局文件
		province_spinner = (Spinner) area.findViewById(R.id.province_spinner);// 省
		city_spinner = (Spinner) area.findViewById(R.id.city_spinner);// 城市
		county_spinner = (Spinner) area.findViewById(R.id.county_spinner);// 区/县
		display_edit = (EditText) area.findViewById(R.id.display_edit);// 建议
		// The constructor wires the three spinners together; the object itself is not kept.
		new ProvinceCtiyErea(context, province_spinner, city_spinner,
				county_spinner);// 注册省，市，区/县的监听
		// The area dialog only needs the three spinners, so the free-text field is hidden.
		display_edit.setVisibility(View.GONE);
	}

	private void addListener() {
		// Back clears MainActivity's mTab03 and mTab08 references and sets meTabPage to "3" before
		// selecting tab index 3.
		rel_back.setOnClickListener(new OnClickListener() {// 返回按钮

					@Override
					public void onClick(View v) {
						MainActivity.instance.mTab03 = null;
						MainActivity.instance.meTabPage = "3";
						MainActivity.instance.setSelect(3);
						MainActivity.instance.mTab08 = null;
					}
				});
		headView.setOnClickListener(this);//头像
		personDescription.setOnClickListener(this);//个性签名
		nickName_ll.setOnClickListener(this);//昵称
		sex_ll.setOnClickListener(this);//性别
		birthday_ll.setOnClickListener(this);//生日
		workArea_ll.setOnClickListener(this);//工作区域
		workDetailArea_ll.setOnClickListener(this);//详细区域
		workexperience_ll.setOnClickListener(this);//工作经验
		worktime_ll.setOnClickListener(this);//工作时间
		remark_ll.setOnClickListener(this);//备注
	}

	@Override
	public void onClick(View v) {
		// phone_ll gets no listener, and workexperience_ll has a listener but no case here, so a
		// tap on either does nothing.
		switch (v.getId()) {
		case R.id.headView:// 头像
			select(0, "0");//传0设置头像
			break;
		case R.id.personDescription:// 个性签名
			select(1, "1");//传1个性签名
			break;
		case R.id.nickName_ll:// 昵称
			select(1, "2");//传2设置昵称
			break;
		case R.id.sex_ll:// 性别
			sexDialog();
			break;
		case R.id.birthday_ll:// 生日
			birthday_dialog();
			break;
		case R.id.workArea_ll:// 工作区域
			dialogForArea();// 选择地区弹出框
			break;
		case R.id.workDetailArea_ll:// 详细区域
			select(1, "3");
			break;
		case R.id.worktime_ll:// 工作时间
			select(1, "5");
			break;
		case R.id.remark_ll:// 备注
			select(1, "6");
			break;	
		}
	}

	/**
	 * i == 0 shows the avatar popup anchored at headView. i == 1 starts ChangePMActivity with
	 * three extras: myType, the current text as "type_et" and the server field name as "type". For
	 * example, the nickname row sends myType "2", type "uname" and the current nickname. Any other
	 * i does nothing.
	 */
	private void select(int i, String myType) {
		if (i == 0) {//传递数据
			pupWind(headView);
		} else if (i == 1) {
			Intent intent = new Intent(getActivity(),ChangePMActivity.class);
			intent.putExtra("myType", myType);// type类型 1:个性签名，2:昵称，3:详细地区，5:工作时间，6:备注
			if ("1".equals(myType)) {// 个性签名传参数
				intent.putExtra("type_et", intro_tv.getText().toString());
				intent.putExtra("type", "intro");// 传递个性签名name值
			} else if ("2".equals(myType)) {// 昵称传参数
				intent.putExtra("type_et", nickName_tv.getText().toString());
				intent.putExtra("type", "uname");// 传递昵称name值
			} else if ("3".equals(myType)) {// 详细地区传参数
				intent.putExtra("type_et", detail_tv.getText().toString());
				intent.putExtra("type", "detail");// 传递详细地区name值
			} else if ("5".equals(myType)) {// 工作时间传参数
				intent.putExtra("type_et", worktime_tv.getText().toString());
				intent.putExtra("type", "work_time");// 传递工作时间name值
			} else if ("6".equals(myType)) {// 备注传参数
				intent.putExtra("type_et", remark_tv.getText().toString());
				intent.putExtra("type", "hint");// 传递备注name值
			} 
			// The edited value is not returned here; it appears when onResume calls getData after
			// ChangePMActivity closes.
			startActivity(intent);
		}
	}

	/** 详细信息 **/
	private void getData() {
		String userid = MethodTools.getSharePreference(getActivity())
				.getUserid();
		String timeline = MethodTools.getTime();
		RequestParams params = new RequestParams();
		// 把参数存储到RequestParams
		params.put("timeline", timeline);
		// The sign is the MD5 of the timestamp joined to a fixed suffix, and the same scheme is
		// used by all four requests in this class.
		params.put("sign", MethodTools.md5(timeline + "YOUR_SIGN_SALT"));
		params.put("userid", userid);

		httpClient = new AsyncHttpClient();
		httpClient.post("http://www.service.example/index.php/userinfo/detail", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						// Callbacks can arrive after the fragment is detached; returning early
						// avoids touching views and Toasts without an activity.
						if (getActivity() == null) {
							return;
						}
						Log.i("EPM", content);
						Gson gson = new Gson();
						Personal_Message_Bean pmb = gson.fromJson(content,
								Personal_Message_Bean.class);
						// return_code "0" means success; any other code only shows the server's
						// msg, and the fields keep their old text.
						if ("0".equals(pmb.getReturn_code())) {
							//头像
							MethodTools.HeadViewImage(getActivity(),pmb.getData().getThumb(), headView_image);
							intro_tv.setText(pmb.getData().getIntro());//个性签名
							nickName_tv.setText(pmb.getData().getName());//昵称
							phone_tv.setText(pmb.getData().getPhone());//联系方式
							
							// Gender "0" shows 女; any other value, including null, shows 男, which
							// matches the "1"/"0" values sexDialog sends.
							if("0".equals(pmb.getData().getGender())){
								sex_tv.setText("女");//性别
							}else{
								sex_tv.setText("男");//性别
							}
							
							
							// The server's birthday value is formatted for display by
							// MethodTools.getStrTime.
							String time = MethodTools.getStrTime(pmb.getData().getBirthday());//生日
							birthday_tv.setText(time);//生日
							
							
							detail_tv.setText(pmb.getData().getDetail());//详细地址
							workexperience_tv.setText(pmb.getData().getExp());//工作经验
							// The three parts are joined with no separator, e.g. 广东省 + 广州市 + 天河区
							// gives "广东省广州市天河区", the same format the area dialog writes.
							address_tv.setText(pmb.getData().getProvince()+pmb.getData().getCity()+pmb.getData().getArea());//工作区域
							worktime_tv.setText(pmb.getData().getWork_time());//工作时间
							remark_tv.setText(pmb.getData().getHint());//备注
						} else {
							Toast.makeText(getActivity(), pmb.getMsg(),	Toast.LENGTH_SHORT).show();
						}
						// Dismissing here and in onFailure removes the loading dialog shown in
						// onCreateView.
						Dialogs.dismis();
						super.onSuccess(content);
					}

					@Override
					public void onFailure(Throwable error) {
						if (getActivity() == null) {
							return;
						}
						super.onFailure(error);
						Toast.makeText(getActivity(), "请检测网络",
								Toast.LENGTH_SHORT).show();
						Dialogs.dismis();
					}
				});
	}

	// 工作区域弹出框
	public void dialogForArea() {
		// The dialog has only a confirm button, placed in the negative slot. Closing it any other
		// way leaves province, city and county unchanged and sends nothing.
		if(dialog_area==null){
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());// 创建dialog
			dialog_area = builder.setView(area).setNegativeButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					province = province_spinner.getSelectedItem().toString();//省
					city = city_spinner.getSelectedItem().toString();//城市
					county = county_spinner.getSelectedItem().toString();//区/县
					// The label is updated before the server replies; if the edit fails, only a
					// Toast reports it and the label keeps the new text until the next getData.
					address_tv.setText(province + city+ county);//赋值给工作区域
					setData();//传服务器
				}
			}).show();
		}else{
			dialog_area.show();
		}
	}

	// 性别弹出框
	public void sexDialog() {
		// 男 sends gender "1" and 女 sends "0". sex_tv changes at once, without waiting for the
		// server's reply.
		if(dialog_sex==null){
			dialog_sex=new AlertDialog.Builder(getActivity()).setTitle("请选择性别").setPositiveButton("男", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					setData("gender", "1");//男
					sex_tv.setText("男");
				}
			}).setNegativeButton("女", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					setData("gender", "0");//女
					sex_tv.setText("女");
				}
			}).show();
		}else{
			dialog_sex.show();
		}
	}

	// 生日日历弹出框
	public void birthday_dialog() {
		// A new picker is built each time, opened at the date held in calendar.
		datePickerDialog = new DatePickerDialog(context, dateSetListener, //
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),//
				calendar.get(Calendar.DAY_OF_MONTH)); // 打开日历
		datePickerDialog.show();
	}

	// 日历
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
			// Saving the choice in calendar lets the next picker open on it.
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, month);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			// 日历中月是从0开始的，所以需要加一个月
			dateSet = year + "-" + (++month) + "-" + dayOfMonth;
			birthday_tv.setText(dateSet);
			// The string date is converted by MethodTools.getStringToDate, and the "" + turns the
			// result into text before it is sent.
			String time = "" + MethodTools.getStringToDate(dateSet);
			Log.i("time", time);
			setData("birthday", time);
		}

	};

	/** 传服务器数据 **/
	private void setData(String inputtype, String value) {
		String userid = MethodTools.getSharePreference(getActivity()).getUserid();
		String timeline = MethodTools.getTime();
		RequestParams params = new RequestParams();
		// 把参数存储到RequestParams
		try {
			params.put("timeline", timeline);
			params.put("sign", MethodTools.md5(timeline + "YOUR_SIGN_SALT"));
			params.put("userid", userid);
			params.put(inputtype, value);

		} catch (Exception e) {
			e.printStackTrace();
		}

		httpClient = new AsyncHttpClient();
		httpClient.post("http://www.service.example/index.php/userinfo/detailedit", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						if (getActivity() == null) {
							return;
						}
						super.onSuccess(content);
						Log.i("changPM", content);
						Bean result = new Gson().fromJson(content, Bean.class);
						// Return code "0" shows "修改成功"; any other code shows the server's msg. No
						// view is changed here, because callers set the text themselves.
						Toast.makeText(getActivity(), "0".equals(result.getReturn_code()) ? "修改成功" : result.getMsg(),Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(Throwable error) {
						if (getActivity() == null) {
							return;
						}
						super.onFailure(error);
						Toast.makeText(getActivity(), "请检测网络",Toast.LENGTH_SHORT).show();
					}
				});
	}

	/** 传服务器 **/
	private void setData() {
		String userid = MethodTools.getSharePreference(getActivity())
				.getUserid();
		String timeline = MethodTools.getTime();
		RequestParams params = new RequestParams();
		// 把参数存储到RequestParams
		params.put("timeline", timeline);
		params.put("sign", MethodTools.md5(timeline + "YOUR_SIGN_SALT"));
		params.put("userid", userid);
		params.put("province", province);
		params.put("city", city);
		params.put("area", county);

		httpClient = new AsyncHttpClient();
		httpClient.post("http://www.service.example/index.php/userinfo/detailedit", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						if (getActivity() == null) {
							return;
						}
						super.onSuccess(content);
						Log.i("changPM", content);
						Bean result = new Gson().fromJson(content, Bean.class);
						Toast.makeText(getActivity(), "0".equals(result.getReturn_code()) ? "修改成功" : result.getMsg(),Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(Throwable error) {
						if (getActivity() == null) {
							return;
						}
						super.onFailure(error);
						Toast.makeText(getActivity(), "请检测网络",Toast.LENGTH_SHORT).show();
					}
				});
	}

	/** 传服务器头像 **/
	private void setData(String headPath) {
		String userid = MethodTools.getSharePreference(getActivity()).getUserid();
		String timeline = MethodTools.getTime();
		RequestParams params = new RequestParams();
		// 把参数存储到RequestParams
		try {
			params.put("timeline", timeline);
			params.put("sign", MethodTools.md5(timeline + "YOUR_SIGN_SALT"));
			params.put("userid", userid);
			// put(File) declares FileNotFoundException; if the file is missing, the catch only
			// logs it and the request is still posted without a file.
			params.put("file", new File(headPath));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}

		httpClient = new AsyncHttpClient();
		httpClient.post("http://www.service.example/index.php/userinfo/detailedit", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						if (getActivity() == null) {
							return;
						}
						super.onSuccess(content);
						Log.i("changPM", content);
						Bean result = new Gson().fromJson(content, Bean.class);
						if ("0".equals(result.getReturn_code())) {
							Toast.makeText(getActivity(), "修改成功",Toast.LENGTH_SHORT).show();
							MethodTools.HeadViewImage(getActivity(),  "file://"+headPath, headView_image);
						} else {
							Toast.makeText(getActivity(), result.getMsg(),Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(Throwable error) {
						if (getActivity() == null) {
							return;
						}
						super.onFailure(error);
						Toast.makeText(getActivity(), "请检测网络",Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void onResume() {
		// Runs on the first show as well as when returning from ChangePMActivity, so edits made
		// there are reloaded from the server.
		getData();
		super.onResume();
	}

	/**
	 * Asks the system crop activity for a square (1:1) image of outputX by outputY pixels. It
	 * writes the result to avatarPath and also asks for the data back, and the caller's request
	 * code comes back in onActivityResult.
	 */
	public void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		Uri imgUri = Uri.fromFile(new File(avatarPath));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
		startActivityForResult(intent, requestCode);
	}

	// 相机
	protected void doTakePhoto() {
		// Always the same file, so each photo overwrites the previous one.
		mCameraPath = Environment.getExternalStorageDirectory()
				+ "/image.jpg";
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(mCameraPath)));
		// Request code 5 makes onActivityResult pass this file to startPhotoZoom.
		startActivityForResult(intent, 5);
	}

	// 从相册中获取
	protected void doPickPhotoFromGallery() {
		Intent i = new Intent(Intent.ACTION_PICK,
				Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 6 makes onActivityResult crop the URI the gallery returns.
		startActivityForResult(i, 6);
	}

	/* 弹出头像 */
	public void moreheadview(LayoutInflater inflater) {
		// 加载布局
		View v1 = inflater.inflate(R.layout.listviewpup1, null);
		listview = (ListView) v1.findViewById(R.id.lv);
		// The item positions 0, 1 and 2 are the values the item listener below tests, so
		// reordering the array changes the actions.
		String[] items = { "相册", "拍照获取照片", "取消" };
		Camra_pupAdapter cp = new Camra_pupAdapter(getActivity(), items);
		listview.setAdapter(cp);

		mPopupWindow = new PopupWindow(v1, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);// 宽，高
		mPopupWindow.setFocusable(true);// PopupWindow如果要相应物理返回，焦点要有，true表示能够获得焦点
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable()); // 要为popWindow设置一个背景才有效,设置背景是为了点击外面关闭PopupWindow
		mPopupWindow.setOutsideTouchable(true);// 设置能够在外面点击有效

		// 关闭事件
		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == 0) {
					doPickPhotoFromGallery();
					mPopupWindow.dismiss();
				} else if (position == 1) {
					doTakePhoto();
					mPopupWindow.dismiss();
				} else if (position == 2) {
					mPopupWindow.dismiss();
				}
			}
		});
	}

	/**
	 * Toggles the popup: a second tap on the anchor while it is showing closes it.
	 */
	public void pupWind(View v) {
		if (mPopupWindow.isShowing()) {
			Log.i("show", "1");
			mPopupWindow.dismiss();
		} else {
			Log.i("show", "2");
			// Shown at the bottom centre of the window that holds v, spanning its full width.
			mPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * 裁剪
	 * 
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri) {
		// 照片的太小了、可以裁剪
		int dp = 500;
		// Crops a 1:1 square scaled to 500 by 500 pixels as JPEG into cropPath. Because
		// return-data is false, the result is read from that file rather than from the Intent, and
		// request code 7 triggers the upload.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 1);// 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", dp);// 输出图片大小
		intent.putExtra("outputY", dp);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(cropPath)));
		intent.putExtra("return-data", false);
		startActivityForResult(intent, 7);// 请求码

	}

}
