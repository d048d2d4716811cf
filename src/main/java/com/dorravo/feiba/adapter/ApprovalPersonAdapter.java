/*
 * Binds one row per approval participant in an approval detail list, showing the participant's
 * name, approval level, status and, when present, the update time. onCreate inflates
 * item_trip_approval into a MyHolder. onBind reads the row's entry, turns the level code into a
 * level label, and turns the status code into a status label, colors and time visibility.
 * setShowStatus applies those color and background choices through the owning fragment's context.
 * Any exception while binding is logged and the row is left as far as binding got.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.ReimburseApprovalDetailFragment;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * 审批人adapter
 */
public class ApprovalPersonAdapter extends BaseRecyclerAdapter<CorpTravelApprovalData.AuditingApprovalPersonDate>{
    /**
     * Owning fragment; its mContext supplies the resources that setShowStatus resolves, so it must
     * be set by the time rows are bound.
     */
    private ReimburseApprovalDetailFragment fragment;
    /**
     * Row view from the latest onCreate call; it is replaced each time a holder is created.
     */
    private View getview;

    public ApprovalPersonAdapter(ReimburseApprovalDetailFragment mContext) {
        this.fragment=mContext;
    }

    /**
     * Caches the four text views of item_trip_approval so onBind does not look them up on every
     * bind.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView tv_auditing_level;
        private TextView tv_status;
        private TextView name;

        public MyHolder(View itemView) {
            super(itemView);
            tv_time=(TextView) itemView.findViewById(R.id.tv_time);
            name=(TextView) itemView.findViewById(R.id.tv_name);
            tv_auditing_level = (TextView) itemView.findViewById(R.id.tv_auditing_level);
            tv_status = (TextView)itemView.findViewById(R.id.tv_status);

        }
    }
    /**
     * No header holder is built for this list; null is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview =LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_approval,parent,false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, CorpTravelApprovalData.AuditingApprovalPersonDate datas) {
        try {
            //status(0待审批,1已通过,2拒绝并中断)
            if (viewHolder instanceof MyHolder) {
                MyHolder holder = (MyHolder) viewHolder;
                // Round-trips the position through the name view's tag, so position equals
                // RealPosition, and the entry is read from the base adapter's mDatas rather than
                // from the datas argument.
                holder.name.setTag(RealPosition);
                int position = Integer.parseInt(String.valueOf(holder.name.getTag()));
                CorpTravelApprovalData.AuditingApprovalPersonDate data = mDatas.get(position);
                // A null or empty update time skips this step and leaves the time text as it was.
                if (!TextUtils.isEmpty(data.getUpdateTime())) {
                    holder.tv_time.setText(TimeUtils.msToNoYear(data.getUpdateTime())+"/"+TimeUtils.msToTime(data.getUpdateTime()));
                }
                holder.name.setText(data.getUserName());
                // Status is made visible first because the level "0" case below hides it; without
                // this reset, a recycled initiator row would keep its status hidden.
                holder.tv_status.setVisibility(View.VISIBLE);
                /**0 /1一级 2二级 3三级 4四级 5五级 6六级 7七级 8八级 9九级*/
                switch (data.getAuditingLevel()){
                    // Level "0" is the initiator ("initiate request") and hides the status with
                    // INVISIBLE, which keeps its layout space. Codes "1" to "9" give the level-one
                    // to level-nine approver labels, and any other code sets no label. A null
                    // level makes the string switch throw, and the catch below logs it.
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
                /**审批状态(0待审批,1审批通过,2驳回,3已终结,4过期,5处理中 6同意并终结)*/
                switch (data.getAuditingStatus()){
                    // Pending shows a grey name on the grey shape. When isNowAudit is "1", the
                    // text and colors are replaced by "approving" with a white name on the blue
                    // shape. Either way the time is hidden; for example, status "0" with
                    // isNowAudit "1" shows 审批中 in the approval_fly color with no time.
                    case "0":
                        holder.tv_status.setText("待审批");
                        setShowStatus(holder, R.color.color_a8a8a8,R.drawable.two_one_a0a4a8_shape,R.color.color_a8a8a8);
                            //是否当前需要审批 0无需审批 1需要审批
                            if (data.getIsNowAudit().equals("1")){
                                holder.tv_status.setText("审批中");
                                setShowStatus(holder, R.color.white,R.drawable.blue_two_shape,R.color.approval_fly);
                            }
                            holder.tv_time.setVisibility(View.INVISIBLE);
                        break;
                    // Approved shows a white name on the blue shape and the time. Codes "2"
                    // (rejected and terminated early) and "6" (agreed and terminated) follow the
                    // same pattern with their own status text colors.
                    case "1":
                        holder.tv_status.setText("已通过");
                        setShowStatus(holder, R.color.white,R.drawable.blue_two_shape,R.color.train_list_black);
                        holder.tv_time.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        holder.tv_status.setText("拒绝并提前终结");
                        holder.tv_time.setVisibility(View.VISIBLE);
                        setShowStatus(holder, R.color.white,R.drawable.blue_two_shape,R.color.train_order_time_table);
                        break;
                    // Terminated ("3"), expired ("4") and processing ("5") hide the time; "3" and
                    // "4" reuse the grey pending look. An unlisted status code leaves the text and
                    // colors unchanged.
                    case "3":
                        holder.tv_status.setText("已终结");
                        holder.tv_time.setVisibility(View.INVISIBLE);
                        setShowStatus(holder, R.color.color_a8a8a8,R.drawable.two_one_a0a4a8_shape,R.color.color_a8a8a8);
                        break;
                    case "4":
                        holder.tv_status.setText("已过期");
                        holder.tv_time.setVisibility(View.INVISIBLE);
                        setShowStatus(holder, R.color.color_a8a8a8,R.drawable.two_one_a0a4a8_shape,R.color.color_a8a8a8);
                        break;
                    case "5":
                        holder.tv_status.setText("处理中");
                        holder.tv_time.setVisibility(View.INVISIBLE);
                        setShowStatus(holder, R.color.white,R.drawable.blue_two_shape,R.color.approval_fly);
                        break;
                    case "6":
                        holder.tv_status.setText("同意并终结");
                        holder.tv_time.setVisibility(View.VISIBLE);
                        setShowStatus(holder, R.color.white,R.drawable.blue_two_shape,R.color.approval_fly);
                        break;
                }
            }
        }catch (Exception e){
            // Only the message is logged; the row stays partly bound.
            FeibaLog.e(e.getMessage());
        }

    }
    /**
     * Applies one row look: res is the name's text color, blue_two_shape is the name's background
     * drawable, and color is the status text color. Both colors are resource ids resolved through
     * fragment.mContext.
     */
    private void setShowStatus(MyHolder holder, int res,int blue_two_shape,int color){
        holder.name.setTextColor(fragment.mContext.getResources().getColor(res));
        holder.name.setBackgroundResource(blue_two_shape);
        holder.tv_status.setTextColor(fragment.mContext.getResources().getColor(color));
    }
}
