package com.dorravo.feiba.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView whose flings travel a quarter as fast.
 */
public class SlowScrollView extends ScrollView {
    public SlowScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY / 4);
    }
}
