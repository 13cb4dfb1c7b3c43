/*
 * Feeds a list of circle posts from CardsBean.DataEntity items, filling each row's author, rating,
 * follow, like, collect, text, photo and comment views and attaching click handlers. getView
 * reuses rows through a ViewHolder stored as the view tag, then rebinds every view and listener
 * for the current position. Follow, collect and like taps call MyOkHttpClient with the userid and
 * type taken from shared preferences in the constructor. On a zero return code, the callback edits
 * the shared list in place and calls notifyDataSetChanged. Other taps open QuanZhiDetailActivity,
 * TaActivity or ImagePagerActivity.
 */
package com.welmenix.diangong.quanzhi;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmenix.diangong.R;
import com.welmenix.diangong.bean.CardsBean;
import com.welmenix.diangong.global.MethodTools;
import com.welmenix.diangong.http.BaseBean;
import com.welmenix.diangong.http.MyOkHttpClient;
import com.welmenix.diangong.http.MyOkHttpResult;
import com.welmenix.diangong.myview.GlideCircleTransform;
import com.welmenix.diangong.myview.MyNoScrolGridView;
import com.welmenix.diangong.myview.MyNoScrolListview;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子 列表 adapter
 */
public class QuanZhiAdapter extends BaseAdapter{
    Context context;
    LayoutInflater inflater;
    /**
     * This is the caller's list object itself, not a copy, so changes the callbacks make to its
     * entries are visible to the caller as well.
     */
    ArrayList<CardsBean.DataEntity> list;
    /**
     * The defaults for type and userid are replaced in the constructor by values read once from
     * shared preferences. A later change to those preferences is not seen by this adapter
     * instance.
     */
    String type = "1";
    String userid = "";

    public QuanZhiAdapter(Context context, ArrayList<CardsBean.DataEntity> list) {
        this.context = context;
        this.list = list;
        inflater= LayoutInflater.from(context);
        type = MethodTools.getSharePreference(context).getType();
        userid = MethodTools.getSharePreference(context).getUserid();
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
        // Ids are just positions, so an id changes whenever entries are inserted or removed before
        // that row.
        return position;
    }

    /**
     * A null convertView means there is no row to recycle, so a new item layout is inflated and
     * its holder is stored as the tag. Otherwise the holder is read back from the tag. Everything
     * below is set unconditionally because a recycled row still shows the post it last displayed.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.layout_q_z_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }

        //头像
        Glide.with(context).load(list.get(position).getThumb())
                .error(R.mipmap.headimageview).transform(new GlideCircleTransform(context)).into(vh.headImg);
        //姓名
        vh.name.setText(list.get(position).getName());
        //标示
        if ("1".equals(list.get(position).getType())){
            // Only the exact string "1" selects this label; any other type, null included, gets
            // the other one.
            vh.personType.setText("用户");
        }else{
            vh.personType.setText("电工");
        }
        //星级
        vh.xingji.setText(list.get(position).getStar() + "星");

        //关注
        if (list.get(position).getIsfocus() == 1){
            // Only isfocus equal to 1 shows the followed state; 0 or any other value shows the
            // follow prompt.
            vh.guanzhuIv.setImageResource(R.mipmap.guanzhuisttrue);
            vh.guanzhuTv.setText("已关注");
        }else{
            vh.guanzhuIv.setImageResource(R.mipmap.guanzhufalse);
            vh.guanzhuTv.setText("关注TA");
        }
        //位置
        vh.locationTv.setText(list.get(position).getLocation());
        //时间
        String time = MethodTools.getStrTime(list.get(position).getTimeline());
        vh.time.setText(time);
        //点赞
        if (list.get(position).getIsup() == 1){
            vh.zanIv.setImageResource(R.mipmap.zantrue);
        }else{
            vh.zanIv.setImageResource(R.mipmap.zanfalse);
        }
        // The count is concatenated with an empty string because setText with a bare int would be
        // treated as a string resource id.
        vh.zanTv.setText(list.get(position).getUp() + "");
        //收藏
        if (list.get(position).getIscollect() == 1){
            vh.shoucangIv.setImageResource(R.mipmap.collect);
            vh.shoucangTv.setText("已收藏");
        }else{
            vh.shoucangIv.setImageResource(R.mipmap.uncollect);
            vh.shoucangTv.setText("收藏");
        }
        //内容
        vh.content.setText(list.get(position).getContent());
        //推荐标识
        if ("1".equals(list.get(position).getFlag())){//推荐
            vh.tuijianRl.setVisibility(View.VISIBLE);
        }else{
            vh.tuijianRl.setVisibility(View.INVISIBLE);//占位不显示
        }
        //图片
        if (list.get(position).getPhoto() == null){
            // There are three cases. A null photo list hides both views. Exactly one photo goes
            // into the single large image. Any other size, including an empty list, shows the
            // grid, so zero photos gives a visible grid with an empty adapter, while four photos
            // give a grid of four.
            vh.image.setVisibility(View.GONE);
            vh.gridView.setVisibility(View.GONE);
        }else if (list.get(position).getPhoto().size() == 1){
            vh.image.setVisibility(View.VISIBLE);
            vh.gridView.setVisibility(View.GONE);
            Glide.with(context).load(list.get(position).getPhoto().get(0)).placeholder(R.mipmap.zhanwei)
                    .error(R.mipmap.zhanwei).centerCrop().into(vh.image);
        }else{
            vh.image.setVisibility(View.GONE);
            vh.gridView.setVisibility(View.VISIBLE);
            // A new GridViewImgAdapter is created on each bind, replacing whatever adapter the
            // recycled grid held for its previous post.
            vh.gridView.setAdapter(new GridViewImgAdapter(context, list.get(position).getPhoto()));
        }

        //评论
        if (list.get(position).getComment() == null){
            vh.scrolListview.setVisibility(View.GONE);
        }else{
            vh.scrolListview.setVisibility(View.VISIBLE);
        }
        // The adapter is set even when comments are null and the list is hidden, which replaces
        // the adapter a recycled row may still carry.
        vh.scrolListview.setAdapter(new HuiFuAdapter(context, list.get(position).getComment()));

        //评论监听
        vh.scrolListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                // Tapping any comment opens the whole post's detail, using the outer position; the
                // tapped comment's position2 is ignored.
                context.startActivity(new Intent(context, QuanZhiDetailActivity.class).putExtra("id", list.get(position).getId()));
            }
        });

        //评论
        vh.pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, QuanZhiDetailActivity.class).putExtra("id", list.get(position).getId()));
            }
        });


        //头像监听
        vh.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TaActivity.class);
                // The extras are the post author's userid and type, not the signed-in user's.
                intent.putExtra("userid", list.get(position).getUserid());
                intent.putExtra("type", list.get(position).getType());
                context.startActivity(intent);
            }
        });
        //关注
        vh.guanzhuLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String status ;
                // isfocus 0 sends status "1" to follow, and any other value sends "2" to unfollow.
                // status is fixed before the request, so the callback applies the requested state
                // rather than whatever the row shows when the reply arrives.
                if (list.get(position).getIsfocus() == 0){
                    status = "1";
                }else{
                    status = "2";//取消关注
                }
                MyOkHttpClient.setFocus(userid, type, list.get(position).getId(), status, context, new MyOkHttpResult() {
                    // Inside this callback, the parameter named type hides the adapter's type
                    // field.
                    @Override
                    public void ResponceOk(String json, int type) {
                        Gson gson  = new Gson();
                        BaseBean bean = gson.fromJson(json, BaseBean.class);
                        if (bean.getReturn_code() == 0){
                            if ("1".equals(status)){//关注
                                list.get(position).setIsfocus(1);
                                // One author can have several posts in the list, so the new state
                                // is copied to every entry whose userid equals the tapped post's.
                                // For example, if rows 0 and 3 share an author, following from row
                                // 0 also marks row 3 as followed.
                                for (int i=0; i<list.size(); i++){
                                    if (list.get(position).getUserid().equals(list.get(i).getUserid())){
                                        list.get(i).setIsfocus(1);
                                    }
                                }
                            }else{//取消关注
                                list.get(position).setIsfocus(0);
                                for (int i=0; i<list.size(); i++){
                                    if (list.get(position).getUserid().equals(list.get(i).getUserid())){
                                        list.get(i).setIsfocus(0);
                                    }
                                }
                            }
                            // A single notifyDataSetChanged rebinds all visible rows, redrawing
                            // the new state together with fresh listeners.
                            notifyDataSetChanged();
                        }else{
                            Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //收藏
        vh.shoucangLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String status ;
                // The mapping matches follow: 0 sends "1", and anything else sends "2". On
                // success, only the tapped entry is updated, unlike the author-wide follow update.
                if (list.get(position).getIscollect() == 0){
                    status = "1";
                }else{
                    status = "2";//取消收藏
                }
                MyOkHttpClient.setCollect(userid, type, list.get(position).getId(), status, context, new MyOkHttpResult() {
                    @Override
                    public void ResponceOk(String json, int type) {
                        Gson gson = new Gson();
                        BaseBean bean = gson.fromJson(json, BaseBean.class);
                        if (bean.getReturn_code() == 0){
                            if ("1".equals(status)){//收藏
                                list.get(position).setIscollect(1);
                            }else{//取消收藏
                                list.get(position).setIscollect(0);
                            }
                            notifyDataSetChanged();
                        }else{
                            Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //点赞
        vh.zanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like always sends status "1", whatever isup already holds. On success, isup
                // becomes 1 and the stored count rises by one, so an up of 5 becomes 6.
                MyOkHttpClient.setUp(userid, type, list.get(position).getId(), "1", context, new MyOkHttpResult() {
                    @Override
                    public void ResponceOk(String json, int type) {
                        Gson gson = new Gson();
                        BaseBean bean = gson.fromJson(json, BaseBean.class);
                        if (bean.getReturn_code() == 0){
                            int up = list.get(position).getUp();
                            list.get(position).setIsup(1);
                            list.get(position).setUp(up + 1);
                            notifyDataSetChanged();
                        }else{
                            Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //item 监听
        vh.listLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, QuanZhiDetailActivity.class).putExtra("id", list.get(position).getId()));
            }
        });

        //image 点击查看大图
        vh.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> imgUrls = new ArrayList<String>();
                imgUrls.addAll(list.get(position).getPhoto());
                // imageSize is a static field on ImagePagerActivity, so it is assigned before the
                // start call and carries the tapped view's measured size. The photo list is copied
                // into a new list and the pager opens at index 0, since this view only shows when
                // there is one photo.
                ImagePagerActivity.imageSize = new ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                ImagePagerActivity.startImagePagerActivity(context, imgUrls, 0);
            }
        });

        //GridView 点击查看大图
        vh.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                List<String> imgUrls = new ArrayList<String>();
                imgUrls.addAll(list.get(position).getPhoto());
                // position1 is the tapped cell, which is also that photo's index in the copied
                // list. Tapping the third cell therefore opens the pager at index 2.
                ImagePagerActivity.imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                ImagePagerActivity.startImagePagerActivity(context, imgUrls, position1);
            }
        });

        return convertView;
    }


    /**
     * 列表项的viewholder
     */
    static class ViewHolder{
        @Bind(R.id.headImg)
        ImageView headImg;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.personType)
        TextView personType;
        @Bind(R.id.xingji)
        TextView xingji;
        @Bind(R.id.guanzhu_tv)
        TextView guanzhuTv;
        @Bind(R.id.guanzhu_iv)
        ImageView guanzhuIv;
        @Bind(R.id.guanzhu_ll)
        LinearLayout guanzhuLl;//关注
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.gridView)
        MyNoScrolGridView gridView;
        @Bind(R.id.location_tv)
        TextView locationTv;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.zan_iv)
        ImageView zanIv;
        @Bind(R.id.zan_tv)
        TextView zanTv;
        @Bind(R.id.zan_ll)
        LinearLayout zanLl;//点赞
        @Bind(R.id.shoucang_iv)
        ImageView shoucangIv;
        @Bind(R.id.shoucang_tv)
        TextView shoucangTv;
        @Bind(R.id.shoucang_ll)
        LinearLayout shoucangLl;//收藏
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.tuijian_rl)
        RelativeLayout tuijianRl;
        @Bind(R.id.pinglun)
        LinearLayout pinglun;//评论
        @Bind(R.id.scrolListview)
        MyNoScrolListview scrolListview;
        @Bind(R.id.list_ll)
        LinearLayout listLl;

        /**
         * ButterKnife.bind fills every annotated field from the row view. The fields stay
         * package-private because the binder in this package assigns them directly.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
