/*
 * Lists the signed-in user's own posts, a page of 10 at a time. It reads the user id and type from
 * the shared preferences that MethodTools gives access to. Requests go through
 * MyOkHttpClient.getCardsList, and replies arrive in ResponceOk, which appends the rows. The
 * profile header for page 1 is not shown here: it is pushed to MeQuanZhiActivity.instance. Paging,
 * refresh and tapping a row work as in TaActivity, and the views are unbound when the fragment's
 * view is destroyed.
 */
package com.welmenix.diangong.quanzhi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.ForNumListBean;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.welmenix.diangong.myview.VerticalSwipeRefreshLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

public class TieZhiFragment extends Fragment implements MyOkHttpResult {


    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;

    MeTeiZiDelAdapter adapter;
    ArrayList<ForNumListBean.DataEntity> list;

    int page = 1;
    String userid = "";
    String type = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated with no parent, and the view tree is bound right away because
        // initEvent uses lv and swipeRefreshLayout.
        View myView = inflater.inflate(R.layout.fragment_listview, null);
        ButterKnife.bind(this, myView);
        initEvent();
        // The first request is made after initEvent, so userid, type and the adapter are ready
        // before the reply arrives.
        getData();
        return myView;
    }

    private void initEvent() {
        list = new ArrayList<>();
        // Unlike TaActivity, the user comes from the stored login data rather than an Intent, so
        // this always shows the current user's posts.
        type = MethodTools.getSharePreference(getActivity()).getType();
        userid = MethodTools.getSharePreference(getActivity()).getUserid();
        adapter = new MeTeiZiDelAdapter(getActivity(), list);
        lv.setAdapter(adapter);

        MethodTools.SwipeRefreshUtil(swipeRefreshLayout, lv, new MethodTools.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
                // Going back to page 1 and clearing the list makes the next reply replace the old
                // rows rather than add to them.
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onLoad() {
                // Load-more requests the next page. Its rows are appended after the ones already
                // shown.
                page++;
                getData();
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ForNumListBean.DataEntity dataEntity = (ForNumListBean.DataEntity) lv.getAdapter().getItem(position);
                startActivity(new Intent(getActivity(), QuanZhiDetailActivity.class).putExtra("id", dataEntity.getId()));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here nulls lv and swipeRefreshLayout, so the fragment no longer holds views
        // that have been destroyed.
        ButterKnife.unbind(this);
    }


    public void getData() {
        MyOkHttpClient.getCardsList(userid, type, 10 + "", page + "", getActivity(), this);
    }

    @Override
    public void ResponceOk(String json, int type) {
        Gson gson = new Gson();
        ForNumListBean bean = gson.fromJson(json, ForNumListBean.class);
        if (bean.getReturn_code() == 0) {
            if (page == 1) {
                // The page-1 header goes to the hosting screen through its static instance, so
                // that instance must be set when the reply arrives.
                MeQuanZhiActivity.instance.setMessage(bean.getUser());
            }
            list.addAll(bean.getData());
        } else {
            // When return_code is not 0, the server's message is shown and no rows are added.
            Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }
}
