/*
 * Feeds a ListView with one row per comment, each drawn as a single TextView of spannable text.
 * getView makes the sender name a clickable span; for replies it adds " 回复 " and a clickable
 * receiver name, then ": " and the body. Tapping a row writes the comment's id and reply mode into
 * QuanZhiDetailActivity's static instance and prepares its input box for a reply to that sender.
 */
package com.welmenix.diangong.quanzhi;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.CardDetailBean;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.spannable.CircleMovementMethod;
import com.welmenix.diangong.spannable.NameClickListener;
import com.welmenix.diangong.spannable.NameClickable;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<CardDetailBean.DataEntity.CommentEntity> list;
    String type = "1";
    String userid = "";
    String name = "";
    String huifu = " 回复 ";
    String toReplyName = "";
    String contentBodyStr = "";

    public CommentAdapter(Context context, List<CardDetailBean.DataEntity.CommentEntity> list) {
        this.context = context;
        this.list = list;
        type = MethodTools.getSharePreference(context).getType();
        userid = MethodTools.getSharePreference(context).getUserid();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder=new ViewHolder();
                    convertView = inflater.inflate(R.layout.layout_huifu_item, null);
            holder.content = (TextView)convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new CircleMovementMethod is made for every row, with R.color.bg_color for both
        // arguments, and is set on the TextView after its text.
        CircleMovementMethod circleMovementMethod = new CircleMovementMethod(R.color.bg_color, R.color.bg_color);
      // These locals shadow the same-named fields, so the fields keep their initial values.
      String name=list.get(position).getSenderName();
        String replyId=list.get(position).getSender()+"";
         String toReplyName="";

        // Depth "1" leaves toReplyName empty, which skips the reply part below. A reply whose
        // receiver name is empty is also drawn without that part.
        if("1".equals(list.get(position).getDepth())){
            toReplyName="";
        }else {
             toReplyName=list.get(position).getReceiverName();

        }

        // For a reply from A to B with body C the text reads "A 回复 B: C"; a direct comment reads
        // "A: C".
        SpannableStringBuilder spanStringBuilder = new SpannableStringBuilder();
        spanStringBuilder.append(setClickableSpan(name, Integer.valueOf(list.get(position).getSender())));
        if (!TextUtils.isEmpty(toReplyName)) {

            spanStringBuilder.append(huifu);
            spanStringBuilder.append(setClickableSpan(toReplyName, Integer.valueOf(list.get(position).getReceiver())));
        }
        spanStringBuilder.append(": ");
        final String contentBodyStr=list.get(position).getContent();
        SpannableString contentSpanText = new SpannableString(contentBodyStr);
        contentSpanText.setSpan(new UnderlineSpan(), 0, contentSpanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStringBuilder.append(contentBodyStr);
        holder.content.setText(spanStringBuilder);
        holder.content.setMovementMethod(circleMovementMethod);
        // Needs QuanZhiDetailActivity's static instance and its commentEt to exist. The listener
        // sets reply to 2, clears the box and sets the hint to 回复： plus the sender's name.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuanZhiDetailActivity.instance.replyCommentId = list.get(position).getId();
                QuanZhiDetailActivity.instance.reply = 2;

                QuanZhiDetailActivity.instance.commentEt.setText("");
                QuanZhiDetailActivity.instance.commentEt.setHint("回复：" + list.get(position).getSenderName());
            }
        });return convertView;

    }
    /**
     * The span covers the whole text and is EXCLUSIVE_EXCLUSIVE, so text appended next to it stays
     * outside the link.
     */
    private SpannableString setClickableSpan(String textStr, int userId) {
        SpannableString subjectSpanText = new SpannableString(textStr);
        subjectSpanText.setSpan(new NameClickable(new NameClickListener(subjectSpanText, userId + ""), userId), 0, subjectSpanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return subjectSpanText;
    }

    class ViewHolder {
        TextView name,huiFu,reName;
        TextView content;
    }
}
