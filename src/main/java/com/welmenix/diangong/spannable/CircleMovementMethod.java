/*
 * Handles touches on a TextView's spanned text: ACTION_DOWN picks the ClickableSpan under the
 * finger and highlights it with a BackgroundColorSpan, or else colours the whole view; ACTION_UP
 * or ACTION_CANCEL removes the highlight and, on UP over the same span, runs its click. The
 * pressed span, highlight span and saved background carry over between those events in fields.
 */
package com.welmenix.diangong.spannable;

import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 评论文字的点击处理：按下名字时给名字加背景色，松开时执行名字的点击；
 * 按下其他文字时给整行加背景色。两个参数是颜色资源id。
 */
public class CircleMovementMethod extends BaseMovementMethod {
    private final int clickableSpanBgClr;
    private final int textViewBgClr;
    private ClickableSpan pressedSpan;
    /**
     * Non-null only while a span is highlighted; at release, null means the whole-view colour was
     * used and the saved background must be put back.
     */
    private BackgroundColorSpan bgSpan;
    private Drawable oldBackground;

    public CircleMovementMethod(int clickableSpanBgClr, int textViewBgClr) {
        this.clickableSpanBgClr = clickableSpanBgClr;
        this.textViewBgClr = textViewBgClr;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedSpan = findSpan(widget, buffer, event);
                if (pressedSpan != null) {
                    bgSpan = new BackgroundColorSpan(widget.getResources().getColor(clickableSpanBgClr));
                    buffer.setSpan(bgSpan, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    oldBackground = widget.getBackground();
                    widget.setBackgroundColor(widget.getResources().getColor(textViewBgClr));
                }
                // Reports the event as handled only when a span was hit.
                return pressedSpan != null;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = pressedSpan != null;
                // The span is looked up again at release, so lifting off the name, or a cancel,
                // only clears the highlight.
                if (handled && event.getAction() == MotionEvent.ACTION_UP
                        && pressedSpan == findSpan(widget, buffer, event)) {
                    pressedSpan.onClick(widget);
                }
                if (bgSpan != null) {
                    buffer.removeSpan(bgSpan);
                    bgSpan = null;
                } else {
                    widget.setBackground(oldBackground);
                }
                pressedSpan = null;
                oldBackground = null;
                return handled;
        }
        // Other actions, such as moves, count as handled while a span is pressed.
        return pressedSpan != null;
    }

    private ClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        // Converts the touch into layout coordinates: x 50 with 10 px total left padding and no
        // scroll gives 40.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
        // When several spans cover the offset, the first one returned is used.
        return spans.length > 0 ? spans[0] : null;
    }
}
