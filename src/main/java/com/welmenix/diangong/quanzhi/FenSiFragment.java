/*
 * Shows a paged list of fans for the user kept in shared preferences, ten rows per request.
 * onCreateView binds the views, initEvent builds the list, adapter and callbacks, and getData
 * sends the request; MyOkHttpClient then calls ResponceOk with the JSON, whose rows are appended
 * to the list the adapter shows. Pull-to-refresh restarts at page 1 with an empty list, load-more
 * asks for the next page, and tapping a row opens TaActivity for that fan.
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
import com.welmenix.diangong.bean.FansBean;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.google.gson.Gson;

import java.util.ArrayList;

public class FenSiFragment extends Fragment implements MyOkHttpResult {

    MeFenSiAdapter adapter;
    @Bind(R.id.lv)
    ListView lv;
    ArrayList<FansBean.DataEntity> list;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page sent with each request: it starts at 1, goes back to 1 on refresh and is incremented
     * before each load-more, so after two loads it is 3 and is sent as "3".
     */
    int page = 1;
    String userid = "";
    String type ="";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_listview,null);
        ButterKnife.bind(this,layout);
        // initEvent has to run before getData, because it fills the userid and type that the
        // request sends and creates the list that ResponceOk appends to.
        initEvent();
        getData();
        return layout;
    }

    private void initEvent() {
        list = new ArrayList<>();
        type = MethodTools.getSharePreference(getActivity()).getType();
        userid = MethodTools.getSharePreference(getActivity()).getUserid();
        adapter = new MeFenSiAdapter(getActivity(),list);
        lv.setAdapter(adapter);
        MethodTools.SwipeRefreshUtil(swipeRefreshLayout, lv, new MethodTools.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                swipeRefreshLayout.setRefreshing(false);
                page=1;
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onLoad() {
                //加载更多 。。。
                page++;
                getData();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read through the ListView's adapter, and its follow id and follow
                // type reach TaActivity as the userid and type extras.
                FansBean.DataEntity dataEntity = (FansBean.DataEntity) lv.getAdapter().getItem(position);

                Intent intent = new Intent(getActivity(), TaActivity.class);
                intent.putExtra("userid",dataEntity.getFollow());
                intent.putExtra("type", dataEntity.getFollowtype());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    public void getData(){
        MyOkHttpClient.getFansList(userid, type, "10", page + "", getActivity(), this);
    }

    /**
     * Rows are appended only on return code 0, and on page 1 the response's user info also goes to
     * MeQuanZhiActivity; any other code shows the server message instead. The int argument is not
     * read.
     */
    @Override
    public void ResponceOk(String json, int type) {
        Gson gson = new Gson();
        FansBean bean = gson.fromJson(json,FansBean.class);
        if(bean.getReturn_code()==0){
            if(page==1){
                MeQuanZhiActivity.instance.setMessage(bean.getUser());
            }
            list.addAll(bean.getData());
        }else {
            Toast.makeText(getActivity(),bean.getMsg(),Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }
}
