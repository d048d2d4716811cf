package com.dorravo.feiba.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dorravo.feiba.widget.citylist.view.SideLetterBar;

/**
 * The side letter bar of the bank list: A to Z only.
 */
public class SideLetterBarBank extends SideLetterBar {
    private static final String[] LETTERS = letters();

    public SideLetterBarBank(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String[] getLetters() {
        return LETTERS;
    }
}
