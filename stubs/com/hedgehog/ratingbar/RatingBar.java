// Stand-in for the RatingBar by hedgehog (not served): a row of five star images, the first ones filled;
// when clickable, tapping a star fills it and the ones before it and tells the listener the count.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(int RatingCount);
    }

    private static final int STARS = 5;

    private Drawable emptyDrawable;
    private Drawable fillDrawable;
    private int filled;
    private boolean clickable;
    private OnRatingChangeListener listener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < STARS; i++) {
            final int count = i + 1;
            ImageView star = new ImageView(context);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickable) {
                        filled = count;
                        showStars();
                        if (listener != null) {
                            listener.onRatingChange(count);
                        }
                    }
                }
            });
            addView(star);
        }
        setStarImageSize(20);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /** Fills the first stars (rounded to a whole count) without telling the listener. */
    public void setStar(float count) {
        filled = Math.round(count);
        showStars();
    }

    public void setmClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /** The size of each star in dp. */
    public void setStarImageSize(float size) {
        int px = Math.round(size * getResources().getDisplayMetrics().density);
        int gap = Math.round(4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STARS; i++) {
            LayoutParams lp = new LayoutParams(px, px);
            lp.rightMargin = gap;
            getChildAt(i).setLayoutParams(lp);
        }
    }

    public void setStarEmptyDrawable(Drawable drawable) {
        emptyDrawable = drawable;
        showStars();
    }

    public void setStarFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
        showStars();
    }

    private void showStars() {
        for (int i = 0; i < STARS; i++) {
            Drawable d = i < filled ? fillDrawable : emptyDrawable;
            // each star gets its own copy: one Drawable cannot be shown by several views
            ((ImageView) getChildAt(i)).setImageDrawable(d == null ? null : d.getConstantState().newDrawable(getResources()));
        }
    }
}
