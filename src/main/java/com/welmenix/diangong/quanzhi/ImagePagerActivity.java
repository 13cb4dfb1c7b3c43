/*
 * Full-screen image viewer: startImagePagerActivity puts the address list and start position in
 * the intent, and onCreate reads them back and fills a ViewPager with one ImageView per address. A
 * text indicator shows the 1-based page over the total and follows page changes. Each page first
 * shows a centre-cropped thumbnail at the size held in imageSize, then the full image, and a tap
 * on any page closes the activity.
 */
package com.welmenix.diangong.quanzhi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.diangong.R;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图：全屏翻页显示图片，点击图片关闭
 */
public class ImagePagerActivity extends Activity {
    /**
     * 点击的小图的尺寸，由调用者在启动前设置；大图加载完之前先显示列表里已加载的这个尺寸的缩略图
     */
    public static ImageSize imageSize;

    ViewPager viewPager;
    TextView indicator;
    ArrayList<String> imgUrls;

    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // Intent extras take an ArrayList, so whatever List is passed in is copied into one.
        intent.putStringArrayListExtra("imgurls", new ArrayList<String>(imgUrls));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        indicator = (TextView) findViewById(R.id.indicator);
        imgUrls = getIntent().getStringArrayListExtra("imgurls");
        // Without the extra the viewer opens on the first image.
        int position = getIntent().getIntExtra("position", 0);

        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page index 0 of 3 images shows "1/3".
                indicator.setText((position + 1) + "/" + imgUrls.size());
            }
        });
        viewPager.setCurrentItem(position);
        // Set once here as well, so the counter is shown before any page change has happened.
        indicator.setText((position + 1) + "/" + imgUrls.size());
    }

    /**
     * 每页一个全屏的ImageView
     */
    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so a view matches only its
            // own key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // imageSize is read for every page, so it has to be set before the first page is made;
            // the thumbnail request loads the same address at that size.
            Glide.with(ImagePagerActivity.this).load(imgUrls.get(position))
                    .thumbnail(Glide.with(ImagePagerActivity.this).load(imgUrls.get(position))
                            .override(imageSize.getWidth(), imageSize.getHeight()).centerCrop())
                    .error(R.mipmap.zhanwei).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
