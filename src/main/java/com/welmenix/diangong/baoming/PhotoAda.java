/*
 * Feeds a list of photo thumbnails and adds an upload tile at the end while there are fewer than
 * four photos. getView reuses row views through ViewHolder and loads each photo path, or the
 * upload drawable, with Glide. It gives each photo tile a delete listener that holds that tile's
 * position. A delete removes the entry from photos and, when fileIds has entries, the same index
 * from fileIds. It then calls notifyDataSetChanged, so every row is rebound and every listener
 * gets a fresh position. The constructors store the caller's lists by reference, so deletes change
 * those lists too.
 */
package com.welmenix.diangong.baoming;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welmenix.diangong.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 照片列表适配器，不足4张时末尾显示上传按钮
 */

public class PhotoAda extends BaseAdapter {
    private Context context;
    private  ArrayList<String> photos = new ArrayList<String>();

    /**
     * fileIds is kept index-aligned with photos. The two-argument constructor leaves it as an
     * empty list, so deletes then change photos only.
     */
    private  ArrayList<String> fileIds = new ArrayList<String>();



    public PhotoAda(Context context, ArrayList<String> photos) {
        this.context = context;
        this.photos = photos;
    }


    public PhotoAda(Context context, ArrayList<String> photos, ArrayList<String> fileIds) {
        this.context = context;
        this.photos = photos;
        this.fileIds = fileIds;
    }

    @Override
    public int getCount() {
        // Example: 3 photos give 4 rows, with positions 0 to 2 showing photos and position 3 the
        // upload tile. 4 photos give 4 rows and no upload tile.
        return photos.size() < 4 ? photos.size() + 1 : photos.size();
    }

    @Override
    public Object getItem(int i) {
        return photos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_evaluate_photo, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // With no photos, the single row is the upload tile. Otherwise the position equal to
        // photos.size() is the upload tile, and its delete strip is hidden and gets no listener.
        if (photos.size() != 4) {
            if (photos.size() == 0) {
                viewHolder.llDeletePhoto.setVisibility(View.GONE);
                Glide.with(context).load(R.mipmap.shangchuan).into(viewHolder.ivPhoto);
            } else {
                if (i == photos.size()) {
                    viewHolder.llDeletePhoto.setVisibility(View.GONE);
                    Glide.with(context).load(R.mipmap.shangchuan).into(viewHolder.ivPhoto);
                } else {
                    viewHolder.llDeletePhoto.setVisibility(View.VISIBLE);
                    Glide.with(context).load(photos.get(i)).into(viewHolder.ivPhoto);
                    viewHolder.llDeletePhoto.setOnClickListener(new MyOnclickListener(i));
                }
            }
        } else {
            viewHolder.llDeletePhoto.setVisibility(View.VISIBLE);
            Glide.with(context).load(photos.get(i)).into(viewHolder.ivPhoto);
            viewHolder.llDeletePhoto.setOnClickListener(new MyOnclickListener(i));
        }

        return convertView;
    }

    public class MyOnclickListener implements View.OnClickListener {
        private int position;

        public MyOnclickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {

            photos.remove(position);
            // A null or empty fileIds is skipped, so an adapter built with photos alone still
            // deletes.
            if(fileIds!=null&&fileIds.size()!=0)
            {
                fileIds.remove(position);
            }

            notifyDataSetChanged();


        }


    }

    class ViewHolder {
        @Bind(R.id.iv_photo)
        ImageView ivPhoto;
        @Bind(R.id.ll_delete_photo)
        LinearLayout llDeletePhoto;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
