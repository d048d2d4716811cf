/*
 * Builds a six-cell code entry in code: a row of bordered TextViews with a transparent, cursorless
 * EditText of the same height over it, which takes the keystrokes. On every text change the
 * watcher copies the typed characters into the cells and tells the listener whether the entry is
 * now full.
 */
package com.dorravo.feiba.widget.verifycode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Six boxes for a six-digit code. The digits are typed into an invisible EditText laid over the
 * boxes, and each box shows one of them. When six are typed the listener hears inputComplete,
 * otherwise invalidContent.
 */
public class VerifyCodeView extends RelativeLayout {
    /**
     * Sizes the cell array, the loop, the input filter and the completeness test together.
     */
    private static final int LENGTH = 6;
    /**
     * Public so callers can read or clear the typed code directly.
     */
    public EditText editText;
    private final TextView[] textViews = new TextView[LENGTH];
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // For example, density 3 gives 144 px; the cells and the EditText share this height, so
        // the input covers the row exactly.
        int boxHeight = (int) (48 * density);
        LinearLayout boxes = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(0xFF333333);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            GradientDrawable border = new GradientDrawable();
            // A one-dp border truncated to whole pixels, e.g. 2 px at density 2.75.
            border.setStroke((int) density, 0xFFCCCCCC);
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            // Width 0 with weight 1 splits the row equally among the six cells after their 4 dp
            // side margins.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, boxHeight, 1);
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            boxes.addView(box, lp);
            textViews[i] = box;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, boxHeight));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input beyond six characters is rejected, so the text never outgrows the cell array that
        // afterTextChanged indexes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        editText.setBackgroundColor(Color.TRANSPARENT);
        // Text and cursor are hidden so that only the cells show digits; the EditText is added
        // after the row, so it lies on top and gets the touches.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, boxHeight));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++) {
                    // Cells past the text's length are blanked, so a deletion empties the last
                    // cell; "123" fills cells 0–2 and clears 3–5.
                    textViews[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (inputCompleteListener != null) {
                    // Every change makes one of the two calls: typing the sixth digit gives
                    // inputComplete, and deleting one afterwards gives invalidContent.
                    if (s.length() == LENGTH) {
                        inputCompleteListener.inputComplete();
                    } else {
                        inputCompleteListener.invalidContent();
                    }
                }
            }
        });
    }

    /**
     * Text that is already typed is not reported; only later changes reach the new listener.
     */
    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }
}
