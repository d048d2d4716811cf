/*
 * Turns a list of reimbursement detail records into RecyclerView cards. Every card comes from one
 * layout, and the sections it shows depend on the record's detail-type code, "1" to "7". onCreate
 * inflates item_reimburse_detail and wraps it in MyHolder, which caches the child views. onBind
 * takes the record from the base adapter's mDatas at the bound position, fills each text field
 * whose value is non-empty, and maps the import-type, transport-type and violation codes to icons
 * or labels. When a record has invoice images, onBind hands them to the hosting BranchActivity and
 * shows them in a grid; tapping an image opens a HotelRoomPhotoDialog at that image.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.HotelRoomPhotoDialog;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListResponse;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class ReimburseDetailAdapter extends BaseRecyclerAdapter<AddReimburseOrderListResponse> {
    /**
     * Holds the row view from the latest onCreate call and is overwritten on each one, so it
     * points only at the most recently created row.
     */
    private View getView;
    /**
     * Used to build the photo grid adapter and dialog, and cast to BranchActivity when a record
     * has invoice images, so in that case it must be a BranchActivity.
     */
    private Context context;

    public ReimburseDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * This adapter produces no header holder and returns null for any header view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being attached here; the RecyclerView attaches it itself.
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reimburse_detail, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final AddReimburseOrderListResponse data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;

            // The bound position goes into the title view's tag and is read straight back, so
            // position equals RealPosition. For example, 2 becomes tag 2, then "2", then 2, and
            // mDatas.get(2) is the record shown. The data argument is not used.
            holder.tv_detail_type.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(holder.tv_detail_type.getTag()));
            final AddReimburseOrderListResponse finalData = mDatas.get(position);
            // RecyclerView will not recycle this holder, so fields that are written only when
            // their value is non-empty do not carry text from another record through reuse.
            holder.setIsRecyclable(false);
            //旅行人
            if (!TextUtils.isEmpty(finalData.getCustomer())) {
                holder.tv_travel_person.setText(finalData.getCustomer());
            }
            // The icon is visible by default and hidden only when the import type is empty. A
            // non-empty code other than "1" to "3" leaves it visible with no background set here.
            holder.image_import_type.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(finalData.getImportType())){
                //1 审批单 2 历史记录 3手动录入
                if(finalData.getImportType().equals("1")){
                    holder.image_import_type.setBackgroundResource(R.mipmap.approvarl_list);
                }else if(finalData.getImportType().equals("2")){
                    holder.image_import_type.setBackgroundResource(R.mipmap.history_list);
                }else if(finalData.getImportType().equals("3")){
                    holder.image_import_type.setBackgroundResource(R.mipmap.manually);
                }

            }else{
                holder.image_import_type.setVisibility(View.GONE);
            }

            //发生时间
            if (!TextUtils.isEmpty(finalData.getOccurrenceTime())) {
                // Formats the time with subdate here. For detail types 4, 6 and 7 the switch below
                // overwrites this text with msTodate output.
                holder.tv_travel_departure.setText(TimeUtils.subdate(finalData.getOccurrenceTime()));
            }
            //出发地
            if (!TextUtils.isEmpty(finalData.getDeparture())) {
                holder.tv_departure.setText(finalData.getDeparture());
            }
            //目的地
            if (!TextUtils.isEmpty(finalData.getDestination())) {
                holder.tv_destination.setText(finalData.getDestination());
            }
            //备注
            if (!TextUtils.isEmpty(finalData.getRemark())) {
                holder.tv_remark.setText(finalData.getRemark());
            }
            //发生城市
            if (!TextUtils.isEmpty(finalData.getOccurrenceCity())) {
                holder.tv_occurrence_city.setText(finalData.getOccurrenceCity());
            }
            //入住日期
            if (!TextUtils.isEmpty(finalData.getFromDate())) {
                holder.tv_from_date.setText(TimeUtils.subdate(finalData.getFromDate()));
            }
            //离开日期
            if (!TextUtils.isEmpty(finalData.getToDate())) {
                holder.tv_to_date.setText(TimeUtils.subdate(finalData.getToDate()));
            }
            //酒店名称
            if (!TextUtils.isEmpty(finalData.getHotelName())) {
                holder.tv_hotel_name.setText(finalData.getHotelName());
            }

            // Written on every bind with no emptiness check, as the yuan sign followed by the raw
            // amount.
            holder.tv_reimbursable_amount.setText("¥"+finalData.getReimbursableAmount());

            //费用所属成本中心
            if (!TextUtils.isEmpty(finalData.getCostCenterName())) {
                holder.tv_cost_center_name.setText("成本中心: "+finalData.getCostCenterName());
            }
            //费用承担部门
            if (!TextUtils.isEmpty(finalData.getDepartmentName())) {
                holder.tv_cost_dep_name.setText("费用承担部门: "+finalData.getDepartmentName());
            }

            //交通工具
            String transportType = finalData.getTransportType();
            // Codes "1", "2" and "3" map to taxi, bus and subway labels, and any other code leaves
            // the text unchanged. The row is visible only for detail type 4.
            if (!TextUtils.isEmpty(transportType)) {
                if (transportType.equals("1")) {
                    holder.tv_transport_type.setText("打车");
                } else if (transportType.equals("2")) {
                    holder.tv_transport_type.setText("公交车");
                } else if (transportType.equals("3")) {
                    holder.tv_transport_type.setText("地铁");
                }
            }

            String detailType = finalData.getDetailType();
            // A switch on a null String throws NullPointerException. A code outside "1" to "7"
            // matches no case, so the title and section visibilities stay as the layout set them.
            switch (detailType) {
                // 机票
                case "1":
                    // The title adds the one-based ordinal position+1, so the record at position 0
                    // reads "(1)". Flight, train and coach (cases 1 to 3) use the same visibility
                    // set: start time, departure and destination shown; city, transport, dates and
                    // hotel hidden.
                    holder.tv_detail_type.setText("机票("+(position+1)+")");
                    holder.tv_fasheng_name.setText("航班日期:");
                    holder.ll_start_time.setVisibility(View.VISIBLE);
                    holder.ll_occurrence_city.setVisibility(View.GONE);
                    holder.ll_transport_type.setVisibility(View.GONE);
                    holder.ll_from_date.setVisibility(View.GONE);
                    holder.ll_to_date.setVisibility(View.GONE);
                    holder.ll_hotel_name.setVisibility(View.GONE);
                    holder.ll_departure.setVisibility(View.VISIBLE);
                    holder.ll_destination.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    holder.tv_detail_type.setText("火车("+(position+1)+")");
                    holder.tv_fasheng_name.setText("乘车日期:");
                    holder.ll_start_time.setVisibility(View.VISIBLE);
                    holder.ll_occurrence_city.setVisibility(View.GONE);
                    holder.ll_transport_type.setVisibility(View.GONE);
                    holder.ll_from_date.setVisibility(View.GONE);
                    holder.ll_to_date.setVisibility(View.GONE);
                    holder.ll_hotel_name.setVisibility(View.GONE);
                    holder.ll_departure.setVisibility(View.VISIBLE);
                    holder.ll_destination.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    holder.tv_detail_type.setText("汽车("+(position+1)+")");
                    holder.tv_fasheng_name.setText("乘车日期:");
                    holder.ll_start_time.setVisibility(View.VISIBLE);
                    holder.ll_occurrence_city.setVisibility(View.GONE);
                    holder.ll_transport_type.setVisibility(View.GONE);
                    holder.ll_from_date.setVisibility(View.GONE);
                    holder.ll_to_date.setVisibility(View.GONE);
                    holder.ll_hotel_name.setVisibility(View.GONE);
                    holder.ll_departure.setVisibility(View.VISIBLE);
                    holder.ll_destination.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    // City transport is the only type that shows the transport-type row, and it
                    // also shows city, departure and destination.
                    holder.tv_detail_type.setText("市内交通("+(position+1)+")");
                    holder.tv_fasheng_name.setText("乘车时间:");
                    if (!TextUtils.isEmpty(finalData.getOccurrenceTime())) {
                        // Replaces the subdate text written earlier with msTodate output for the
                        // same occurrence time.
                        holder.tv_travel_departure.setText(TimeUtils.msTodate(finalData.getOccurrenceTime()));
                    }
                    holder.ll_start_time.setVisibility(View.VISIBLE);
                    holder.ll_occurrence_city.setVisibility(View.VISIBLE);
                    holder.ll_transport_type.setVisibility(View.VISIBLE);
                    holder.ll_from_date.setVisibility(View.GONE);
                    holder.ll_to_date.setVisibility(View.GONE);
                    holder.ll_hotel_name.setVisibility(View.GONE);
                    holder.ll_departure.setVisibility(View.VISIBLE);
                    holder.ll_destination.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    // Hotel stays hide the start-time row and the route, and show city, check-in
                    // date, check-out date and hotel name. tv_fasheng_name is not set in this
                    // case.
                    holder.tv_detail_type.setText("酒店住宿("+(position+1)+")");
                    holder.ll_start_time.setVisibility(View.GONE);
                    holder.ll_occurrence_city.setVisibility(View.VISIBLE);
                    holder.ll_transport_type.setVisibility(View.GONE);
                    holder.ll_from_date.setVisibility(View.VISIBLE);
                    holder.ll_to_date.setVisibility(View.VISIBLE);
                    holder.ll_hotel_name.setVisibility(View.VISIBLE);
                    holder.ll_departure.setVisibility(View.GONE);
                    holder.ll_destination.setVisibility(View.GONE);
                    break;
                case "6":
                    // Catering and other (cases 6 and 7) show only the time and city rows, with
                    // the time formatted by msTodate. Neither case sets tv_fasheng_name, so its
                    // label is left as it was.
                    holder.tv_detail_type.setText("餐饮("+(position+1)+")");
                    if (!TextUtils.isEmpty(finalData.getOccurrenceTime())) {
                        holder.tv_travel_departure.setText(TimeUtils.msTodate(finalData.getOccurrenceTime()));
                    }
                    holder.ll_start_time.setVisibility(View.VISIBLE);
                    holder.ll_occurrence_city.setVisibility(View.VISIBLE);
                    holder.ll_transport_type.setVisibility(View.GONE);
                    holder.ll_from_date.setVisibility(View.GONE);
                    holder.ll_to_date.setVisibility(View.GONE);
                    holder.ll_hotel_name.setVisibility(View.GONE);
                    holder.ll_departure.setVisibility(View.GONE);
                    holder.ll_destination.setVisibility(View.GONE);
                    break;
                case "7":
                    holder.tv_detail_type.setText("其他("+(position+1)+")");
                    if (!TextUtils.isEmpty(finalData.getOccurrenceTime())) {
                        holder.tv_travel_departure.setText(TimeUtils.msTodate(finalData.getOccurrenceTime()));
                    }
                    holder.ll_start_time.setVisibility(View.VISIBLE);
                    holder.ll_occurrence_city.setVisibility(View.VISIBLE);
                    holder.ll_transport_type.setVisibility(View.GONE);
                    holder.ll_from_date.setVisibility(View.GONE);
                    holder.ll_to_date.setVisibility(View.GONE);
                    holder.ll_hotel_name.setVisibility(View.GONE);
                    holder.ll_departure.setVisibility(View.GONE);
                    holder.ll_destination.setVisibility(View.GONE);
                    break;
            }

            //是否违规
            if(!TextUtils.isEmpty(finalData.getIsIllegal())){
                //0：不违规，1:违规
                if(finalData.getIsIllegal().equals("0")){
                    // Code "1" shows the violation marker, while "0" or an empty value hides it.
                    // Any other non-empty code leaves the marker's visibility untouched.
                    holder.image_weigui.setVisibility(View.GONE);
                }else if(finalData.getIsIllegal().equals("1")){
                    holder.image_weigui.setVisibility(View.VISIBLE);
                }
            }else{
                holder.image_weigui.setVisibility(View.GONE);
            }


            // The image section appears only for a non-null, non-empty list. Otherwise it is
            // hidden.
            if (finalData.getInvoiceImages() != null && finalData.getInvoiceImages().size() > 0) {
                //保存源图片路径 用于查看大图
                ((BranchActivity)context).setImageUrl(finalData.getInvoiceImages());

                // A new grid adapter is built on each bind from the record's own image list.
                HotelRoomPhotoAdapter adapter = new HotelRoomPhotoAdapter(finalData.getInvoiceImages(), context);
                holder.grid_photo.setAdapter(adapter);
                holder.ll_invoice_image.setVisibility(View.VISIBLE);

                // The listener's own position parameter is the index of the tapped image, not the
                // row position. The dialog opens on that image within the same list.
                holder.grid_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        HotelRoomPhotoDialog dialog = new HotelRoomPhotoDialog(finalData.getInvoiceImages(),position,context);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                });

            } else {
                holder.ll_invoice_image.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Finds every child view by id once per inflated row, so onBind can write to the fields
     * directly.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        private TextView tv_detail_type;
        private ImageView image_weigui,image_import_type;
        private TextView tv_travel_person, tv_travel_departure,tv_occurrence_city,tv_from_date,tv_to_date,tv_hotel_name,
                tv_departure,tv_destination, tv_remark,tv_reimbursable_amount,tv_fasheng_name,tv_cost_type,tv_cost_center_name,
                tv_cost_dep_name,tv_transport_type;

        private LinearLayout ll_cost_department,ll_invoice_image,ll_occurrence_city,ll_transport_type,ll_from_date,ll_to_date,
        ll_hotel_name,ll_departure,ll_destination,ll_start_time;
        private GridView grid_photo;

        public MyHolder(View itemView) {
            super(itemView);

            tv_detail_type = (TextView) itemView.findViewById(R.id.tv_detail_type);
            tv_travel_person = (TextView) itemView.findViewById(R.id.tv_travel_person);
            ll_start_time= (LinearLayout) itemView.findViewById(R.id.ll_start_time);
            tv_travel_departure = (TextView) itemView.findViewById(R.id.tv_travel_departure);
            tv_fasheng_name = (TextView) itemView.findViewById(R.id.tv_fasheng_name);
            ll_occurrence_city= (LinearLayout) itemView.findViewById(R.id.ll_occurrence_city);
            tv_occurrence_city = (TextView) itemView.findViewById(R.id.tv_occurrence_city);
            ll_transport_type= (LinearLayout) itemView.findViewById(R.id.ll_transport_type);
            tv_transport_type = (TextView) itemView.findViewById(R.id.tv_transport_type);
            ll_from_date= (LinearLayout) itemView.findViewById(R.id.ll_from_date);
            tv_from_date = (TextView) itemView.findViewById(R.id.tv_from_date);
            ll_to_date= (LinearLayout) itemView.findViewById(R.id.ll_to_date);
            tv_to_date = (TextView) itemView.findViewById(R.id.tv_to_date);
            ll_hotel_name= (LinearLayout) itemView.findViewById(R.id.ll_hotel_name);
            tv_hotel_name = (TextView) itemView.findViewById(R.id.tv_hotel_name);
            ll_departure= (LinearLayout) itemView.findViewById(R.id.ll_departure);
            tv_departure = (TextView) itemView.findViewById(R.id.tv_departure);
            ll_destination= (LinearLayout) itemView.findViewById(R.id.ll_destination);
            tv_destination = (TextView) itemView.findViewById(R.id.tv_destination);
            tv_reimbursable_amount = (TextView) itemView.findViewById(R.id.tv_reimbursable_amount);
            tv_remark= (TextView) itemView.findViewById(R.id.tv_remark);

            ll_cost_department= (LinearLayout) itemView.findViewById(R.id.ll_cost_department);
            tv_cost_center_name= (TextView) itemView.findViewById(R.id.tv_cost_center_name);
            tv_cost_dep_name= (TextView) itemView.findViewById(R.id.tv_cost_dep_name);
            tv_cost_type= (TextView) itemView.findViewById(R.id.tv_cost_type);

            image_weigui = (ImageView) itemView.findViewById(R.id.image_weigui);

            ll_invoice_image = (LinearLayout) itemView.findViewById(R.id.ll_invoice_image);
            grid_photo = (GridView) itemView.findViewById(R.id.grid_photo);

            image_import_type = (ImageView) itemView.findViewById(R.id.image_import_type);
        }
    }
}
