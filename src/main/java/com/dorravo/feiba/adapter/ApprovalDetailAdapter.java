/*
 * Draws an approval timeline, one row per person, with the name, a level label, a status label and
 * the time of the last update. Level "0" marks the applicant's row and hides its status, while
 * levels "1" to "9" each set their own label. Each of status values "0" to "6" sets the status
 * text and whether the time shows, and through setShowStatus sets the name colour, the name
 * background and the status colour. A pending row ("0") whose IsNowAudit is "1" gets the
 * in-progress look. Any exception while binding is logged and leaves the row partly bound.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.ApprovalListDetailsFragment;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class ApprovalDetailAdapter extends BaseRecyclerAdapter<CorpTravelApprovalData.AuditingApprovalPersonDate> {

    private ApprovalListDetailsFragment fragment;
    /**
     * Holds only the last inflated row view; each onCreate overwrites it.
     */
    private View getview;

    public ApprovalDetailAdapter(ApprovalListDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_approval, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final CorpTravelApprovalData.AuditingApprovalPersonDate data) {

        try {
            if (viewHolder instanceof MyHolder) {
                final MyHolder holder = (MyHolder) viewHolder;
                holder.name.setTag(RealPosition);
                int position = Integer.parseInt(String.valueOf(holder.name.getTag()));

                // The entry is taken from mDatas at RealPosition, not from the data argument.
                CorpTravelApprovalData.AuditingApprovalPersonDate date = mDatas.get(position);

                // The time is set only when present, so a recycled row can keep old text; the
                // status switch below decides whether the time is shown.
                if (!TextUtils.isEmpty(date.getUpdateTime())) {
                    holder.tv_time.setText(TimeUtils.msToNoYear(date.getUpdateTime()) + "/" + TimeUtils.msToTime(date.getUpdateTime()));
                }
                holder.name.setText(date.getUserName());
                // The status is made visible again because level "0" hides it on a row that may be
                // reused.
                holder.tv_status.setVisibility(View.VISIBLE);

                // A switch on a String throws on null, and the catch below turns that into a log
                // entry. A level outside "0" to "9" leaves the label from the row's last bind.
                switch (date.getAuditingLevel()) {
                    case "0":
                        holder.tv_auditing_level.setText("\u53d1\u8d77\u7533\u8bf7");
                        holder.tv_status.setVisibility(View.INVISIBLE);
                        break;
                    case "1":
                        holder.tv_auditing_level.setText("\u4e00\u7ea7\u5ba1\u6279\u4eba");
                        break;
                    case "2":
                        holder.tv_auditing_level.setText("\u4e8c\u7ea7\u5ba1\u6279\u4eba");
                        break;
                    case "3":
                        holder.tv_auditing_level.setText("\u4e09\u7ea7\u5ba1\u6279\u4eba");
                        break;
                    case "4":
                        holder.tv_auditing_level.setText("\u56db\u7ea7\u5ba1\u6279\u4eba");
                        break;
                    case "5":
                        holder.tv_auditing_level.setText("\u4e94\u7ea7\u5ba1\u6279\u4eba");
                        break;
                    case "6":
                        holder.tv_auditing_level.setText("\u516d\u7ea7\u5ba1\u6279\u4eba");
                        break;
                    case "7":
                        holder.tv_auditing_level.setText("\u4e03\u7ea7\u5ba1\u6279\u4eba");
                        break;
                    case "8":
                        holder.tv_auditing_level.setText("\u516b\u7ea7\u5ba1\u6279\u4eba");
                        break;
                    case "9":
                        holder.tv_auditing_level.setText("\u4e5d\u7ea7\u5ba1\u6279\u4eba");
                        break;
                }

                //0待审批，1通过 ，2 拒绝并提前终结， 3已终结，4已过期，5处理中 ,6同意并终结
                switch (date.getAuditingStatus()) {
                    case "0":
                        holder.tv_status.setText("\u5f85\u5ba1\u6279");
                        setShowStatus(holder, R.color.color_a8a8a8, R.drawable.two_one_a0a4a8_shape, R.color.color_a8a8a8);

                        //是否为当前审批人IsNowAudit 1是
                        if (date.getIsNowAudit().equals("1")) {
                            holder.tv_status.setText("\u5ba1\u6279\u4e2d");
                            setShowStatus(holder, R.color.white, R.drawable.blue_two_shape, R.color.approval_fly);
                        }
                        // Pending rows hide the time but keep its space (INVISIBLE, not GONE), so
                        // the row layout does not shift.
                        holder.tv_time.setVisibility(View.INVISIBLE);
                        break;
                    case "1":
                        holder.tv_status.setText("\u5df2\u901a\u8fc7");
                        setShowStatus(holder, R.color.white, R.drawable.blue_two_shape, R.color.train_list_black);
                        holder.tv_time.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        holder.tv_status.setText("\u62d2\u7edd\u5e76\u63d0\u524d\u7ec8\u7ed3");
                        holder.tv_time.setVisibility(View.VISIBLE);
                        setShowStatus(holder, R.color.white, R.drawable.blue_two_shape, R.color.train_order_time_table);
                        break;
                    case "3":
                        holder.tv_status.setText("\u5df2\u7ec8\u7ed3");
                        holder.tv_time.setVisibility(View.INVISIBLE);
                        setShowStatus(holder, R.color.color_a8a8a8, R.drawable.two_one_a0a4a8_shape, R.color.color_a8a8a8);
                        break;
                    case "4":
                        holder.tv_status.setText("\u5df2\u8fc7\u671f");
                        holder.tv_time.setVisibility(View.INVISIBLE);
                        setShowStatus(holder, R.color.color_a8a8a8, R.drawable.two_one_a0a4a8_shape, R.color.color_a8a8a8);
                        break;
                    case "5":
                        holder.tv_status.setText("\u5904\u7406\u4e2d");
                        holder.tv_time.setVisibility(View.INVISIBLE);
                        setShowStatus(holder, R.color.white, R.drawable.blue_two_shape, R.color.approval_fly);
                        break;
                    case "6":
                        holder.tv_status.setText("\u540c\u610f\u5e76\u7ec8\u7ed3");
                        holder.tv_time.setVisibility(View.VISIBLE);
                        setShowStatus(holder, R.color.white, R.drawable.blue_two_shape, R.color.approval_fly);
                        break;
                }
            }
        } catch (Exception e) {
            // Only the message is logged; binding stops at the failing step, and the rest of the
            // row keeps its previous content.
            FeibaLog.e(e.getMessage());
        }


    }

    //设置显示
    private void setShowStatus(MyHolder holder, int white, int blue_two_shape, int
            approval_fly) {
        // The parameter names don't match their roles. The first is the colour resource for the
        // name text, the second the background drawable for the name, and the third the colour for
        // the status text. The fragment must be attached for getResources to work.
        holder.name.setTextColor(fragment.getResources().getColor(white));
        holder.name.setBackgroundResource(blue_two_shape);
        holder.tv_status.setTextColor(fragment.getResources().getColor(approval_fly));
    }


    // holder内部类
    class MyHolder extends RecyclerView.ViewHolder {
        /**
         * name carries the bound position in its tag as well as the approver's name.
         */
        private TextView name, tv_time, tv_status, tv_auditing_level;

        public MyHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_auditing_level = (TextView) itemView.findViewById(R.id.tv_auditing_level);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        }

    }

}
