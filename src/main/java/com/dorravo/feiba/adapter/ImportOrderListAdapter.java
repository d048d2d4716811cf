/*
 * Shows imported external orders (flight, train, hotel, car) as selectable rows and collects the
 * rows the user ticks. Selection is kept in a SparseBooleanArray keyed by list position, apart
 * from the items. onBind reads it to set each row's CheckBox, the click listeners toggle it, and
 * getSelectedItem walks mDatas to return the ticked items in list order. updateDataSet replaces
 * the items and starts an empty selection, so ticks from an old list are not carried over.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.ImportOrderListResponse;
import com.dorravo.feiba.utils.FeibaLog;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 导入外部订单列表item
 *
 */
public class ImportOrderListAdapter extends BaseRecyclerAdapter<ImportOrderListResponse> {
    private ArrayList<ImportOrderListResponse> mList = new ArrayList<>();
    /**
     * Keys are indexes into mDatas; get returns false for a position never stored, so a fresh
     * array means nothing is selected.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;

    public View getView;

    /**
     * Resetting the selection before setDatas stops old ticks from attaching to whatever new item
     * lands at the same position.
     */
    public void updateDataSet(ArrayList<ImportOrderListResponse> list) {
        mList = list;
        mSelectedPositions = new SparseBooleanArray();
        setDatas(mList);
    }

    public ArrayList<ImportOrderListResponse> getSelectedItem(){
        ArrayList<ImportOrderListResponse> selectList = new ArrayList<>();
        // Walks mDatas by index, so the result keeps list order; with positions 0 and 2 ticked
        // among three items, it returns items 0 and 2.
        for (int i=0;i<mDatas.size();i++){
            if (isItemChecked(i))
                selectList.add(mDatas.get(i));
        }
        return selectList;
    }

    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    private boolean isSelectable() {
        return mIsSelectable;
    }

    private void setSelectable(boolean selectable) {
        mIsSelectable = selectable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_import_order_list, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, ImportOrderListResponse data) {

        try {
            MyHolder holder = (MyHolder) viewHolder;
            holder.time.setTag(RealPosition);
            // The tag round trip gives back RealPosition, and the row reads mDatas at that index
            // rather than the data argument.
            int position = Integer.parseInt(String.valueOf(holder.time.getTag()));
            ImportOrderListResponse mData = mDatas.get(position);
            // The head and share sections are shown and ll_inter_go_back is hidden on every bind,
            // so recycled rows start from the same layout.
            holder.ll_head.setVisibility(View.VISIBLE);
            holder.share_ll.setVisibility(View.VISIBLE);
            holder.ll_inter_go_back.setVisibility(View.GONE);
            // The generic fields are filled first with the route, the airline plus flight number,
            // and the departure time, each only when its source is non-empty; the type branches
            // below overwrite some of them.
            if (!TextUtils.isEmpty(mData.getDeparture())) {
                holder.cityFrom.setText(mData.getDeparture() + " - " + mData.getDestination());
            }
            if (!TextUtils.isEmpty(mData.getAirlineShortName())) {
                holder.company.setText(mData.getAirlineShortName() + mData.getFlightNumber());
            }
            if (!TextUtils.isEmpty(mData.getDepartureTime())) {
                holder.time.setText(mData.getDepartureTime());
            }
            String isViolation = mData.getIsIllegal();
            // Only the exact value "1" shows the violation icon; null, empty or any other value
            // hides it.
            if (!TextUtils.isEmpty(isViolation)&&isViolation.equals("1")){
                holder.image_isviolation.setVisibility(View.VISIBLE);
            }else {
                holder.image_isviolation.setVisibility(View.GONE);
            }
            holder.ll_normal_content.setVisibility(View.VISIBLE);
            holder.ll_input_content.setVisibility(View.GONE);
            // Car rows (type "5") rearrange the text fields: cityFrom shows a provider label,
            // company shows the departure time and time shows the address.
            if (mData.getBusinessType().equals("5")) {//专车
                holder.image_type.setBackgroundResource(R.mipmap.order_car);
                if (!TextUtils.isEmpty(mData.getCarChannel())) {
                    // Channel "2" picks the first provider label and icon, and any other non-empty
                    // channel picks the second; an empty channel leaves cityFrom as set above.
                    if (mData.getCarChannel().equals("2")) {
                        holder.cityFrom.setText("曹操");
                        holder.image_car.setBackgroundResource(R.mipmap.caocao_small);
                    } else {
                        holder.cityFrom.setText("滴滴");
                        holder.image_car.setBackgroundResource(R.mipmap.didi_small);
                    }
                }
                holder.company.setText(mData.getDepartureTime());
                StringBuffer address = new StringBuffer();
                // Builds "from - to": a departure of "A" with no destination gives "A - ", and a
                // destination alone gives just the destination.
                if(!TextUtils.isEmpty(mData.getDeparture())){
                    address.append(mData.getDeparture() + " - ");
                }
                if(!TextUtils.isEmpty(mData.getDestination())){
                    address.append(mData.getDestination());
                }
                holder.time.setText(address);
                holder.image_car.setVisibility(View.VISIBLE);
            } else {
                // Type "1" keeps the generic fields and only sets the flight icon; "2" puts in the
                // train number and time; "3" shows the hotel, the room and a date range. Other
                // types keep the generic fields and get no type icon here.
                if (mData.getBusinessType().equals("1")) {
                    holder.image_type.setBackgroundResource(R.mipmap.order_air);
                } else if (mData.getBusinessType().equals("2")) {
                    holder.company.setText(mData.getTrainNumber());
                    holder.time.setText(mData.getDepartureTime());
                    holder.image_type.setBackgroundResource(R.mipmap.order_train);
                } else if (mData.getBusinessType().equals("3")) {
                    holder.cityFrom.setText(mData.getHotelName());
                    holder.company.setText(mData.getRoomName());
                    holder.time.setText(mData.getFromDate() + " - " + mData.getToDate());
                    holder.image_type.setBackgroundResource(R.mipmap.order_hotel);
                }
                // The car icon is hidden for every non-car row, so a recycled car row does not
                // keep it.
                holder.image_car.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mData.getTotalMoney())) {
                // stripTrailingZeros then toPlainString drops extra decimals without scientific
                // notation: "120.50" gives "¥120.5" and "100.00" gives "¥100". A non-numeric
                // amount throws, and the catch stops the rest of the row from being bound.
                holder.price.setText("¥" + new BigDecimal(mData.getTotalMoney()).stripTrailingZeros().toPlainString());
            }
            // The icon is hidden first, then shown when the change flag or the refund flag is
            // exactly "1".
            holder.image_endorse_back.setVisibility(View.GONE);
            if((!TextUtils.isEmpty(mData.getIsChange())&&mData.getIsChange().equals("1"))||(!TextUtils.isEmpty(mData.getIsRefund())&&mData.getIsRefund().equals("1"))){
                holder.image_endorse_back.setVisibility(View.VISIBLE);
            }

            // Restores the tick from the selection map, since a recycled CheckBox would otherwise
            // show the state of the row it last held.
            holder.image_select.setChecked(isItemChecked(position));
            final int finalRealPosition = position;
            // A tap on the CheckBox flips only the stored state; the CheckBox redraws itself and
            // the row is not rebound.
            holder.image_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isItemChecked(finalRealPosition)){
                        setItemChecked(finalRealPosition,false);
                    }else {
                        setItemChecked(finalRealPosition,true);
                    }
                }
            });
            // A tap elsewhere on the row flips the same state, then notifyItemChanged rebinds the
            // row so the CheckBox shows the new value.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isItemChecked(finalRealPosition)){
                        setItemChecked(finalRealPosition,false);
                    }else {
                        setItemChecked(finalRealPosition,true);
                    }
                    notifyItemChanged(finalRealPosition);
                    int selectedCount = getSelectedItem().size();
                    FeibaLog.e(selectedCount+"项");
                }
            });
        } catch (Exception exception) {
            FeibaLog.e(exception.getMessage());
        }
    }

    /**
     * Looks up every view of item_import_order_list once per inflated row; onBind writes only some
     * of them.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_normal_content,ll_input_content;

        private RecyclerView recycler_input;
        TextView cityFrom, cityTo, time, company, state, price,shareTv;
        View shareIv;
        ImageView image_government,image_car,image_type,image_isviolation;

        LinearLayout ll_inter_go_back;
        TextView item_inter_time, tv_go_city_inter, tv_back_city_inter;

        LinearLayout share_ll,ll_head;
        private View view_bottom;
        ImageView image_isprivate,image_endorse_back;

        private CheckBox image_select;
        TextView tv_input_time;
        public MyHolder(View itemView) {
            super(itemView);
            ll_normal_content = (LinearLayout) itemView.findViewById(R.id.ll_normal_content);
            ll_input_content = (LinearLayout) itemView.findViewById(R.id.ll_input_content);
            tv_input_time = (TextView) itemView.findViewById(R.id.tv_input_time);
            recycler_input = (RecyclerView) itemView.findViewById(R.id.recycler_input);
            cityFrom = (TextView) itemView.findViewById(R.id.item_orderlist_cityform);
            cityTo = (TextView) itemView.findViewById(R.id.item_orderlist_to);
            time = (TextView) itemView.findViewById(R.id.item_order_list_time);
            company = (TextView) itemView.findViewById(R.id.item_order_list_company);
            state = (TextView) itemView.findViewById(R.id.item_order_list_state);
            price = (TextView) itemView.findViewById(R.id.item_order_list_price);
            shareTv = (TextView) itemView.findViewById(R.id.orderlist_share);
            shareIv = itemView.findViewById(R.id.orderlist_share_view);
            share_ll = (LinearLayout) itemView.findViewById(R.id.orderlist_share_ll);
            image_government = (ImageView) itemView.findViewById(R.id.image_government);
            image_car = (ImageView) itemView.findViewById(R.id.image_car);
            image_type = (ImageView) itemView.findViewById(R.id.image_type);
            image_isviolation = (ImageView) itemView.findViewById(R.id.image_isviolation);

            ll_inter_go_back = (LinearLayout) itemView.findViewById(R.id.ll_inter_go_back);
            item_inter_time= (TextView) itemView.findViewById(R.id.item_inter_time);
            tv_go_city_inter= (TextView) itemView.findViewById(R.id.tv_go_city_inter);
            tv_back_city_inter= (TextView) itemView.findViewById(R.id.tv_back_city_inter);
            ll_head= (LinearLayout) itemView.findViewById(R.id.ll_head);
            image_isprivate= (ImageView) itemView.findViewById(R.id.image_isprivate);
            view_bottom = itemView.findViewById(R.id.view_bottom);
            image_select = (CheckBox) itemView.findViewById(R.id.image_select);
            image_endorse_back = (ImageView) itemView.findViewById(R.id.image_endorse_back);

        }
    }

}
