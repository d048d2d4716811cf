/*
 * Shows the approval chain of a business-trip application as RecyclerView rows, one row per
 * approval step. onCreate inflates item_trip_approval and wraps it in MyHolder, which caches the
 * row's four text views. onBind reads the entry from the inherited mDatas list and fills in the
 * person's name, the approval time, a level label and a status label. It then recolors the name
 * and status through setShowStatus, which resolves colors through the owning activity's resources.
 * Any exception raised while binding is logged rather than rethrown.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class TripApprovalAdapter extends BaseRecyclerAdapter<CorpTravelApprovalData.AuditingApprovalPersonDate> {

    /**
     * Overwritten on every onCreate call, so it holds only the row inflated most recently.
     */
    private View getview;
    /**
     * Used only in setShowStatus to resolve color resource ids into color values.
     */
    private BusinessTripApplyActivity applyActivity;

    public TripApprovalAdapter(BusinessTripApplyActivity applyActivity) {
        super();
        this.applyActivity = applyActivity;
    }

    /**
     * Returns null, so this adapter supplies no holder for a header row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params while leaving the
        // RecyclerView to attach it.
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_approval, parent, false);
        return new MyHolder(getview);
    }

    /**
     * Fills one row from the entry at RealPosition; a single try block covers the whole bind, so a
     * failure part way leaves the row partly updated.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, CorpTravelApprovalData.AuditingApprovalPersonDate data) {
        try {
            if (viewHolder instanceof MyHolder) {
                MyHolder holder = ((MyHolder) viewHolder);
                // The position goes through the tag and back as an int, so it equals RealPosition;
                // for example, 3 becomes tag 3, then the string "3", then 3, and mDatas.get(3) is
                // read instead of the data parameter.
                holder.name.setTag(RealPosition);
                int position = Integer.parseInt(String.valueOf(holder.name.getTag()));
                final CorpTravelApprovalData.AuditingApprovalPersonDate approvalPersonDate = mDatas.get(position);
                //设置审批时间
                if (!TextUtils.isEmpty(approvalPersonDate.getUpdateTime()))
                    holder.tv_time.setText(TimeUtils.msToNoYear(approvalPersonDate.getUpdateTime()) + "/" + TimeUtils.msToTime(approvalPersonDate.getUpdateTime()));
                //设置人名
                holder.name.setText(approvalPersonDate.getUserName());
                // The status label is made visible on every bind because level "0" hides it and a
                // recycled row would otherwise keep it hidden.
                holder.tv_status.setVisibility(View.VISIBLE);
                //设置审批级别
                switch (approvalPersonDate.getAuditingLevel()) {
                    // Level "0" is the applicant who started the request, who has no approval
                    // status, so the status label is hidden; a level outside "0" to "9" matches no
                    // case and sets no label text.
                    case "0":
                        holder.tv_auditing_level.setText("发起申请");
                        holder.tv_status.setVisibility(View.INVISIBLE);
                        break;
                    case "1":
                        holder.tv_auditing_level.setText("一级审批人");
                        break;
                    case "2":
                        holder.tv_auditing_level.setText("二级审批人");
                        break;
                    case "3":
                        holder.tv_auditing_level.setText("三级审批人");
                        break;
                    case "4":
                        holder.tv_auditing_level.setText("四级审批人");
                        break;
                    case "5":
                        holder.tv_auditing_level.setText("五级审批人");
                        break;
                    case "6":
                        holder.tv_auditing_level.setText("六级审批人");
                        break;
                    case "7":
                        holder.tv_auditing_level.setText("七级审批人");
                        break;
                    case "8":
                        holder.tv_auditing_level.setText("八级审批人");
                        break;
                    case "9":
                        holder.tv_auditing_level.setText("九级审批人");
                        break;
                }
                //0待审批, 1已通过, 2拒绝并提前终结, 3已终结, 4已过期, 5处理中, 6同意并终结
                switch (approvalPersonDate.getAuditingStatus()) {
                    // Pending is drawn grey by default; the current approver's entry is then
                    // overridden below.
                    case "0":
                        holder.tv_status.setText("待审批");
                        setShowStatus(holder, R.color.color_a8a8a8, R.drawable.two_one_a0a4a8_shape, R.color.color_a8a8a8);
                        // getIsNowAudit must be non-null here, because equals is called on it; "1"
                        // marks the step awaiting action now, shown as in progress with a white
                        // name on the blue shape.
                        if (approvalPersonDate.getIsNowAudit().equals("1")) {
                            holder.tv_status.setText("审批中");
                            setShowStatus(holder, R.color.white, R.drawable.blue_two_shape, R.color.approval_fly);
                        }
                        // No approval time exists yet for a pending step, so the time is hidden.
                        holder.tv_time.setVisibility(View.INVISIBLE);
                        break;
                    case "1":
                        holder.tv_status.setText("已通过");
                        // Passed steps show the time at which the approver acted.
                        setShowStatus(holder, R.color.white, R.drawable.blue_two_shape, R.color.train_list_black);
                        holder.tv_time.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        holder.tv_status.setText("拒绝并提前终结");
                        holder.tv_time.setVisibility(View.VISIBLE);
                        // A rejection ends the chain early; its time is shown and the status uses
                        // its own color.
                        setShowStatus(holder, R.color.white, R.drawable.blue_two_shape, R.color.train_order_time_table);
                        break;
                    case "3":
                        holder.tv_status.setText("已终结");
                        // Ended and expired steps share the grey style with the time hidden.
                        holder.tv_time.setVisibility(View.INVISIBLE);
                        setShowStatus(holder, R.color.color_a8a8a8, R.drawable.two_one_a0a4a8_shape, R.color.color_a8a8a8);
                        break;
                    case "4":
                        holder.tv_status.setText("已过期");
                        holder.tv_time.setVisibility(View.INVISIBLE);
                        setShowStatus(holder, R.color.color_a8a8a8, R.drawable.two_one_a0a4a8_shape, R.color.color_a8a8a8);
                        break;
                    case "5":
                        // Processing uses the same colors as "in progress", with no time shown.
                        holder.tv_status.setText("处理中");
                        holder.tv_time.setVisibility(View.INVISIBLE);
                        setShowStatus(holder, R.color.white, R.drawable.blue_two_shape, R.color.approval_fly);
                        break;
                    case "6":
                        // An approval that also ends the chain shows the time at which it was
                        // given.
                        holder.tv_status.setText("同意并终结");
                        holder.tv_time.setVisibility(View.VISIBLE);
                        setShowStatus(holder, R.color.white, R.drawable.blue_two_shape, R.color.approval_fly);
                        break;
                }
            }
        } catch (Exception e) {
            // Only the exception message is logged; the row keeps whatever was set before the
            // failure.
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * The order of arguments matters: color sets the name's text color, drawable sets the name's
     * background, and color2 sets the status text color; each id is turned into a color value
     * through the activity's resources.
     */
    private void setShowStatus(MyHolder holder, int color, int drawable, int color2) {
        holder.name.setTextColor(applyActivity.getResources().getColor(color));
        holder.name.setBackgroundResource(drawable);
        holder.tv_status.setTextColor(applyActivity.getResources().getColor(color2));
    }

    /**
     * Looks up each child view once per inflated row, so that onBind can reuse the same views
     * whenever the row is recycled.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tv_time;
        private TextView name;
        private TextView tv_auditing_level;
        private TextView tv_status;

        public MyHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_auditing_level = (TextView) itemView.findViewById(R.id.tv_auditing_level);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
