/*
 * Renders each order in a shared list as a row whose status label and two action buttons depend on
 * the order's status string. Button presses either open other screens or go out as MyOkHttpClient
 * requests. getView fills a recycled row through its ViewHolder and attaches click listeners that
 * read the status again when clicked. Each request passes this adapter as its callback. ResponceOk
 * parses the reply: on success it makes the owning EDDFragment reload from page 1, which replaces
 * the list contents, and on failure it shows the server message.
 */
package com.welmenix.diangong.dingdan;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.ElectsBean;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.http.BaseBean;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.google.gson.Gson;

import java.util.ArrayList;

public class EDDAdapter extends BaseAdapter implements MyOkHttpResult {
    Context context;
    ArrayList<ElectsBean.DataEntity> list;
    EDDFragment fragment;
    /**
     * Read once in the constructor, and sent unchanged with every request the row buttons make.
     */
    String userid = "";
    LayoutInflater inflater;

    /**
     * The list is shared with the fragment, which fills it and calls notifyDataSetChanged. The
     * given fragment is the one reloaded after a successful action.
     */
    public EDDAdapter(Context context, ArrayList<ElectsBean.DataEntity> list, EDDFragment fragment) {
        this.context = context;
        this.list = list;
        this.fragment = fragment;
        userid = MethodTools.getSharePreference(context).getUserid();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView never asks for a row or an item.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns a boxed 0 instead of an order when the list is null; while getCount reports 0
        // the ListView does not reach this case.
        return list == null ? 0 : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so after the list changes the same id can name a
        // different order.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A new row is inflated without a parent and its ViewHolder is kept in the tag, while a
        // recycled row reuses the stored holder. Every field shown below must therefore be set on
        // each call, or it keeps the previous order's value.
        ViewHolder vh=null;
        if (null==convertView){
            convertView=inflater.inflate(R.layout.layout_edd_item,null);
            vh=new ViewHolder(convertView);
            convertView.setTag(vh);
        }else{
            vh= (ViewHolder) convertView.getTag();
        }
        vh.bianhaoTv.setText("订单编号：" + list.get(position).getOrder_id());
        String mytime = MethodTools.getDate1ToString(list.get(position).getApply_time());
        vh.time.setText(mytime);
        String time = "" + MethodTools.getStrTime(list.get(position).getOrder_time());
        vh.yuyueTimeTv.setText(time);
        vh.cptypeTv.setText(list.get(position).getProduct());
        vh.num.setText(list.get(position).getNum());

        // Every branch sets the status label and the bottom bar's visibility, which keeps recycled
        // rows correct; button texts are left stale only where the bar or that button is hidden.
        // Statuses "0" and "2" look the same: awaiting service, with start-service and cancel
        // buttons. Any status not listed here, such as "6" or null, falls through to the completed
        // label with no buttons.
        if ("0".equals(list.get(position).getStatus())) {
            vh.type.setText("待服务");
            vh.tvLeft.setText("去服务");
            vh.tvRight.setText("取消订单");
            vh.tvLeft.setVisibility(View.VISIBLE);
            vh.tvRight.setVisibility(View.VISIBLE);
            vh.buttomLl.setVisibility(View.VISIBLE);

        } else if ("1".equals(list.get(position).getStatus())) {
            // Status "1" means the member asked to change the appointment time; the left button
            // agrees and the right one refuses.
            vh.type.setText("会员申请更改时间");
            vh.tvLeft.setText("同意");
            vh.tvRight.setText("拒绝");
            vh.tvLeft.setVisibility(View.VISIBLE);
            vh.tvRight.setVisibility(View.VISIBLE);
            vh.buttomLl.setVisibility(View.VISIBLE);

        } else if ("2".equals(list.get(position).getStatus())) {
            vh.type.setText("待服务");
            vh.tvLeft.setText("去服务");
            vh.tvRight.setText("取消订单");
            vh.tvLeft.setVisibility(View.VISIBLE);
            vh.tvRight.setVisibility(View.VISIBLE);
            vh.buttomLl.setVisibility(View.VISIBLE);

        } else if ("3".equals(list.get(position).getStatus())) {
            // Status "3" (in service) shows only the upload-photo button, whose click reaches the
            // detail-screen branch below.
            vh.type.setText("服务中");
            vh.tvLeft.setText("上传照片");
            vh.tvLeft.setVisibility(View.VISIBLE);
            vh.tvRight.setVisibility(View.GONE);
            vh.buttomLl.setVisibility(View.VISIBLE);

        } else if ("4".equals(list.get(position).getStatus())) {
            vh.type.setText("待验收");
            vh.buttomLl.setVisibility(View.GONE);

        } else if ("5".equals(list.get(position).getStatus())) {
            // Status "5" reads two flags. With huntercommentstatus "1" and usercommentstatus "0",
            // the row shows the awaiting-review label and hides the bar. With huntercommentstatus
            // "0", the review button is shown, and clicking it opens the detail screen.
            if ("1".equals(list.get(position).getHuntercommentstatus())) {
                vh.tvLeft.setText("已完成");
                vh.buttomLl.setVisibility(View.GONE);
            } else {
                vh.tvLeft.setText("评价");
                vh.buttomLl.setVisibility(View.VISIBLE);
            }
            if ("1".equals(list.get(position).getUsercommentstatus())) {
                vh.type.setText("已完成");
            } else {
                vh.type.setText("待评价");
            }
            vh.tvLeft.setVisibility(View.VISIBLE);
            vh.tvRight.setVisibility(View.GONE);
        } else if ("7".equals(list.get(position).getStatus())) {
            // Status "7" is cancelled. A complainuser of "1" makes the complain button INVISIBLE
            // rather than GONE, so the bar keeps its height but offers no action.
            vh.type.setText("已取消");
            vh.tvLeft.setText("投诉用户");
            vh.tvRight.setVisibility(View.GONE);
            vh.buttomLl.setVisibility(View.VISIBLE);
            if ("1".equals(list.get(position).getComplainuser())) {
                vh.tvLeft.setVisibility(View.INVISIBLE);
            } else {
                vh.tvLeft.setVisibility(View.VISIBLE);
            }
        } else {
            vh.type.setText("已完成");
            vh.buttomLl.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind because they capture position. The status is read
        // at click time, so the click is routed by the data present then. "0" and "2" open
        // cancellation and only "1" declines the change; every other status opens the detail
        // screen.
        vh.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //右侧按钮
                if ("0".equals(list.get(position).getStatus()) || "2".equals(list.get(position).getStatus())) {
                    Intent i = new Intent(context, CancelDDActivity.class);
                    i.putExtra("mytype", "1");
                    i.putExtra("order_id", list.get(position).getId());
                    context.startActivity(i);
                } else if ("1".equals(list.get(position).getStatus())) {
                    MyOkHttpClient.setDisAgree(userid, list.get(position).getId(), context, EDDAdapter.this);
                } else {
                    Intent i = new Intent(context, EDingDanDetailActivity.class);
                    i.putExtra("id", "" + list.get(position).getId() + "");
                    i.putExtra("status", "" + list.get(position).getStatus() + "");
                    context.startActivity(i);
                }

            }
        });

        // Statuses "0" and "2" start service and status "1" accepts the time change, and the results
        // come back through ResponceOk. Other statuses open the detail screen.
        vh.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //左侧按钮
                if ("0".equals(list.get(position).getStatus()) || "2".equals(list.get(position).getStatus())) {
                    MyOkHttpClient.setService(userid, list.get(position).getId(), context, EDDAdapter.this);
                } else if ("1".equals(list.get(position).getStatus())) {
                    MyOkHttpClient.setAgree(userid, list.get(position).getId(), context, EDDAdapter.this);
                } else {
                    Intent i = new Intent(context, EDingDanDetailActivity.class);
                    i.putExtra("id", "" + list.get(position).getId() + "");
                    i.putExtra("status", "" + list.get(position).getStatus() + "");
                    context.startActivity(i);
                }

            }
        });
        return convertView;
    }

    /**
     * Handles the replies to setService, setAgree and setDisAgree alike and ignores type. Setting
     * fragment.page to 1 before requestNet matters: the fragment clears its list only when page is
     * 1. The reload therefore replaces the rows instead of appending them after the last page
     * loaded. A non-zero return_code leaves the list as it was and shows msg in a toast.
     */
    @Override
    public void ResponceOk(String json, int type) {
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(json, BaseBean.class);
        if (bean.getReturn_code() == 0) {
            fragment.page = 1;
            fragment.requestNet();
        } else {
            Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Keeps the row's nine views for reuse. The constructor fills the fields from their annotated
     * ids through ButterKnife, which fails if any id is missing from layout_edd_item.
     */
    static class ViewHolder {
        @Bind(R.id.bianhao_tv)
        TextView bianhaoTv;
        @Bind(R.id.type)
        TextView type;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.yuyue_time_tv)
        TextView yuyueTimeTv;
        @Bind(R.id.cptype_tv)
        TextView cptypeTv;
        @Bind(R.id.num)
        TextView num;
        @Bind(R.id.tv_left)
        TextView tvLeft;
        @Bind(R.id.tv_right)
        TextView tvRight;
        @Bind(R.id.buttom_ll)
        LinearLayout buttomLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
