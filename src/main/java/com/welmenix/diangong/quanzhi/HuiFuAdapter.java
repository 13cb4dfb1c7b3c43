/*
 * Renders reply comments as one colored line each in a list. getView writes the text as
 * "sender:content" for depth "1" and "sender 回复 receiver:content" otherwise. It then copies that
 * text into a SpannableStringBuilder and colors the sender name by the stype flag, and for deeper
 * replies also the receiver name by the rtype flag. The name fields are overwritten on every
 * getView call, so they only hold the row being drawn.
 */
package com.welmenix.diangong.quanzhi;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.CardDetailBean;
import com.welmenix.diangong.spannable.NameClickListener;
import com.welmenix.diangong.spannable.NameClickable;

import java.util.List;

public class HuiFuAdapter extends BaseAdapter {
    Context context;
    List<CardDetailBean.DataEntity.CommentEntity> list;
    LayoutInflater inflater;
    /**
     * Scratch fields for the row being drawn; huifu is the separator placed between sender and
     * receiver and is four characters long, spaces included.
     */
    String  name = "", huifu = " 回复 ", toReplyName = "", contentBodyStr="";

    public HuiFuAdapter(Context context, List<CardDetailBean.DataEntity.CommentEntity> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? 0 : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_huifu_item, null);
            vh.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        name = list.get(position).getSenderName();
        toReplyName =list.get(position).getReceiverName();
        contentBodyStr = list.get(position).getContent();
        // Depth "1" gets no receiver part; the span offsets below repeat this same test because
        // they assume the text layout it chose.
        if("1".equals(list.get(position).getDepth())){
            vh.content.setText(name + ":" + contentBodyStr);
        }else {
            vh.content.setText(name + huifu +   toReplyName + ":" + contentBodyStr);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(vh.content.getText().toString());
        ForegroundColorSpan senderGreen = new ForegroundColorSpan(context.getResources().getColor(R.color.lvse));
        ForegroundColorSpan senderOrange = new ForegroundColorSpan(context.getResources().getColor(R.color.chengse));


        ForegroundColorSpan receiverGreen = new ForegroundColorSpan(context.getResources().getColor(R.color.lvse));
        ForegroundColorSpan receiverOrange = new ForegroundColorSpan(context.getResources().getColor(R.color.chengse));
        // The sender name, from offset 0 to its length, is colored lvse when stype is "1" and
        // chengse otherwise.
        if("1".equals(list.get(position).getStype())) {
            builder.setSpan(senderGreen, 0, name.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            builder.setSpan(senderOrange, 0, name.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if(!"1".equals(list.get(position).getDepth())){

            // The receiver span starts one before the end of the separator, so it covers the
            // trailing space and the receiver name. Example: sender "Li" (2) and receiver "Wang"
            // (4) give start 2+4-1=5 and end 2+4+4=10, covering " Wang" and stopping before the
            // colon.
            if("1".equals(list.get(position).getRtype())) {
                builder.setSpan(receiverGreen, name.length() + huifu.length() - 1, name.length() + huifu.length() + toReplyName.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                builder.setSpan(receiverOrange, name.length() + huifu.length() - 1, name.length() + huifu.length() + toReplyName.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        vh.content.setText(builder);
        return convertView;
    }

    /**
     * Wraps the whole string in a NameClickable span whose listener gets the text and the position
     * as a string.
     */
    private SpannableString setClickableSpan(String textStr, int position) {
        SpannableString subjectSpanText = new SpannableString(textStr);
        subjectSpanText.setSpan(new NameClickable(new NameClickListener(subjectSpanText, position + ""), position), 0, subjectSpanText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return subjectSpanText;
    }

    class ViewHolder {
        TextView name, reName, content;
    }
}
