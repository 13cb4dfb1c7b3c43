/*
 * Shows one tab's paged list of orders, filtered by the keyword in its arguments, and loads pages
 * through MyOkHttpClient.getElecList with this fragment as the callback. The list is created here
 * and shared with EDDAdapter. Pages are appended as page grows, and ResponceOk clears the list
 * first whenever page is 1. onCreateView keeps a fixed order: bind views, read preferences and
 * arguments, create the adapter, attach listeners, then mark the fragment prepared and try the
 * first load.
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
import com.welmenix.diangong.bean.ElectsBean;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.google.gson.Gson;

import java.util.ArrayList;

public class EDDFragment extends BaseFragment implements MyOkHttpResult {

    ArrayList<ElectsBean.DataEntity> list;
    EDDAdapter adapter;
    Context context;
    @Bind(R.id.lv)
    ListView lv;
    String keyword = "";
    String userid = "";
    String type = "";
    @Bind(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;
    /**
     * Assigned in onCreateView just before initView reads it. Each adapter therefore receives the
     * fragment that created it, even though several tabs overwrite this shared field.
     */
    public static EDDFragment instance;
    private boolean isNet;
    private boolean isPrepared;
    /**
     * One-based page number; requestNet asks for 10 orders per page.
     */
    public int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_all, null);
        ButterKnife.bind(this, layout);
        instance = this;
        context = getActivity();
        initData();
        initView();
        addListener();
        isPrepared = true;
        //加载数据
        lazyLoad();
        return layout;
    }

    private void initData() {
        type = MethodTools.getSharePreference(getActivity()).getType();
        userid = MethodTools.getSharePreference(getActivity()).getUserid();
        list = new ArrayList<>();
        // The activity sets this to "1" through "4" by tab. getArguments must not be null here.
        keyword = getArguments().getString("keyword");
    }

    private void initView() {
        adapter = new EDDAdapter(getActivity(), list, instance);
        lv.setAdapter(adapter);
    }


    private void addListener() {

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ElectsBean.DataEntity dataEntity= (ElectsBean.DataEntity) lv.getAdapter().getItem(position);
                Intent intent=new Intent(getActivity(),EDingDanDetailActivity.class);
                intent.putExtra("id",dataEntity.getId()+"");
                intent.putExtra("status",dataEntity.getStatus()+"");
                startActivity(intent);
            }
        });
        MethodTools.SwipeRefreshUtil(idSwipeLy, lv, new MethodTools.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the spinner at once, empties the rows and restarts from page 1.
                idSwipeLy.setRefreshing(false);
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                requestNet();
            }
            @Override
            public void onLoad() {
                // Asks for the next page; ResponceOk appends it because page is no longer 1.
                page++;
                requestNet();
            }
        });
    }

    /**
     * 加载数据
     */
    @Override
    protected void lazyLoad() {
        // Loads only when both the view is ready and the fragment is visible, since isVisible
        // comes from BaseFragment. onCreateView sets isPrepared just before calling this, so the
        // first visible moment after setup triggers the load.
        if (!isPrepared || !isVisible) {
            return;
        }
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        requestNet();
    }

    public void requestNet() {
        MyOkHttpClient.getElecList(userid, "10", "" + page, keyword, getActivity(), this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void ResponceOk(String json, int type) {
        Gson gson = new Gson();

        // Clears before parsing whenever page is 1. A failed first page therefore leaves the list
        // empty and shows a toast. Replies with a type other than 1 still trigger this clear but
        // add nothing and do not notify the adapter.
        if (page==1){
            list.clear();
        }
        if (type == 1) {
            ElectsBean electsBean=gson.fromJson(json, ElectsBean.class);
            if (electsBean.getReturn_code() == 0) {
                list.addAll(electsBean.getData());
            } else {
                Toast.makeText(getActivity(), electsBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
            adapter.notifyDataSetChanged();
        }

    }
}
