// Stand-in for the RatingBar by hedgehog (not served): an android.widget.RatingBar of five whole stars (so code that
// casts it to the platform's RatingBar works too), drawn with the star images given (the platform's stars until then) at
// the size given, as they are when it is first measured. When clickable, a rating the user sets (or setRating) tells the
// listener the count; setStar fills stars without telling it.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

public class RatingBar extends android.widget.RatingBar {

    public interface OnRatingChangeListener {
        void onRatingChange(int RatingCount);
    }

    private Drawable emptyDrawable;
    private Drawable fillDrawable;
    private int starSize;
    private boolean quiet;
    private boolean measured;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0); // no platform style: its stars would fix the width of a star before ours
        setNumStars(5);
        setStepSize(1);
        emptyDrawable = getResources().getDrawable(android.R.drawable.star_big_off);
        fillDrawable = getResources().getDrawable(android.R.drawable.star_big_on);
        setStarImageSize(20);
    }

    public void setOnRatingChangeListener(final OnRatingChangeListener listener) {
        setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(android.widget.RatingBar ratingBar, float rating, boolean fromUser) {
                if (!quiet) {
                    listener.onRatingChange(Math.round(rating));
                }
            }
        });
    }

    /** Fills the first stars (rounded to a whole count) without telling the listener. */
    public void setStar(float count) {
        quiet = true;
        setRating(Math.round(count));
        quiet = false;
    }

    public void setmClickable(boolean clickable) {
        setIsIndicator(!clickable);
    }

    /** The size of each star in dp. */
    public void setStarImageSize(float size) {
        starSize = Math.round(size * getResources().getDisplayMetrics().density);
    }

    public void setStarEmptyDrawable(Drawable drawable) {
        emptyDrawable = drawable;
    }

    public void setStarFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!measured) {
            measured = true;
            LayerDrawable stars = new LayerDrawable(new Drawable[]{star(emptyDrawable), star(emptyDrawable), star(fillDrawable)});
            stars.setId(0, android.R.id.background);
            stars.setId(1, android.R.id.secondaryProgress);
            stars.setId(2, android.R.id.progress);
            setProgressDrawableTiled(stars);
            setMinHeight(starSize);
            setMaxHeight(starSize);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private Drawable star(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, starSize, starSize, true));
    }
}
