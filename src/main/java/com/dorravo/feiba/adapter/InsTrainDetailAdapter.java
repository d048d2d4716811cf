/*
 * Renders one insurance row per train insurance entry, combining it with order-level data from the
 * TrainOrderDetailsResponse given through setResponse. The route comes from the order's from and
 * to cities. The passenger's document type and number are found by matching orderPassengerId in
 * the order's passenger list. Each row also shows a 1-based sequence number, the policy id, the
 * price without trailing zeros and the description, and the flight number view is hidden.
 * setResponse must be called before rows bind, because onBind reads response on every row.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrainInsurance;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class InsTrainDetailAdapter extends BaseRecyclerAdapter<TrainInsurance> {

    /**
     * Order details shared by all rows; every bind reads the cities and the passenger list from
     * it.
     */
    private TrainOrderDetailsResponse response;

    public TrainOrderDetailsResponse getResponse() {
        return response;
    }

    public void setResponse(TrainOrderDetailsResponse response) {
        this.response = response;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ins_train_detail, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, TrainInsurance data) {
        if (viewHolder instanceof MyHolder){
            MyHolder holder = (MyHolder) viewHolder;
            // When the company name is null or empty, the view is left unchanged.
            if (!TextUtils.isEmpty(data.getInsuranceCompanyName())){
                holder.tv_company_name.setText(data.getInsuranceCompanyName());
            }
            // The position is shown 1-based, so position 0 shows "1".
            holder.tv_ins_no.setText("" + (RealPosition+1));
            // The route is shown as "from - to", for example "A - B".
            holder.tv_city_name.setText(response.getFromCity() + " - " + response.getToCity());
            // This layout is shared with flight rows, and train rows hide the flight number.
            holder.tv_flight_num.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(data.getOrderPassengerName())){
                holder.tv_passenger_name.setText(data.getOrderPassengerName());
            }
            // If no passenger matches, both values stay empty, and the code line shows an empty
            // string.
            String passenger_code = "";
            String type = "";
            // The list is scanned linearly, and if several passengers match, the last one wins.
            // getOrderPassengerId must be non-null, because equals is called on it.
            for (int i = 0; i < response.getPassengerList().size(); i++) {
                if (data.getOrderPassengerId().equals(response.getPassengerList().get(i).getOrderPassengerId())){
                    passenger_code = response.getPassengerList().get(i).getIdcardCode();
                    type = response.getPassengerList().get(i).getIdcardType();
                    // Maps the document-type code to a Chinese label. Codes "1" to "4" carry a
                    // trailing colon and the others do not. An unmatched code is left as the raw
                    // code, so it still prefixes the number.
                    switch (type){
                        case "1"://身份证
                            type = "身份证:";
                            break;
                        case "2"://护照
                            type = "护照:";
                            break;
                        case "3"://军官证
                            type = "军官证:";
                            break;
                        case "4"://港澳通行证
                            type = "港澳通行证:";
                            break;
                        case "5"://台湾居民来往大陆通行证
                            type = "台湾居民来往大陆通行证";
                            break;
                        case "6"://其他
                            type = "其他";
                            break;
                        case "7"://港澳台居民居住证
                            type = "港澳台居民居住证";
                            break;
                        case "8"://外国人永久居留身份证
                            type = "外国人永久居留身份证";
                            break;
                        case "9"://港澳居民来往内地通行证
                            type = "港澳居民来往内地通行证";
                            break;
                    }
                }
            }
            // For type "1" and the number "X123", this shows "身份证:X123".
            holder.tv_passenger_code.setText(type + passenger_code);

            holder.tv_ins_id.setText(data.getInsuranceId());
            // The price is wrapped in a BigDecimal so that trailing zeros can be stripped, so
            // 20.00 shows as "20".
            holder.tv_ins_price.setText(new BigDecimal(data.getUnitPrice()).stripTrailingZeros().toPlainString());
            holder.tv_ins_desc.setText(data.getInsuranceDesc());
        }
    }

    class MyHolder extends RecyclerView.ViewHolder{

        private TextView tv_company_name;
        private TextView tv_ins_no;
        private TextView tv_city_name;
        private TextView tv_flight_num;
        private TextView tv_passenger_name;
        private TextView tv_passenger_code;
        private TextView tv_ins_id;
        private TextView tv_ins_price;
        private TextView tv_ins_desc;

        public MyHolder(View itemView){
            super(itemView);
            tv_company_name = (TextView) itemView.findViewById(R.id.tv_company_name);
            tv_ins_no = (TextView) itemView.findViewById(R.id.tv_ins_no);
            tv_city_name = (TextView) itemView.findViewById(R.id.tv_city_name);
            tv_flight_num = (TextView) itemView.findViewById(R.id.tv_flight_num);
            tv_passenger_name = (TextView) itemView.findViewById(R.id.tv_passenger_name);
            tv_passenger_code = (TextView) itemView.findViewById(R.id.tv_passenger_code);
            tv_ins_id = (TextView) itemView.findViewById(R.id.tv_ins_id);
            tv_ins_price = (TextView) itemView.findViewById(R.id.tv_ins_price);
            tv_ins_desc = (TextView) itemView.findViewById(R.id.tv_ins_desc);
        }

    }
}
