/*
 * Lists the user's orders page by page, ten per request, filtered by a keyword from the fragment's
 * arguments. The first page is fetched in lazyLoad once the view is built and the fragment is
 * visible. Pull-to-refresh clears the list and fetches page 1 again, and loading more requests the
 * next page. Replies come back through ResponceOk and are appended to the list the adapter shares.
 * Tapping a row opens the detail screen with the order's id and status.
 */
package com.welmenix.diangong.dingdan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.OrdersBean;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.google.gson.Gson;

import java.util.ArrayList;

public class DDFragment extends BaseFragment implements MyOkHttpResult{
    @Bind(R.id.lv)
    ListView lv;
    Context context;
    @Bind(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;
    private boolean isNet;
    /**
     * Set only at the end of onCreateView, so lazyLoad does nothing before the views and adapter
     * exist.
     */
    private boolean isPrepared;
    DDAdapter adapter;
    ArrayList<OrdersBean.DataEntity> list;
    String keyword="";
    String userid = "";
    String type = "";
    /**
     * Page number sent with each request; it is reset to 1 on refresh or lazy load and advanced
     * before loading more.
     */
    int page=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_all, null);
        ButterKnife.bind(this, layout);
        context = getActivity();
        initData();
        initView();
        addListener();
        isPrepared = true;
        lazyLoad();
        return layout;
    }

    private void initData() {
        type = MethodTools.getSharePreference(getActivity()).getType();
        userid = MethodTools.getSharePreference(getActivity()).getUserid();
        list = new ArrayList<>();
        // The fragment must be created with arguments; if they have no keyword entry, keyword
        // becomes null.
        keyword=getArguments().getString("keyword");
    }

    private void initView() {
        adapter = new DDAdapter(getActivity(), list);
        lv.setAdapter(adapter);
    }

    private void addListener() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the entry through the adapter, which returns the DataEntity at that
                // position.
                OrdersBean.DataEntity  dataEntity=(OrdersBean.DataEntity) lv.getAdapter().getItem(position);
                Intent intent = new Intent(getActivity(), DingDanDetailActivity.class);
                intent.putExtra("id", ""+dataEntity.getId());
                intent.putExtra("status", "" + dataEntity.getStatus());
                startActivity(intent);
            }
        });
        MethodTools.SwipeRefreshUtil(idSwipeLy, lv, new MethodTools.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request means old rows are not repeated when page 1 is
                // appended again.
                idSwipeLy.setRefreshing(false);
                list.clear();
                adapter.notifyDataSetChanged();
                page=1;
                requestNet();
            }

            @Override
            public void onLoad() {
                // The page advances before the request, whatever its outcome.
                page++;
                requestNet();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        } else {
            // Clears the rows and starts again from page 1.
            list.clear();
            adapter.notifyDataSetChanged();
            page=1;
            requestNet();
        }
    }
    public void requestNet(){
        // Requests ten orders for the current page with the user id and keyword; ResponceOk
        // handles only replies tagged type 1.
        MyOkHttpClient.getList(userid,"10",""+page,keyword,getActivity(),this);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; lv and idSwipeLy are null after this.
        ButterKnife.unbind(this);
    }

    @Override
    public void ResponceOk(String json, int type) {
        Gson gson =new Gson();
        if (type==1){
            OrdersBean ordersBean=gson.fromJson(json,OrdersBean.class);
            // On success the page's orders are appended, so pages build up in list; otherwise the
            // server message is shown. The adapter is refreshed either way.
            if (ordersBean.getReturn_code()==0){
                list.addAll(ordersBean.getData());
            }else {
                Toast.makeText(getActivity(),ordersBean.getMsg(),Toast.LENGTH_SHORT).show();
            }
            adapter.notifyDataSetChanged();
        }
    }
}
