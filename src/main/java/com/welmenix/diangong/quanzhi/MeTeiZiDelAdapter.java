package com.welmenix.diangong.quanzhi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.ForNumListBean;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.http.BaseBean;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 我的帖子列表 adapter，可删除帖子
 */
public class MeTeiZiDelAdapter extends BaseAdapter {
    Context context;
    ArrayList<ForNumListBean.DataEntity> list;
    LayoutInflater inflater;
    String type = "1";
    String userid = "";

    public MeTeiZiDelAdapter(Context context, ArrayList<ForNumListBean.DataEntity> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        type = MethodTools.getSharePreference(context).getType();
        userid = MethodTools.getSharePreference(context).getUserid();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_tiezi_item, null);
            vh.image = (ImageView) convertView.findViewById(R.id.image);
            vh.content = (TextView) convertView.findViewById(R.id.content);
            vh.locationTv = (TextView) convertView.findViewById(R.id.location_tv);
            vh.time = (TextView) convertView.findViewById(R.id.time);
            vh.delTv = (TextView) convertView.findViewById(R.id.del_tv);
            vh.delTv.setVisibility(View.VISIBLE);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        ForNumListBean.DataEntity entity = list.get(position);
        //图片，没有图片时隐藏
        if (TextUtils.isEmpty(entity.getPhoto())) {
            vh.image.setVisibility(View.GONE);
        } else {
            vh.image.setVisibility(View.VISIBLE);
            Glide.with(context).load(entity.getPhoto()).placeholder(R.mipmap.zhanwei)
                    .error(R.mipmap.zhanwei).centerCrop().into(vh.image);
        }
        vh.content.setText(entity.getContent());
        vh.locationTv.setText(entity.getLocation());
        vh.time.setText(MethodTools.getStrTime(entity.getTimeline()));

        //删除帖子
        vh.delTv.setOnClickListener(new View.OnClickListener() {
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
                Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                if (bean.getReturn_code() == 0) {
                    list.remove(position);
                    notifyDataSetChanged();
                    //用户中心的帖子数减一
                    MeQuanZhiActivity.instance.cardnums--;
                    MeQuanZhiActivity.instance.focusNum.setText(MeQuanZhiActivity.instance.cardnums + "");
                }
            }
        });
    }

    class ViewHolder {
        ImageView image;
        TextView content, locationTv, time, delTv;
    }
}
