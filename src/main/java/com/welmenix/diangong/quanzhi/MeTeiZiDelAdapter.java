/*
 * Extends TaAdapter for the user's own posts: each row is built by the parent, then its del_tv
 * button is shown and wired to a confirm dialog. Confirming sends a delete through
 * MyOkHttpClient.delCards with the stored user id and type; on return code 0 the row is removed
 * from the list and the post count of MeQuanZhiActivity's instance drops by one and is shown
 * again.
 */
package com.welmenix.diangong.quanzhi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.ForNumListBean;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.http.BaseBean;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 我的帖子列表 adapter：TA的帖子列表加上删除按钮
 */
public class MeTeiZiDelAdapter extends TaAdapter {
    /**
     * These defaults are replaced in the constructor by the type and user id read from the shared
     * preferences.
     */
    String type = "1";
    String userid = "";

    public MeTeiZiDelAdapter(Context context, ArrayList<ForNumListBean.DataEntity> list) {
        super(context, list);
        type = MethodTools.getSharePreference(context).getType();
        userid = MethodTools.getSharePreference(context).getUserid();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The listener is set again on every bind, so a recycled row always deletes the position
        // it now shows.
        convertView = super.getView(position, convertView, parent);
        TextView delTv = (TextView) convertView.findViewById(R.id.del_tv);
        delTv.setVisibility(View.VISIBLE);
        //删除帖子
        delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context).setTitle("删除").setMessage("确定删除帖子吗")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delCard(position);
                    }
                }).show();
            }
        });
        return convertView;
    }

    private void delCard(final int position) {
        MyOkHttpClient.delCards(userid, type, list.get(position).getId(), context, new MyOkHttpResult() {
            @Override
            public void ResponceOk(String json, int type) {
                Gson gson = new Gson();
                BaseBean bean = gson.fromJson(json, BaseBean.class);
                // The server message is toasted whatever the return code; only code 0 changes the
                // list and the counter.
                Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                if (bean.getReturn_code() == 0) {
                    // This list is the field inherited from TaAdapter, so the parent's count and
                    // rows shrink with it once the data set is refreshed.
                    list.remove(position);
                    notifyDataSetChanged();
                    //用户中心的帖子数减一
                    MeQuanZhiActivity.instance.cardnums--;
                    MeQuanZhiActivity.instance.focusNum.setText(MeQuanZhiActivity.instance.cardnums + "");
                }
            }
        });
    }
}
