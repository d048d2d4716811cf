/*
 * Runs a bottom dialog for choosing a price range on a two-thumb seek bar and any set of
 * star-level check boxes. It writes its state straight into lists owned by the given
 * HotelFragment. Each box listener keeps three fragment lists in step: starList (display labels),
 * starCodeList (codes) and mCheckBoxList (boxes ticked since the last confirm); the unlimited box
 * clears the other four. Confirm builds the fragment's summary text from starList and priceString,
 * copies mCheckBoxList into checkBoxList, saves low price, high price and starRateCode through
 * SharedPreferencesUtils, then hides the dialog. onStart reloads the saved prices and re-ticks the
 * boxes in checkBoxList.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.HotelFragment;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.MySeekBar;

import java.util.ArrayList;
import java.util.List;

public class HotelPriceStarDialog  extends Dialog {

    /**
     * Both labels hold "¥" followed by a number, and confirm saves them with substring(1), so the
     * text must keep exactly that one-character prefix.
     */
    TextView mTvMinRule, mTvMaxRule;
    /**
     * Empty means the full 0 to 1000 range, i.e. no price filter; otherwise it holds an open-ended
     * or a closed range string built by the seek listener.
     */
    public String priceString = "";

    /**
     * Read from preferences in onCreate and onStart and reset to "" by the clear button; onStart
     * is where they set the labels.
     */
    public String lowPrice, highPrice;

    /**
     * Owner of the star lists, the box lists, the summary TextView and the Context used for
     * preferences; every listener below mutates its fields directly.
     */
    private HotelFragment fragment;

    public HotelPriceStarDialog(Context context, HotelFragment fragment) {
        super(context, R.style.transparentFrameWindowStyle);
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.window_pup_price);
        // The window is docked at the bottom at full width; onWindowAttributesChanged(wl) applies
        // the edited params.
        Window window = getWindow();
        window.setWindowAnimations(com.dorravo.feiba.R.style.add_pop_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(wl);

        setCanceledOnTouchOutside(true);
        MySeekBar mDoubleslideWithoutrule = (MySeekBar) findViewById(com.dorravo.feiba.R.id.doubleslide_withoutrule);
        mTvMinRule = (TextView) findViewById(com.dorravo.feiba.R.id.tv_min_rule);
        mTvMaxRule = (TextView) findViewById(R.id.tv_max_rule);

         // onStart repeats these reads and is what copies them into the labels.
         lowPrice = SharedPreferencesUtils.getOrderData(fragment.mContext,"lowPrice");
         highPrice = SharedPreferencesUtils.getOrderData(fragment.mContext,"highPrice");


        // Fires when a thumb drag ends: both labels are refreshed, then priceString is derived
        // from the two marks.
        mDoubleslideWithoutrule
                .setListener(new MySeekBar.OnSeekFinishListener() {
                    @Override
                    public void seekPos(MySeekBar.CircleIndicator left, MySeekBar.CircleIndicator right) {
                        mTvMinRule.setText("¥" + left.getPoint().getMark());
                        mTvMaxRule.setText("¥" + right.getPoint().getMark());
                        // Marks 0 and 1000 are the whole scale, so the price part is left out of
                        // the summary.
                        if (left.getPoint().getMark() == 0 && right.getPoint().getMark()==1000) {
                            priceString = "";
                        }else if (left.getPoint().getMark()!=0 && right.getPoint().getMark()==1000){
                            priceString = "¥"+left.getPoint().getMark()+"以上";
                        } else {
                            priceString =  "¥"+left.getPoint().getMark()+"-"+right.getPoint().getMark();
                        }
                    }
                });

        final TextView btn_win_pup_empty = (TextView) findViewById(R.id.btn_win_pup_empty);
        final TextView btn_popup_enter = (TextView) findViewById(R.id.btn_popup_enter);

        final CheckBox cb_unlimited = (CheckBox) findViewById(R.id.cb_unlimited);
        final CheckBox cb_hostel = (CheckBox) findViewById(R.id.cb_hostel);
        final CheckBox cb_comfortable = (CheckBox) findViewById(R.id.cb_comfortable);
        final CheckBox cb_high = (CheckBox) findViewById(R.id.cb_high);
        final CheckBox cb_luxury = (CheckBox) findViewById(R.id.cb_luxury);

            // Ticking unlimited leaves no codes, makes itself the only ticked box and sets
            // starList to just "不限". Unticking the other four then fires their listeners, whose
            // List.remove calls find nothing left to remove.
            cb_unlimited.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        fragment.starCodeList.clear();
                        fragment.mCheckBoxList.clear();
                        fragment.mCheckBoxList.add(cb_unlimited);
                        if (fragment.starList.size()!=0){
                            fragment.starList.clear();
                            fragment.starList.add("不限");
                        }else {
                            fragment.starList.add("不限");
                        }
                        cb_hostel.setChecked(false);
                        cb_comfortable.setChecked(false);
                        cb_high.setChecked(false);
                        cb_luxury.setChecked(false);
                    }
                }
            });

            cb_hostel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        // Unlimited leaves the session list so it is not re-ticked alongside a
                        // specific star.
                        if (fragment.mCheckBoxList.size()!=0 && fragment.mCheckBoxList.contains(cb_unlimited)){
                            fragment.mCheckBoxList.remove(cb_unlimited);
                        }
                        fragment.mCheckBoxList.add(cb_hostel);
                        // The hostel code is the lowest, so it goes to index 0 to keep codes
                        // ascending.
                        if (fragment.starCodeList.size() != 0) {
                            fragment.starCodeList.add(0,"0,1,2,A");
                        } else {
                            fragment.starCodeList.add("0,1,2,A");
                        }
                        // "不限" is swapped out for the label; otherwise the label goes first, ahead
                        // of any higher stars.
                        if (fragment.starList.size() != 0) {
                            if (fragment.starList.contains("不限")) {
                                fragment.starList.remove("不限");
                                fragment.starList.add("二星");
                            } else {
                                fragment.starList.add(0,"二星");
                            }
                        } else {
                            fragment.starList.add("二星");
                        }
                        // The unlimited listener acts only on a tick, so unticking it here changes
                        // no list.
                        cb_unlimited.setChecked(false);
                    } else {
                        // Untick removes this box's label, code and box entry; each remove leaves
                        // the list unchanged when the item is absent.
                        try {
                            fragment.starList.remove("二星");
                            fragment.starCodeList.remove("0,1,2,A");
                            fragment.mCheckBoxList.remove(cb_hostel);
                        } catch (Exception e) {
                            FeibaLog.e(e.getMessage());
                        }
                    }
                }
            });

            cb_comfortable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        if (fragment.mCheckBoxList.size()!=0 && fragment.mCheckBoxList.contains(cb_unlimited)){
                            fragment.mCheckBoxList.remove(cb_unlimited);
                        }
                        fragment.mCheckBoxList.add(cb_comfortable);
                        // The label is inserted after 二星 when present to keep ascending order,
                        // e.g. [二星, 五星] becomes [二星, 三星, 五星].
                        if (fragment.starList.size() != 0) {
                            if (fragment.starList.contains("不限")) {
                                fragment.starList.remove("不限");
                                fragment.starList.add("三星");
                            } else if (fragment.starList.contains("二星")) {
                                fragment.starList.add(1,"三星");
                            } else {
                                fragment.starList.add(0,"三星");
                            }
                        } else {
                            fragment.starList.add("三星");
                        }
                        // Same ordering for codes: after "0,1,2,A" at index 1, otherwise at the
                        // front.
                        if (fragment.starCodeList.size() != 0) {
                            if (fragment.starCodeList.contains("0,1,2,A")){
                                fragment.starCodeList.add(1,"3");
                            }else {
                                fragment.starCodeList.add(0,"3");
                            }
                        } else {
                            fragment.starCodeList.add("3");
                        }
                        cb_unlimited.setChecked(false);
                    } else {
                        fragment.starList.remove("三星");
                        fragment.starCodeList.remove("3");
                        fragment.mCheckBoxList.remove(cb_comfortable);
                    }
                }
            });

            cb_high.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        if (fragment.mCheckBoxList.size()!=0 && fragment.mCheckBoxList.contains(cb_unlimited)){
                            fragment.mCheckBoxList.remove(cb_unlimited);
                        }
                        fragment.mCheckBoxList.add(cb_high);
                        // The insert index equals how many lower labels are present: both gives 2,
                        // one gives 1, none gives 0; e.g. [三星, 五星] becomes [三星, 四星, 五星].
                        if (fragment.starList.size() != 0) {
                            if (fragment.starList.contains("不限")) {
                                fragment.starList.remove("不限");
                                fragment.starList.add("四星");
                            }else if (fragment.starList.contains("二星") && fragment.starList.contains("三星")) {
                                fragment.starList.add(2,"四星");
                            } else if ((fragment.starList.contains("二星") && !fragment.starList.contains("三星")) ||
                                    (!fragment.starList.contains("二星") && fragment.starList.contains("三星"))) {
                                fragment.starList.add(1,"四星");
                            } else {
                                fragment.starList.add(0,"四星");
                            }
                        } else {
                            fragment.starList.add("四星");
                        }
                        // Codes follow the same count rule, so "4" lands after whichever of
                        // "0,1,2,A" and "3" exist.
                        if (fragment.starCodeList.size() != 0) {
                            if (fragment.starCodeList.contains("0,1,2,A") && fragment.starCodeList.contains("3")){
                                fragment.starCodeList.add(2,"4");
                            }else if (fragment.starCodeList.contains("0,1,2,A") && !fragment.starCodeList.contains("3")
                                ||(!fragment.starCodeList.contains("0,1,2,A") && fragment.starCodeList.contains("3"))){
                                fragment.starCodeList.add(1,"4");
                            }else {
                                fragment.starCodeList.add(0,"4");
                            }
                        } else {
                            fragment.starCodeList.add("4");
                        }
                        cb_unlimited.setChecked(false);
                    } else {
                        fragment.starList.remove("四星");
                        fragment.starCodeList.remove("4");
                        fragment.mCheckBoxList.remove(cb_high);
                    }
                }
            });

            cb_luxury.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        if (fragment.mCheckBoxList.size()!=0 && fragment.mCheckBoxList.contains(cb_unlimited)){
                            fragment.mCheckBoxList.remove(cb_unlimited);
                        }
                        fragment.mCheckBoxList.add(cb_luxury);
                        // Five-star is the highest level, so its label is appended at the end in
                        // every branch.
                        if (fragment.starList.size() != 0) {
                            if (fragment.starList.contains("不限")) {
                                fragment.starList.remove("不限");
                                fragment.starList.add("五星");
                            } else {
                                fragment.starList.add("五星");
                            }
                        } else {
                            fragment.starList.add("五星");
                        }
                        cb_unlimited.setChecked(false);
                        // The code "5" is appended last for the same reason; unlimited is unticked
                        // first, but that untick clears no codes.
                        fragment.starCodeList.add("5");
                    } else {
                        fragment.starList.remove("五星");
                        fragment.starCodeList.remove("5");
                        fragment.mCheckBoxList.remove(cb_luxury);
                    }
                }
            });

        //确认
        btn_popup_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                        // Labels are joined with a trailing comma, e.g. [三星, 四星] gives "三星,四星,",
                        // which the branches below trim.
                        String star = "";
                        if (fragment.starList.size() != 0) {
                            for (String starString : fragment.starList) {
                                star = star + starString + ",";
                            }
                        }


                        // Four cases: neither part gives the default title, one part alone is
                        // shown as is, and both join price first, e.g. "¥300以上" and "三星," give
                        // "¥300以上,三星".
                        if (priceString.equals("") && star.equals("")){
                            fragment.tv_price_star_level.setText("价格/星级");
                        }else if (priceString.equals("") && !star.equals("")){
                            String priceStar = star.substring(0, star.length() - 1);
                            fragment.tv_price_star_level.setText(priceStar);
                        }else if (!priceString.equals("") && star.equals("")){
                            String priceStar = priceString;
                            fragment.tv_price_star_level.setText(priceStar);
                        }else {
                            String priceStar = priceString + "," + star.substring(0, star.length() - 1);
                            fragment.tv_price_star_level.setText(priceStar);
                        }


                // checkBoxList becomes the confirmed set that onStart re-ticks. Next, both prices
                // are saved without the "¥" prefix, e.g. "¥300" is stored as "300".
                fragment.checkBoxList.clear();
                fragment.checkBoxList.addAll(fragment.mCheckBoxList);

                        //最低价格
        SharedPreferencesUtils.putOrderData(fragment.mContext,"lowPrice",mTvMinRule.getText().toString().substring(1));
                        //最高价格
        SharedPreferencesUtils.putOrderData(fragment.mContext,"highPrice",mTvMaxRule.getText().toString().substring(1));

                // Codes are joined with commas, e.g. ["3", "4"] gives "3,4"; with no codes an
                // empty string is saved.
                String starCode = "";
                String hotelStar = "";
                if (fragment.starCodeList.size() != 0) {
                    for (String starString : fragment.starCodeList) {
                        starCode = starCode + starString + ",";
                    }
                     hotelStar = starCode.substring(0, starCode.length() - 1);

                }
                SharedPreferencesUtils.putOrderData(fragment.mContext,"starRateCode",hotelStar);
                        // hide() keeps this dialog instance and its views instead of dismissing
                        // them.
                        hide();
            }
        });

        //清空
        btn_win_pup_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                        // Clear resets lists, boxes and labels but writes nothing to preferences
                        // or the summary until confirm. Ticking unlimited adds "不限" to starList,
                        // so starList is cleared afterwards to leave it empty.
                        fragment.mCheckBoxList.clear();
                        fragment.checkBoxList.clear();
                        fragment.starCodeList.clear();
                        cb_unlimited.setChecked(true);
                        cb_hostel.setChecked(false);
                        cb_comfortable.setChecked(false);
                        cb_high.setChecked(false);
                        cb_luxury.setChecked(false);
                        fragment.starList.clear();
                        priceString="";
                        mTvMinRule.setText("¥0");
                        mTvMaxRule.setText("¥1000");
                        lowPrice="";
                        highPrice = "";
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Empty stored values leave the labels as they are.
        lowPrice = SharedPreferencesUtils.getOrderData(fragment.mContext,"lowPrice");
        highPrice = SharedPreferencesUtils.getOrderData(fragment.mContext,"highPrice");
        if (!TextUtils.isEmpty(lowPrice))  mTvMinRule.setText("¥"+lowPrice);
        if (!TextUtils.isEmpty(highPrice)) mTvMaxRule.setText("¥"+highPrice);

        // Boxes ticked since the last confirm are unticked first; a copy is iterated because each
        // untick's listener removes that box from mCheckBoxList during the loop.
        if (fragment.mCheckBoxList != null && fragment.mCheckBoxList.size() != 0) {
            List<CheckBox> tempList = new ArrayList<>();
            tempList.addAll(fragment.mCheckBoxList);
            for (int i = 0; i < tempList.size(); i++) {
                tempList.get(i).setChecked(false);
            }
        }

        // Re-ticking the confirmed boxes runs their listeners, which rebuild starList,
        // starCodeList and mCheckBoxList from the confirmed set.
        if (fragment.checkBoxList != null && fragment.checkBoxList.size() != 0) {
            for (int i = 0; i < fragment.checkBoxList.size(); i++) {
                fragment.checkBoxList.get(i).setChecked(true);
            }
        }

    }

}
