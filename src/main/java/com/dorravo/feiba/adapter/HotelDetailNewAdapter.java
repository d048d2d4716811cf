/*
 * Backs an expandable list of hotel rooms: each group row is a room with its image, tags, lowest
 * price and product count, and each child row is one of that room's rate plans. Group and child
 * views read from two parallel lists, so `childList.get(i)` holds the plans of `groupList.get(i)`.
 * Tapping a plan's order button either hands the plan straight to the order-writing screen through
 * the host `BranchActivity` or first sends a travel-approval request through the fragment's
 * presenter, depending on flags in shared preferences. Tapping the plan row opens a full-screen
 * popup with the price total, payment terms, extras and a nested per-night list.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.HotelDetailsFragment;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsRatePlansBean;
import com.dorravo.feiba.fragment.model.bean.NightlyRatesRespone;
import com.dorravo.feiba.fragment.model.bean.TravelByUseRequest;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.FlowLayout;
import com.qianhai.app_sdk.util.TimeUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Needs `fragment.mContext` to be a `BranchActivity`, because the click handlers and the nightly
 * adapter cast it to store the chosen room and plan.
 */
public class HotelDetailNewAdapter extends BaseExpandableListAdapter {
    private HotelDetailsFragment fragment;
    /**
     * Index i of this list and index i of `childList` must describe the same room. The counts and
     * lookups below index both lists with the same group position.
     */
    public List<HotelDetailsRoomsBean> groupList = new ArrayList<>();
    public List<List<HotelDetailsRoomsRatePlansBean>> childList = new ArrayList<>();

    /**
     * Keeps the caller's list objects rather than copies, so later edits to them show up once the
     * list view is told the data changed.
     */
    public HotelDetailNewAdapter(HotelDetailsFragment fragment, List<HotelDetailsRoomsBean> groupList, List<List<HotelDetailsRoomsRatePlansBean>> childList) {
        this.fragment = fragment;
        this.groupList = groupList;
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        // Sizes come from `groupList` alone, so `childList` needs at least as many entries or
        // `getChildrenCount` will go out of range.
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the position boxed as an `Integer`, not the room bean; code that calls
        // `getGroup` gets back an index.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a group id changes whenever rooms are inserted or removed
        // ahead of it.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated once per recycled row. The holder is stored as the view's tag so later
            // binds skip the `findViewById` calls.
            convertView = View.inflate(fragment.mContext, R.layout.item_hotel_details, null);
            holder.hotel_details_image = (ImageView) convertView.findViewById(R.id.iv_hotel_room_image);
            holder.iv_hotel_order_arrow = (ImageView) convertView.findViewById(R.id.image_arrow_bottom_797f85);
            holder.image_hotel_have = (ImageView) convertView.findViewById(R.id.image_hotel_have);
            holder.tv_hotel_room_name = (TextView) convertView.findViewById(R.id.tv_hotel_room_name);
            holder.tv_hotel_details_content = (TextView) convertView.findViewById(R.id.tv_hotel_details_content);
            holder.mFlowLayout = (FlowLayout) convertView.findViewById(R.id.tablayout_room_depict);
            holder.tv_hotel_list_qi = (TextView) convertView.findViewById(R.id.tv_hotel_list_qi);
            holder.tv_hotel_list_price = (TextView) convertView.findViewById(R.id.tv_hotel_list_price);
            holder.tv_money_sign = (TextView) convertView.findViewById(R.id.tv_money_sign);
            holder.tv_sold_out = (TextView) convertView.findViewById(R.id.tv_sold_out);
            holder.tv_hotel_num = (TextView) convertView.findViewById(R.id.tv_hotel_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //价格有小数时向上取整显示
        String minPrice = groupList.get(groupPosition).getMinRoomPrice();
        // Shows whole prices unchanged and rounds any fraction up using the text before the last
        // dot. For "128.30", `intValue` 128 is not equal to 128.30, so "128" becomes 129. For
        // "128.00", the values compare equal and `stripTrailingZeros`/`toPlainString` gives "128".
        // A null or non-numeric price throws here before anything else is bound.
        BigDecimal bigDecimal = new BigDecimal(minPrice);
        if (minPrice.contains(".")) {
            if (new BigDecimal(bigDecimal.intValue()).compareTo(bigDecimal) == 0) {
                holder.tv_hotel_list_price.setText(bigDecimal.stripTrailingZeros().toPlainString());
            } else {
                int idx = minPrice.lastIndexOf(".");
                String price = minPrice.substring(0, idx);
                int num = Integer.valueOf(price);
                num++;
                holder.tv_hotel_list_price.setText(num+"");
            }
        }else{
            holder.tv_hotel_list_price.setText(bigDecimal.stripTrailingZeros().toPlainString());
        }

        String roomName = groupList.get(groupPosition).getRoomName();
        holder.tv_hotel_room_name.setText(roomName);  //名称
        /*房间描述*/
        String roomDepict = groupList.get(groupPosition).getRoomDepict();
        // A recycled row still holds the previous room's tags, so they are cleared before new ones
        // are added. An empty description leaves the layout empty.
        holder.mFlowLayout.removeAllViews();
        if (!TextUtils.isEmpty(roomDepict)) {
            String[] depicts =  roomDepict.split("\\|");
            //数组转换为list
             List<String> roomDepictList = Arrays.asList(depicts);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 10, 7);

            //Tab初始化
            for(int i=0; i<roomDepictList.size(); i++)
            {

                // One small tag per "|"-separated piece, so "A|B|C" gives three tags. The margins
                // and padding are raw pixel values, not dp.
                TextView textView = new TextView(convertView.getContext());
                textView.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                textView.setTextSize(9);
                textView.setPadding(15, 5, 15, 5);
                textView.setBackgroundResource(R.drawable.eight_f0f2f5);
                textView.setText(roomDepictList.get(i));
                holder.mFlowLayout.addView(textView, params);
            }

        }


        List<HotelDetailsRoomsBean.ImageUrl> imageUrls = groupList.get(groupPosition).getImageUrl();
        if (imageUrls != null && imageUrls.size() > 0) {
            // Only the first image is shown. A room without images clears the view.
            Glide.with(fragment.mContext).load(imageUrls.get(0).getUrl()).into(holder.hotel_details_image);
        } else {
            // Clearing matters for recycled rows; without it a room with no images would show the
            // last image loaded into this view.
            Glide.with(fragment.mContext).clear(holder.hotel_details_image);
        }
        // Counts the plans held on the room bean itself, not the entries in `childList`, so the
        // two can show different numbers if they drift apart.
        holder.tv_hotel_num.setText("共"+groupList.get(groupPosition) .getRatePlans().size()+"个产品");

        // The arrow follows the expanded state the list passes in each time the row is bound, so
        // no per-group state is stored here.
        if (isExpanded) {
            holder.iv_hotel_order_arrow.setBackgroundResource(R.mipmap.two_arrow_up_797f85);
        } else {
            holder.iv_hotel_order_arrow.setBackgroundResource(R.mipmap.two_arrow_bottom_797f85);

        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // Child rows keep no holder: every bind repeats all lookups on either the new or the
            // recycled view.
            convertView = View.inflate(fragment.mContext, R.layout.item_fragment_hotel_room_price, null);
        }
        final TextView tv_hotel_room_price_ratePlanName = (TextView) convertView.findViewById(R.id.tv_hotel_room_price_ratePlanName);
        final TextView tv_hotel_room_price_hotelName = (TextView) convertView.findViewById(R.id.tv_hotel_room_price_hotelName);
        final TextView tv_hotel_room_price_cancel = (TextView) convertView.findViewById(R.id.tv_hotel_room_price_cancel);
        final TextView tv_reserve = (TextView) convertView.findViewById(R.id.tv_reserve);
        TextView airdetail_orders = (TextView) convertView.findViewById(R.id.airdetail_orders);
        final TextView tv_hotel_room_minPrice = (TextView) convertView.findViewById(R.id.tv_hotel_room_minPrice);
        final TextView tv_hotel_room_price_sign = (TextView) convertView.findViewById(R.id.tv_hotel_room_price_sign);

        TextView airdetail_listcounts = (TextView) convertView.findViewById(R.id.airdetail_listcounts);

        LinearLayout ll_orders = (LinearLayout) convertView.findViewById(R.id.ll_orders);

        final ImageView image_hotel_enter = (ImageView) convertView.findViewById(R.id.image_hotel_enter);
        ImageView image_breakfast = (ImageView) convertView.findViewById(R.id.image_breakfast);
        TextView  tv_breakfast = (TextView) convertView.findViewById(R.id.tv_breakfast);
        TextView  tv_bad_type = (TextView) convertView.findViewById(R.id.tv_bad_type);

        //价格有小数时向上取整显示
        String minPrice = childList.get(groupPosition).get(childPosition).getAverageRate();
        // Same rounding as the group price, applied to this plan's average rate: "299.01" shows
        // 300, and "300.0" shows 300.
        BigDecimal bigDecimal = new BigDecimal(minPrice);
        if (minPrice.contains(".")) {
            if (new BigDecimal(bigDecimal.intValue()).compareTo(bigDecimal) == 0) {
                tv_hotel_room_minPrice.setText(bigDecimal.stripTrailingZeros().toPlainString());
            } else {
                int idx = minPrice.lastIndexOf(".");
                String price = minPrice.substring(0, idx);
                int num = Integer.valueOf(price);
                num++;
                tv_hotel_room_minPrice.setText(num+"");
            }
        }else{
            tv_hotel_room_minPrice.setText(bigDecimal.stripTrailingZeros().toPlainString());
        }

        tv_hotel_room_price_ratePlanName.setText(childList.get(groupPosition).get(childPosition).getRatePlanName()); //价格方案名称
        //是否是立刻确认
        String instantConfirmation = childList.get(groupPosition).get(childPosition).getInstantConfirmation();
        // Only a non-empty value other than "0" shows the instant-confirm icon; null, "" and "0"
        // all hide it.
        if(!TextUtils.isEmpty(instantConfirmation))
        {
            if (instantConfirmation.equals("0")) {
                image_hotel_enter.setVisibility(View.GONE);
            } else {
                image_hotel_enter.setVisibility(View.VISIBLE);
            }

        }else{
            image_hotel_enter.setVisibility(View.GONE);
        }


        //早餐
        String breakfast = childList.get(groupPosition).get(childPosition).getBreakfast();
        // The empty-text branch is what keeps a recycled row from showing the previous plan's
        // breakfast.
        if (!TextUtils.isEmpty(breakfast)) {
            tv_breakfast.setText(breakfast);
        } else {
            tv_breakfast.setText("");
        }
        
        //床型
        tv_bad_type.setVisibility(View.GONE);
        // The view is hidden first so that a recycled row shows a bed type only when this plan has
        // one.
        String badType = childList.get(groupPosition).get(childPosition).getBedType();
        if (!TextUtils.isEmpty(badType)) {
            tv_bad_type.setText(badType);
            tv_bad_type.setVisibility(View.VISIBLE);
        } 
        
        

        // `getStatus` and, below, `getPayType` must be non-null or binding throws. Status "0"
        // greys the price, shows the sold-out label and hides the payment-type label. Any other
        // status uses the bookable colours and shows that label.
        if (childList.get(groupPosition).get(childPosition).getStatus().equals("0")) {
            tv_hotel_room_price_sign.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
            tv_hotel_room_minPrice.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
            airdetail_orders.setText("已售完");
            airdetail_orders.setTextSize(10);
            ll_orders.setBackgroundResource(R.drawable.two_a0a4a8_shape);
            airdetail_listcounts.setVisibility(View.GONE);
        } else {
            tv_hotel_room_price_sign.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_time_table));
            tv_hotel_room_minPrice.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_time_table));
            airdetail_orders.setText("订");
            airdetail_orders.setTextSize(16);
            ll_orders.setBackgroundResource(R.drawable.two_e26a6a_shape);
            airdetail_listcounts.setVisibility(View.VISIBLE);
        }

        // When the suffix is null the text view is not touched and keeps whatever it last showed.
        if (childList.get(groupPosition).get(childPosition).getSuffixName() != null) {
            tv_hotel_room_price_hotelName.setText(childList.get(groupPosition).get(childPosition).getSuffixName());
        }
        if (childList.get(groupPosition).get(childPosition).getPayType().equals("1")) {
            airdetail_listcounts.setText("到店付");
        } else {
            airdetail_listcounts.setText("预付");
        }

        /*取消类型
             1:限时取消
             2：不可取消*/
        tv_hotel_room_price_cancel.setText("");
        // The text is blanked first, so an empty or unrecognised type shows nothing.
        if(!TextUtils.isEmpty(childList.get(groupPosition).get(childPosition).getCancellationType()))
        {
            // Types other than "1" and "2" leave the text empty.
            if(childList.get(groupPosition).get(childPosition).getCancellationType().equals("1"))
            {
                tv_hotel_room_price_cancel.setText("限时取消");
            }else if(childList.get(groupPosition).get(childPosition).getCancellationType().equals("2"))
            {
                tv_hotel_room_price_cancel.setText("不可取消");
            }

        }


        // Captured at bind time for the click handlers below. Those handlers also re-read
        // `childList` with the captured positions when they run.
        final HotelDetailsRoomsRatePlansBean finalData = childList.get(groupPosition).get(childPosition);
        ll_orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sold-out plans (status "0") ignore the tap entirely; the status is checked
                // against the list's current contents at click time.
                if (!childList.get(groupPosition).get(childPosition).getStatus().equals("0")) {
                    String typeStyle = SharedPreferencesUtils.getOrderData(fragment.mContext, "typeStyle");
                    // A stored `typeStyle` of "1" skips the approval step and goes straight to
                    // order writing. A missing preference makes `equals` throw if the getter
                    // returns null.
                    if (typeStyle.equals("1")) {
                        goOrderWrite(finalData, groupList, groupPosition);
                        return;
                    } else {
                        String travelAuditIsOpen = SharedPreferencesUtils.getUserLogoData(fragment.mContext, "travelAuditIsOpen");
                        // With approval switched on, a progress dialog is registered and a request
                        // for business type "3" is built from the stored user, company and hotel
                        // city code. The order screen is then reached through the presenter rather
                        // than directly.
                        if (travelAuditIsOpen.equals("1")) {
                            DialogProgress.getInstance().registDialogProgress(fragment.mContext);
                            TravelByUseRequest request = new TravelByUseRequest();
                            request.setUserId(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "userId"));
                            request.setCorpId(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "corpId"));
                            request.setBusinessType("3");
                            request.setCityCode(SharedPreferencesUtils.getOrderData(fragment.mContext, "hotelcitycode"));
                            // When the fragment holds an existing order-details response, the
                            // request uses today's date and one day. Otherwise it uses the stored
                            // check-in date and night count.
                            if (fragment.hotelOrderDetailsResponse != null) {
                                request.setDepartureTime(TimeUtil.getNowDate());
                                request.setDays("1");
                            } else {
                                request.setDepartureTime(SharedPreferencesUtils.getOrderData(fragment.mContext, "hoteldatastart"));
                                request.setDays(SharedPreferencesUtils.getOrderData(fragment.mContext, "interval"));
                            }

                            // The presenter gets both the JSON form and the request object, plus
                            // the plan, room list and group position it needs to go on to the
                            // order step.
                            String paramJson = GsonTools.createGsonString(request);
                            fragment.presenter.travelByUser(paramJson, request,finalData, groupList, groupPosition);
                        } else {
                            goOrderWrite(finalData, groupList, groupPosition);
                        }
                    }
                }
            }
        });



        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                try {
                    ((BranchActivity)fragment.mContext).setHotelDetailsRoomsRatePlansBean(finalData);
                    // The host activity receives the plan and its nightly rates before the popup
                    // is built, so they are set even if building the popup fails later.
                    SharedPreferencesUtils.putOrderData(fragment.mContext,"ratePlanName",finalData.getRatePlanName());
                    final List<NightlyRatesRespone> nightlyRates = finalData.getNightlyRates();

                    ((BranchActivity)fragment.mContext).setNightlyRates( nightlyRates);

                    //弹窗
                    View getView =View.inflate(view.getContext(), R.layout.popupwindow_reserve, null);
                    // The popup is sized to the full display in pixels and made focusable, so it
                    // covers the screen and takes key and touch input while open.
                    WindowManager wm = (WindowManager) view.getContext()
                            .getSystemService(Context.WINDOW_SERVICE);
                    final int width = wm.getDefaultDisplay().getWidth();
                    final int height = wm.getDefaultDisplay().getHeight();
                    final  PopupWindow window = new PopupWindow(getView,width,height, true);
                    window.setAnimationStyle(R.style.add_pop_style);
                    //点击其他地方消失
                    window.setTouchable(true);
                    // Returning false lets every touch reach the popup normally; nothing is
                    // intercepted.
                    window.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return false;
                        }
                    });

                    window.setFocusable(true);
                    window.setOutsideTouchable(true);

                    //设置背景
                    window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
                    // The background drawable is what lets `setOutsideTouchable` dismiss the
                    // window on outside touches; here it also dims the screen behind the content.
                    window.update();
                    // The window is shown before its fields are filled, so an exception further
                    // down leaves it open with partly filled content. The catch below only logs
                    // it.
                    window.showAtLocation(view, Gravity.CENTER, 0, 0);

                    final TextView tv_valueadd = (TextView) getView.findViewById(R.id.tv_valueadd);
                    final TextView tv_add_breakfast = (TextView) getView.findViewById(R.id.tv_add_breakfast);
                    ImageButton iv_return = (ImageButton) getView.findViewById(R.id.iv_return);
                    final TextView tv_pop_to_store_pay = (TextView) getView.findViewById(R.id.tv_pop_to_store_pay);
                    final TextView tv_pop_pay_details = (TextView) getView.findViewById(R.id.tv_pop_pay_details);
                    final TextView tv_pop_to_store_pay_content = (TextView) getView.findViewById(R.id.tv_pop_to_store_pay_content);
                    final RelativeLayout ll_instantConfirmation = (RelativeLayout) getView.findViewById(R.id.ll_instantConfirmation);

                    final RelativeLayout rl_pop_search_cancle = (RelativeLayout) getView.findViewById(R.id.rl_pop_search_cancle);

                    ImageView iv_pop_search_cancle = (ImageView) getView.findViewById(R.id.iv_pop_search_cancle);

                    ListView lv_daily_detail_content = (ListView) getView.findViewById(R.id.lv_daily_detail_content);
                    final TextView tv_pop_total_price = (TextView) getView.findViewById(R.id.tv_pop_total_price);

                    final TextView tv_pop_hotel_name = (TextView) getView.findViewById(R.id.tv_pop_hotel_name);

                    BigDecimal bigDecimal = new BigDecimal(0);
                    // The stored night count must parse as an integer or the whole handler drops
                    // to the catch.
                    int days = Integer.parseInt(SharedPreferencesUtils.getOrderData(fragment.mContext, "interval"));
                    // The total is (average rate + stored hotel fee) × nights. With rate 300 and
                    // fee 20 over 3 nights, 320 is whole, so the popup shows 960.
                    bigDecimal = bigDecimal.add(new BigDecimal(finalData.getAverageRate())).add(new BigDecimal(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "hotelFee")));

                    if (new BigDecimal(bigDecimal.intValue()).compareTo(bigDecimal) == 0) {
                        tv_pop_total_price.setText("" + bigDecimal.multiply(new BigDecimal(days)).stripTrailingZeros().toPlainString());
                    } else {
                        // A fractional nightly sum is rounded up before multiplying. With 299.5 +
                        // 10 = 309.5 over 2 nights, 309 + 1 = 310, then × 2 shows 620.
                        BigInteger bigInteger = bigDecimal.toBigInteger().add(BigInteger.ONE).multiply(new BigDecimal(days).toBigInteger());
                        tv_pop_total_price.setText(bigInteger + "");
                    }

                    iv_return.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            window.dismiss();
                        }
                    });

                    tv_pop_hotel_name.setText(finalData.getRatePlanName());

                    /*是否是到店付 PayType 付款方式：到店付：1，其他为预付*/
                    if (finalData.getPayType().equals("1")) {
                        // Pay type "1" is pay-at-hotel; every other value is treated as prepaid.
                        // Only the prepaid branch fills the cancellation policy text.
                        tv_pop_to_store_pay.setText("到  店  付:");
                        tv_pop_pay_details.setText("到达预订酒店后,向酒店支付房费,无需在线支付房费.");
                    } else {
                        tv_pop_to_store_pay.setText("预        付:");
                        tv_pop_pay_details.setText("当前预订房间需在线支付房费.");
                        if(!TextUtils.isEmpty(finalData.getCancellationPolicy()))
                        {
                            tv_pop_to_store_pay_content.setText(finalData.getCancellationPolicy());
                        }


                    }


                    // A value of "-1" (compared numerically, so "-1.0" as well) keeps the
                    // extra-bed line blank. Any other numeric value is shown as given, and
                    // non-numeric text throws into the catch.
                    if(!TextUtils.isEmpty(finalData.getAddBed()))
                    {
                        BigDecimal bigDecimal2 = new BigDecimal(finalData.getAddBed());
                        if(bigDecimal2.compareTo(new BigDecimal("-1"))!=0 )
                        {
                            tv_valueadd.setText("加床: " + finalData.getAddBed());
                        }
                    }
                    if(!TextUtils.isEmpty(finalData.getAddBreakfast()))
                    {
                        BigDecimal bigDecimal2 = new BigDecimal(finalData.getAddBreakfast());
                        if(bigDecimal2.compareTo(new BigDecimal("-1"))!=0 )
                        {
                            tv_add_breakfast.setText("加早: " + finalData.getAddBreakfast());
                        }
                    }

                    /*是否是立刻确认*/
                    if (finalData.getInstantConfirmation().equals("1")) {
                        // The popup shows the instant-confirm block only for "1", while the list
                        // row shows its icon for any non-empty value other than "0"; the two can
                        // differ for other values.
                        ll_instantConfirmation.setVisibility(View.VISIBLE);
                    } else {
                        ll_instantConfirmation.setVisibility(View.GONE);
                    }

                    // The nightly list is backed by the same list object just handed to the host
                    // activity.
                    DetailedAdapter adapter = new DetailedAdapter(nightlyRates, fragment.mContext);
                    lv_daily_detail_content.setAdapter(adapter);
                }catch(Exception e)
                {
                    // Catches every failure in building the popup, including a failed cast of the
                    // context and number parsing. It logs only the message, and the tap otherwise
                    // has no visible effect.
                    FeibaLog.e(e.getMessage());
                }

            }
        });
        return convertView;
    }


    /**
     * Both beans are stored on the activity before the broadcast, so whatever handles
     * `HOTELORDERWRITE` can read the chosen room and plan. The cast throws if the context is not a
     * `BranchActivity`.
     */
    public void goOrderWrite(HotelDetailsRoomsRatePlansBean finalData, List<HotelDetailsRoomsBean> groupList, int groupPosition) {
        ((BranchActivity) fragment.mContext).setHotelDetailsRoomsRatePlansBean(finalData);
        ((BranchActivity) fragment.mContext).setHotelDetailsRoomsBean(groupList.get(groupPosition));
        fragment.sendGoBroadcast(BranchActivity.HOTELORDERWRITE);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means the list never selects child rows; all child interaction goes
        // through the click listeners set in `getChildView`.
        return false;
    }


    /*===========子条目===========*/
    class DetailedAdapter extends BaseAdapter {

        /**
         * Backs the popup's per-night list, one row per nightly rate. The no-argument constructor
         * leaves the list null, which `getCount` treats as empty.
         */
        private List<NightlyRatesRespone> nightlyRates;
        private LayoutInflater inflater;

        public DetailedAdapter() {
        }

        public DetailedAdapter(List<NightlyRatesRespone> nightlyRates, Context context) {
            this.nightlyRates = nightlyRates;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null list gives zero rows, so `getItem` and `getView` are never reached for it.
            return nightlyRates == null ? 0 : nightlyRates.size();
        }

        @Override
        public NightlyRatesRespone getItem(int i) {
            return nightlyRates.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Inflates a new row on every call and ignores the recycled view passed in, which is
            // acceptable for a short per-night list.
            view = inflater.inflate(R.layout.item_popup_reserve_daily_detail, null);
            NightlyRatesRespone nightlyRates = getItem(position);


            TextView tv_hotel_room_start_date = (TextView) view.findViewById(R.id.tv_hotel_room_start_date);
            TextView tv_item_rate_plan_name = (TextView) view.findViewById(R.id.tv_item_rate_plan_name);

            TextView tv_item_hotel_price = (TextView) view.findViewById(R.id.tv_item_hotel_price);
            ((BranchActivity) fragment.mContext).getHotelDetailsRoomsBean();
            // Keeps the first ten characters, for example a year-month-day prefix of a longer
            // timestamp. A date shorter than ten characters throws.
            String date = nightlyRates.getDate().substring(0, 10);
            tv_hotel_room_start_date.setText(date);

            //价格有小数时向上取整显示
            String minPrice = nightlyRates.getMemberPrice();
            // Same round-up rule as the room rows, prefixed with ¥: "199.5" shows "¥200". Despite
            // its id, this view holds the price.
            BigDecimal bigDecimal = new BigDecimal(minPrice);
            if (minPrice.contains(".")) {
                if (new BigDecimal(bigDecimal.intValue()).compareTo(bigDecimal) == 0) {
                    tv_item_rate_plan_name.setText("¥"+bigDecimal.stripTrailingZeros().toPlainString());
                } else {
                    int idx = minPrice.lastIndexOf(".");
                    String price = minPrice.substring(0, idx);
                    int num = Integer.valueOf(price);
                    num++;
                    tv_item_rate_plan_name.setText("¥"+num);
                }
            }else{
                tv_item_rate_plan_name.setText("¥"+bigDecimal.stripTrailingZeros().toPlainString());
            }

            // The last column shows the stored hotel fee with trailing zeros removed, the same on
            // every night, so "15.00" shows "15".
            tv_item_hotel_price.setText(new BigDecimal(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "hotelFee")).stripTrailingZeros().toPlainString());

            return view;
        }
    }

    /*===========条目===========*/
    class ViewHolder {
        /**
         * Holds the group row's views, looked up once when the row is inflated and reused through
         * the view's tag on later binds.
         */
        public ImageView hotel_details_image, image_hotel_have, iv_hotel_order_arrow;
        public TextView tv_hotel_room_name, tv_hotel_list_price, tv_money_sign, tv_sold_out
                , tv_hotel_num,tv_hotel_details_content, tv_hotel_list_qi;

        public FlowLayout mFlowLayout;
    }


}
