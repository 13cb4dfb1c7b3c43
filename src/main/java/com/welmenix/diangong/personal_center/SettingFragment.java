/*
 * Builds the settings page: it sets the title and header colour, hides rel_s and wires the back
 * row and four option rows. The back row and two option rows switch MainActivity pages by setting
 * meTabPage and calling setSelect with the same number, one row opens a share sheet, and one shows
 * a toast.
 */
package com.welmenix.diangong.personal_center;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmenix.diangong.MainActivity;
import com.welmenix.diangong.R;
import com.welmenix.diangong.global.Share;

/**
 * 
 * <pre>
 * <p>Description: 设置<p>
 * </pre>
 *
 */
public class SettingFragment extends Fragment {
	Context context;
	View layout;

	LinearLayout rel_back, yjfk, fxgpy, gyzdg, hunc;
	TextView title_center;
	RelativeLayout top_backgroud,rel_s;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.fragment_setting, null);
		context = getActivity();

		initData();
		initView();
		addListener();

		return layout;
	}

	private void initData() {

	}

	private void initView() {
		title_center = (TextView) layout.findViewById(R.id.title_center);
		rel_back = (LinearLayout) layout.findViewById(R.id.rel_back);
		rel_s = (RelativeLayout) layout.findViewById(R.id.rel_s);
		top_backgroud = (RelativeLayout) layout
				.findViewById(R.id.top_backgroud);
		title_center.setText("设置");
		rel_s.setVisibility(View.GONE);
		top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));
		yjfk = (LinearLayout) layout.findViewById(R.id.yjfk);
		fxgpy = (LinearLayout) layout.findViewById(R.id.fxgpy);
		gyzdg = (LinearLayout) layout.findViewById(R.id.gyzdg);
		hunc = (LinearLayout) layout.findViewById(R.id.hunc);
	}

	private void addListener() {
		rel_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Goes back to page 3 and clears MainActivity's mTab011 reference.
				MainActivity.instance.meTabPage = "3";
				MainActivity.instance.setSelect(3);
				MainActivity.instance.mTab011 = null;
			}
		});

		yjfk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// meTabPage is kept as the string form of the page number passed to setSelect.
				MainActivity.instance.meTabPage = "12";
				MainActivity.instance.setSelect(12);
			}
		});
		fxgpy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.welmenix.diangong";
				String urlapp = "http://www.api.example/index.php/static/web/img/180.png";
				// Passes a title, the app link in three argument slots, a description and the
				// image link to Share's showShare.
				Share.getInstance().showShare(getActivity(), "找电工", url,
						"找电工软件", urlapp, url, "", url);
			}
		});
		gyzdg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MainActivity.instance.meTabPage = "14";
				MainActivity.instance.setSelect(14);
			}
		});
		hunc.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(getActivity(), "清除成功",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

}
