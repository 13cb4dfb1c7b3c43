/*
 * Makes the list measure to the height of all its rows instead of scrolling inside its parent.
 */
package com.welmenix.diangong.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

// 放在ScrollView或列表里时按全部内容的高度显示，自身不滚动
public class MyNoScrolListview extends ListView {
    public MyNoScrolListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifted right by two so the size fits below the two mode bits of the measure spec;
        // AT_MOST lets the list grow to its full content.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
