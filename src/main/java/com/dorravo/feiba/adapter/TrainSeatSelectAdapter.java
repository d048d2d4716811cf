/*
 * Binds one row per ticket type of a train, showing the seat label, the lowest price and ticket
 * availability, and wires a booking button that starts the next ordering step. A tap stores the
 * chosen ticket type on the hosting BranchActivity, then reads saved order and user preferences to
 * choose a route. It goes to the change-order screen when isEndorse is not "0", and straight to
 * order writing when typeStyle is "1". When travelAuditIsOpen is "1" it runs a travel-application
 * check through the fragment's presenter; otherwise it goes to order writing. Any exception while
 * binding is logged, and the row keeps whatever was set before it.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.TrainSeatSelectFragment;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse.TicketType;
import com.dorravo.feiba.fragment.model.bean.TravelByUseRequest;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class TrainSeatSelectAdapter extends BaseRecyclerAdapter<TicketType> {

    private View getView;
    /**
     * Supplies the objects the booking tap uses: mContext, which must be a BranchActivity, plus
     * presenter, detailBean and sendGoBroadcast.
     */
    private TrainSeatSelectFragment fragment;

    public TrainSeatSelectAdapter(TrainSeatSelectFragment Fragment){
        this.fragment = Fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Overwritten on each call, so getView only refers to the latest inflated row.
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_seat_select,parent,false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, TicketType data) {
        try {
            MyHolder final_holder = (MyHolder) viewHolder;
            final TicketType bean_mDates = mDatas.get(RealPosition);
            String seatType = bean_mDates.getSeatType();
            // Maps the seatType code to its label. Codes not listed, such as "11", fall to default
            // and show the same label as "10".
            switch (seatType){
                case "0"://商务座
                    final_holder.tv_seat_type.setText("商务座");
                    break;
                case "1"://特等座
                    final_holder.tv_seat_type.setText("特等座");
                    break;
                case "2"://一等座
                    final_holder.tv_seat_type.setText("一等座");
                    break;
                case "3"://二等座
                    final_holder.tv_seat_type.setText("二等座");
                    break;
                case "4"://高级软卧
                    final_holder.tv_seat_type.setText("高级软卧");
                    break;
                case "5"://软卧
                    final_holder.tv_seat_type.setText("软卧");
                    break;
                case "6"://硬卧
                    final_holder.tv_seat_type.setText("硬卧");
                    break;
                case "7"://软座
                    final_holder.tv_seat_type.setText("软座");
                    break;
                case "8"://硬座
                    final_holder.tv_seat_type.setText("硬座");
                    break;
                case "9"://无座
                    final_holder.tv_seat_type.setText("无座");
                    break;
                case "10"://其他
                    final_holder.tv_seat_type.setText("其他");
                    break;
                case "20"://动卧
                    final_holder.tv_seat_type.setText("动卧");
                    break;
                case "21"://一等卧
                    final_holder.tv_seat_type.setText("一等卧");
                    break;
                case "22"://二等卧
                    final_holder.tv_seat_type.setText("二等卧");
                    break;
                default:
                    final_holder.tv_seat_type.setText("其他");
                    break;
            }

            // The lowest price is printed without trailing zeros, so 553.50 shows as 553.5 and
            // 200.00 as 200.
            final_holder.tv_train_money.setText(bean_mDates.getLowestPrice().stripTrailingZeros().toPlainString());

            if(!TextUtils.isEmpty(bean_mDates.getTicketNum())){
                // Parsed as a double and truncated, so "12.0" and "12.9" both give 12. A value
                // that does not parse throws, and the exception is caught below.
                final int ticketNum =(int)Double.parseDouble(bean_mDates.getTicketNum());
                // A recycled row may still hold a sold-out button, so the layout's is put back
                // first.
                final_holder.tv_booking_ticket.setBackgroundResource(0);
                final_holder.tv_booking_ticket.setText("预订");
                // Zero tickets gray the button and replace its text. Above 99, a general
                // availability label is shown instead of a count, for example for 150. From 1 to
                // 99 the count itself is shown, so 5 becomes "5张".
                if(ticketNum == 0){
                    final_holder.tv_ticket_number.setText("无票");
                    final_holder.tv_booking_ticket.setBackgroundResource(R.drawable.four_gray_shape);
                    final_holder.tv_booking_ticket.setText("无票");
                }else if(ticketNum > 99){
                    final_holder.tv_ticket_number.setText("有票");
                }else{
                    final_holder.tv_ticket_number.setText(ticketNum+"张");
                }
                final TicketType finalData = bean_mDates;
                final_holder.tv_booking_ticket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener stays attached on sold-out rows, so a tap there returns
                        // here. Every other tap first stores the ticket type on the activity,
                        // before any route is chosen.
                        if(ticketNum == 0){
                            return;
                        }

                        ((BranchActivity)fragment.mContext).setTicketType(finalData);

                        // An isEndorse of "0" is the new-booking path. Any other value hands
                        // fragment.detailBean to the activity and requests the change-order
                        // screen.
                        if(SharedPreferencesUtils.getOrderData(fragment.mContext,"isEndorse").equals("0")){//不是改签进行的业务逻辑
                            // A typeStyle of "1" goes straight to order writing and skips the
                            // travel-application check.
                            if(SharedPreferencesUtils.getOrderData(fragment.mContext,"typeStyle").equals("1")){
                                fragment.sendGoBroadcast(BranchActivity.TRAINORDERWRITE);
                            }else{
                                //开启差旅审批时先校验差旅申请
                                if (SharedPreferencesUtils.getUserLogoData(fragment.mContext, "travelAuditIsOpen").equals("1")) {

                                    // A progress dialog is registered before the travel request is
                                    // built and handed to the presenter together with the chosen
                                    // ticket type.
                                    DialogProgress.getInstance().registDialogProgress(fragment.mContext);
                                    TravelByUseRequest travelByUseRequest = new TravelByUseRequest();

                                    travelByUseRequest.setUserId(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "userId"));//差旅申请单所对应的用户帐号
                                    travelByUseRequest.setCorpId(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "corpId"));//公司ID
                                    travelByUseRequest.setBusinessType("2");

                                    travelByUseRequest.setDepartureName(SharedPreferencesUtils.getOrderData(fragment.mContext, "trainCityStart"));//出发城市名称
                                    travelByUseRequest.setDepartureTime(SharedPreferencesUtils.getOrderData(fragment.mContext, "trainDate"));//出发时间
                                    travelByUseRequest.setDestinationName(SharedPreferencesUtils.getOrderData(fragment.mContext, "trainCityEnd"));//到达城市名称

                                    //进行差旅申请使用
                                    fragment.presenter.travelByUser(GsonTools.createGsonString(travelByUseRequest),travelByUseRequest,finalData);
                                } else {
                                    //不需要差旅审批
                                    fragment.sendGoBroadcast(BranchActivity.TRAINORDERWRITE);
                                }
                            }
                        }else{
                            ((BranchActivity)fragment.mContext).setTrainOrderDetailsResponse(fragment.detailBean);
                            fragment.sendGoBroadcast(BranchActivity.CHANGETRAINORDERWRITE);
                        }
                    }
                });
            }else{
                // An empty ticketNum counts as sold out. The gray background is applied and the
                // click listener is removed, so a recycled row cannot keep a previous item's
                // booking action.
                final_holder.tv_ticket_number.setText("无票");
                final_holder.tv_booking_ticket.setBackgroundResource(R.drawable.four_gray_shape);
                final_holder.tv_booking_ticket.setOnClickListener(null);
            }

        }catch (Exception e){
            // Logs the exception message with a fixed prefix; the rest of this row is left
            // unbound.
            FeibaLog.e("火车选座适配器"+e.getMessage());
        }
    }

    /**
     * Holds the four text views of one seat row, found once when the row is inflated.
     */
    public class MyHolder extends RecyclerView.ViewHolder{

        TextView tv_seat_type,tv_train_money,tv_ticket_number,tv_booking_ticket;

        public MyHolder(View itemView) {
            super(itemView);
            tv_seat_type = (TextView)itemView.findViewById(R.id.tv_seat_type);
            tv_train_money = (TextView)itemView.findViewById(R.id.tv_train_money);
            tv_ticket_number = (TextView)itemView.findViewById(R.id.tv_ticket_number);
            tv_booking_ticket = (TextView)itemView.findViewById(R.id.tv_booking_ticket);
        }
    }
}
