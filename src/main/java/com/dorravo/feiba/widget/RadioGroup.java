/*
 * Makes checking one RadioButton uncheck the one checked before, even when the buttons sit inside
 * nested layouts. Each child that passes through addView is walked by attach. attach gives each
 * RadioButton an id if it has none, hooks it to one shared listener, and records a button that is
 * already checked. The shared listener finds the previously recorded button by id, unchecks it,
 * stores the new id and reports it to the group's listener.
 */
package com.dorravo.feiba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Radio group whose buttons may sit at any depth (for example in rows of LinearLayouts):
 * checking one unchecks the others and reports the checked id.
 */
public class RadioGroup extends LinearLayout {
    private int mCheckedId = View.NO_ID;
    /**
     * Set while the listener unchecks the old button, so that uncheck does not run the listener
     * again.
     */
    private boolean mProtectFromCheckedChange;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecks are ignored, so only the button being checked drives the update.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            mProtectFromCheckedChange = true;
            // findViewById searches the whole subtree, so nested buttons are found. NO_ID means
            // nothing has been checked yet.
            View old = mCheckedId != View.NO_ID ? findViewById(mCheckedId) : null;
            if (old instanceof RadioButton && old != buttonView) {
                ((RadioButton) old).setChecked(false);
            }
            mProtectFromCheckedChange = false;
            mCheckedId = buttonView.getId();
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(RadioGroup.this, mCheckedId);
            }
        }
    };

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        attach(child);
    }

    private void attach(View view) {
        if (view instanceof RadioButton) {
            // A generated id lets findViewById find the button again later.
            if (view.getId() == View.NO_ID) {
                view.setId(View.generateViewId());
            }
            ((RadioButton) view).setOnCheckedChangeListener(mChildListener);
            // A button checked in the layout becomes the current one; if several are checked, the
            // last one attached wins.
            if (((RadioButton) view).isChecked()) {
                mCheckedId = view.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attach(group.getChildAt(i));
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroup group, int checkedId);
    }
}
