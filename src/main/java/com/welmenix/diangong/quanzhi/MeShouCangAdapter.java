/*
 * Fills each row of a list of collected posts and wires the row's buttons to server calls. The
 * constructor reads the current user's id and type from shared preferences once. getView recycles
 * rows through a ViewHolder, loads the avatar and photos with Glide, and sets text and icons from
 * the row's DataEntity flags. Follow, collect and like clicks send a request through
 * MyOkHttpClient; on return_code 0 they change the entities in the shared list and call
 * notifyDataSetChanged, so getView redraws from them. Avatar, body and photo clicks open other
 * screens with the row's ids or photo URLs.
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
import com.welmenix.diangong.bean.CollectsListbean;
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

public class MeShouCangAdapter extends BaseAdapter {

    /**
     * Backing data, assigned by reference in the constructor. The click callbacks change its
     * entities in place, so a caller holding the same list sees the new flags.
     */
    ArrayList<CollectsListbean.DataEntity> list;
    Context context;
    LayoutInflater inflater;
    /**
     * Sent with every follow, collect and like request. The constructor replaces this default and
     * userid's with values read from shared preferences.
     */
    String type = "1";
    String userid = "";
    public MeShouCangAdapter(Context context, ArrayList<CollectsListbean.DataEntity> list) {
        this.context = context;
        this.list = list;
        inflater=LayoutInflater.from(context);
        type= MethodTools.getSharePreference(context).getType();
        userid=MethodTools.getSharePreference(context).getUserid();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list shows nothing.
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

    /**
     * Every value and listener is set again on each call, because a recycled convertView still
     * carries the previous row's text, icons, visibility and click handlers.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The row is inflated with a null parent. The holder is stored in the tag so later reuses
        // of the view skip the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_q_z_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The avatar loads from getThumb with a circle transform; a failed load shows the
        // headimageview image.
        Glide.with(context).load(list.get(position).getThumb()).
                error(R.mipmap.headimageview).transform(new GlideCircleTransform(context)).
                into(holder.headImg);
        holder.name.setText(list.get(position).getName());
        // Type "1" labels the author as a user; any other value, null included, labels them an
        // electrician.
        if ("1".equals(list.get(position).getType())){
            holder.personType.setText("用户");
        }else {
            holder.personType.setText("电工");
        }
        holder.xingji.setText(list.get(position).getStar()+"星");
        // Only isfocus 1 counts as followed; 0 or any other value shows the not-followed icon and
        // text.
        if (list.get(position).getIsfocus()==1){
            holder.guanzhuIv.setImageResource(R.mipmap.guanzhutrue);
            holder.guanzhuTv.setText("已关注");
        }else {
            holder.guanzhuIv.setImageResource(R.mipmap.guanzhufalse);
            holder.guanzhuTv.setText("关注TA");
        }
        holder.locationTv.setText(list.get(position).getLocation());
        String time = MethodTools.getStrTime(list.get(position).getTimeline());
        holder.time.setText(time);
        if (list.get(position).getIsup()==1){
            holder.zanIv.setImageResource(R.mipmap.zantrue);
        }else {
            holder.zanIv.setImageResource(R.mipmap.zanfalse);
        }
        holder.zanTv.setText(list.get(position).getUp()+"");
        if (list.get(position).getIscollect()==1){
            holder.shoucangIv.setImageResource(R.mipmap.collect);
            holder.shoucangTv.setText("已收藏");
        }else {
            holder.shoucangIv.setImageResource(R.mipmap.uncollect);
            holder.shoucangTv.setText("收藏");
        }
        holder.content.setText(list.get(position).getContent());

        // INVISIBLE keeps the badge's space, so the row's layout stays the same whether or not
        // flag is "1".
        if("1".equals(list.get(position).getFlag())){
            holder.tuijianRl.setVisibility(View.VISIBLE);
        }else {
            holder.tuijianRl.setVisibility(View.INVISIBLE);
        }

        // Photo layout by count: null hides both views, and exactly one photo shows the single
        // image view with centerCrop. Any other size, an empty list included, shows the grid with
        // a GridViewImgAdapter over the URLs. A new grid adapter is built on every bind.
        if (list.get(position).getPhoto() == null) {
            holder.image.setVisibility(View.GONE);
            holder.gridView.setVisibility(View.GONE);
        } else if (list.get(position).getPhoto().size() == 1) {
            holder.image.setVisibility(View.VISIBLE);
            holder.gridView.setVisibility(View.GONE);
            Glide.with(context).load(list.get(position).getPhoto().get(0))
                    .centerCrop()
                    .into(holder.image);
        } else {

            holder.image.setVisibility(View.GONE);
            holder.gridView.setVisibility(View.VISIBLE);
            holder.gridView.setAdapter(new GridViewImgAdapter(context,list.get(position).getPhoto()));
        }

        // The listeners capture the final position of this bind, so a recycled row's clicks act on
        // its current entity.
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's profile screen, passing the author's userid and type under
                // the keys "userid" and "type".
                Intent intent = new Intent(context, TaActivity.class);
                intent.putExtra("userid", list.get(position).getUserid());

                intent.putExtra("type", list.get(position).getType());
                context.startActivity(intent);
            }
        });
        holder.guanzhuLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               final String status ;
                // isfocus 0 asks to follow with status "1"; any other value asks to unfollow with
                // "2". The captured status, not the entity's later value, decides how the response
                // is applied.
                if (list.get(position).getIsfocus()==0){
                    status = "1";
                }else {
                    status = "2";
                }
                MyOkHttpClient.setFocus(userid, type, list.get(position).getId(), status, context, new MyOkHttpResult() {
                    @Override
                    public void ResponceOk(String json, int type) {
                        Gson gson = new Gson();
                        BaseBean bean = gson.fromJson(json, BaseBean.class);
                        // return_code 0 means success. Any other code leaves the list unchanged
                        // and shows the server's msg.
                        if (bean.getReturn_code() == 0) {
                            if ("1".equals(status)){
                                list.get(position).setIsfocus (1);
                                // Every row by the same author is updated, not just the clicked
                                // one. For example, if rows 2, 5 and 7 share a userid, tapping
                                // follow on row 5 sets isfocus 1 on all three before the redraw.
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(position).getUserid().equals(list.get(i).getUserid())) {

                                        list.get(i).setIsfocus(1);
                                    }
                                }
                            }else {
                                list.get(position).setIsfocus (0);
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(position).getUserid().equals(list.get(i).getUserid())) {

                                        list.get(i).setIsfocus(0);
                                    }
                                }
                            }
                            // Redraws the visible rows from the changed entities. Without it the
                            // icon and text keep their old state until the row is bound again.
                            notifyDataSetChanged();

                        } else {
                            Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();

                        }
                    }
                });
            }
        });

        holder.shoucangLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String status ;
                // iscollect 0 sends status "1". Any other value sends "2". Only this row changes
                // on success.
                if (list.get(position).getIscollect()==0){
                    status = "1";
                }else {
                    status = "2";
                }
                MyOkHttpClient.setCollect(userid, type, list.get(position).getId(), status, context, new MyOkHttpResult() {
                    @Override
                    public void ResponceOk(String json, int type) {
                        Gson gson = new Gson();
                        BaseBean bean = gson.fromJson(json, BaseBean.class);
                        if (bean.getReturn_code() == 0) {
                            if ("1".equals(status)){
                                list.get(position).setIscollect(1);
                            }else {
                                list.get(position).setIscollect(0);
                            }
                            notifyDataSetChanged();

                        } else {
                            Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();

                        }
                    }
                });
            }
        });
        holder.zanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends status "1" whatever the current isup value is.
                MyOkHttpClient.setUp(userid, type, list.get(position).getId(), "1", context, new MyOkHttpResult() {
                    @Override
                    public void ResponceOk(String json, int type) {
                        Gson gson = new Gson();
                        BaseBean bean = gson.fromJson(json, BaseBean.class);

                        if (bean.getReturn_code() == 0) {
                            // On success the count is read before the write and raised by one, so
                            // an up of 4 becomes 5, and isup becomes 1.
                            int up = list.get(position).getUp();
                            list.get(position).setIsup(1);
                            list.get(position).setUp(up + 1);

                            notifyDataSetChanged();

                        } else {
                            Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();

                        }
                    }
                });
            }
        });

        // Tapping the row body opens the detail screen with the post id under the key "id".
        holder.listLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, QuanZhiDetailActivity.class)
                        .putExtra("id", list.get(position).getId()));
            }
        });
        // The single image opens the pager at index 0 with a copy of the photo URLs. The pager's
        // static imageSize is set from this view's measured size before the pager starts.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> imgUrls = new ArrayList<String>();
                imgUrls.addAll(list.get(position).getPhoto());
                ImagePagerActivity.imageSize = new ImageSize(v.getMeasuredWidth(), v
                        .getMeasuredHeight());
                ImagePagerActivity.startImagePagerActivity(context, imgUrls, 0);
            }
        });
        // position is the row and position1 is the tapped cell, so the pager opens the row's photo
        // list at the cell index; tapping the third thumbnail gives index 2.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {


                List<String> imgUrls = new ArrayList<String>();
                imgUrls.addAll(list.get(position).getPhoto());
                ImagePagerActivity.imageSize = new ImageSize(view.getMeasuredWidth(), view
                        .getMeasuredHeight());
                ImagePagerActivity.startImagePagerActivity(context, imgUrls, position1);
            }
        });

        // The embedded list view is hidden on every bind and is never given an adapter here.
        holder.scrolListview.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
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
        LinearLayout guanzhuLl;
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
        LinearLayout zanLl;
        @Bind(R.id.shoucang_iv)
        ImageView shoucangIv;
        @Bind(R.id.shoucang_tv)
        TextView shoucangTv;
        @Bind(R.id.shoucang_ll)
        LinearLayout shoucangLl;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.tuijian_rl)
        RelativeLayout tuijianRl;
        @Bind(R.id.pinglun)
        LinearLayout pinglun;
        @Bind(R.id.scrolListview)
        MyNoScrolListview scrolListview;
        @Bind(R.id.list_ll)
        LinearLayout listLl;

        /**
         * ButterKnife.bind fills every annotated field through the generated ViewBinder before the
         * constructor returns, so a new holder is ready for getView.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
