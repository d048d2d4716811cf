package com.dorravo.feiba.widget.datas;

import com.dorravo.feiba.widget.citylist.view.WrapHeightGridView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The month grid of the calendar list: a GridView as tall as all its rows.
 */
public class MyGridView extends WrapHeightGridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
