/*
 * Lists the user's orders page by page, sending a page size of 7, with pull-to-refresh and
 * load-more. The shared page field drives every request: refresh sets it to 1, load-more adds 1
 * before calling getData, and the response handler reads it to decide whether to replace or extend
 * the adapter's data. A failed later page moves page back by one, so the next load-more asks for
 * the same page again. Tapping a row hands its order id and the stored person type to MainActivity
 * and switches to tab 10; the back link returns to tab 3 and clears mTab09.
 */
package com.welmenix.diangong.personal_center;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmenix.diangong.MainActivity;
import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.EIdent_Bean;
import com.welmenix.diangong.global.Dialogs;
import com.welmenix.diangong.global.MethodTools;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

/**
 * 电工认证界面
 * 
 */
public class ElectricianIdentFragment extends Fragment {
	public static ElectricianIdentFragment instance = null;

	Context context;
	/**
	 * 标题
	 */
	TextView title_center;

	/**
	 * 返回上一个界面
	 */
	LinearLayout rel_back;

	/**
	 * 右侧图标
	 */
	RelativeLayout rel_s;

	/**
	 * 顶部背景
	 */
	RelativeLayout top_backgroud;

	/**
	 * 列表
	 */
	ListView lv;

	/**
	 * 适配器
	 */
	EIdentAdapter adapter;

	/**
	 * 刷新
	 */
	SwipeRefreshLayout mSwipeLayout;

	/**
	 * 无数据时显示
	 */
	LinearLayout noData;

	View layout;

	/**
	 * 联网客户端
	 */
	AsyncHttpClient httpClient;

	/**
	 * 1-based number of the page last requested or shown.
	 */
	int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		layout = inflater.inflate(R.layout.fragment_my_ident, null);
		context = getActivity();
		initData();
		initView();
		addListener();
		Dialogs.shows(getActivity(), "正在加载中...");
		getData(page + "");
		return layout;
	}

	private void initData() {
	}

	private void initView() {
		mSwipeLayout = (SwipeRefreshLayout) layout
				.findViewById(R.id.id_swipe_ly);
		title_center = (TextView) layout.findViewById(R.id.title_center);
		rel_back = (LinearLayout) layout.findViewById(R.id.rel_back);
		rel_s = (RelativeLayout) layout.findViewById(R.id.rel_s);

		top_backgroud = (RelativeLayout) layout
				.findViewById(R.id.top_backgroud);

		title_center.setText("我的工作");
		top_backgroud.setBackgroundColor(getResources().getColor(R.color.top));
		rel_s.setVisibility(View.GONE);

		lv = (ListView) layout.findViewById(R.id.lv);
		// The adapter is created empty and attached to the list only after page 1 loads
		// successfully.
		adapter = new EIdentAdapter(context);

		noData = (LinearLayout) layout.findViewById(R.id.noData);
	}

	private void addListener() {
		rel_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MainActivity.instance.meTabPage = "3";
				MainActivity.instance.setSelect(3);
				MainActivity.instance.mTab09=null;
				
			}
		});

		// 下拉刷新与上拉加载
		MethodTools.SwipeRefreshUtil(mSwipeLayout, lv,
				new MethodTools.OnSwipeRefreshListener() {

					@Override
					public void onRefresh() {
						page = 1;
						getData(page + "");
					}

					@Override
					public void onLoad() {
						// page is increased before the request; the handlers undo this if that
						// page fails.
						page = page + 1;
						getData(page + "");
					}
				});

		// 条目的点击事件
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String personType = MethodTools.getSharePreference(
						getActivity()).getType();
				// The adapter's getItem must return EIdent_Bean.DataEntity, or this cast throws
				// ClassCastException.
				EIdent_Bean.DataEntity dataEntity = (EIdent_Bean.DataEntity) lv.getAdapter().getItem(
						position);
				MainActivity.instance.personType = personType;
				MainActivity.instance.order_id = dataEntity.getOrder_id();
				MainActivity.instance.meTabPage = "10";
				MainActivity.instance.setSelect(10);

			}
		});

	}

	// 获取数据
	private void getData(String pageNum) {
		String userid = MethodTools.getSharePreference(getActivity())
				.getUserid();

		String timeline = MethodTools.getTime();

		RequestParams params = new RequestParams();
		params.put("timeline", timeline);
		params.put("sign", MethodTools.md5(timeline + "SIGN_SECRET"));
		params.put("userid", userid);
		params.put("pagecount", "7");
		params.put("page", pageNum);

		httpClient = new AsyncHttpClient();
		httpClient.post("http://www.service.example/index.php/userinfo/getlist",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						if (getActivity() == null) {
							return;
						}

						Log.i("ident", content);

						Gson gson = new Gson();
						EIdent_Bean bean = gson.fromJson(content,
								EIdent_Bean.class);
						if ("0".equals(bean.getReturn_code())) {

							noData.setVisibility(View.GONE);
							// Later pages are appended to the list the adapter already holds,
							// which exists only if page 1 loaded first.
							if (page != 1) {
								// 加载更多
								adapter.getData().getData()
										.addAll(bean.getData());
								adapter.notifyDataSetChanged();
							} else {
								// 第一次刷新（获取数据）
								adapter.addData(bean);
								// Page 1 replaces the adapter's data and reattaches it to the
								// list.
								lv.setAdapter(adapter);
							}

						} else {

							// An error on page 1 shows the empty-state view; on a later page it
							// rolls page back, so a failed page 3 leaves page at 2 and the next
							// pull-up requests page 3 again.
							if (page == 1) {
								noData.setVisibility(View.VISIBLE);
							} else {
								page = page - 1;
								Toast.makeText(getActivity(),
										bean.getMsg(),Toast.LENGTH_SHORT)
										.show();
							}
						}
						// The refresh spinner and loading dialog are stopped whichever branch ran.
						mSwipeLayout.setRefreshing(false);
						Dialogs.dismis();
						super.onSuccess(content);

					}

					@Override
					public void onFailure(Throwable error) {
						if (getActivity() == null) {
							return;
						}
						super.onFailure(error);
						Toast.makeText(getActivity(),
								"请检测网络", Toast.LENGTH_SHORT)
								.show();
						// A network failure follows the same rule: the empty-state view for page
						// 1, a page rollback for later pages.
						if (page == 1) {
							noData.setVisibility(View.VISIBLE);
						} else {
							page = page - 1;
						}
						mSwipeLayout.setRefreshing(false);
						Dialogs.dismis();
					}
				});

	}
}
