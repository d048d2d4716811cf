/*
 * Binds order list rows. Each OrderListHomeResponse becomes one item_order_list row whose icon,
 * title lines, status label, status color and price depend on the business type code ("1" to "5").
 * onCreate inflates a row and wraps it in MyHolder. onBind fills it from mDatas on every bind,
 * first resetting the visibility toggles because holders are reused. Type "1" rows with several
 * transfer legs switch to a nested list driven by OrderListImputAdapter. A click reads the
 * position back from the time view's tag and opens a detail screen through the foreground
 * BaseActivity, or CarFourthActivity for one car channel.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeResponse;
import com.dorravo.feiba.fragment.presenter.OrderListHomePresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.List;

public class OrderListHomeAdapter extends BaseRecyclerAdapter<OrderListHomeResponse> {

    /**
     * Supplies the Context (presenter.view.mContext) for colors, the preference write and starting
     * CarFourthActivity, and receives importRecyclerView calls for nested lists.
     */
    private OrderListHomePresenter presenter;
    /**
     * Holds the most recently inflated row; within this class it is only written, in onCreate.
     */
    private View getView;

    public OrderListHomeAdapter(OrderListHomePresenter presenter) {
        this.presenter = presenter;
    }

    //头部视图
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No head view is created by this adapter.
        return null;
    }

    //条目视图
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself, while passing
        // parent still lets its layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
        MyHolder holder = new MyHolder(v);
        getView = v;
        return holder;
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, int RealPosition, OrderListHomeResponse data) {
        try {
            final MyHolder holder = (MyHolder) viewHolder;
            // The bound position is stored on the time view's tag and read back. The click
            // listener below reads the same tag, so it sees the position from this holder's latest
            // bind.
            holder.time.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(holder.time.getTag()));
            // The item is fetched from mDatas by that position; the data parameter is not read.
            OrderListHomeResponse item = mDatas.get(position);
            //默认条目其他视图显示
            holder.ll_head.setVisibility(View.VISIBLE);
            // These resets are needed because holders are reused. An international round-trip bind
            // hides ll_head and share_ll and shows ll_inter_go_back, and without the reset that
            // layout would carry over to the next row bound into the same holder.
            holder.share_ll.setVisibility(View.VISIBLE);
            holder.ll_inter_go_back.setVisibility(View.GONE);

            //出发城市
            if (!TextUtils.isEmpty(item.getOrderName())){
                // These three texts are written only when non-empty, so an empty value leaves the
                // text from the holder's earlier bind; the type branches below may overwrite them
                // anyway.
                holder.cityFrom.setText(item.getOrderName());
            }

            //公司名称
            if (!TextUtils.isEmpty(item.getOrderDes())){
                holder.company.setText(item.getOrderDes());
            }

            //时间
            if (!TextUtils.isEmpty(item.getOrderTimeDes())){
                holder.time.setText(item.getOrderTimeDes());
            }

            //是否违规
            String isViolation = item.getIsViolation();
            // Only the exact value "1" shows the violation icon; empty or any other value hides
            // it.
            if (TextUtils.isEmpty(isViolation)) {
                holder.image_isviolation.setVisibility(View.GONE);
            } else {
                if (isViolation.equals("1")){
                    holder.image_isviolation.setVisibility(View.VISIBLE);//违规
                }else {
                    holder.image_isviolation.setVisibility(View.GONE);//不违规
                }
            }

            //是否因私
            String isPrivate = item.getIsPrivate();
            // Any non-empty value shows the icon. "1" picks yinsi and every other non-empty value
            // picks yingong.
            if (TextUtils.isEmpty(isPrivate) ) {
                holder.image_isprivate.setVisibility(View.GONE);
            } else {
                holder.image_isprivate.setVisibility(View.VISIBLE);
                if (isPrivate.equals("1")){
                    holder.image_isprivate.setBackgroundResource(R.mipmap.yinsi);//因私
                }else {
                    holder.image_isprivate.setBackgroundResource(R.mipmap.yingong);//因公
                }
            }

            //默认正常内容显示输入显示隐藏
            holder.ll_normal_content.setVisibility(View.VISIBLE);
            // The import layout starts hidden; only the multi-leg air branch below swaps it in.
            holder.ll_input_content.setVisibility(View.GONE);

            String state = item.getOrderStatus();
            // A null business type or status makes the equals and switch calls below throw; the
            // catch at the end logs it and the row stays partly bound.
            if (item.getBusinessType().equals("5")) {
                //用车订单
                holder.image_type.setBackgroundResource(R.mipmap.order_car);

                // For car orders the channel name replaces the first title text, and the status
                // label is set only inside this block. An empty channel name therefore leaves the
                // label from the previous bind.
                if (!TextUtils.isEmpty(item.getChannelName())) {
                    holder.cityFrom.setText(item.getChannelName());
                    // A channel name containing 曹操 sets text only for states "2" and "3". Other
                    // states clear the text.
                    if (item.getChannelName().contains("曹操")) {
                        holder.image_car.setBackgroundResource(R.mipmap.caocao_small);
                        if (state.equals("2")) {
                            holder.state.setText("已完成");
                        } else if (state.equals("3")) {
                            holder.state.setText("待支付");
                        } else {
                            holder.state.setText("");
                        }
                    } else {
                        holder.image_car.setBackgroundResource(R.mipmap.didi_small);

                        // Status codes map in groups: 0–4 in progress, 5 and 9 completed, 6–8
                        // cancelled, anything else blank. For example "7" shows 已取消.
                        if (state.equals("0") || state.equals("1") || state.equals("2") || state.equals("3") || state.equals("4")) {
                            holder.state.setText("进行中");
                        } else if (state.equals("5") || state.equals("9")) {
                            holder.state.setText("已完成");
                        } else if (state.equals("6") || state.equals("7") || state.equals("8")) {
                            holder.state.setText("已取消");
                        } else {
                            holder.state.setText("");
                        }
                    }
                }
                // Car rows swap roles: company shows the order time text and time shows the route.
                holder.company.setText(item.getOrderTimeDes());

                // The route is built as "origin - destination". With only a destination it is just
                // that name; with only an origin the trailing " - " stays, e.g. "A - ".
                StringBuffer buffer = new StringBuffer();
                if (!TextUtils.isEmpty(item.getOrigin())) {
                    buffer.append(item.getOrigin() + " - ");
                }
                if (!TextUtils.isEmpty(item.getDestination())) {
                    buffer.append(item.getDestination());
                }
                holder.time.setText(buffer);

                // image_car is shown only for car rows; the non-car branch hides it.
                holder.image_car.setVisibility(View.VISIBLE);
            } else {
                //机票订单
                if (item.getBusinessType().equals("1")) {
                    holder.image_type.setBackgroundResource(R.mipmap.order_air);

                    // A non-empty status document from the item wins. The code table is used only
                    // when it is empty, and a code not listed sets nothing, e.g. "28" keeps the
                    // previous label.
                    if (!TextUtils.isEmpty(item.getOrderStatusDoc())) {
                        holder.state.setText(item.getOrderStatusDoc());
                    } else {
                        if (state.equals("5")) {
                            holder.state.setText("预留中");
                        } else if (state.equals("7") || state.equals("10") || state.equals("17") || state.equals("22") ||
                            state.equals("25") || state.equals("26")) {
                            holder.state.setText("出票中");
                        } else if (state.equals("0")) {
                            holder.state.setText("待支付");
                        } else if (state.equals("2") || state.equals("18") || state.equals("19") || state.equals("20") ||
                            state.equals("21")) {
                            holder.state.setText("退改签");
                        } else if (state.equals("3")) {
                            holder.state.setText("已完成");
                        } else if (state.equals("4")) {
                            holder.state.setText("已取消");
                        } else if (state.equals("8")) {
                            holder.state.setText("需要补款");
                        } else if (state.equals("1") || state.equals("11") || state.equals("23") || state.equals("27")) {
                            holder.state.setText("出票失败");
                        } else if (state.equals("12")) {
                            holder.state.setText("退票中");
                        } else if (state.equals("13")) {
                            holder.state.setText("退票失败");
                        } else if (state.equals("14")) {
                            holder.state.setText("退票成功");
                        } else if (state.equals("15")) {
                            holder.state.setText("待确认");
                        } else if (state.equals("6") || state.equals("9") || state.equals("16")) {
                            holder.state.setText("等待出票");
                        } else if (state.equals("24")) {
                            holder.state.setText("预订中");
                        }
                    }

                    // The import layout is used only when orderSource is non-empty and there are
                    // at least two transfer legs; with one leg the normal layout stays.
                    if (!TextUtils.isEmpty(item.getOrderSource()) && item.getOrderFlightTransferModelList() != null && item.getOrderFlightTransferModelList().size() > 1) {
                        holder.ll_normal_content.setVisibility(View.GONE);
                        holder.ll_input_content.setVisibility(View.VISIBLE);
                        holder.tv_input_time.setText(item.getOrderTimeDes());
                        presenter.importRecyclerView(holder.recycler_input);
                        // A new nested adapter is created on every bind of such a row and given
                        // the transfer list directly.
                        OrderListImputAdapter imputAdapter = new OrderListImputAdapter();
                        imputAdapter.setDatas(item.getOrderFlightTransferModelList());
                        holder.recycler_input.setAdapter(imputAdapter);
                    }

                } else if (item.getBusinessType().equals("2")) {
                    //火车票
                    holder.image_type.setBackgroundResource(R.mipmap.order_train);

                    // A String switch compares with equals, so a null state throws here. Unlisted
                    // codes such as "16" leave the previous label.
                    switch (state) {
                        case "0":
                            holder.state.setText("待付款");
                            break;
                        case "1":
                            holder.state.setText("已支付");
                            break;
                        case "2":
                            holder.state.setText("已取消");
                            break;
                        case "3":
                            holder.state.setText("出票中");
                            break;
                        case "4":
                            holder.state.setText("已完成");
                            break;
                        case "5":
                            holder.state.setText("出票失败");
                            break;
                        case "6":
                            holder.state.setText("改签中");
                            break;
                        case "7":
                            holder.state.setText("已改签");
                            break;
                        case "8":
                            holder.state.setText("退票中");
                            break;
                        case "9":
                            holder.state.setText("已退票");
                            break;
                        case "10":
                            holder.state.setText("部分退改");
                            break;
                        case "11":
                            holder.state.setText("退改失败");
                            break;
                        case "12":
                            holder.state.setText("部分出票");
                            break;
                        case "13":
                            holder.state.setText("退改中");
                            break;
                        case "14":
                            holder.state.setText("已完成(导入订单)");
                            break;
                        case "15":
                            holder.state.setText("改签待付款");
                            break;
                    }
                } else if (item.getBusinessType().equals("3")) {
                    //酒店
                    holder.image_type.setBackgroundResource(R.mipmap.order_hotel);

                    // Code "9" has no case and, like any unlisted code, keeps the previous label.
                    switch (state) {
                        case "0":
                            holder.state.setText("待提交");
                            break;
                        case "1":
                            holder.state.setText("待确认");
                            break;
                        case "2":
                            holder.state.setText("已确认");
                            break;
                        case "3":
                            holder.state.setText("未成功");
                            break;
                        case "4":
                            holder.state.setText("已入住");
                            break;
                        case "5":
                            holder.state.setText("未入住");
                            break;
                        case "6":
                            holder.state.setText("已离店");
                            break;
                        case "7":
                            holder.state.setText("已取消");
                            break;
                        case "8":
                            holder.state.setText("待支付");
                            break;
                        case "10":
                            holder.state.setText("预订中");
                            break;
                        case "11":
                            holder.state.setText("已离店(导入订单)");
                            break;
                    }
                } else if (item.getBusinessType().equals("4")) {
                    //国际机票
                    holder.image_type.setBackgroundResource(R.mipmap.order_inter);

                    // Only "0" shows 未处理; any other value, including an unknown one, shows 已处理.
                    if (state.equals("0")) {
                        holder.state.setText("未处理");
                    } else {
                        holder.state.setText("已处理");
                    }

                    // One voyage is treated as one way and two as a round trip. Other sizes keep
                    // the defaults set at the top of onBind, and a null list throws into the
                    // catch.
                    List<OrderListHomeResponse.IntlFlightVoyageDatas> intlFlightVoyageDatas = item.getIntlFlightVoyageDatas();
                    if (intlFlightVoyageDatas.size() == 1) {    //单程
                        holder.ll_head.setVisibility(View.VISIBLE);
                        holder.share_ll.setVisibility(View.VISIBLE);
                        holder.ll_inter_go_back.setVisibility(View.GONE);
                        OrderListHomeResponse.IntlFlightVoyageDatas intlFlightVoyageData = intlFlightVoyageDatas.get(0);
                        // The route text is the arrival city name, a dash, then the departure city
                        // name.
                        holder.cityFrom.setText(intlFlightVoyageData.getArrCityName() + "-" + intlFlightVoyageData.getDepCityName());
                        holder.company.setText(intlFlightVoyageData.getFlightNumber());
                        holder.time.setText(item.getOrderTimeDes());
                    } else if (intlFlightVoyageDatas.size() == 2) { //往返
                        holder.ll_head.setVisibility(View.GONE);
                        holder.share_ll.setVisibility(View.GONE);
                        holder.ll_inter_go_back.setVisibility(View.VISIBLE);
                        OrderListHomeResponse.IntlFlightVoyageDatas intlFlightVoyageData1 = intlFlightVoyageDatas.get(0);
                        OrderListHomeResponse.IntlFlightVoyageDatas intlFlightVoyageData2 = intlFlightVoyageDatas.get(1);
                        holder.item_inter_time.setText(item.getOrderTimeDes());
                        // The leg whose serial number is "1" fills the go row. If the first
                        // entry's serial is anything else, e.g. "2", the second entry fills the go
                        // row and the first fills the back row.
                        if (intlFlightVoyageData1.getSerialNumber().equals("1")){
                            holder.tv_go_city_inter.setText(intlFlightVoyageData1.getArrCityName() + "-" + intlFlightVoyageData1.getDepCityName());
                            holder.tv_back_city_inter.setText(intlFlightVoyageData2.getArrCityName() + "-" + intlFlightVoyageData2.getDepCityName());
                        }else{
                            holder.tv_go_city_inter.setText(intlFlightVoyageData2.getArrCityName() + "-" + intlFlightVoyageData2.getDepCityName());
                            holder.tv_back_city_inter.setText(intlFlightVoyageData1.getArrCityName() + "-" + intlFlightVoyageData1.getDepCityName());
                        }

                    }
                }

                holder.image_car.setVisibility(View.GONE);

                //state显示颜色
                String typeState = holder.state.getText().toString();
                if (typeState.equals("待支付") || typeState.equals("进行中") || typeState.equals("预留中") || typeState.equals("出票中") || typeState.equals("退改签") || typeState.equals("需要补款") || typeState.equals("退票中") ||
                    typeState.equals("待确认") || typeState.equals("等待出票") || typeState.equals("预订中") || typeState.equals("改签中") || typeState.equals("部分出票") || typeState.equals("退改中") || typeState.equals("待提交") ||
                    typeState.equals("待付款") || typeState.equals("改签待付款")) {
                    holder.state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.approval_fly));

                } else {
                    holder.state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_reminder));
                }
            }

            // The yuan sign is prefixed to the raw price string; an empty price leaves the earlier
            // text.
            if (!TextUtils.isEmpty(item.getOrderPrice())){
                holder.price.setText("¥" + item.getOrderPrice());
            }

            // Each bind replaces the holder's previous listener with a new one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the tag at click time, not captured from the bind.
                    int position = Integer.parseInt(String.valueOf(holder.time.getTag()));
                    OrderListHomeResponse item = mDatas.get(position);

                    // The flag "1" is stored under orderListHomekeysdata before any detail screen
                    // opens, including for types that open nothing.
                    SharedPreferencesUtils.putOrderData(presenter.view.mContext, "orderListHomekeysdata", "1");
                    // A null business type throws at click time.
                    String businessType = item.getBusinessType();
                    //机票
                    if (businessType.equals("1")) {
                        // Types 1–4, and car orders that are not routed to CarFourthActivity, open
                        // BranchActivity with a branchType value selecting the detail page and
                        // pass the item.
                        BaseActivity.getForegroundActivity().openActivityOrderListHome(BranchActivity.class, "branchType", BranchActivity.MeORDERDET, 1, item);
                    } else if (businessType.equals("2")) {
                        //火车票
                        BaseActivity.getForegroundActivity().openActivityOrderListHome(BranchActivity.class, "branchType", BranchActivity.TRAINORDERDETAIL, 1, item);
                    } else if (businessType.equals("3")) {
                        //酒店
                        BaseActivity.getForegroundActivity().openActivityOrderListHome(BranchActivity.class, "branchType", BranchActivity.HOTELORDERDETALIS, 1, item);
                    } else if (businessType.equals("4")) {
                        //国际机票
                        BaseActivity.getForegroundActivity().openActivityOrderListHome(BranchActivity.class, "branchType", BranchActivity.INTERNATIONALORDERDETAIL, 1, item);
                    } else if (businessType.equals("5")) {
                        //用车
                        if ("曹操专车".equals(item.getChannelName())) {
                            // This match is exact on 曹操专车, while onBind matched any name
                            // containing 曹操. For example a name 曹操出行 gets the 曹操 icon in the row
                            // but opens the BranchActivity car detail.
                            Intent intent = new Intent(presenter.view.mContext, CarFourthActivity.class);
                            intent.putExtra("orderListHomeResponse", item);
                            presenter.view.mContext.startActivity(intent);
                        } else {
                            BaseActivity.getForegroundActivity().openActivityOrderListHome(BranchActivity.class, "branchType", BranchActivity.CARORDERDETAIL, 1, item);
                        }

                    }
                }
            });
        } catch (Exception e) {
            // Any exception during binding is logged by its message and swallowed, leaving the row
            // with whatever was set before the failure. Exceptions from the click handler are not
            // caught here, because it runs later.
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Holds references to the row's child views, looked up once per inflated row so onBind avoids
     * findViewById on each bind.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView cityFrom;
        TextView cityTo;
        TextView time;
        TextView company;
        TextView state;
        TextView price;
        TextView shareTv;
        View shareIv;
        LinearLayout share_ll;
        ImageView image_government;
        ImageView image_car;
        ImageView image_type;
        ImageView image_isviolation;

        //往返视图
        LinearLayout ll_inter_go_back;
        TextView item_inter_time;
        TextView tv_go_city_inter;
        TextView tv_back_city_inter;
        LinearLayout ll_head;
        private RecyclerView recycler_input;
        TextView tv_input_time;
        LinearLayout ll_normal_content;
        LinearLayout ll_input_content;
        ImageView image_isprivate;
        private View view_bottom;

        public MyHolder(View v) {
            super(v);
            ll_normal_content = (LinearLayout) v.findViewById(R.id.ll_normal_content);
            ll_input_content = (LinearLayout) v.findViewById(R.id.ll_input_content);
            tv_input_time = (TextView) v.findViewById(R.id.tv_input_time);
            recycler_input = (RecyclerView) v.findViewById(R.id.recycler_input);
            cityFrom = (TextView) v.findViewById(R.id.item_orderlist_cityform);
            cityTo = (TextView) v.findViewById(R.id.item_orderlist_to);
            time = (TextView) v.findViewById(R.id.item_order_list_time);
            company = (TextView) v.findViewById(R.id.item_order_list_company);
            state = (TextView) v.findViewById(R.id.item_order_list_state);
            price = (TextView) v.findViewById(R.id.item_order_list_price);
            shareTv = (TextView) v.findViewById(R.id.orderlist_share);
            shareIv = v.findViewById(R.id.orderlist_share_view);
            share_ll = (LinearLayout) v.findViewById(R.id.orderlist_share_ll);
            image_government = (ImageView) v.findViewById(R.id.image_government);
            image_car = (ImageView) v.findViewById(R.id.image_car);
            image_type = (ImageView) v.findViewById(R.id.image_type);
            image_isviolation = (ImageView) v.findViewById(R.id.image_isviolation);
            ll_inter_go_back = (LinearLayout) v.findViewById(R.id.ll_inter_go_back);
            item_inter_time = (TextView) v.findViewById(R.id.item_inter_time);
            tv_go_city_inter = (TextView) v.findViewById(R.id.tv_go_city_inter);
            tv_back_city_inter = (TextView) v.findViewById(R.id.tv_back_city_inter);
            ll_head = (LinearLayout) v.findViewById(R.id.ll_head);
            image_isprivate = (ImageView) v.findViewById(R.id.image_isprivate);
            view_bottom = v.findViewById(R.id.view_bottom);
        }
    }
}
