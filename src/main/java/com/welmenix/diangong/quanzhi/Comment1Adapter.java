/*
 * Feeds a ListView with one row per comment, built from stacked text labels plus the comment body.
 * getView reuses rows through a ViewHolder kept in the row's tag and picks the row's form by the
 * comment's depth. It left-pads the reply marker, the receiver name and the body with pairs of
 * spaces, sized from the text before each one, so each piece starts after the previous label.
 * name, toReplyName and contentBodyStr are instance fields rewritten for every row, so their
 * values only hold during one getView call.
 */
package com.welmenix.diangong.quanzhi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.CardDetailBean;
import com.welmenix.diangong.global.MethodTools;

import java.util.List;

/**
 * @desc:    圈直 评论ListView数据适配器
 */
public class Comment1Adapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<CardDetailBean.DataEntity.CommentEntity> list;
    String type = "1";
    String userid = "";
    String name = "";
    String huifu1 = "";//回复两个字
    String toReplyName = "";
    String contentBodyStr = "";

    /**
     * Reads the stored type and user id from shared preferences once. The list is kept by
     * reference, so callers must call notifyDataSetChanged after changing it.
     */
    public Comment1Adapter(Context context, List<CardDetailBean.DataEntity.CommentEntity> list) {
        this.context = context;
        this.list = list;
        type = MethodTools.getSharePreference(context).getType();
        userid = MethodTools.getSharePreference(context).getUserid();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView never calls getView, which reads list
        // without a null check.
        return (list == null) ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return (list == null) ? 0 : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A fresh row binds its views once and stores the holder as its tag. A recycled row gets
        // its holder back from the tag instead of repeating the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_huifu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        name = list.get(position).getSenderName();//评论人姓名
        toReplyName = list.get(position).getReceiverName();
        contentBodyStr = list.get(position).getContent();
        huifu1 = holder.huifu.getText().toString();
        // Depth "1" marks a comment on the post itself: the sender gets a trailing colon, and the
        // reply marker and receiver views are hidden. Any other depth shows both of them.
        if ("1".equals(list.get(position).getDepth())) {//直接评论
            holder.sendname.setText(name + ":");
            holder.huifu.setVisibility(View.GONE);
            holder.relyname.setVisibility(View.GONE);

        } else {
            holder.sendname.setText(name);//评论人姓名
            holder.huifu.setVisibility(View.VISIBLE);
            holder.relyname.setVisibility(View.VISIBLE);

        }
        if ("1".equals(list.get(position).getDepth())) {//第一层评论：用空格把内容推到姓名之后
            String contentText = "";
            // The loop runs name.length()+1 times and adds two spaces each time, so a 2-character
            // name gives 6 spaces before the body.
            for (int i = 0; i < name.length() + 1; i++) {
                contentText += "  ";

            }
            contentText += contentBodyStr;
            holder.mycontent.setText(contentText);

        } else {
            //用空格避免“回复”与姓名重叠
            String huifuText = "";
            for (int i = 0; i < name.length(); i++) {
                huifuText += "  ";

            }
            huifuText += "回复";
            holder.huifu.setText(huifuText);
            //显示：

            String receiverText = "";
            // The padding stacks. For a 2-character name, huifuText is 4 spaces plus "回复", which is
            // 6 characters. receiverText is then 12 spaces, the receiver's name and "："; for a
            // 2-character receiver that is 15 characters, and the content gets 16 × two = 32 spaces.
            for (int i = 0; i < huifuText.length(); i++) {
                receiverText += "  ";

            }
            receiverText += toReplyName + "：";
            holder.relyname.setText(receiverText);
            String contentText = "";
            for (int i = 0; i < receiverText.length() + 1; i++) {
                contentText += "  ";

            }
            contentText += contentBodyStr;
            holder.mycontent.setText(contentText);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.mycontent)
        TextView mycontent;
        @Bind(R.id.sendname)
        TextView sendname;
        @Bind(R.id.huifu)
        TextView huifu;
        @Bind(R.id.relyname)
        TextView relyname;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
