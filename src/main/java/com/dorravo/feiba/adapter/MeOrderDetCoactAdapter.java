/*
 * Shows the passengers of an order detail as rows, one per OrderDetailBeanResponse.Passengers
 * entry. onBind reads the entry from the adapter's mDatas list and marks the first row with the
 * booker label. It maps the ticket status and ID-type codes to fixed Chinese labels, and shows the
 * ticket number row when a number exists. The presenter passed to the constructor supplies the
 * context for colors and the order response. For some ticket statuses, a click on the row hands
 * the passenger and the order to BranchActivity and sends a broadcast to open the refund or change
 * detail screen.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.presenter.MeOrderDetPresenter;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public  class MeOrderDetCoactAdapter extends  BaseRecyclerAdapter<OrderDetailBeanResponse.Passengers>{
    /**
     * Gives access to the view's context, which is used for color resources and as the
     * BranchActivity target, and to the full order response.
     */
    private MeOrderDetPresenter presenter;
    /**
     * constructor
     */
    public MeOrderDetCoactAdapter(MeOrderDetPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    class MyHeadHolder extends RecyclerView.ViewHolder{
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Passenger row holder. The view lookups happen once here, and onBind only sets text, colors,
     * visibility and the click listener.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        private TextView name;
        private TextView tv_children_sign;
        private TextView cardNumber;
        private TextView meorderdet_coacttxt;
        private TextView meorderdet_ticket_state;
        private ImageView orderwrite_address_icon;
        private TextView tv_ticket_num;
        private LinearLayout ll_ticket_type;
        private RelativeLayout rl_ticket_num;

        public MyHolder(View itemView) {
            super(itemView);
            //行程人
            name = (TextView) itemView.findViewById(R.id.meorderdet_coact_name);
            //儿童
            tv_children_sign = (TextView) itemView.findViewById(R.id.tv_children_sign);
            //证件号
            cardNumber = (TextView) itemView.findViewById(R.id.meorderdet_phone);
            //预订人
            meorderdet_coacttxt = (TextView) itemView.findViewById(R.id.meorderdet_coacttxt);
            //票状态
            meorderdet_ticket_state = (TextView) itemView.findViewById(R.id.meorderdet_ticket_state);
            //箭头
            orderwrite_address_icon = (ImageView) itemView.findViewById(R.id.orderwrite_address_icon);
            //票号
            tv_ticket_num = (TextView) itemView.findViewById(R.id.tv_ticket_num);
            //点击行程人
            ll_ticket_type = (LinearLayout) itemView.findViewById(R.id.ll_ticket_type);
            rl_ticket_num = (RelativeLayout) itemView.findViewById(R.id.rl_ticket_num);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meorderdet_coact,parent,false);
        return new MyHolder(itemview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final OrderDetailBeanResponse.Passengers data) {
        if(viewHolder instanceof MyHolder){
            MyHolder holder = (MyHolder)viewHolder;
            // The status label is made visible before the switch below sets its text and color.
            holder.meorderdet_ticket_state.setVisibility(View.VISIBLE);
            // The position is stored as the name view's tag and read back, so localposition always
            // equals RealPosition and localdata is the mDatas entry at that index.
            holder.name.setTag(RealPosition);
            int localposition = Integer.parseInt(String.valueOf(holder.name.getTag()));
            final OrderDetailBeanResponse.Passengers localdata = mDatas.get(localposition);
            // Only the first passenger row shows the booker label. Later rows use INVISIBLE, so
            // the label still takes its space in the layout.
            if(localposition!=0){
                holder.meorderdet_coacttxt.setVisibility(View.INVISIBLE);
            }else{
                holder.meorderdet_coacttxt.setVisibility(View.VISIBLE);
            }
            // Status codes 0 to 13 each get a fixed label. Codes 0, 6, 8 and 10 to 13 use the
            // orange color; codes 1 to 5, 7 and 9 use train_order_reminder. A code outside this
            // range leaves the label text and color as they were set earlier on this view. The
            // status must be non-null, because a switch on a null String throws
            // NullPointerException.
            String ticketStatus = localdata.getTicketStatus();
            switch (ticketStatus) {
                case "0":
                    holder.meorderdet_ticket_state.setText("已预订");
                    holder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.orange));
                    break;
                case "1":
                    holder.meorderdet_ticket_state.setText("已出票");
                    holder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_reminder));
                    break;
                case "2":
                    holder.meorderdet_ticket_state.setText("已退款");
                    holder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_reminder));
                    break;
                case "3":
                    holder.meorderdet_ticket_state.setText("已改签");
                    holder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_reminder));
                    break;
                case "4":
                    holder.meorderdet_ticket_state.setText("已签转");
                    holder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_reminder));
                    break;
                case "5":
                    holder.meorderdet_ticket_state.setText("已作废");
                    holder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_reminder));
                    break;
                case "6":
                    holder.meorderdet_ticket_state.setText("退票中");
                    holder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.orange));
                    break;
                case "7":
                    holder.meorderdet_ticket_state.setText("已取消");
                    holder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_reminder));
                    break;
                case "8":
                    holder.meorderdet_ticket_state.setText("改签中");
                    holder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.orange));
                    break;
                case "9":
                    holder.meorderdet_ticket_state.setText("已退票");
                    holder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_reminder));
                    break;
                case "10":
                    holder.meorderdet_ticket_state.setText("退票失败");
                    holder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.orange));
                    break;
                case "11":
                    holder.meorderdet_ticket_state.setText("改签失败");
                    holder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.orange));
                    break;
                case "12":
                    holder.meorderdet_ticket_state.setText("取消退票");
                    holder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.orange));
                    break;
                case "13":
                    holder.meorderdet_ticket_state.setText("取消改签");
                    holder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.orange));
                    break;
            }

            //儿童标记
            if (!TextUtils.isEmpty(localdata.getPassengerType())) {
                if(localdata.getPassengerType().equals("2")){
                    holder.tv_children_sign.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_children_sign.setVisibility(View.GONE);
                }
            }else{
                holder.tv_children_sign.setVisibility(View.GONE);
            }
            holder.name.setText(localdata.getName());

            // Codes 1 to 9 map to ID document names, and code 6 and any unlisted code share the
            // same fallback label. Like the status, the type must not be null, because equals is
            // called on it. For example, type 2 with code E123 is shown as the passport label
            // followed by ": E123".
            String idCardType = localdata.getIdcardType();
            if (idCardType.equals("1")) {
                idCardType = "身份证";
            } else if (idCardType.equals("2")) {
                idCardType = "护照";
            } else if (idCardType.equals("3")) {
                idCardType = "军官证";
            } else if (idCardType.equals("4")) {
                idCardType = "港澳通行证";
            } else if (idCardType.equals("5")) {
                idCardType = "台湾居民来往大陆通行证";
            } else if (idCardType.equals("6")) {
                idCardType = "其他";
            } else if (idCardType.equals("7")) {
                idCardType = "港澳台居民居住证";
            }else if (idCardType.equals("8")) {
                idCardType = "外国人永久居留身份证";
            }else if (idCardType.equals("9")) {
                idCardType = "港澳居民来往内地通行证";
            }else{
                idCardType = "其他";
            }

            holder.cardNumber.setText(idCardType + ": " + localdata.getIdcardCode());

            // The ticket number row is removed with GONE when there is no number, so rows without
            // a ticket take no extra height.
            if(!TextUtils.isEmpty(localdata.getTicketNumber())){
                holder.rl_ticket_num.setVisibility(View.VISIBLE);
                holder.tv_ticket_num.setText(localdata.getTicketNumber());
            }else{
                holder.rl_ticket_num.setVisibility(View.GONE);
            }

            // Statuses 2, 3, 6 and 8 to 13 show the arrow and make the row clickable. All other
            // statuses hide the arrow and clear the listener, so a recycled row does not keep the
            // click handler of an earlier passenger.
            if (ticketStatus.equals("2") || ticketStatus.equals("3") || ticketStatus.equals("6") || ticketStatus.equals("8") || ticketStatus.equals("9") || ticketStatus.equals("10") || ticketStatus.equals("11") || ticketStatus.equals("12") || ticketStatus.equals("13")) {
                holder.orderwrite_address_icon.setVisibility(View.VISIBLE);
                // The listener captures localdata, the passenger of this bind. The click path
                // needs presenter.view.mContext to be a BranchActivity, or the casts throw
                // ClassCastException.
                holder.ll_ticket_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BranchActivity) presenter.view.mContext).setOnclickPassenger(localdata);
                        ((BranchActivity) presenter.view.mContext).setOrderDetailBeanResponse(presenter.view.orderDetailBeanResponse);
                        presenter.view.sendGoBroadcast(BranchActivity.REFUNDENDORSEDETAIL);
                    }
                });
            } else {
                holder.orderwrite_address_icon.setVisibility(View.GONE);
                holder.ll_ticket_type.setOnClickListener(null);
            }
        }
    }
}
