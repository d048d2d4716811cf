package com.dorravo.feiba.utils.recymanage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list that lays out all its rows and leaves scrolling to the enclosing scroll view.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
