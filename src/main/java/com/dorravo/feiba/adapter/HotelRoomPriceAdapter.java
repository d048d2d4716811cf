/*
 * Binds each hotel rate plan to a row that shows a rounded-up nightly price, the plan name with
 * breakfast, the pay type, the cancel text, and either a sold-out state or a reserve state, and
 * opens a full-screen popup of price details when a row is tapped. Price and status are read from
 * the rate-plan list of the room bean held by BranchActivity, while names and policies come from
 * the adapter's own data at the same position, so both lists must line up. Tapping reserve or a
 * row stores the chosen plan in BranchActivity, and reserve then sends the order-writing
 * broadcast. The popup lists each night through the inner DetailedAdapter and shows a total of
 * (average rate + hotel fee) × nights, taken from saved order data.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsRatePlansBean;
import com.dorravo.feiba.fragment.model.bean.NightlyRatesRespone;
import com.dorravo.feiba.fragment.presenter.HotelRoomPricePersenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

/**
 * 酒店房型价格Adapter
 */
public class HotelRoomPriceAdapter extends BaseRecyclerAdapter<HotelDetailsRoomsRatePlansBean> {
    /**
     * Gives access to the view, whose context is cast to BranchActivity and whose resources supply
     * colours; every bind and click goes through it.
     */
    private HotelRoomPricePersenter persenter;
    /**
     * Replaced on every bind with the rate plans of BranchActivity's current room bean; price and
     * status are read from it by row position.
     */
    private List<HotelDetailsRoomsRatePlansBean> ratePlansBeanList;
    /**
     * Holds the last row inflated in onCreate, then the popup layout each time a row is tapped;
     * the popup's views are looked up through it right after inflating.
     */
    private View getView;
    /**
     * Records the position of the most recently bound row.
     */
    private int realPosition = 0;
    public HotelRoomPriceAdapter(HotelRoomPricePersenter persenter) {
        this.persenter = persenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // Returns null because this adapter builds no header row.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so that RecyclerView adds the row itself.
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_hotel_room_price, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final HotelDetailsRoomsRatePlansBean data) {

        if (viewHolder instanceof MyHolder){
            final MyHolder holder= (MyHolder) viewHolder;
            // The position is stored as the price view's tag so that the row click can read, at
            // click time, which position this holder was last bound to.
            holder.tv_hotel_room_minPrice.setTag(RealPosition);
         final    int Position = Integer.parseInt(String.valueOf(holder.tv_hotel_room_minPrice.getTag()));
            realPosition = Position;
            // Drops the previous binding's reserve listener first, so that if binding fails below,
            // the recycled button cannot reserve another plan.
            holder.tv_reserve.setOnClickListener(null);
            try {
                final HotelDetailsRoomsRatePlansBean bean = mDatas.get(Position);
                final HotelDetailsRoomsBean roomsBean = ((BranchActivity)persenter.view.mContext).getHotelDetailsRoomsBean();
                ratePlansBeanList = roomsBean.getRatePlans();
                // Precondition: the BranchActivity rate-plan list must have at least as many
                // entries as this adapter's data, or get throws into the catch.
                String minPrice = ratePlansBeanList.get(Position).getAverageRate();
                BigDecimal bigDecimal=new BigDecimal(minPrice);
                // Prices with a dot go through the round-up check; plain integers such as "200"
                // print as given, because toPlainString of the stripped value gives "200", not
                // "2E+2".
                if (minPrice.contains(".")){
                    // 有小数部分时向上取整显示
                    if (new BigDecimal(bigDecimal.intValue()).compareTo(bigDecimal) != 0) {
                        // Any non-zero fraction rounds up by taking the text before the last dot
                        // and adding one: "258.30" becomes 259.
                        int idx = minPrice.lastIndexOf(".");
                        String price = minPrice.substring(0, idx);
                        int num = Integer.valueOf(price);
                        num++;
                        holder.tv_hotel_room_minPrice.setText(num + "");
                    }else {
                        // A whole value written with decimals, such as "258.00", compares equal to
                        // its integer part and prints as 258.
                        holder.tv_hotel_room_minPrice.setText(bigDecimal.stripTrailingZeros().toPlainString());
                    }
                }else {holder.tv_hotel_room_minPrice.setText(bigDecimal.stripTrailingZeros().toPlainString());}
                // The plan name and breakfast text are joined with no separator.
                holder.tv_hotel_room_price_ratePlanName.setText(bean.getRatePlanName()+bean.getBreakfast());
                ratePlansBeanList.get(Position).getInstantConfirmation();
                // Status "0" marks the plan as sold out: every text is greyed and the reserve
                // button becomes the grey sold-out label; any other status shows the plan as
                // available.
                if(ratePlansBeanList.get(Position).getStatus().equals("0")){
                    holder.tv_hotel_room_price_ratePlanName.setTextColor(persenter.view.getResources().getColor(R.color.hotel_room_sole_out));
                    holder.tv_hotel_room_price_hotelName.setTextColor(persenter.view.getResources().getColor(R.color.hotel_room_sole_out));
                    holder.tv_hotel_room_price_cancel.setTextColor(persenter.view.getResources().getColor(R.color.hotel_room_sole_out));
                    holder.tv_hotel_room_price_sign.setTextColor(persenter.view.getResources().getColor(R.color.hotel_room_sole_out));
                    holder.tv_hotel_room_minPrice.setTextColor(persenter.view.getResources().getColor(R.color.hotel_room_sole_out));
                    holder.tv_store_pay.setTextColor(persenter.view.getResources().getColor(R.color.hotel_room_sole_out));
                    holder.tv_reserve.setText("已售完");
                    holder.tv_reserve.setBackgroundResource(R.drawable.reserve_gray);
                }else {
                    // A recycled row may still look sold out: its texts take back the colour of
                    // tv_reserve, which is never greyed, and the button its layout's text and
                    // background.
                    holder.tv_hotel_room_price_ratePlanName.setTextColor(holder.tv_reserve.getTextColors());
                    holder.tv_hotel_room_price_hotelName.setTextColor(holder.tv_reserve.getTextColors());
                    holder.tv_hotel_room_price_cancel.setTextColor(holder.tv_reserve.getTextColors());
                    holder.tv_hotel_room_price_sign.setTextColor(holder.tv_reserve.getTextColors());
                    holder.tv_hotel_room_minPrice.setTextColor(holder.tv_reserve.getTextColors());
                    holder.tv_store_pay.setTextColor(holder.tv_reserve.getTextColors());
                    holder.tv_reserve.setText("预订");
                    holder.tv_reserve.setBackgroundResource(0);
                }
                // A null suffix leaves the recycled row's previous text in place.
                if (bean.getSuffixName()!=null) holder.tv_hotel_room_price_hotelName.setText(bean.getSuffixName());
                // Pay type "1" shows pay-at-hotel; any other non-null value shows prepay; a null
                // pay type throws into the catch.
                if (bean.getPayType().equals("1")){
                    holder.tv_store_pay.setText("到店付");
                }else {
                    holder.tv_store_pay.setText("预付");
                }
                // An empty or null cancel type leaves whatever text and listener the recycled row
                // already had.
                if (!TextUtils.isEmpty(bean.getCancelType())){
                    if (bean.getCancelType().equals("1")){
                        holder.tv_hotel_room_price_cancel.setText("免费取消");
                        // A recycled row may still hold another plan's policy dialog.
                        holder.tv_hotel_room_price_cancel.setOnClickListener(null);
                    }else {
                        holder.tv_hotel_room_price_cancel.setText("取消须知");
                        holder.tv_hotel_room_price_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog shows this plan's cancellation policy with a single
                                // confirm button; its result callback does nothing.
                                NotCancelDialog dialog = new NotCancelDialog(persenter.view.mContext, "提示", bean.getCancellationPolicy(), null, new NotCancelDialog.AlertDialogUser() {
                                    @Override
                                    public void onResult(boolean confirmed, Bundle bundle) {
                                    }
                                }, true, "确定");
                                // Touching outside does not close the policy dialog.
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            }
                        });
                    }

                }
              // The row tap opens the price-detail popup for whatever position the holder carries
              // when it is tapped.
              initViewOnclick(holder,bean,Position);
                holder.tv_reserve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((BranchActivity)persenter.view.mContext).setHotelDetailsRoomsRatePlansBean(bean);
                        persenter.view.sendGoBroadcast(BranchActivity.HOTELORDERWRITE);
                    }
                });
            }catch (Exception e){
                // Any failure, such as an unparseable price, a null status or pay type, or a
                // context that is not a BranchActivity, is logged and leaves the row partly bound.
                FeibaLog.e(e.getMessage());
            }
        }

    }
  //条目点击事件
    private void initViewOnclick(final MyHolder holder, final HotelDetailsRoomsRatePlansBean data,final int realPosition){
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Reads the tag set by onBind rather than a captured position, so a recycled
                    // holder opens the plan it currently shows.
                    final int Position = Integer.parseInt(String.valueOf(holder.tv_hotel_room_minPrice.getTag()));
                    final HotelDetailsRoomsRatePlansBean bean = mDatas.get(Position);
                    ((BranchActivity) persenter.view.mContext). setHotelDetailsRoomsRatePlansBean(bean);
                    // The plan name is also saved to order data under "ratePlanName".
                    SharedPreferencesUtils.putOrderData(persenter.view.mContext,"ratePlanName",bean.getRatePlanName());
                    //加载popwindow
                    final List<NightlyRatesRespone> nightlyRates = bean.getNightlyRates();//每日价格详情
                    ((BranchActivity)persenter.view.mContext).setNightlyRates(nightlyRates);
                    getView = View.inflate(view.getContext(), R.layout.popupwindow_reserve, null);
                    WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
                    // The popup is sized to the whole default display.
                    int width = wm.getDefaultDisplay().getWidth();
                    int height = wm.getDefaultDisplay().getHeight();
                    final PopupWindow window = new PopupWindow(getView, width, height, true);
                    window.setAnimationStyle(R.style.add_pop_style);
                    window.setTouchable(true);
                    window.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Returning false lets every touch reach the popup's normal handling.
                            return false;
                        }
                    });
                    window.setFocusable(true);
                    window.setOutsideTouchable(true);
                    // Fills the popup's backdrop with translucent black.
                    window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
                    window.update();
                    // The popup is shown before its views are filled; the text set afterwards
                    // still appears because it goes into the shown layout.
                    window.showAtLocation(view, Gravity.CENTER, 0, 0);
                    TextView tv_valueadd = (TextView) getView.findViewById(R.id.tv_valueadd);//增值服务
                    TextView tv_pop_to_store_pay = (TextView) getView.findViewById(R.id.tv_pop_to_store_pay);//到店支付
                    TextView tv_pop_pay_details = (TextView) getView.findViewById(R.id.tv_pop_pay_details);//支付细节描述
                    TextView tv_pop_to_store_pay_content = (TextView) getView.findViewById(R.id.tv_pop_to_store_pay_content);
                    RelativeLayout ll_instantConfirmation = (RelativeLayout) getView.findViewById(R.id.ll_instantConfirmation);//即时确认
                    RelativeLayout rl_pop_search_cancle = (RelativeLayout) getView.findViewById(R.id.rl_pop_search_cancle);
                    ImageView iv_pop_search_cancle = (ImageView) getView.findViewById(R.id.iv_pop_search_cancle);//关闭按钮
                    ListView lv_daily_detail_content = (ListView) getView.findViewById(R.id.lv_daily_detail_content);//明细内容
                    TextView tv_pop_total_price = (TextView) getView.findViewById(R.id.tv_pop_total_price);//total_price,本次消费总计:￥
                    TextView tv_pop_hotel_name = (TextView) getView.findViewById(R.id.tv_pop_hotel_name);//酒店房型
                    BigDecimal totalPrice = new BigDecimal(0);
                    //总计价格 = (均价 + 酒店服务费) * 天数
                    int days =  Integer.parseInt(SharedPreferencesUtils.getOrderData(persenter.view.mContext,"interval"));
                    // The hotel fee is read from stored user data and added to the average rate;
                    // for example, 199.5 + 10 = 209.5.
                    totalPrice = totalPrice.add(new BigDecimal(bean.getAverageRate())).add(new BigDecimal(SharedPreferencesUtils.getUserLogoData(persenter.view.mContext,"hotelFee")));
                    // A whole sum is multiplied by the nights exactly: a sum of 209 over 3 nights
                    // shows 627.
                    if (new BigDecimal(totalPrice.intValue()).compareTo(totalPrice) == 0) {
                        tv_pop_total_price.setText(totalPrice.multiply(new BigDecimal(days)).stripTrailingZeros().toPlainString());
                    }else {
                        // A fractional sum is rounded up per night before multiplying: 209.5
                        // becomes 210, and 2 nights show 420.
                        BigInteger mu = new BigInteger("1");
                        BigInteger bigInteger = totalPrice.toBigInteger().add(mu);
                      bigInteger =   bigInteger.multiply(new BigDecimal(days).toBigInteger());
                        tv_pop_total_price.setText(bigInteger+"");
                    }

                    // Tapping the close area dismisses the popup.
                    rl_pop_search_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            window.dismiss();
                        }
                    });
                    tv_pop_hotel_name.setText(bean.getRatePlanName()+ bean.getBreakfast());
                    // Pay type "1" shows pay-at-hotel wording; any other value shows prepay
                    // wording, plus the cancellation policy when that policy is non-empty.
                    if (bean.getPayType().equals("1")){
                        tv_pop_to_store_pay.setText("到  店  付:");
                        tv_pop_pay_details.setText("到达预订酒店后,向酒店支付房费,无需在线支付房费.");
                    }
                    else {
                        tv_pop_to_store_pay.setText("预        付:");
                        tv_pop_pay_details.setText("当前预订房间需在线支付房费.");
                        if (!TextUtils.isEmpty(bean.getCancellationPolicy())) {
                            tv_pop_to_store_pay_content.setText(bean.getCancellationPolicy());
                        }
                    }
                    if (!TextUtils.isEmpty(bean.getValueAdd())) {
                        tv_valueadd.setText(bean.getValueAdd());
                    }else {
                        // An empty value-add hides its text.
                        tv_valueadd.setVisibility(View.GONE);
                    }
                    // Instant confirmation "1" shows its row, other values hide it, and null
                    // throws into the catch.
                    if (bean.getInstantConfirmation().equals("1")){
                        ll_instantConfirmation.setVisibility(View.VISIBLE);
                    }else {
                        ll_instantConfirmation.setVisibility(View.GONE);
                    }
                    // A new DetailedAdapter is made on each tap and kept in the public adapter
                    // field.
                    adapter = new DetailedAdapter(nightlyRates,persenter.view.mContext);
                    lv_daily_detail_content.setAdapter(adapter);
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());

                }

            }
        });

    }

    //popowindow详情
    public DetailedAdapter adapter;
    /**
     * Lists one row per night with its date, its member price rounded up by the same rule as the
     * main rows, and the hotel fee; it is built from the tapped plan's nightly rates.
     */
    class DetailedAdapter extends BaseAdapter {
        // 填充数据的list
        private List<NightlyRatesRespone> nightlyRates;
        // 用来导入布局
        private LayoutInflater inflater;

        // 构造器
        public DetailedAdapter() {
        }

        public DetailedAdapter(List<NightlyRatesRespone> nightlyRates, Context context) {
            this.nightlyRates = nightlyRates;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the popup list shows no rows.
            return nightlyRates == null ? 0:nightlyRates.size();
        }

        @Override
        public NightlyRatesRespone  getItem(int i) {
            return nightlyRates.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
             // A new row is inflated on every call; the recycled view passed in is not reused.
             view = inflater.inflate(R.layout.item_popup_reserve_daily_detail,null);
            NightlyRatesRespone nightlyRates = getItem(position);
            TextView tv_hotel_room_start_date = (TextView) view.findViewById(R.id.tv_hotel_room_start_date);//入住日期
            TextView tv_item_rate_plan_name = (TextView) view.findViewById(R.id.tv_item_rate_plan_name);//每日价格
            TextView tv_item_hotel_price = (TextView) view.findViewById(R.id.tv_item_hotel_price);//酒店服务费
            ((BranchActivity)persenter.view.mContext).getHotelDetailsRoomsBean();
            //入住日期
            String date = nightlyRates.getDate().substring(0,10);
            // Shows the first ten characters of the nightly date; a shorter string makes substring
            // throw.
            tv_hotel_room_start_date.setText(date);
            String minPrice = nightlyRates.getMemberPrice();
            BigDecimal bigDecimal=new BigDecimal(minPrice);
            // The member price uses the same round-up rule: "128.5" shows ¥129 and "128.0" shows
            // ¥128.
            if (minPrice.contains(".")){
                if (new BigDecimal(bigDecimal.intValue()).compareTo(bigDecimal) != 0) {
                    int idx = minPrice.lastIndexOf(".");
                    String price = minPrice.substring(0, idx);
                    int num = Integer.valueOf(price);
                    num++;
                    tv_item_rate_plan_name.setText("¥"+num);
                }else {
                    tv_item_rate_plan_name.setText("¥"+bigDecimal.stripTrailingZeros().toPlainString());
                }
            }else {tv_item_rate_plan_name.setText("¥"+bigDecimal.stripTrailingZeros().toPlainString());}
            // Every night shows the same hotel fee from stored user data with trailing zeros
            // stripped; for example, "10.00" shows 10.
            tv_item_hotel_price.setText(new BigDecimal(SharedPreferencesUtils.getUserLogoData(persenter.view.mContext,"hotelFee")).stripTrailingZeros().toPlainString());
            return view;
        }
    }

    /**
     * Caches the seven row views, which are found once per inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_hotel_room_price_ratePlanName;//早餐其它信息
        private TextView tv_hotel_room_price_hotelName;//协议信息
        private TextView tv_hotel_room_price_cancel;//是否免费取消
        private TextView tv_reserve;//同一个酒店预定
        private TextView tv_hotel_room_minPrice;//最低每天价格
        private TextView tv_hotel_room_price_sign;//标签信息
        private TextView tv_store_pay;//支付方式

        public MyHolder(View itemView) {
            super(itemView);
            tv_hotel_room_price_ratePlanName = (TextView) itemView.findViewById(R.id.tv_hotel_room_price_ratePlanName);
            tv_hotel_room_price_hotelName = (TextView) itemView.findViewById(R.id.tv_hotel_room_price_hotelName);
            tv_hotel_room_price_cancel = (TextView) itemView.findViewById(R.id.tv_hotel_room_price_cancel);
            tv_reserve = (TextView) itemView.findViewById(R.id.tv_reserve);
            tv_hotel_room_minPrice = (TextView) itemView.findViewById(R.id.tv_hotel_room_minPrice);
            tv_hotel_room_price_sign = (TextView) itemView.findViewById(R.id.tv_hotel_room_price_sign);
            tv_store_pay = (TextView) itemView.findViewById(R.id.tv_store_pay);
        }


    }


}
