/*
 * Turns a run of text into a tap target that reports the position it was built with to an
 * ISpanClick listener. The text is drawn in a set colour with no underline.
 */
package com.welmenix.diangong.spannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// 评论里可点击的名字，点击交给 ISpanClick
public class NameClickable extends ClickableSpan {
    private final ISpanClick mListener;
    private int mPosition;

    public NameClickable(ISpanClick listener, int position) {
        mListener = listener;
        mPosition = position;
    }

    @Override
    public void onClick(View widget) {
        // The listener gets only the position, never the tapped widget.
        mListener.onClick(mPosition);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // 名字用蓝色，不加下划线
        ds.setColor(0xFF576B95);
        ds.setUnderlineText(false);
    }
}
