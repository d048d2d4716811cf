/*
 * A compound LinearLayout that inflates the head_orderwrite_poli layout, caches its child views in
 * fields, and exposes small setters that push text, image URLs, visibility switches and click
 * listeners into them. Each constructor stores the Context and calls init, which runs initView
 * before anything else, so every setter depends on construction having finished. Callers fill
 * either the single-flight block or the outbound/return pair, chosen with setIsBackForth, and can
 * also reach most child views directly through the public fields. Remote images go through Glide
 * using the Context captured at construction.
 */
package com.dorravo.feiba.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class WidgeOrderWriteView extends LinearLayout {
    /**
     * Captured in every constructor before init runs, because initView inflates with it and each
     * Glide request below is scoped to it.
     */
    private Context context;
    /**
     * Holds the result of inflate with this as root, which is this view itself, so lookups through
     * it search the inflated children.
     */
    private View view;
    /**
     * Public so callers can change the views directly; each is assigned in initView and stays null
     * if the layout has no matching id.
     */
    public RelativeLayout orderwrite_resultchose_lays;
    public TextView orderwrite_flightNumber, orderwrite_backdetail, orderwrite_planeType, orderwrite_seattype, orderwrite_datas, airdetail_spacestart, airdetail_timestart, airdetail_spacend, airdetail_timend, orderwrite_prize, orderwrite_oilprize, orderwrite_stopspace, orderwrite_serviceprize;
    public TextView airdetail_longsday, orderwrite_resultchose, orderwrite_meal_type;
    public LinearLayout orderwrite_topsdetailly;
    public ImageView orderwrite_back_icons, head_airdetail_stop_icon, order_write_stop_icon, image_fly_sign, image_go_fly_sign, image_back_fly_sign, image_main_fly_sign, image_main_fly_go_sign, image_main_fly_back_sign;
    public TextView share_to_company;
    public TextView airlist_days;
    public ImageView image_government;
    public LinearLayout orderwrite_share_ll;
    public TextView orderwrite_share_from;
    public TextView orderwrite_share_to;
    public LinearLayout ll_meal_type;
    public LinearLayout ll_only_one;
    public LinearLayout ll_double;
    public LinearLayout ll_detail, ll_go_content;
    /**
     * Private because only setIsShowBigContent touches it, always together with ll_go_content.
     */
    private LinearLayout ll_content_two;
    public TextView tv_go_city_time;
    public TextView airdetail_timestart_one;
    public TextView airdetail_spacestart_one, airdetail_timend_one, airdetail_spacend_one;
    public LinearLayout airdetail_midlay_one;
    public ImageView head_airdetail_stop_icon_one;
    public TextView airdetail_longsday_one;
    public TextView tv_go_fly_msg;
    public TextView tv_go_share;
    public TextView tv_share_go_company;

    /**
     * Private; shown or hidden only through setGoIsShowShare.
     */
    private LinearLayout ll_orderwrite_go_share;
    public TextView tv_back_city_time;
    public TextView airdetail_timestart_two;
    public TextView airdetail_spacestart_two, airdetail_timend_two, airdetail_spacend_two;
    public LinearLayout airdetail_midlay_two;
    public ImageView head_airdetail_stop_icon_two;
    public TextView airdetail_longsday_two;
    public TextView tv_return_fly_msg;
    public TextView tv_back_share;
    public TextView tv_share_back_company;

    /**
     * Private; shown or hidden only through setBackIsShowShare.
     */
    private LinearLayout ll_orderwrite_back_share;
    public RelativeLayout rl_check_msg;
    /**
     * Private; setIsShowBigContent sets it to GONE or INVISIBLE, the reverse of the two content
     * blocks.
     */
    private TextView tv_placeholder;


    /**
     * Used when the view is built in code; init receives null for attrs.
     */
    public WidgeOrderWriteView(Context context) {
        super(context);
        this.context = context;
        this.init(context, null);
    }

    public WidgeOrderWriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init(context, attrs);
    }

    @TargetApi(11)
    public WidgeOrderWriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.init(context, attrs);
    }

    /**
     * The order is required: initView must assign the fields before stepView or any setter reads
     * them. The attrs argument is not read here.
     */
    private void init(Context context, AttributeSet attrs) {
        this.initView();
        this.stepView();
    }


    /**
     * Like the other text setters here, it replaces the whole text of one cached view; a null
     * argument leaves the TextView empty.
     */
    public void initflightNumber(String inittxts) {
        orderwrite_flightNumber.setText(inittxts);
    }
    /**
     * Writes share_to_company, looked up in the outbound section of initView, not
     * orderwrite_share_to, which initShare fills.
     */
    public void initMainflightNumber(String inittxts) {
        share_to_company.setText(inittxts);
    }

    /**
     * Glide loads the URL asynchronously and sets the ImageView when the image arrives; a newer
     * load into the same view replaces a pending one.
     */
    public void initImageSign(String url) {
        Glide.with(context).load(url).into(image_fly_sign);
    }

    /**
     * Each logo setter targets its own ImageView, so the single-flight, outbound and return logos
     * must be set separately.
     */
    public void initImageMainSign(String url) {
        Glide.with(context).load(url).into(image_main_fly_sign);
    }

    public void initGoImageSign(String url) {
        Glide.with(context).load(url).into(image_go_fly_sign);
    }

    public void initGoMainImageSign(String url) {
        Glide.with(context).load(url).into(image_main_fly_go_sign);
    }

    public void initBackImageSign(String url) {
        Glide.with(context).load(url).into(image_back_fly_sign);
    }


    public void initBackMainImageSign(String url) {
        Glide.with(context).load(url).into(image_main_fly_back_sign);
    }

    public void initplaneType(String inittxts) {
        orderwrite_planeType.setText(inittxts);
    }

    public void initspacestart(String inittxts) {
        airdetail_spacestart.setText(inittxts);
    }

    public void initspacend(String inittxts) {
        airdetail_spacend.setText(inittxts);
    }

    public void inittimestart(String inittxts) {
        airdetail_timestart.setText(inittxts);
    }

    public void inittimeend(String inittxts) {
        airdetail_timend.setText(inittxts);
    }

    public void initSettype(String inittxts) {
        orderwrite_seattype.setText(inittxts);
    }

    public void initMealtype(String inittxts) {
        orderwrite_meal_type.setText(inittxts);
    }


    public void initDatas(String inittxts) {
        orderwrite_datas.setText(inittxts);
    }

    public void initPrizes(String inittxts) {
        orderwrite_prize.setText(inittxts);
    }

    public void initOilOPrize(String inittxts) {
        orderwrite_oilprize.setText(inittxts);
    }

    public void initlongDays(String inittxts) {
        airdetail_longsday.setText(inittxts);
    }

    public void initResultChose(String inittxts) {
        orderwrite_resultchose.setText(inittxts);
    }


    public void initServicePrize(String inittxts) {
        orderwrite_serviceprize.setText(inittxts);
    }


    /**
     * The whole RelativeLayout is the tap target, not only the text inside it.
     */
    public void setResultChoseLay(View.OnClickListener onClickListener) {
        orderwrite_resultchose_lays.setOnClickListener(onClickListener);
    }

    public void setTopBacks(View.OnClickListener onClickListener) {
        orderwrite_backdetail.setOnClickListener(onClickListener);
    }

    /**
     * Replaces any existing background of the top layout with the meorder_bg drawable.
     */
    public void setBacksTops() {
        orderwrite_topsdetailly.setBackgroundResource(R.drawable.meorder_bg);
    }

    /**
     * Uses the Context passed in rather than the stored field, and hands a drawable resource id,
     * not a URL, to DataBinding.loadImageUrl.
     */
    public void setBackIcon(Context context) {
        DataBinding.loadImageUrl(orderwrite_back_icons, R.drawable.orderwriteback_icon, context);
    }

    /**
     * true selects ticket_arrow2 and false selects train_arrow_icon; a null Boolean throws
     * NullPointerException when the if unboxes it.
     */
    public void setStopSpaceIfVisable(Boolean istrue) {
        if (istrue) {
            head_airdetail_stop_icon.setImageResource(R.mipmap.ticket_arrow2);
        } else {
            head_airdetail_stop_icon.setImageResource(R.mipmap.train_arrow_icon);
        }
    }

    /**
     * The tap target is the icon itself, whereas the outbound and return versions attach to the
     * surrounding middle layout.
     */
    public void setStopSpaceClick(View.OnClickListener onClickListener) {
        head_airdetail_stop_icon.setOnClickListener(onClickListener);
    }

    /**
     * Joins the parts with no separator: airName "AB" and flightnumber "123" give "AB123". A null
     * part appears as the text "null".
     */
    public void initShare(String airName, String flightnumber, String mainName, String mainFlightNumber) {
        orderwrite_share_from.setText(airName + flightnumber);
        orderwrite_share_to.setText(mainName + mainFlightNumber);
    }

    public void setIsShare() {
        orderwrite_share_ll.setVisibility(VISIBLE);
    }

    /**
     * GONE also releases the row's layout space, unlike INVISIBLE.
     */
    public void setNotShare() {
        orderwrite_share_ll.setVisibility(GONE);
    }


    public void setShowGovernment() {
        image_government.setVisibility(VISIBLE);
    }

    public void setNotShowGovernment() {
        image_government.setVisibility(GONE);
    }

    /**
     * true shows ll_double and hides ll_only_one, false does the reverse, so after any call
     * exactly one of the two blocks is visible.
     */
    public void setIsBackForth(boolean flag) {
        if (flag) {
            ll_only_one.setVisibility(GONE);
            ll_double.setVisibility(VISIBLE);
        } else {
            ll_only_one.setVisibility(VISIBLE);
            ll_double.setVisibility(GONE);
        }
    }

    /**
     * When false the placeholder becomes INVISIBLE rather than GONE, so it keeps its space while
     * both content blocks collapse; when true the placeholder is removed and both blocks appear.
     */
    public void setIsShowBigContent(boolean flag) {
        if (flag) {
            tv_placeholder.setVisibility(GONE);
            ll_go_content.setVisibility(VISIBLE);
            ll_content_two.setVisibility(VISIBLE);

        } else {
            tv_placeholder.setVisibility(View.INVISIBLE);
            ll_go_content.setVisibility(GONE);
            ll_content_two.setVisibility(GONE);
        }
    }

    /**
     * Outbound setters from here on write the views ending in _one; they mirror the single-flight
     * setters but touch a separate set of views.
     */
    public void setGoCityTime(String inittxts) {
        tv_go_city_time.setText(inittxts);
    }

    public void initTimeStart(String inittxts) {
        airdetail_timestart_one.setText(inittxts);
    }

    public void initSpaceStart(String inittxts) {
        airdetail_spacestart_one.setText(inittxts);
    }


    public void initTimeEnd(String inittxts) {
        airdetail_timend_one.setText(inittxts);
    }

    public void initSpacEnd(String inittxts) {
        airdetail_spacend_one.setText(inittxts);
    }


    /**
     * Same icon mapping as setStopSpaceIfVisable, applied to the outbound icon.
     */
    public void setGoStopSpaceIfVisable(Boolean istrue) {
        if (istrue) {
            head_airdetail_stop_icon_one.setImageResource(R.mipmap.ticket_arrow2);
        } else {
            head_airdetail_stop_icon_one.setImageResource(R.mipmap.train_arrow_icon);
        }
    }

    /**
     * The listener goes on the outbound middle layout, so a tap anywhere in it fires, not only on
     * the icon.
     */
    public void setGoStopSpaceClick(View.OnClickListener onClickListener) {
        airdetail_midlay_one.setOnClickListener(onClickListener);
    }


    public void initLongDays(String inittxts) {
        airdetail_longsday_one.setText(inittxts);
    }


    public void initGoFlyMsg(String inittxts) {
        tv_go_fly_msg.setText(inittxts);
    }

    /**
     * Fills tv_share_go_company inside the outbound share row, which setGoIsShowShare shows or
     * hides as a whole.
     */
    public void initGoMainFlyMsg(String inittxts) {
        tv_share_go_company.setText(inittxts);
    }

    public void setGoIsShowShare(boolean flag) {
        if (flag) {
            ll_orderwrite_go_share.setVisibility(VISIBLE);
        } else {
            ll_orderwrite_go_share.setVisibility(GONE);
        }
    }

    /**
     * Return-leg setters from here on write the views ending in _two, mirroring the outbound ones.
     */
    public void setBackCityTime(String inittxts) {
        tv_back_city_time.setText(inittxts);
    }

    public void initBackTimeStart(String inittxts) {
        airdetail_timestart_two.setText(inittxts);
    }

    public void initBackSpaceStart(String inittxts) {
        airdetail_spacestart_two.setText(inittxts);
    }


    public void initBackTimeEnd(String inittxts) {
        airdetail_timend_two.setText(inittxts);
    }

    public void initBackSpacEnd(String inittxts) {
        airdetail_spacend_two.setText(inittxts);
    }


    /**
     * Same icon mapping as the single-flight and outbound versions, applied to the return icon.
     */
    public void setBackoStopSpaceIfVisable(Boolean istrue) {
        if (istrue) {
            head_airdetail_stop_icon_two.setImageResource(R.mipmap.ticket_arrow2);
        } else {
            head_airdetail_stop_icon_two.setImageResource(R.mipmap.train_arrow_icon);
        }
    }

    /**
     * As with the outbound leg, the whole return middle layout is the tap target.
     */
    public void setBackStopSpaceClick(View.OnClickListener onClickListener) {
        airdetail_midlay_two.setOnClickListener(onClickListener);
    }


    public void initBackLongDays(String inittxts) {
        airdetail_longsday_two.setText(inittxts);
    }


    public void initBackFlyMsg(String inittxts) {
        tv_return_fly_msg.setText(inittxts);
    }

    public void initBackMainFlyMsg(String inittxts) {
        tv_share_back_company.setText(inittxts);
    }

    public void setBackIsShowShare(boolean flag) {
        if (flag) {
            ll_orderwrite_back_share.setVisibility(VISIBLE);
        } else {
            ll_orderwrite_back_share.setVisibility(GONE);
        }
    }


    /**
     * The listener goes on rl_check_msg, a RelativeLayout, so the whole block reacts to taps.
     */
    public void setToReturnBacks(View.OnClickListener onClickListener) {
        rl_check_msg.setOnClickListener(onClickListener);
    }


    /**
     * Each findViewById result is cast to the field's type, so an element of another type throws
     * ClassCastException here, and an id missing from the layout leaves its field null until a
     * setter dereferences it.
     */
    private void initView() {

        // Passing this as root attaches the inflated children to this LinearLayout at once, so no
        // separate addView is needed.
        view = inflate(context, R.layout.head_orderwrite_poli, this);
        ll_only_one = (LinearLayout) view.findViewById(R.id.ll_only_one);
        ll_double = (LinearLayout) view.findViewById(R.id.ll_double);
        ll_detail = (LinearLayout) view.findViewById(R.id.ll_detail);
        airlist_days = (TextView) view.findViewById(R.id.airlist_days);
        tv_placeholder = (TextView) view.findViewById(R.id.tv_placeholder);
        ll_go_content = (LinearLayout) view.findViewById(R.id.ll_go_content);
        ll_content_two = (LinearLayout) view.findViewById(R.id.ll_content_two);

        //        去程
        tv_go_city_time = (TextView) view.findViewById(R.id.tv_go_city_time);
        airdetail_timestart_one = (TextView) view.findViewById(R.id.airdetail_timestart_one);
        airdetail_spacestart_one = (TextView) view.findViewById(R.id.airdetail_spacestart_one);
        airdetail_timend_one = (TextView) view.findViewById(R.id.airdetail_timend_one);
        airdetail_spacend_one = (TextView) view.findViewById(R.id.airdetail_spacend_one);
        airdetail_midlay_one = (LinearLayout) view.findViewById(R.id.airdetail_midlay_one);
        head_airdetail_stop_icon_one = (ImageView) view.findViewById(R.id.head_airdetail_stop_icon_one);
        airdetail_longsday_one = (TextView) view.findViewById(R.id.airdetail_longsday_one);
        tv_go_fly_msg = (TextView) view.findViewById(R.id.tv_go_fly_msg);
        tv_go_share = (TextView) view.findViewById(R.id.tv_go_share);
        tv_share_go_company = (TextView) view.findViewById(R.id.tv_share_go_company);
        share_to_company = (TextView) view.findViewById(R.id.share_to_company);
        ll_orderwrite_go_share = (LinearLayout) view.findViewById(R.id.ll_orderwrite_go_share);
        image_go_fly_sign= (ImageView) view.findViewById(R.id.image_go_fly_sign);
        image_main_fly_sign= (ImageView) view.findViewById(R.id.image_main_fly_sign);
        image_main_fly_go_sign= (ImageView) view.findViewById(R.id.image_main_fly_go_sign);

        //回程
        tv_back_city_time = (TextView) view.findViewById(R.id.tv_back_city_time);
        airdetail_timestart_two = (TextView) view.findViewById(R.id.airdetail_timestart_two);
        airdetail_spacestart_two = (TextView) view.findViewById(R.id.airdetail_spacestart_two);
        airdetail_timend_two = (TextView) view.findViewById(R.id.airdetail_timend_two);
        airdetail_spacend_two = (TextView) view.findViewById(R.id.airdetail_spacend_two);
        airdetail_midlay_two = (LinearLayout) view.findViewById(R.id.airdetail_midlay_two);
        head_airdetail_stop_icon_two = (ImageView) view.findViewById(R.id.head_airdetail_stop_icon_two);
        airdetail_longsday_two = (TextView) view.findViewById(R.id.airdetail_longsday_two);
        tv_return_fly_msg = (TextView) view.findViewById(R.id.tv_return_fly_msg);
        tv_back_share = (TextView) view.findViewById(R.id.tv_back_share);
        tv_share_back_company = (TextView) view.findViewById(R.id.tv_share_back_company);
        ll_orderwrite_back_share = (LinearLayout) view.findViewById(R.id.ll_orderwrite_back_share);
        image_back_fly_sign= (ImageView) view.findViewById(R.id.image_back_fly_sign);
        image_main_fly_back_sign= (ImageView) view.findViewById(R.id.image_main_fly_back_sign);

        // Shared by both legs; setToReturnBacks attaches its click listener.
        rl_check_msg = (RelativeLayout) view.findViewById(R.id.rl_check_msg);


        // Views of the single-flight block, used by the setters that take no _one or _two suffix.
        head_airdetail_stop_icon = (ImageView) view.findViewById(R.id.head_airdetail_stop_icon);
        orderwrite_flightNumber = (TextView) view.findViewById(R.id.orderwrite_flightNumber);
        image_fly_sign = (ImageView) view.findViewById(R.id.image_fly_sign);



        orderwrite_planeType = (TextView) view.findViewById(R.id.orderwrite_planeType);
        orderwrite_seattype = (TextView) view.findViewById(R.id.orderwrite_seattype);
        ll_meal_type = (LinearLayout) view.findViewById(R.id.ll_meal_type);
        orderwrite_meal_type = (TextView) view.findViewById(R.id.orderwrite_meal_type);

        orderwrite_datas = (TextView) view.findViewById(R.id.orderwrite_datas);
        airdetail_timestart = (TextView) view.findViewById(R.id.airdetail_timestart);
        airdetail_timend = (TextView) view.findViewById(R.id.airdetail_timend);
        airdetail_longsday = (TextView) view.findViewById(R.id.airdetail_longsday);
        airdetail_spacestart = (TextView) view.findViewById(R.id.airdetail_spacestart);
        airdetail_spacend = (TextView) view.findViewById(R.id.airdetail_spacend);
        orderwrite_prize = (TextView) view.findViewById(R.id.orderwrite_prize);
        orderwrite_oilprize = (TextView) view.findViewById(R.id.orderwrite_oilprize);
        orderwrite_backdetail = (TextView) view.findViewById(R.id.orderwrite_backdetail);
        orderwrite_topsdetailly = (LinearLayout) view.findViewById(R.id.orderwrite_topsdetailly);
        orderwrite_back_icons = (ImageView) view.findViewById(R.id.orderwrite_back_icons);
        orderwrite_stopspace = (TextView) view.findViewById(R.id.orderwrite_stopspace);
        orderwrite_serviceprize = (TextView) view.findViewById(R.id.orderwrite_serviceprize);
        order_write_stop_icon = (ImageView) view.findViewById(R.id.order_write_stop_icon);


        // The share row and its two texts; initShare fills them and setIsShare and setNotShare
        // toggle the row.
        orderwrite_share_ll = (LinearLayout) view.findViewById(R.id.orderwrite_share_ll);
        orderwrite_share_from = (TextView) view.findViewById(R.id.orderwrite_share_from);
        orderwrite_share_to = (TextView) view.findViewById(R.id.orderwrite_share_to);
        image_government = (ImageView) view.findViewById(R.id.image_government);
        orderwrite_resultchose_lays = (RelativeLayout) view.findViewById(R.id.orderwrite_resultchose_lays);
    }

    /**
     * The whole share row is the tap target, not only its texts.
     */
    public void setShareClickListener(View.OnClickListener onClickListener) {
        orderwrite_share_ll.setOnClickListener(onClickListener);
    }

    /**
     * Only the outbound share text reacts to this listener, not the whole outbound share row.
     */
    public void setGoShareClickListener(View.OnClickListener onClickListener) {
        tv_go_share.setOnClickListener(onClickListener);
    }

    public void setBackShareClickListener(View.OnClickListener onClickListener) {
        tv_back_share.setOnClickListener(onClickListener);
    }

    /**
     * Attaches the listener to ll_detail.
     */
    public void setDetailClickListener(View.OnClickListener onClickListener) {
        ll_detail.setOnClickListener(onClickListener);
    }

    private void stepView() {


    }

}
