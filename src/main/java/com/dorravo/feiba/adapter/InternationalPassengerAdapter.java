/*
 * Lists the passengers of an international order detail, one PassengerInfo per row, showing the
 * name and an ID line built from a document-type label plus the ID number. A two-step mapping
 * turns the type code into a readable label, and only the first row shows the contact caption.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.InternationalOrderDetailResponse;
import com.dorravo.feiba.fragment.presenter.InternationalOrderDetailPresenter;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class InternationalPassengerAdapter extends BaseRecyclerAdapter<InternationalOrderDetailResponse.PassengerInfo> {
    public InternationalOrderDetailPresenter presenter;

    public InternationalPassengerAdapter(InternationalOrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_international_detail_passenger, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, int RealPosition, InternationalOrderDetailResponse.PassengerInfo data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            // A recycled row may have had the ID line hidden, so it is made visible on every bind.
            holder.cardNumber.setVisibility(View.VISIBLE);
            holder.name.setTag(RealPosition);

            // Reading the tag back yields RealPosition unchanged.
            int position = Integer.parseInt(String.valueOf(holder.name.getTag()));
            InternationalOrderDetailResponse.PassengerInfo item = mDatas.get(position);

            // The caption shows only above the first passenger; INVISIBLE keeps its space so later
            // rows stay aligned.
            if (position == 0) {
                holder.meorderdet_coacttxt.setVisibility(View.VISIBLE);
            } else {
                holder.meorderdet_coacttxt.setVisibility(View.INVISIBLE);
            }

            holder.name.setText(item.getName());
             String idcardType = item.getIdcardType();
            int idcard = 0;
            // Codes "1" to "9" become indices 0 to 8, one less than the code; any other value
            // becomes -1.
            switch (idcardType) {
                case "1":
                    idcard = 0;
                    break;
                case "2":
                    idcard = 1;
                    break;
                case "3":
                    idcard = 2;
                    break;
                case "4":
                    idcard = 3;
                    break;
                case "5":
                    idcard = 4;
                    break;
                case "6":
                    idcard = 5;
                    break;
                case "7":
                    idcard = 6;
                    break;
                case "8":
                    idcard = 7;
                    break;
                case "9":
                    idcard = 8;
                    break;
                default:
                    idcard = -1;
                    break;
            }

            // Each index selects a label, so code "2" gives index 1 and the passport label. Index
            // -1 matches no case, so idcardType keeps the raw code, and a code of "10" prints as
            // "10" followed by the number.
            switch (idcard) {
                case 0:
                    idcardType = "身份证";
                    break;
                case 1:
                    idcardType = "护照";
                    break;
                case 2:
                    idcardType = "军官证";
                    break;
                case 3:
                    idcardType = "港澳通行证";
                    break;
                case 4:
                    idcardType = "台湾居民来往大陆通行证";
                    break;
                case 5:
                    idcardType = "其他";
                    break;
                case 6:
                    idcardType = "港澳台居民居住证";
                    break;
                case 7:
                    idcardType = "外国人永久居留身份证";
                    break;
                case 8:
                    idcardType = "港澳居民来往内地通行证";
                    break;
            }

            // The label and the ID number are joined by one space.
            holder.cardNumber.setText(idcardType + " " + item.getIdcardCode());
        }

    }


    /**
     * Caches the three text views of one inflated row.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView cardNumber;
        private TextView meorderdet_coacttxt;

        public MyHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.meorderdet_coact_name);
            cardNumber = (TextView) itemView.findViewById(R.id.meorderdet_phone);
            meorderdet_coacttxt = (TextView) itemView.findViewById(R.id.meorderdet_coacttxt);

        }
    }
}
