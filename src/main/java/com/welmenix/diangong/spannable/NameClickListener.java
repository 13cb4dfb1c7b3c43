/*
 * Holds a span's name text and a user id for a span click; its onClick ignores the position and
 * does nothing.
 */
package com.welmenix.diangong.spannable;

import android.text.SpannableString;

public class NameClickListener implements ISpanClick {

    private SpannableString userName;

    private String userId;


    public NameClickListener(SpannableString name, String userid) {
        userName = name;
        userId = userid;
    }

    @Override
    public void onClick(int position) {
    }
}
