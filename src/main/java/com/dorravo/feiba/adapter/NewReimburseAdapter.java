/*
 * Shows each reimbursement group as one swipeable row, with a type icon, a label with its count
 * and a rounded amount, and reacts to the row's delete action and content tap by changing state
 * owned by the NewReimburseFragment passed in. The row's delete path removes the group from the
 * fragment's group list and linked lists, then either re-aggregates the remaining orders through
 * the fragment's presenter or resets the fragment's amount fields to zero. Tapping a row hands its
 * orders to the hosting BranchActivity, marks the orders of every other type as not selectable,
 * and broadcasts navigation to the add-detail screen.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseRecyclerSwipeAdapter;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.NewReimburseFragment;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.NewReimburseBean;
import com.dorravo.feiba.utils.FeibaLog;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Swipe adapter over NewReimburseBean groups; every click handler writes directly into public
 * fields of the owning fragment, so that fragment must be fully set up before rows are bound.
 */
public class NewReimburseAdapter extends BaseRecyclerSwipeAdapter<NewReimburseBean> {

    /**
     * Holds the most recently inflated row view; each call to getHolder overwrites it.
     */
    public View getView;
    private NewReimburseFragment fragment;

    public NewReimburseAdapter(NewReimburseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected MyHolder getHolder(final ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView, not the inflater, adds the row to
        // the parent.
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reimburse_list_detail, parent, false);
        return new Holder(getView);
    }

    @Override
    protected void bindHolder(final MyHolder myHolder, final int RealPosition, final NewReimburseBean data) {
        try {
            if (myHolder instanceof Holder) {
                Holder holder = (Holder) myHolder;
                holder.image_type.setTag(RealPosition);
                // Round trip through the view tag, so position always equals RealPosition here.
                int position = Integer.parseInt(String.valueOf(holder.image_type.getTag()));
                final NewReimburseBean reimburse = mDatas.get(position);
                // Non-recyclable holders keep the listeners below tied to the position they were
                // bound with.
                holder.setIsRecyclable(false);
                try {
                    // A row can come back still swiped open, so it is closed before being shown; a
                    // failure here is only logged so binding goes on.
                    if (isOpen(position))
                        closeItem(position);
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }

                String type = "";
                String detailType = reimburse.getDetailType();
                // Maps detailType "1" to "7" to a label and icon; any other value leaves the label
                // empty and the icon unchanged, and a null detailType throws, which the outer
                // catch logs.
                switch (detailType) {
                    case "1":
                        type = "机票";
                        holder.image_type.setBackgroundResource(R.mipmap.order_air);
                        break;
                    case "2":
                        type = "火车票";
                        holder.image_type.setBackgroundResource(R.mipmap.order_train);
                        break;
                    case "3":
                        type = "汽车票";
                        holder.image_type.setBackgroundResource(R.mipmap.order_car);
                        break;
                    case "4":
                        type = "市内交通";
                        holder.image_type.setBackgroundResource(R.mipmap.order_traffic);
                        break;
                    case "5":
                        type = "酒店住宿";
                        holder.image_type.setBackgroundResource(R.mipmap.order_hotel);
                        break;
                    case "6":
                        type = "餐饮";
                        holder.image_type.setBackgroundResource(R.mipmap.order_repast);
                        break;
                    case "7":
                        type = "其他";
                        holder.image_type.setBackgroundResource(R.mipmap.else_image);
                        break;
                }
                // Label then " x" then the count, for example label plus " x3".
                holder.tv_name_type.setText(type + " x" + reimburse.getNumber());
                // Rounded half-up to two places after the currency sign, so an orderPay of 12.345
                // shows as "¥12.35" and 8 shows as "¥8.00".
                holder.tv_money.setText("¥" + reimburse.getOrderPay().setScale(2, BigDecimal.ROUND_HALF_UP));

                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The swipe is closed first so the row does not stay open behind the toast
                        // or the dialog.
                        closeItem(position);
                        List<AddReimburseOrderListResponse> reimburseOrderListResponseList = new ArrayList<>();
                        int flag = 0;
                        for (int i = 0; i < fragment.newReimburseBeanList.size(); i++) {
                            reimburseOrderListResponseList.addAll(fragment.newReimburseBeanList.get(i).getOrderListResponses());
                        }
                        // A group holding any order with importType "1" is refused with a toast,
                        // and no dialog is shown.
                        for (int i = 0; i < reimburse.getOrderListResponses().size(); i++) {
                            if (reimburse.getOrderListResponses().get(i).getImportType().equals("1")) {
                                flag = 1;
                                ToastUtils.show("该项包含出差申请关联订单不能删除");
                                break;
                            }
                        }
                        if (flag == 0) {
                            // Deletion happens only when the user confirms; the dialog cannot be
                            // dismissed by touching outside it.
                            PublicDialog dialog = new PublicDialog(fragment.mContext, "提醒", "确定要删除吗?", null, new PublicDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean confirm, Bundle bundle) {
                                    if (confirm) {
                                        // Each order with importType "2" removes only the first
                                        // entry with the same orderId from the fragment's
                                        // importOrderListResponseAll.
                                        for (int i = 0; i < reimburse.getOrderListResponses().size(); i++) {
                                            if (reimburse.getOrderListResponses().get(i).getImportType().equals("2")) {
                                                for (int j = 0; j < fragment.importOrderListResponseAll.size(); j++) {
                                                    if (fragment.importOrderListResponseAll.get(j).getOrderId().equals(reimburse.getOrderListResponses().get(i).getOrderId())) {
                                                        fragment.importOrderListResponseAll.remove(j);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // Removes the group at the position captured at bind time,
                                        // then pushes the shortened list back into the fragment's
                                        // adapter and drops this group's orders from responseList.
                                        fragment.newReimburseBeanList.remove(position);
                                        fragment.newReimburseAdapter.setDatas(fragment.newReimburseBeanList);
                                        fragment.responseList.removeAll(reimburse.getOrderListResponses());

                                        // While groups remain, all of their orders are flattened
                                        // again and handed to the presenter to recompute its
                                        // mapping.
                                        if (fragment.newReimburseBeanList.size() > 0) {
                                            reimburseOrderListResponseList.clear();
                                            for (int i = 0; i < fragment.newReimburseBeanList.size(); i++) {
                                                reimburseOrderListResponseList.addAll(fragment.newReimburseBeanList.get(i).getOrderListResponses());
                                            }
                                            fragment.presenter.setMapAdapter(reimburseOrderListResponseList);
                                        } else {
                                            fragment.reimbursable_amount = BigDecimal.ZERO;
                                            fragment.hasPaid = BigDecimal.ZERO;
                                            fragment.tv_reimbursable_amount.setText("¥0.00");
                                            fragment.tv_company_has_paid.setText("¥0.00");
                                            // The total falls back to the company subsidies
                                            // amount, with the first character (the currency sign)
                                            // cut off, so "¥120.5" gives 120.5 and is shown as
                                            // "120.50".
                                            fragment.totalAmount = new BigDecimal(fragment.tv_company_subsidies.getText().toString().substring(1));
                                            fragment.tv_total_amount.setText(fragment.totalAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                                        }
                                        // The list view is rebuilt through the presenter and this
                                        // adapter is refreshed, whichever branch ran above.
                                        fragment.presenter.initRecyclerView(fragment.recycler_reimburse_list);
                                        NewReimburseAdapter.this.notifyDataSetChanged();
                                    }
                                }
                            }, true, "取消", "确定");
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }

                    }
                });

                // Requires the fragment's context to be a BranchActivity, or the cast fails.
                holder.rl_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BranchActivity) fragment.mContext).setCorpReimbursableDetailModelList(reimburse.getOrderListResponses());
                        // Filled with the orders of every group whose detailType differs from this
                        // row's type.
                        fragment.noCheckableList.clear();
                        for (int i = 0; i < mDatas.size(); i++) {
                            if (!mDatas.get(i).getDetailType().equals(reimburse.getDetailType())) {
                                fragment.noCheckableList.addAll(mDatas.get(i).getOrderListResponses());
                            }
                        }
                        // Sets goType to 1 and puts this row's type on the intent as
                        // "addReimburseType" before broadcasting the REIMBURSEADDDETAIL
                        // navigation.
                        fragment.goType = 1;
                        Intent intent = new Intent();
                        intent.putExtra("addReimburseType", reimburse.getDetailType());
                        ((BranchActivity) fragment.mContext).setmIntent(intent);
                        fragment.sendGoBroadcast(BranchActivity.REIMBURSEADDDETAIL);
                    }
                });

            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Hook from the base swipe adapter, with no action for this list.
     */
    @Override
    protected void onOpenSwipeLayout() {
    }

    /**
     * Hook from the base swipe adapter, with no action for this list.
     */
    @Override
    protected void onDoubleClickSwipeLayout() {
    }

    /**
     * Binds the row's views once; the swipe layout and the ll_delete view are also passed to the
     * base holder, and the same ll_delete view becomes the delete field.
     */
    class Holder extends MyHolder {
        private ImageView image_type;
        private TextView tv_name_type;
        private TextView tv_money;
        private LinearLayout delete;
        private LinearLayout ll_content;
        private SwipeLayout swipe;
        private RelativeLayout rl_content;

        public Holder(View itemView) {
            super(itemView, (SwipeLayout) itemView.findViewById(R.id.swipe), (LinearLayout) itemView.findViewById(R.id.ll_delete));
            image_type = (ImageView) itemView.findViewById(R.id.image_type);
            tv_name_type = (TextView) itemView.findViewById(R.id.tv_name_type);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            delete = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
            swipe = (SwipeLayout) itemView.findViewById(R.id.swipe);
            rl_content = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        }
    }
}
