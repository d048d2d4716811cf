/*
 * Renders the passenger rows of an order-writing form, one CompanyPersonResPonse per row, with a
 * masked ID number, a divider or footer, an optional policy-note link and non-employee markers.
 * Each bind resets the row to normal mode, then OnViewClickListener attaches four handlers. The
 * edit icon toggles a per-row delete mode, and a row tap forwards non-employee passengers to an
 * edit screen through BranchActivity. The delete button removes the item and reports it through
 * the setOnClickListener callback, and the policy link opens a dialog. The stored "orderRole"
 * value can hide the edit controls.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.OrderWriteResultDialog;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.presenter.InternationAirTicketPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class InternationAirTicketAdapter extends BaseRecyclerAdapter<CompanyPersonResPonse> {

    /**
     * Supplies presenter.view, whose mContext is cast to BranchActivity and whose updatePass and
     * sendGoBroadcast are used by row clicks.
     */
    private InternationAirTicketPresenter presenter;
    public Context context;
    /**
     * Holds the most recently inflated row view; each onCreate call overwrites it.
     */
    public View getview;

    /**
     * Receives onDeleteClick after a row is removed; may be null, which the delete handler checks
     * before calling it.
     */
    private setOnClickListener setOnClickListener;

    public InternationAirTicketAdapter(InternationAirTicketPresenter presenter,Context context,setOnClickListener setOnClickListener) {
        this.presenter = presenter;
        this.context=context;
        this.setOnClickListener=setOnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orderwrite_infor, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, final int RealPosition, final CompanyPersonResPonse data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;
            holder.orderwriteinfo_name.setTag(RealPosition);
            // Reading the tag back just parses the value stored on the previous line, so position
            // always equals RealPosition.
            final int position = Integer.parseInt(String.valueOf(holder.orderwriteinfo_name.getTag()));
            CompanyPersonResPonse item = mDatas.get(position);

            // Only 15-character ID codes are masked: the first ten characters stay, indices 10 to
            // 13 become four asterisks and the last character stays, so "123456789012345" shows as
            // "1234567890****5"; any other length, such as 18 characters, is shown in full.
            String show_id="";
            if(item.getIdcardCode().length()==15){
                show_id=item.getIdcardCode().substring(0, 10)+"****"+item.getIdcardCode().substring(14, 15);
            }else{
                show_id=item.getIdcardCode();
            }

            holder.orderwriteinfo_name.setText(item.getName());
            holder.orderwriteinfo_code.setText(show_id);

            // Rows are recycled, so every bind starts outside delete mode.
            holder.orderwriteinfo_delete.setVisibility(View.GONE);
            DataBinding.loadImageUrl(holder.orderwriteinfo_updates, R.drawable.orderwrite_deletenormal, context);

            // Only the last row (position == size - 1) drops its divider and shows the footer;
            // with 3 passengers, only position 2 does.
            int counts=mDatas.size();
            if(counts==position+1){
                holder.orderwriteinfo_lines.setVisibility(View.GONE);
                holder.orderwriteinfo_footview.setVisibility(View.VISIBLE);
            }else {
                holder.orderwriteinfo_lines.setVisibility(View.VISIBLE);
                holder.orderwriteinfo_footview.setVisibility(View.GONE);
            }

            // An empty description hides the policy link; a non-empty one shows it and calls
            // setCheckPolicOne("1") on BranchActivity. Any exception, such as a null description
            // or a context that is not a BranchActivity, leaves the link hidden.
            try {
                if(item.getDesc().equals("")){
                    holder.orderwriteinfo_polic_lays.setVisibility(View.GONE);
                }
                else {
                    holder.orderwriteinfo_polic_lays.setVisibility(View.VISIBLE);
                    ((BranchActivity)presenter.view.mContext).setCheckPolicOne("1");
                }
            } catch (Exception e) {
                holder.orderwriteinfo_polic_lays.setVisibility(View.GONE);
            }
            // isEmployee "0" marks a non-employee, who gets the marker text and the right icon;
            // INVISIBLE rather than GONE keeps their layout space.
            if( item.getIsEmployee().equals("0")){
                holder.orderwriteinfo_noemploytxt.setVisibility(View.VISIBLE);
                holder.orderwriteinfo_iconrights.setVisibility(View.VISIBLE);
            }
            else {
                holder.orderwriteinfo_noemploytxt.setVisibility(View.INVISIBLE);
                holder.orderwriteinfo_iconrights.setVisibility(View.INVISIBLE);
            }
            OnViewClickListener(holder, position, item);

            // Coming after the employee check, this overrides it: an "orderRole" of "0" or "1"
            // hides both the edit icon and the right icon for this row.
            if(SharedPreferencesUtils.getUserLogoData(presenter.view.mContext,"orderRole").equals("0")
                ||SharedPreferencesUtils.getUserLogoData(presenter.view.mContext,"orderRole").equals("1")){
                holder.orderwriteinfo_updates.setVisibility(View.INVISIBLE);
                holder.orderwriteinfo_iconrights.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * RealPosition and data are captured at bind time, so each handler acts on the index and item
     * the row had when it was last bound.
     */
    private void OnViewClickListener(final MyHolder holder, final int RealPosition, final CompanyPersonResPonse data) {
        holder.orderwriteinfo_updates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete mode is tracked only by the delete button's visibility: GONE means normal
                // mode, so a tap enters delete mode; otherwise the tap leaves it.
                if (holder.orderwriteinfo_delete.getVisibility() == View.GONE) {
                    holder.orderwriteinfo_delete.setVisibility(View.VISIBLE);

                    // Entering delete mode, employees ("1") lose the right icon and policy link,
                    // while everyone else loses the non-employee text.
                    if( data.getIsEmployee().equals("1"))
                        { holder.orderwriteinfo_iconrights.setVisibility(View.GONE);
                            holder.orderwriteinfo_polic_lays.setVisibility(View.GONE);
                        }
                    else {  holder.orderwriteinfo_noemploytxt.setVisibility(View.GONE);
                    }

                    DataBinding.loadImageUrl(holder.orderwriteinfo_updates, R.drawable.orderwrite_deletenormal_update, context);
                } else {
                    holder.orderwriteinfo_delete.setVisibility(View.GONE);

                    // These restores are partly overwritten below: the right icon is finally
                    // decided by isEmployee "0" and the policy link by whether the description is
                    // null or empty, matching what onBind shows.
                    if( data.getIsEmployee().equals("1"))
                        { holder.orderwriteinfo_iconrights.setVisibility(View.VISIBLE);
                            holder.orderwriteinfo_polic_lays.setVisibility(View.VISIBLE);
                        }
                    else {  holder.orderwriteinfo_noemploytxt.setVisibility(View.VISIBLE);
                    }

                    if( data.getIsEmployee().equals("0"))
                    { holder.orderwriteinfo_iconrights.setVisibility(View.VISIBLE);
                    }
                    else {  holder.orderwriteinfo_iconrights.setVisibility(View.INVISIBLE);
                    }

                    if(data.getDesc() == null || data.getDesc().equals(""))
                    {
                        holder.orderwriteinfo_polic_lays.setVisibility(View.GONE);
                    }else {
                        holder.orderwriteinfo_polic_lays.setVisibility(View.VISIBLE);
                    }
                    DataBinding.loadImageUrl(holder.orderwriteinfo_updates, R.drawable.orderwrite_deletenormal, context);
                }


            }
        });

        // Only non-employees ("0") can be edited; tapping an employee row shows a toast instead.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(   data.getIsEmployee().equals("0") ) {
                    // updatePass is set to 1. The passenger's details travel as string extras,
                    // with styletype "6" and the row position as text, in an Intent handed to
                    // BranchActivity before the ADDCONSTENT broadcast is sent.
                    presenter.view.updatePass=1;
                    Intent getIntent = new Intent();
                    getIntent.putExtra("styletype", "6");
                    getIntent.putExtra("passpostion", String.valueOf(RealPosition));
                    getIntent.putExtra("isEmployee", data.getIsEmployee());
                    getIntent.putExtra("passid", String.valueOf(data.getPassengerId()));
                    getIntent.putExtra("passname", data.getName());
                    getIntent.putExtra("passcodetype", data.getIdcardType());
                    getIntent.putExtra("passcodes", data.getIdcardCode());

                    ((BranchActivity) presenter.view.mContext).setmIntent(getIntent);
                    presenter.view.sendGoBroadcast(BranchActivity.ADDCONSTENT);
                }else {
                    ToastUtils.show("本企业员工不可进行编辑");
                }
            }
        });

        holder.orderwriteinfo_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is removed from mDatas at the bound index before the adapter is
                // notified. notifyDataSetChanged then rebinds the visible rows so their captured
                // positions are refreshed. The callback gets the removed item after the list has
                // changed.
                mDatas.remove(RealPosition);
                notifyItemRemoved(RealPosition);
                notifyItemRangeChanged(RealPosition, mDatas.size());
                notifyDataSetChanged();
                if(setOnClickListener != null){
                    setOnClickListener.onDeleteClick(data);
                }
            }
        });


        holder.orderwriteinfo_polic_lays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the passenger's description in an OrderWriteResultDialog; the result
                // callback is empty, so neither button leads to further work here.
                new OrderWriteResultDialog(presenter.view.mContext,"提示", data.getDesc(), null,
                        new OrderWriteResultDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirm, Bundle bundle) {
                            }
                        }, true, "取消", "确定"
                ).show();
            }
        });

    }

    class MyHolder extends RecyclerView.ViewHolder {

        private LinearLayout orderwriteinfo_lines,orderwriteinfo_polic_lays;
        private ImageView orderwriteinfo_updates,orderwriteinfo_iconrights,orderwriteinfo_polic_icons;
        private TextView orderwriteinfo_delete,orderwriteinfo_footview,orderwriteinfo_name,orderwriteinfo_code,orderwriteinfo_noemploytxt;

        public MyHolder(View itemView) {
            super(itemView);
            orderwriteinfo_lines=itemView.findViewById(R.id.orderwriteinfo_lines);
            orderwriteinfo_updates=itemView.findViewById(R.id.orderwriteinfo_updates);
            orderwriteinfo_iconrights=itemView.findViewById(R.id.orderwriteinfo_iconrights);
            orderwriteinfo_delete=itemView.findViewById(R.id.orderwriteinfo_delete);
            orderwriteinfo_footview=itemView.findViewById(R.id.orderwriteinfo_footview);
            orderwriteinfo_name=itemView.findViewById(R.id.orderwriteinfo_name);
            orderwriteinfo_code=itemView.findViewById(R.id.orderwriteinfo_code);
            orderwriteinfo_polic_lays=itemView.findViewById(R.id.orderwriteinfo_polic_lays);
            orderwriteinfo_noemploytxt=itemView.findViewById(R.id.orderwriteinfo_noemploytxt);
            orderwriteinfo_polic_icons=itemView.findViewById(R.id.orderwriteinfo_polic_icons);
        }
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnClickListener(setOnClickListener setOnClickListener){
        this.setOnClickListener=setOnClickListener;
    }

    /**
     * onDeleteClick is called by the delete handler with the removed item.
     */
    public interface setOnClickListener{
        void onDeleteClick(CompanyPersonResPonse data);
        void onLocateClick();
    }
}
