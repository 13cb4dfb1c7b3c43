/*
 * Shows a paged list of the users followed by the user kept in shared preferences, ten rows per
 * request. onCreateView binds the views, then initEvent reads userid and type and sets up the
 * list, adapter, swipe callbacks and row click, and getData requests the current page.
 * MyOkHttpClient reports back through ResponceOk, which parses the JSON and appends rows to the
 * same list the adapter shows. Refresh restarts at page 1 with an empty list; load-more increments
 * page and asks for the next one.
 */
package com.welmenix.diangong.quanzhi;

import android.content.Intent;
import android.os.Bundle;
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
import com.welmenix.diangong.bean.FocusBean;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.google.gson.Gson;

import java.util.ArrayList;

public class GuanZhuFragment extends Fragment implements MyOkHttpResult {


    MeGuanZhuAdapter adapter;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    int page = 1;
    ArrayList<FocusBean.DataEntity> list;

    String userid = "";
    String type = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_listview, container, false);
        ButterKnife.bind(this, layout);
        initEvent();
        getData();
        return layout;
    }

    private void initEvent() {
        list = new ArrayList<>();

        type = MethodTools.getSharePreference(getActivity()).getType();
        userid = MethodTools.getSharePreference(getActivity()).getUserid();

        adapter = new MeGuanZhuAdapter(getActivity(), list);
        lv.setAdapter(adapter);


        MethodTools.SwipeRefreshUtil(swipeRefreshLayout, lv, new MethodTools.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                swipeRefreshLayout.setRefreshing(false);
                // Page returns to 1 and the list is emptied before the request, so refreshed rows
                // are not appended after the old ones.
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onLoad() {
                //加载更多
                page++;
                getData();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens TaActivity for the followed user, passing that row's userid and usertype.
                FocusBean.DataEntity dataEntity = (FocusBean.DataEntity) lv.getAdapter().getItem(position);

                Intent intent = new Intent(getActivity(), TaActivity.class);
                intent.putExtra("userid", dataEntity.getUserid());
                intent.putExtra("type", dataEntity.getUsertype());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void getData() {
        //获取关注的列表
        MyOkHttpClient.getFocusList(userid, type, "10", page + "", getActivity(), this);
    }

    /**
     * Rows are appended only on return code 0; otherwise the server message is shown. The user
     * info goes to MeQuanZhiActivity on page 1 whatever the return code, as long as it is not
     * null. The int argument is not read.
     */
    @Override
    public void ResponceOk(String json, int type) {
        Gson gson = new Gson();
        FocusBean bean = gson.fromJson(json, FocusBean.class);
        if (bean.getReturn_code() == 0) {

            list.addAll(bean.getData());
        } else {
            Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }

        if (page == 1) {
            if(bean.getUser()!=null)
            MeQuanZhiActivity.instance.setMessage(bean.getUser());
        }
        adapter.notifyDataSetChanged();
    }

}
