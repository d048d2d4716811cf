/*
 * Bottom-sheet picker that lets the user filter the order list of an OrderListHomeFragment by
 * business type. On creation it pre-checks the radio button that matches the fragment's current
 * businessType, then waits for a new choice. Each choice writes the type code, header label and
 * unread-badge visibility straight into the fragment's public fields. It then reloads the list of
 * the pager page currently shown, moves the pager back to its first page and closes the dialog.
 * The dialog keeps no filter state of its own and reads and changes the fragment directly.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.OrderListHomeFragment;
import com.dorravo.feiba.fragment.OrderListHomePagerFragment;
import com.dorravo.feiba.widget.RadioGroup;

public class OrderScreenDialog extends Dialog {

    /**
     * Owner whose public fields (businessType, whichPosition, fragmentList, header views) this
     * dialog both reads and rewrites; it must be non-null, since onCreate dereferences it at once.
     */
    private OrderListHomeFragment fragment;

    public OrderScreenDialog(Context context, OrderListHomeFragment fragment) {
        super(context, R.style.transparentFrameWindowStyle);
        this.fragment = fragment;
        // Tapping the dimmed area outside the sheet closes it without running the change listener,
        // so the filter stays as it was.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_order_screen);
        Window window = getWindow();
        // The slide animation style plus bottom gravity make the dialog rise from the screen's
        // bottom edge as a sheet.
        window.setWindowAnimations(R.style.add_pop_style);
        final WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // Full width, height of the content, anchored to the bottom.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Re-applies the edited attributes object so the new width and height take effect on the
        // window.
        onWindowAttributesChanged(wl);

        RadioGroup radio_group = (RadioGroup) window.findViewById(R.id.radio_group);
        // International tickets ("4") sit in the second row of the radio group
        LinearLayout linearLayout;
        if (fragment.businessType.equals("4")) {
            linearLayout = (LinearLayout) radio_group.getChildAt(1);
        } else {
            linearLayout = (LinearLayout) radio_group.getChildAt(0);
        }
        // The type code doubles as the child index inside the chosen row: "2" checks the third
        // button of row 0, and "4" checks the fifth child of row 1. A code that is not an integer
        // throws NumberFormatException, and an index past the row's child count gives null, which
        // throws at setChecked.
        RadioButton radioButton = (RadioButton) linearLayout.getChildAt(Integer.parseInt(fragment.businessType));
        // This runs before the listener is attached on the next statement, so the pre-selection
        // cannot trigger a reload.
        radioButton.setChecked(true);

        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The page fragment is looked up again on every change from whichPosition, so the
                // reload goes to the page shown now; the cast requires that entry to be an
                // OrderListHomePagerFragment.
                OrderListHomePagerFragment pagerListFragment = (OrderListHomePagerFragment) fragment.fragmentList.get(fragment.whichPosition);
                // Each case repeats the same steps with its own label and code: show loading only
                // when page 0 is current, set the header text, show the unread badge for every
                // type except "all", store the code and call initAdapter with it. The codes by
                // button id are "0" all, "1" ticket, "2" train, "3" hotel, "5" car and "4"
                // international ticket; an unknown id hits default and changes nothing, yet the
                // pager reset and dismissal below still run.
                switch (checkedId) {
                    case R.id.rb_all:
                        if (fragment.whichPosition == 0) {
                            fragment.isLoading(true);
                        }

                        fragment.tv_order_type.setText("全部订单");
                        fragment.head_item_unread.setVisibility(View.GONE);
                        fragment.businessType = "0";
                        pagerListFragment.initAdapter(0, fragment.businessType, false, false, false);
                        break;
                    case R.id.rb_ticket:
                        if (fragment.whichPosition == 0) {
                            fragment.isLoading(true);
                        }

                        fragment.tv_order_type.setText("机票订单");
                        fragment.head_item_unread.setVisibility(View.VISIBLE);
                        fragment.businessType = "1";
                        pagerListFragment.initAdapter(0, fragment.businessType, false, false, false);
                        break;
                    case R.id.rb_train:
                        if (fragment.whichPosition == 0) {
                            fragment.isLoading(true);
                        }

                        fragment.tv_order_type.setText("火车订单");
                        fragment.head_item_unread.setVisibility(View.VISIBLE);
                        fragment.businessType = "2";
                        pagerListFragment.initAdapter(0, fragment.businessType, false, false, false);
                        break;
                    case R.id.rb_hotel:
                        if (fragment.whichPosition == 0) {
                            fragment.isLoading(true);
                        }

                        fragment.tv_order_type.setText("酒店订单");
                        fragment.head_item_unread.setVisibility(View.VISIBLE);
                        fragment.businessType = "3";
                        pagerListFragment.initAdapter(0, fragment.businessType, false, false, false);
                        break;
                    case R.id.rb_car:
                        if (fragment.whichPosition == 0) {
                            fragment.isLoading(true);
                        }

                        fragment.tv_order_type.setText("用车订单");
                        fragment.head_item_unread.setVisibility(View.VISIBLE);
                        fragment.businessType = "5";
                        pagerListFragment.initAdapter(0, fragment.businessType, false, false, false);
                        break;
                    case R.id.rb_ticket_inter:
                        if (fragment.whichPosition == 0) {
                            fragment.isLoading(true);
                        }

                        fragment.tv_order_type.setText("国际机票");
                        fragment.head_item_unread.setVisibility(View.VISIBLE);
                        fragment.businessType = "4";
                        pagerListFragment.initAdapter(0, fragment.businessType, false, false, false);
                        break;
                    default:
                        break;
                }

                // Switches the pager to its first page after every change, including one that fell
                // into the default case.
                fragment.getPager().setCurrentItem(0);

                // Dismissal is posted to the current thread's looper instead of being called
                // directly, so the dialog closes only after this listener and the radio group's
                // own dispatch have returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        OrderScreenDialog.this.dismiss();
                    }
                });
            }
        });
    }
}
