/*
 * Shows a paged, pull-to-refresh list of videos fetched six at a time, and opens a video screen
 * for a tapped item. It follows the same flow as the document list: it loads on view creation,
 * replaces the data on page 1, appends on later pages, and the shared page field links refresh,
 * load-more and the callbacks.
 */
package com.welmenix.diangong.textbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.Video_Bean;
import com.welmenix.diangong.global.MethodTools;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

public class JiaoCai2Fragment extends Fragment {
    ListView lv;
    /**
     * The adapter is attached to the list only when a page-1 reply succeeds.
     */
    JiaoCai2Adapter adapter;
    Context context;
    View layout;
    SwipeRefreshLayout mSwipeLayout;
    AsyncHttpClient httpClient;
    int page = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the document list's layout, which supplies the swipe and list ids looked up in
        // initView.
        layout = inflater.inflate(R.layout.fragment_jiao_cai1, null);
        context = getActivity();
        initData();
        initView();
        addListener();
        getData();
        return layout;
    }

    private void initData() {

    }


    private void initView() {
        mSwipeLayout = (SwipeRefreshLayout) layout.findViewById(R.id.id_swipe_ly);
        lv = (ListView) layout.findViewById(R.id.lv);
        adapter = new JiaoCai2Adapter(context);
    }

    private void addListener() {

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row is cast to the video entity, and its id travels under the "id"
                // extra.
                Video_Bean.DataEntity dataEntity = (Video_Bean.DataEntity) lv.getAdapter().getItem(position);
                Intent intent = new Intent(getActivity(), ViDeoWeb1Activity.class);
                intent.putExtra("id",dataEntity.getId());
                startActivity(intent);
            }
        });
        MethodTools.SwipeRefreshUtil(mSwipeLayout, lv, new MethodTools.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1 so the reply rebuilds the list from scratch.
                page = 1;
                getData();
            }

            @Override
            public void onLoad() {
                // The page number is raised before the request is sent and is lowered in onFailure
                // if the request fails.
                page++;
                getData();
            }
        });
    }

    private void getData() {
        String userid = MethodTools.getSharePreference(getActivity()).getUserid();
        String timeline = MethodTools.getTime();
        RequestParams params = new RequestParams();
        params.put("timeline", timeline);
        params.put("sign", MethodTools.md5(timeline + "SIGN_SALT_PLACEHOLDER"));
        params.put("pagecount", "6");
        params.put("page", "" + page);
        params.put("userid", userid);
        // Each request gets its own client instance.
        httpClient = new AsyncHttpClient();
        httpClient.post("http://www.service.example/index.php/teaching/videolist", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                Log.i("Video", content);
                Gson gson = new Gson();
                Video_Bean bean = gson.fromJson(content, Video_Bean.class);
                if ("0".equals(bean.getReturn_code())) {
                    // Example: when page 2 arrives, its videos are added after the six from page 1
                    // and the adapter is told to redraw, rather than being set on the list again.
                    if (page != 1) {
                        adapter.getData().getData().addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.addData(bean);
                        lv.setAdapter(adapter);

                    }
                }
                // The indicator is stopped even when the return code is not "0".
                mSwipeLayout.setRefreshing(false);
                super.onSuccess(content);
            }
            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                if (getActivity() == null) {
                    return;
                }
                // Example: if page 4 fails, page drops to 3 and the next load-more requests page 4
                // again; a failed page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(getActivity(), "请检测网络", Toast.LENGTH_SHORT).show();
                mSwipeLayout.setRefreshing(false);
            }
        });
    }
}
