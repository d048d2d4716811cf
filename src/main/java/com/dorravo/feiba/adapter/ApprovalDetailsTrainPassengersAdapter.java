/*
 * Binds train traveler entries from an approval detail response to rows of the shared passenger
 * layout, adding a seat class line that the other passenger lists lack. onCreate inflates the row,
 * and MyHolder also looks up tv_seat_type. onBind fills a row from the inherited mDatas entry at
 * its position: the 出行人 label on the first row only, the name, an ID line from the ID type code,
 * and the seat class from the seat type code. Each view's text or visibility is set on every bind,
 * so a reused holder shows nothing left over from an earlier row.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.presenter.ApprovalListDetailsPresenter;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * 差旅管理 旅客名单适配器
 */
public class ApprovalDetailsTrainPassengersAdapter extends BaseRecyclerAdapter<ApprovalListDetailsResponse.TrainDetail.PassengerList> {

    public ApprovalListDetailsPresenter presenter;


    public ApprovalDetailsTrainPassengersAdapter(ApprovalListDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_passenger, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolderss, int RealPosition, ApprovalListDetailsResponse.TrainDetail.PassengerList data) {
        if (viewHolderss instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolderss;
            holder.name.setTag(RealPosition);
            // The tag is read straight back, so position equals RealPosition, and the row's entry
            // is taken from mDatas at that index.
            int position = Integer.parseInt(String.valueOf(holder.name.getTag()));
            ApprovalListDetailsResponse.TrainDetail.PassengerList data1 = mDatas.get(position);
            // INVISIBLE keeps the label's space on every row after the first, while only row 0
            // shows 出行人.
            if( position == 0){
                holder.meorderdet_coacttxt.setVisibility(View.VISIBLE);
            } else {
                holder.meorderdet_coacttxt.setVisibility(View.INVISIBLE);
            }
            holder.meorderdet_coacttxt.setText("出行人");
            holder.name.setText(data1.getName());
            // String.valueOf turns whatever the getter returns into text, so the match below
            // compares strings; e.g. a type 3 becomes "3" and shows 军官证.
            String idType = String.valueOf(data1.getIdcardType());
            // String.valueOf turns a missing type into "null". A code outside 1–9 leaves the number
            // view empty.
            holder.cardNumber.setText("");
            // Each matched code writes its document name before the ID code, e.g. type "1" with
            // code 12345 shows 身份证:12345.
            if (idType.equals("1")) {
                holder.cardNumber.setText("身份证:" + data1.getIdcardCode());
            } else if (idType.equals("2")) {
                holder.cardNumber.setText("护照:" + data1.getIdcardCode());
            } else if (idType.equals("3")) {
                holder.cardNumber.setText("军官证:" + data1.getIdcardCode());
            } else if (idType.equals("4")) {
                holder.cardNumber.setText("港澳通行证:" + data1.getIdcardCode());
            } else if (idType.equals("5")) {
                holder.cardNumber.setText("台湾居民来往大陆通行证:" + data1.getIdcardCode());
            } else if (idType.equals("6")) {
                holder.cardNumber.setText("其他:" + data1.getIdcardCode());
            } else if (idType.equals("7")) {
                holder.cardNumber.setText("港澳台居民居住证:" + data1.getIdcardCode());
            } else if (idType.equals("8")) {
                holder.cardNumber.setText("外国人永久居留身份证:" + data1.getIdcardCode());
            } else if (idType.equals("9")) {
                holder.cardNumber.setText("港澳居民来往内地通行证:" + data1.getIdcardCode());
            }

            // A null or empty seat type hides the seat line completely; GONE removes its space,
            // unlike the INVISIBLE label above.
            if( !TextUtils.isEmpty(data1.getSeatType())) {
                String seatType = data1.getSeatType();
                // Codes 0 to 10 and 20 to 22 map to seat names, e.g. "21" shows 一等卧. Any other
                // non-empty code, such as "15", falls to default and shows 其他, the same text as
                // code "10".
                switch (seatType) {
                    case "0":
                        seatType = "商务座";
                        break;
                    case "1":
                        seatType = "特等座";
                        break;
                    case "2":
                        seatType = "一等座";
                        break;
                    case "3":
                        seatType = "二等座";
                        break;
                    case "4":
                        seatType = "高级软卧";
                        break;
                    case "5":
                        seatType = "软卧";
                        break;
                    case "6":
                        seatType = "硬卧";
                        break;
                    case "7":
                        seatType = "软座";
                        break;
                    case "8":
                        seatType = "硬座";
                        break;
                    case "9":
                        seatType = "无座";
                        break;
                    case "10":
                        seatType = "其他";
                        break;
                    case "20":
                        seatType = "动卧";
                        break;
                    case "21":
                        seatType = "一等卧";
                        break;
                    case "22":
                        seatType = "二等卧";
                        break;
                    default:
                        seatType = "其他";
                        break;
                }
                // VISIBLE is set again here because a reused holder may have had the line hidden
                // by an earlier row with no seat type.
                holder.tv_seat_type.setText(seatType);
                holder.tv_seat_type.setVisibility(View.VISIBLE);
            } else {
                holder.tv_seat_type.setVisibility(View.GONE);
            }
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView cardNumber;
        private TextView meorderdet_coacttxt;
        private TextView tv_seat_type;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.meorderdet_coact_name);
            tv_seat_type = (TextView) itemView.findViewById(R.id.tv_seat_type);
            cardNumber = (TextView) itemView.findViewById(R.id.meorderdet_phone);
            meorderdet_coacttxt = (TextView) itemView.findViewById(R.id.meorderdet_coacttxt);
        }
    }
}
