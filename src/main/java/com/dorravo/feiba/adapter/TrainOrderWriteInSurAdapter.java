/*
 * Lists insurance products on the train order form and keeps the order total in step with which
 * ones are selected. onBind applies each product's purchase rule to set the initial check state,
 * recording it as "1" or "0" in the hidden orderwrite_check_values text. It also adds or removes
 * the product in fragment.choseinitDataSur and calls prizesCount to add the cost of selected
 * products. Row taps toggle that state unless the rule is "1", and tapping
 * orderwrite_insuricon_lay opens an InsuranceDialog with the description. All price state
 * (totalPrice, UnitinsurallPrizes and the orderwrite_allpays text) lives on the fragment, which
 * needs a non-null totalPrice and a BranchActivity as mContext before any row is bound.
 */
package com.dorravo.feiba.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.InsuranceDialog;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class TrainOrderWriteInSurAdapter extends BaseRecyclerAdapter<InsurLists>{

    private TrainOrderWriteFragment fragment;
    private View getView;
    private boolean isFirst = true;

    public TrainOrderWriteInSurAdapter(TrainOrderWriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_orderwrite_insur,
                parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, InsurLists data) {
        if (viewHolder instanceof MyHolder){
            final MyHolder holder=(MyHolder) viewHolder;
            final InsurLists data1 = mDatas.get(RealPosition);

            holder.name.setText(data1.getInsuranceName());
            // The unit price is truncated to whole yuan, and this int is what prizesCount adds and
            // subtracts: "15.80" shows "15/份" and moves the total by 15 per passenger. A
            // non-numeric price makes parseDouble throw NumberFormatException.
            int prizeLhs = (int) (Double.parseDouble(data1.getUnitPrice()));
            holder.orderwrite_insurprize.setText(prizeLhs+"/份");

            // With an empty or null rule neither branch runs: no check state, icon or price change
            // is applied at bind, and the click handler below also ignores row taps for such a
            // product.
            if (!TextUtils.isEmpty(data1.getPurchaseRule())){
                if (data1.getPurchaseRule().equals("1")){//1-必买；2-默认买；3-可买可不买
                    holder.orderwrite_check_values.setText("1");// 0 -- no   ,  1 -- yes
                    holder.orderwrite_check.setBackgroundResource(R.drawable.gray_checkbox);
                    // Mandatory and default-on products both count toward the total at bind; they
                    // differ only in the icon and in whether a tap may clear them.
                    prizesCount(true,data1,prizeLhs);
                    fragment.choseinitDataSur.add(data1);
                }else if(data1.getPurchaseRule().equals("2")){
                    holder.orderwrite_check_values.setText("1");
                    holder.orderwrite_check.setBackgroundResource(R.drawable.select_yes);
                    prizesCount(true,data1,prizeLhs);
                    fragment.choseinitDataSur.add(data1);
                }else {
                    holder.orderwrite_check_values.setText("0");
                    holder.orderwrite_check.setBackgroundResource(R.drawable.select_a0a4a8solid);
                    // Rule "3", or any other value, starts unselected; removing it from
                    // choseinitDataSur and leaving the total alone keeps the list and the price
                    // consistent with the "0" state.
                    fragment.choseinitDataSur.remove(data1);
                }
            }
            onViewClick(holder,data1,prizeLhs);
        }
    }

    private void onViewClick(final MyHolder holder, final InsurLists data, final int prizeLhs) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.getPurchaseRule())){
                    if (data.getPurchaseRule().equals("1")){
                        ToastUtils.show("该保险不可取消，如有疑问请联系企业管理员或代理人。");
                    }else{
                        // The current selection is read from the hidden text view rather than the
                        // bean, so state set in onBind carries into the first tap: a "0" row
                        // becomes selected and adds its cost, and a "1" row is cleared and
                        // subtracts it.
                        if (holder.orderwrite_check_values.getText().toString().equals("0")){
                            holder.orderwrite_check_values.setText("1");
                            holder.orderwrite_check.setBackgroundResource(R.drawable.select_yes);
                            prizesCount(true,data,prizeLhs);
                            fragment.choseinitDataSur.add(data);
                        }else {
                            holder.orderwrite_check_values.setText("0");
                            holder.orderwrite_check.setBackgroundResource(R.drawable.select_a0a4a8solid);
                            prizesCount(false,data,prizeLhs);
                            fragment.choseinitDataSur.remove(data);
                        }
                    }
                }
            }
        });
        holder.orderwrite_insuricon_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(data.getInsuranceDesc())){
                    ToastUtils.show("未查询到保险详情");
                }else{
                    // The dialog formats the exact BigDecimal price, so "15.80" appears as
                    // "¥15.8/人" here even though the row shows the truncated 15. The listener
                    // passed to the dialog ignores its result.
                    BigDecimal prizeLhs = new BigDecimal(data.getUnitPrice());
                    String desc = Utils.jointHtml(data.getInsuranceDesc());
                    InsuranceDialog insuranceDialog = new InsuranceDialog(fragment.mContext, data.getInsuranceName(), "\u00A5" + prizeLhs.stripTrailingZeros().toPlainString() + "/人"
                            , desc, null, new InsuranceDialog.AlertDialogUser() {

                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {

                        }
                    });
                    insuranceDialog.show();
                }
            }
        });
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView orderwrite_check;
        private LinearLayout orderwrite_insuricon_lay;
        private TextView orderwrite_insurprize;
        private TextView orderwrite_check_values;
        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.orderwrite_insurtxtlfet);
            orderwrite_check = (ImageView) itemView.findViewById(R.id.orderwrite_check);
            orderwrite_insuricon_lay = (LinearLayout) itemView.findViewById(R.id.orderwrite_insuricon_lay);
            orderwrite_insurprize = (TextView) itemView.findViewById(R.id.orderwrite_insurprize);
            orderwrite_check_values = (TextView) itemView.findViewById(R.id.orderwrite_check_values);
        }
    }

    // Removes the insurance cost for all passengers (at least one) from the total
    private void prizesCountNochecnks(boolean ischeck, InsurLists bean, int prizeLhs) {
        // Take prizeLhs 20, three passengers and a totalPrice of 600: the total becomes 540 and is
        // shown as "540", while UnitinsurallPrizes drops by only 20, one copy's price. With an
        // empty passenger list the same 20 is taken off once.
        int plisize = ((BranchActivity)fragment.mContext).getmPassList().size();
        if (plisize >= 1){
            BigDecimal  prizesss = fragment.totalPrice.subtract(new BigDecimal(prizeLhs*plisize));
            fragment.orderwrite_allpays.setText(prizesss.stripTrailingZeros().toPlainString());
            fragment.totalPrice = prizesss;

            fragment.UnitinsurallPrizes = fragment.UnitinsurallPrizes-prizeLhs;
        }else{
            BigDecimal  prizesss = fragment.totalPrice.subtract(new BigDecimal(prizeLhs*1));
            fragment.orderwrite_allpays.setText(prizesss.stripTrailingZeros().toPlainString());
            fragment.totalPrice = prizesss;

            fragment.UnitinsurallPrizes = fragment.UnitinsurallPrizes-prizeLhs*1;
        }
    }

    // Adds (or, when unchecked, removes) the insurance cost for all passengers to the total
    private void prizesCount(boolean ischeck,InsurLists bean, int prizeLhs) {
        // When ischeck is true this adds to the totals, mirroring prizesCountNochecnks: at 20 per
        // copy with two passengers, totalPrice rises by 40 and UnitinsurallPrizes by 20. When it
        // is false the subtraction is delegated. The passenger list size is read on every call, so
        // the amount follows the list as it stands at that moment.
        if (ischeck){
            int plisize = ((BranchActivity)fragment.mContext).getmPassList().size();
            if (plisize >= 1){
                BigDecimal  prizesss = fragment.totalPrice.add(new BigDecimal(prizeLhs*plisize));
                fragment.orderwrite_allpays.setText(prizesss.stripTrailingZeros().toPlainString());
                fragment.totalPrice = prizesss;

                fragment.UnitinsurallPrizes = fragment.UnitinsurallPrizes+prizeLhs;
            }else{
                BigDecimal  prizesss = fragment.totalPrice.add(new BigDecimal(prizeLhs*1));
                fragment.orderwrite_allpays.setText(prizesss.stripTrailingZeros().toPlainString());
                fragment.totalPrice = prizesss;

                fragment.UnitinsurallPrizes = fragment.UnitinsurallPrizes+prizeLhs*1;
            }
        }else{
            prizesCountNochecnks(ischeck,bean,prizeLhs);
        }
    }
}
