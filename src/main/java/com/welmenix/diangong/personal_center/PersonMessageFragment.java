/*
 * Shows and edits the signed-in user's profile: onCreateView builds the views, shows a loading
 * dialog and calls getData, which posts to the detail endpoint and fills the text fields from the
 * parsed Personal_Message_Bean, again on every onResume. Edits take three routes: free text goes
 * to ChangePMActivity with the current value, gender and region go through cached AlertDialogs,
 * and birthday through a DatePickerDialog, each change posted by one of the setData overloads. The
 * avatar runs popup, gallery or camera, the system crop activity writing to cropPath, then a file
 * upload. Every request sends timeline, an md5 sign and userid, and every callback stops early
 * once the fragment has no activity.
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
 * 
 * <pre>
 * <p>Description: 个人信息主页<p>
 * </pre>
 *
 */
public class PersonMessageFragment extends Fragment implements
		OnClickListener {
	/**
	 * Points at the live fragment from onCreateView until onDestroy clears it.
	 */
	public static PersonMessageFragment instance = null;

	Context context;
	/**
	 * layout is the fragment's root view; area is the region picker, inflated once in initView and
	 * reused as the content of dialog_area.
	 */
	View layout, area;
	LayoutInflater inflater;

	LinearLayout rel_back, headView, nickName_ll, phone_ll, sex_ll,
			birthday_ll, workArea_ll, workDetailArea_ll, personDescription;
	TextView title_center, address_tv, address_detail_tv, intro_tv;
	RelativeLayout top_backgroud, rel_s;
	ImageView headView_image;
	TextView nickName_tv, phone_tv, sex_tv, birthday_tv, yanZheng;

	Spinner province_spinner, city_spinner, county_spinner;
	EditText display_edit;

	ListView listview;
	// 时间
	Calendar calendar;
	DatePickerDialog datePickerDialog;
	AsyncHttpClient httpClient;

	String dateSet;
	/**
	 * Region chosen in dialogForArea, read by the no-argument setData.
	 */
	String province = "", city = "", county = "";
	/**
	 * Birthday text from the last profile load, converted by MethodTools.getStrTime.
	 */
	String time = "";

	/**
	 * Each is built on first use and kept, so later taps reshow the same dialog.
	 */
	AlertDialog dialog_sex, dialog_area;

	Personal_Message_Bean bean;

	String avatarFilePath = "";
	Uri uri = null;

	PopupWindow mPopupWindow = null;
	/**
	 * Camera output file, set by doTakePhoto and read back when request 5 returns.
	 */
	String mCameraPath = "";
	/**
	 * Fixed target for the crop activity's output; each crop overwrites this file, which request 7
	 * then uploads.
	 */
	String cropPath = Environment.getExternalStorageDirectory()
			+ "/image_crop.jpg";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.fragment_person_message, null);
		context = getActivity();
		instance = this;
		this.inflater = inflater;

		// initView must come before addListener and getData, which use the found views, and
		// moreheadview builds the popup that headView clicks need before the layout is returned,
		// so before any click can happen.
		initData();
		initView(inflater);
		addListener();
		// This loading dialog is dismissed only inside getData's callbacks.
		Dialogs.shows(getActivity(), "正在加载中...");
		// onResume also calls getData, so the first display sends two profile requests; each
		// response rewrites the same fields.
		getData();
		moreheadview(inflater);
		return layout;
	}

	private void initData() {
		calendar = Calendar.getInstance();
		avatarFilePath = Environment.getExternalStorageDirectory()
				+ "/avatar_head.png";
		Log.i("aaaa", avatarFilePath);
	}

	private void initView(LayoutInflater inflater) {
		title_center = (TextView) layout.findViewById(R.id.title_center);
		rel_back = (LinearLayout) layout.findViewById(R.id.rel_back);
		rel_s = (RelativeLayout) layout.findViewById(R.id.rel_s);
		top_backgroud = (RelativeLayout) layout
				.findViewById(R.id.top_backgroud);

		title_center.setText("个人信息");
		top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));
		rel_s.setVisibility(View.GONE);
		headView = (LinearLayout) layout.findViewById(R.id.headView);
		headView_image = (ImageView) layout.findViewById(R.id.headView_image);
		personDescription = (LinearLayout) layout
				.findViewById(R.id.personDescription);
		nickName_ll = (LinearLayout) layout.findViewById(R.id.nickName_ll);
		phone_ll = (LinearLayout) layout.findViewById(R.id.phone_ll);
		sex_ll = (LinearLayout) layout.findViewById(R.id.sex_ll);
		birthday_ll = (LinearLayout) layout.findViewById(R.id.birthday_ll);
		workArea_ll = (LinearLayout) layout.findViewById(R.id.workArea_ll);
		workDetailArea_ll = (LinearLayout) layout
				.findViewById(R.id.workDetailArea_ll);

		intro_tv = (TextView) layout.findViewById(R.id.intro_tv);
		nickName_tv = (TextView) layout.findViewById(R.id.nickName_tv);
		phone_tv = (TextView) layout.findViewById(R.id.phone_tv);
		sex_tv = (TextView) layout.findViewById(R.id.sex_tv);
		birthday_tv = (TextView) layout.findViewById(R.id.birthday_tv);
		address_tv = (TextView) layout.findViewById(R.id.address_tv);
		yanZheng = (TextView) layout.findViewById(R.id.yanZheng);
		address_detail_tv = (TextView) layout
				.findViewById(R.id.address_detail_tv);

		// The region picker lives in its own view: ProvinceCtiyErea receives its three spinners,
		// and the free-text edit is hidden so only spinner values are read.
		area = inflater.inflate(R.layout.area_select, null);
		province_spinner = (Spinner) area.findViewById(R.id.province_spinner);
		city_spinner = (Spinner) area.findViewById(R.id.city_spinner);
		county_spinner = (Spinner) area.findViewById(R.id.county_spinner);
		display_edit = (EditText) area.findViewById(R.id.display_edit);
		new ProvinceCtiyErea(context, province_spinner, city_spinner,
				county_spinner);
		display_edit.setVisibility(View.GONE);

	}

	private void addListener() {
		// Returns to page 3 of MainActivity and clears its mTab03 and mTab08 references.
		rel_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MainActivity.instance.mTab03 = null;
				MainActivity.instance.meTabPage = "3";
				MainActivity.instance.setSelect(3);
				MainActivity.instance.mTab08 = null;
			}
		});
		headView.setOnClickListener(this);
		personDescription.setOnClickListener(this);
		nickName_ll.setOnClickListener(this);
		phone_ll.setOnClickListener(this);
		sex_ll.setOnClickListener(this);
		birthday_ll.setOnClickListener(this);
		workArea_ll.setOnClickListener(this);
		workDetailArea_ll.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// phone_ll is registered with this listener but has no case, so its taps fall to default
		// and do nothing.
		switch (v.getId()) {
		case R.id.headView:
			// 头像,0代表当前为头像，1代表当前非头像
			select(0, "0");
			break;
		case R.id.birthday_ll:
			// 生日选择控件
			birthday_dialog();
			break;
		case R.id.workArea_ll:
			// 地区选择
			dialogForArea();
			break;
		case R.id.workDetailArea_ll:
			// 详细
			select(1, "7");
			break;
		case R.id.sex_ll:
			// 性别选择
			sexDialog();
			break;
		case R.id.nickName_ll:
			// 昵称
			select(1, "2");
			break;
		case R.id.personDescription:
			//简介
			select(1, "1");
			break;
		default:
			break;
		}
	}

	/**
	 * <pre>
	 * <p>Description: 头像弹出选择框或打开修改页面<p>
	 * </pre>
	 *
	 * @param i
	 * 				0代表头像 1代表非头像
	 * @param myType
	 * 				1--个人简介
				 	2--昵称（姓名）
				 	7--工作详细地址
	 */
	private void select(int i, String myType) {
		// i picks the route: 0 toggles the avatar popup anchored at headView, 1 opens
		// ChangePMActivity; any other value does nothing.
		if (i == 0) {
			pupWind(headView);
		} else if (i == 1) {
			// The editor gets myType, the current text in type_et and a field key in type
			// ("intro", "uname" or "detail"); when it closes, onResume reloads the profile, which
			// is how a change shows up here.
			Intent intent = new Intent(getActivity(), ChangePMActivity.class);
			intent.putExtra("myType", myType);

			if ("1".equals(myType)) {
				intent.putExtra("type_et", intro_tv.getText().toString());
				intent.putExtra("type", "intro");
			} else if ("2".equals(myType)) {
				intent.putExtra("type_et", nickName_tv.getText().toString());
				intent.putExtra("type", "uname");
			} else if ("7".equals(myType)) {
				intent.putExtra("type_et", address_detail_tv.getText()
						.toString());
				intent.putExtra("type", "detail");
			}
			startActivity(intent);
		}
	}

	// ////////////////////头像拍摄////////////////////////
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// The camera was told through EXTRA_OUTPUT to write to mCameraPath, so the image is
			// read from that file instead of the returned intent.
			case 5:// 相机
				startPhotoZoom(Uri.fromFile(new File(mCameraPath)));
				break;
			// A gallery pick returns the chosen image's URI in data; a null intent is skipped.
			case 6:// 相册
				if (data != null) {
					startPhotoZoom(data.getData());
				}
				break;
			case 8:
				if (uri != null) {
					setData(avatarFilePath);
				}
				break;
			// The crop ran with return-data false and wrote to cropPath, so that file is uploaded
			// as the new avatar.
			case 7:
				setData(cropPath);
				Log.i("111111", cropPath);
				break;
			}
		}
	}

	/**
	 * =============================== 网 络 请 求 ================================
	 * <pre>
	 * <p>Description: 请求个人信息请求<p>
	 * </pre>
	 *
	 */
	private void getData() {
		// sign is the md5 of timeline followed by a fixed suffix, so both fields are computed from
		// the same timeline string.
		String userid = MethodTools.getSharePreference(getActivity())
				.getUserid();
		String timeline = MethodTools.getTime();
		RequestParams params = new RequestParams();
		params.put("timeline", timeline);
		params.put("sign", MethodTools.md5((timeline + "YOUR_SIGN_SALT")));
		params.put("userid", userid);

		httpClient = new AsyncHttpClient();
		httpClient.post("http://www.api.example/index.php/userinfo/detail", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						// A reply arriving after the fragment is detached is dropped, since there
						// is no activity context for the views or toasts.
						if (getActivity() == null) {
							return;
						}
						Log.i("EPM", content);
						Gson gson = new Gson();
						bean = gson.fromJson(content,
								Personal_Message_Bean.class);
						// return_code "0" marks success; anything else toasts the server's msg.
						if ("0".equals(bean.getReturn_code())) {
							// 设置页面信息
							// 头像
							MethodTools.HeadViewImage(getActivity(), bean
									.getData().getThumb(), headView_image);
							// 个人简介
							intro_tv.setText(bean.getData().getIntro());
							// 昵称
							nickName_tv.setText(bean.getData().getName());
							// 电话
							phone_tv.setText(bean.getData().getPhone());
							// 性别
							if ("0".equals(bean.getData().getGender())) {
								// Reached only for gender "0"; every other value, null included,
								// goes to the else and shows 男.
								sex_tv.setText("女");
							} else {
								sex_tv.setText("男");
							}
							// 生日
							time = MethodTools.getStrTime(bean.getData()
									.getBirthday());
							birthday_tv.setText(time);
							// 地址
							address_tv.setText(bean.getData().getProvince()
									+ bean.getData().getCity()
									+ bean.getData().getArea());
							// The region line above joins province, city and area with no
							// separator.
							address_detail_tv.setText(bean.getData()
									.getDetail());
						} else {
							Toast.makeText(getActivity(), bean.getMsg(),
									Toast.LENGTH_SHORT).show();
						}
						// Both the success and error branches dismiss the loading dialog here, as
						// does onFailure.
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

	/**
	 * Reloads on every resume, which also picks up edits made in ChangePMActivity.
	 */
	@Override
	public void onResume() {
		super.onResume();
		getData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the static reference so it does not outlive the fragment.
		instance = null;
	}

	/**
	 * Uploads the image at headPath as the avatar in the "file" part of the edit request.
	 */
	private void setData(final String headPath) {
		String userid = MethodTools.getSharePreference(getActivity())
				.getUserid();
		String timeline = MethodTools.getTime();
		RequestParams params = new RequestParams();
		try {
			params.put("timeline", timeline);
			params.put("sign", MethodTools.md5((timeline + "YOUR_SIGN_SALT")));
			params.put("userid", userid);
			// If the file is missing, the exception is printed and the request still goes out
			// without a file part.
			params.put("file", new File(headPath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		httpClient = new AsyncHttpClient();
		httpClient.post("http://www.api.example/index.php/userinfo/detailedit",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						if (getActivity() == null) {
							return;
						}
						super.onSuccess(content);
						Log.i("changPM", content);
						Bean result = new Gson().fromJson(content, Bean.class);
						if ("0".equals(result.getReturn_code())) {
							Toast.makeText(getActivity(), "修改成功",
									Toast.LENGTH_SHORT).show();
							MethodTools.HeadViewImage(getActivity(),
									"file://" + headPath, headView_image);
						} else {
							Toast.makeText(getActivity(), result.getMsg(),
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(Throwable error) {
						if (getActivity() == null) {
							return;
						}
						super.onFailure(error);
						Toast.makeText(getActivity(), "请检测网络",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * =============================== 选 择 框 ================================
	 * <pre>
	 * <p>Description: 性别选择框，地区选择框<p>
	 * </pre>
	 *
	 */

	// 性别选择
	// 0代表女，1代表男
	public void sexDialog() {
		if (dialog_sex == null) {
			// Its buttons post gender 1 for 男 or 0 for 女 and set sex_tv right away, before the
			// server answers.
			dialog_sex = new AlertDialog.Builder(getActivity())
					.setTitle("请选择性别")
					.setPositiveButton("男", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							setData("gender", "1");

							sex_tv.setText("男");
						}
					})
					.setNegativeButton("女", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							setData("gender", "0");

							sex_tv.setText("女");
						}
					}).show();
		} else {
			dialog_sex.show();
		}

	}

	// 地区选择
	public void dialogForArea() {
		// Built once because area is a single inflated view; the confirm button reads each
		// spinner's selected item, shows them joined, and posts them through the no-argument
		// setData.
		if (dialog_area == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			dialog_area = builder.setView(area)
					.setNegativeButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// getSelectedItem gives null when a spinner has nothing selected, so
							// the spinners must be filled before confirming.
							province = province_spinner.getSelectedItem()
									.toString();
							city = city_spinner.getSelectedItem().toString();
							county = county_spinner.getSelectedItem()
									.toString();

							address_tv.setText(province + city + county);
							setData();
						}
					}).show();
		} else {
			dialog_area.show();
		}

	}

	// 生日选择控件
	public void birthday_dialog() {
		// Opens at the calendar's date, which starts as today and then holds the last picked date,
		// since dateSetListener writes back into it.
		datePickerDialog = new DatePickerDialog(context, dateSetListener,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}

	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, monthOfYear);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			// monthOfYear is zero-based, so a picker month of 0 is shown as 1;
			// MethodTools.getStringToDate then turns this text into a number sent as the birthday
			// field.
			dateSet = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
			birthday_tv.setText(dateSet);
			// 转化str时间为 long 时间
			String time = MethodTools.getStringToDate(dateSet) + "";
			Log.i("time", time);
			setData("birthday", time);
		}
	};

	// 上传修改
	private void setData(String inputtype, String value) {
		// Posts one field named inputtype with value, used for gender and birthday; the toast
		// shows 修改成功 on return_code "0" and the server's msg otherwise.
		String userid = MethodTools.getSharePreference(getActivity())
				.getUserid();
		String timeline = MethodTools.getTime();
		RequestParams params = new RequestParams();
		try {
			params.put("timeline", timeline);
			params.put("sign", MethodTools.md5((timeline + "YOUR_SIGN_SALT")));
			params.put("userid", userid);
			params.put(inputtype, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpClient = new AsyncHttpClient();
		httpClient.post("http://www.api.example/index.php/userinfo/detailedit",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						if (getActivity() == null) {
							return;
						}
						super.onSuccess(content);
						Log.i("changPM", content);
						Bean result = new Gson().fromJson(content, Bean.class);
						Toast.makeText(getActivity(), "0".equals(result.getReturn_code()) ? "修改成功" : result.getMsg(),
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(Throwable error) {
						if (getActivity() == null) {
							return;
						}
						super.onFailure(error);
						Toast.makeText(getActivity(), "请检测网络",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	// 上传修改
	private void setData() {
		// Posts the province, city and area set in dialogForArea, so it runs only after those
		// fields are assigned.
		String userid = MethodTools.getSharePreference(getActivity())
				.getUserid();
		String timeline = MethodTools.getTime();
		RequestParams params = new RequestParams();
		params.put("timeline", timeline);
		params.put("sign", MethodTools.md5((timeline + "YOUR_SIGN_SALT")));
		params.put("userid", userid);
		params.put("province", province);
		params.put("city", city);
		params.put("area", county);
		httpClient = new AsyncHttpClient();
		httpClient.post("http://www.api.example/index.php/userinfo/detailedit",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						if (getActivity() == null) {
							return;
						}
						super.onSuccess(content);
						Log.i("changPM", content);
						Bean result = new Gson().fromJson(content, Bean.class);
						Toast.makeText(getActivity(), "0".equals(result.getReturn_code()) ? "修改成功" : result.getMsg(),
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(Throwable error) {
						if (getActivity() == null) {
							return;
						}
						super.onFailure(error);
						Toast.makeText(getActivity(), "请检测网络",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/*
	 * 使用相机拍摄
	 */
	protected void doTakePhoto() {
		// The camera writes straight to this fixed file, which onActivityResult reads back for
		// request 5.
		mCameraPath = Environment.getExternalStorageDirectory() + "/image.jpg";
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(mCameraPath)));
		startActivityForResult(intent, 5);
	}

	/*
	 * 从图片中选择
	 */
	protected void doPickPhotoFromGallery() {
		// Returns through request code 6 with the picked image's URI.
		Intent i = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(i, 6);
	}

	/**
	 * =============================== 直 接 选 择 和 适 配 器 ================================
	 * <pre>
	 * <p>Description: 直接选择和适配器<p>
	 * </pre>
	 *
	 */
	// 装置更换头像
	public void moreheadview(LayoutInflater inflater) {

		// Builds the avatar popup once: row 0 opens the gallery, row 1 the camera, row 2 only
		// closes, and the popup closes after each choice.
		View v1 = inflater.inflate(R.layout.listviewpup1, null);
		listview = (ListView) v1.findViewById(R.id.lv);
		final String[] items = { "相册", "拍照获取照片", "取消" };
		Camra_pupAdapter camra_pup = new Camra_pupAdapter(getActivity(), items);
		listview.setAdapter(camra_pup);

		mPopupWindow = new PopupWindow(v1, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		mPopupWindow.setFocusable(true);
		// With a background drawable set, the focusable and outside-touchable flags let a touch
		// outside the popup close it.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);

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
	 * <pre>
	 * <p>Description: 显示更换框<p>
	 * </pre>
	 *
	 * @param v
	 * 				显示在哪一个页面
	 */
	public void pupWind(View v) {
		// Toggles: a second tap on the avatar row closes the open popup; otherwise it shows at the
		// bottom centre of the window holding v.
		if (mPopupWindow.isShowing()) {
			Log.i("show", "1");
			mPopupWindow.dismiss();
		} else {
			Log.i("show", "2");
			mPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * <pre>
	 * <p>Description: 剪切头像<p>
	 * </pre>
	 * @param uri 图片的Uri
	 */
	private void startPhotoZoom(Uri uri) {
		// Crop output is 500 by 500 pixels at a 1:1 ratio, JPEG, with face detection off.
		int dp = 500;
		//截图片动作
		Intent intent = new Intent("com.android.camera.action.CROP");
		//选择图片
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", dp);
		intent.putExtra("outputY", dp);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(cropPath)));
		// return-data false makes the cropper write to cropPath instead of returning a bitmap in
		// the intent, which is why request 7 reads that file.
		intent.putExtra("return-data", false);
		startActivityForResult(intent, 7);
	}

}
