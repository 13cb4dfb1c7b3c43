/*
 * Callback that receives the position of a clicked text span.
 */
package com.welmenix.diangong.spannable;

public interface ISpanClick {
    void onClick(int position);
}
