/*
 * Lists the user's collected posts, fetched ten per page and appended to list, and opens a post's
 * detail screen when it is tapped. onCreateView binds the views, then initEvent reads userid and
 * type from shared preferences, creates list and its adapter and sets up swipe refresh, and
 * getData requests the current page. Pull to refresh resets page to 1 and clears list before
 * fetching again, while loading more increments page. A successful first page also passes the
 * response's user data to MeQuanZhiActivity.instance.
 */
package com.welmenix.diangong.quanzhi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.welmenix.diangong.bean.CollectsListbean;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ShouCangFragment extends Fragment implements MyOkHttpResult{
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    MeShouCangAdapter adapter;
    ArrayList<CollectsListbean.DataEntity> list;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, null);
        ButterKnife.bind(this, view);
        initEvent();
        getData();
        return view;
    }

    /**
     * Page numbers start at 1 and grow by one for each onLoad.
     */
    int page = 1;
    String userid = "";
    String type = "";
    private void initEvent() {
        // list must exist before the adapter is built on it.
        list= new ArrayList<>();
        type = MethodTools.getSharePreference(getActivity()).getType();
        userid = MethodTools.getSharePreference(getActivity()).getUserid();
        adapter = new MeShouCangAdapter(getActivity(),list);
        lv.setAdapter(adapter);
        MethodTools.SwipeRefreshUtil(swipeRefreshLayout, lv, new MethodTools.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing list before fetching keeps the new page 1 from being appended after the
                // old rows.
                swipeRefreshLayout.setRefreshing(false);
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onLoad() {
                page++;
                getData();
            }
        });
        // 点击进贴子详情
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row is read through the adapter by position and cast to
                // CollectsListbean.DataEntity.
                CollectsListbean.DataEntity dataEntity = (CollectsListbean.DataEntity) lv.getAdapter().getItem(i);
                startActivity(new Intent(getActivity(), QuanZhiDetailActivity.class).putExtra("id", dataEntity.getId()));
            }
        });
    }

    //必须与bind对应
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    public  void getData(){
        // The page size is fixed at "10". Here the callback is the last argument, not the first as
        // in getCardLists.
        MyOkHttpClient.getCollectList(userid,type,"10",""+page,getActivity(),this);
    }

    @Override
    public void ResponceOk(String json, int type) {
        Gson gson=new Gson();
        CollectsListbean collectsListbean = gson.fromJson(json, CollectsListbean.class);
        if (collectsListbean.getReturn_code()==0){
            if (page==1){// 第一页时设置用户的信息
                // This runs only for page 1, so loading more pages does not send the user data
                // again. It calls the static MeQuanZhiActivity.instance.
                MeQuanZhiActivity.instance.setMessage(collectsListbean.getUser());
            }
            list.addAll(collectsListbean.getData());
        }else {
            Toast.makeText(getActivity(), collectsListbean.getMsg(), Toast.LENGTH_SHORT).show();
        }
        // Runs after both success and error, so the list view reflects any clear made before the
        // request.
        adapter.notifyDataSetChanged();
    }
}
