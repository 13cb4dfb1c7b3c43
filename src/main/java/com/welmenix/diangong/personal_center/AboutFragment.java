/*
 * Shows the About screen: a title bar whose back button returns MainActivity to tab 11, a version
 * row, a share row, and a row that opens WelcomeActivity. On creation getData posts a signed
 * request to other/getversion and stores the reply's version. A separate upgrade path lets dowload
 * fetch a file into nativeUrl, show its progress in a horizontal dialog and hand the finished file
 * to the package installer. dialogShow builds an upgrade prompt around dialog_view, which initView
 * inflates.
 */
package com.welmenix.diangong.personal_center;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmenix.diangong.MainActivity;
import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.VersionBean;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.global.Share;
import com.welmenix.diangong.http.AppURL;
import com.google.gson.Gson;
import com.ta.util.download.DownLoadCallback;
import com.ta.util.download.DownloadManager;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

import java.io.File;

public class AboutFragment extends Fragment {
	View layout;
	TextView title_center;
	LinearLayout rel_back,ll1,share_ll,loading_ll;
	RelativeLayout rel_s,top_backgroud;

	ProgressDialog mypDialog;
	AlertDialog dialog;
	AsyncHttpClient httpClient;
	// 存放目录
	String nativeUrl = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/Electrician/";
	Context context;
	View dialog_view;
	/**
	 * Stays empty until getData gets a return code of "0".
	 */
	String version="";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.fragment_about, null);
		context = getActivity();
		// initView must run before addListener, which attaches listeners to the views it finds;
		// getData comes last.
		initData();
		initView(inflater);
		addListener();
		getData();
		return layout;
	}

	private void initData() {

	}

	private void initView(LayoutInflater inflater) {
		title_center = (TextView) layout.findViewById(R.id.title_center);
		rel_back = (LinearLayout) layout.findViewById(R.id.rel_back);
		rel_s = (RelativeLayout) layout.findViewById(R.id.rel_s);
		top_backgroud = (RelativeLayout) layout.findViewById(R.id.top_backgroud);
		title_center.setText("关于");
		rel_s.setVisibility(View.GONE);
		top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));
		ll1 = (LinearLayout) layout.findViewById(R.id.ll1);
		share_ll = (LinearLayout) layout.findViewById(R.id.share_ll);
		loading_ll = (LinearLayout) layout.findViewById(R.id.loading_ll);
		// Inflated once here so that dialogShow can set it as its dialog content.
		dialog_view = inflater.inflate(R.layout.dialog_new_version_adapter,null);
	}

	private void addListener() {
		rel_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes back by selecting tab 11 through the shared MainActivity instance, then
				// clears mTab014.
				MainActivity.instance.meTabPage = "11";
				MainActivity.instance.setSelect(11);
				MainActivity.instance.mTab014 = null;
			}
		});

		ll1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only shows a centred toast; the version fetched by getData is not used here.
				Toast toast =Toast.makeText(getActivity(), "已是最新版本",  
				        Toast.LENGTH_SHORT);  
				toast.setGravity(Gravity.CENTER, 0, 0);  
				toast.show();  
			}
		});
		share_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same app link is passed to Share.showShare as several of its arguments, with
				// the icon address as the image.
				String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.welmenix.diangong";
				String urlapp = "http://www.app-server.example/index.php/static/web/img/180.png";
				Share.getInstance().showShare(getActivity(), "找电工", url,
						"找电工软件", urlapp, url, "", url);
			}
		});
		loading_ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),WelcomeActivity.class);
				startActivity(intent);
			}
		});
	}

	public void dialogShow() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		dialog = builder.setView(dialog_view)
				.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// "立即升级" only dismisses the dialog, and "残忍拒绝" relies on the dialog's
						// default dismissal.
						dialog.dismiss();
					}
				})
				.setNegativeButton("残忍拒绝", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}

	public String getVersions() {
		PackageInfo info = null;
		PackageManager manager = getActivity().getPackageManager();
		try {
			info = manager.getPackageInfo(getActivity().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// versionCode is widened to float, so the returned text carries a decimal part: a
		// versionCode of 12 gives "12.0".
		float code = info.versionCode;
		Log.i("code", code + "");
		return code + "";
	}

	/**
	 * The download and its callback are registered before showdialog creates mypDialog, and the
	 * callbacks reach the dialog through the field.
	 */
	public void dowload(String dowloadUrl) {
		DownloadManager mDownloadManager = DownloadManager.getDownloadManager(nativeUrl);
		startDownload(mDownloadManager, dowloadUrl);
		showdialog();
	}

	private void startDownload(DownloadManager mDownloadManager, String dowloadUrl) {
		mDownloadManager.addHandler(dowloadUrl);

		mDownloadManager.setDownLoadCallback(new DownLoadCallback() {
			@Override
			public void onLoading(String url, long totalSize, long currentSize,
                                  long speed) {
				// Integer percentage: 3,000,000 of 12,000,000 bytes gives 25, which fits the
				// dialog's maximum of 100.
				long percent = 100 * currentSize / totalSize;
				// The long becomes an int by way of its string form, which is fine for values from
				// 0 to 100.
				mypDialog.setProgress(Integer.valueOf(percent + ""));
				super.onLoading(url, totalSize, currentSize, speed);
			}

			@Override
			public void onSuccess(String url) {
				super.onSuccess(url);
				mypDialog.dismiss();
				// The saved file is taken to be nativeUrl plus the last path segment of the URL,
				// so a URL ending in "/app.apk" opens nativeUrl/app.apk.
				openFile(new File(nativeUrl, url.substring(url.lastIndexOf("/") + 1)));
				Toast.makeText(context, "下载成功", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFailure(String url, String strMsg) {
				super.onFailure(url, strMsg);
				mypDialog.dismiss();
			}
		});
	}

	private void showdialog() {
		mypDialog = new ProgressDialog(context);
		mypDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mypDialog.setTitle("版本升级");
		mypDialog.setMessage("正在下载中。。。");
		mypDialog.setMax(100);
		mypDialog.setIndeterminate(false);
		// 点击下载以外的位置是否关闭下载提示框
		mypDialog.setCancelable(true);
		mypDialog.show();
	}

	private void openFile(File file) {
		Log.e("OpenFile", file.getName());
		Intent intent = new Intent();
		// The installer is started with the APK MIME type and FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}
	public void getData(){
		// sign is the md5 of the timeline with the secret appended, and it is sent together with
		// that same timeline.
		String timeline = MethodTools.getTime();
		RequestParams params = new RequestParams();
		params.put("timeline", timeline);
		params.put("sign", MethodTools.md5(timeline + "YOUR_SIGN_SECRET"));
		httpClient = new AsyncHttpClient();
		httpClient.post(AppURL.BASEURL+"other/getversion", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						// The reply can arrive after the fragment has been detached; getActivity()
						// is then null, so the handler returns before it parses the reply or shows
						// a toast.
						if (getActivity() == null) {
							return;
						}
						super.onSuccess(content);
						Log.i("VERSION", content);
						Gson gson = new Gson();
						VersionBean bean = gson.fromJson(content, VersionBean.class);
						// Only a return code of "0" stores the version; any other code shows the
						// server's message instead.
						if("0".equals(bean.getReturn_code())){
							version = bean.getVersion();
						}else{
							Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
						}
					}
					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
					}
				});
	}
}
