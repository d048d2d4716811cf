/*
 * Shows the insurance choices of an order-writing screen as RecyclerView rows, each with a name, a
 * unit price and a check mark, and keeps the price totals stored on the presenter's view in step
 * with which rows are checked. onBind sets each row's starting check state from the item's
 * purchase rule and adds the cost of pre-checked rows through prizesCount. Tapping a row toggles
 * optional items, and tapping its info area opens a detail dialog. prizesCount and
 * prizesCountNochecnks mirror each other: they add or subtract the unit price times the passenger
 * count from allPrizes and, on return-trip orders, returnAllPrizes, then rewrite the total label,
 * while choseinitDataSur on the view collects the chosen items.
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
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.fragment.presenter.OrderWritePresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.List;

/**
 * 选择保险列表显示
 */
public class OrderWriteInSurAdapter extends BaseRecyclerAdapter<InsurLists>{
    /**
     * Gives access to the shared view state (context, totals, the total label and the chosen-item
     * list) that every price update reads and writes.
     */
    private OrderWritePresenter presenter;

    public OrderWriteInSurAdapter(OrderWritePresenter presenter) {
         this.presenter=presenter;
    }

    /**
     * Holds the most recently inflated row view; each onCreate call overwrites it.
     */
    View getview;
    @Override
    public void setDatas(List<InsurLists> datas) {
        super.setDatas(datas);
    }


    /**
     * Returns null, so no header holder is ever created by this adapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orderwrite_insur, parent, false);
        return new MyHolder(getview);
    }
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final InsurLists data) {
        if(viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder)viewHolder;
            holder.orderwrite_insurprize.setTag(RealPosition);
            // The tag was just set to RealPosition, so this reads back the same index, and the
            // item shown is taken from mDatas at that position.
            int tag= Integer.parseInt(String.valueOf(holder.orderwrite_insurprize.getTag()));
          final InsurLists data1 = mDatas.get(tag);
            holder.name.setText(data1.getInsuranceName());
            final BigDecimal prizeLhs = new BigDecimal(data1.getUnitPrice());
            // stripTrailingZeros plus toPlainString prints a price of 20.00 as "20" rather than
            // "20.00" or "2E+1", giving a label such as "¥20/份".
            holder.orderwrite_insurprize.setText("¥" + prizeLhs.stripTrailingZeros().toPlainString()+"/份");
            // With a null or empty purchase rule none of these branches runs, so the check text,
            // the icon, the totals and the chosen list are all left as they were.
            if(!TextUtils.isEmpty(data1.getPurchaseRule())) {
                // Rule "1" rows are checked with a grey box and cannot be unchecked; their cost is
                // added to the totals as soon as they are bound.
                if(data1.getPurchaseRule().equals("1")){//购买
                    holder.orderwrite_check_values.setText("1");
                    holder.orderwrite_check.setBackgroundResource(R.drawable.gray_checkbox);
                    prizesCount(true,data1,prizeLhs);
                    presenter.view.choseinitDataSur.add(data1);
                }else if(data1.getPurchaseRule().equals("2")){//可选
                    holder.orderwrite_check_values.setText("1");
                    holder.orderwrite_check.setBackgroundResource(R.drawable.select_yes);
                    prizesCount(true,data1,prizeLhs);
                    presenter.view.choseinitDataSur.add(data1);
                }else{//不可购买
                    holder.orderwrite_check_values.setText("0");
                    holder.orderwrite_check.setBackgroundResource(R.drawable.select_a0a4a8solid);
                    presenter.view.choseinitDataSur.remove(data1);
                }
            }
            onViewClick(holder, data1, prizeLhs);
        }
    }

    /**
     * Wires both touch targets of a row. The price passed in is the same BigDecimal that onBind
     * used, so later additions and subtractions use matching amounts.
     */
    private void onViewClick(final MyHolder holder, final InsurLists data, final BigDecimal prizeLhs){
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing when the rule is empty, and a rule of "1" only shows a toast
                // saying the insurance cannot be cancelled.
                if(!TextUtils.isEmpty(data.getPurchaseRule())) {
                    if(data.getPurchaseRule().equals("1")){//购买
                        ToastUtils.show("该保险不可取消，如有疑问请联系企业管理员或代理人。");
                    }else {
                        // Toggles from the stored "0"/"1" text. Checking adds the price and the
                        // item, and unchecking subtracts them, so the totals stay balanced over
                        // repeated taps.
                        if (holder.orderwrite_check_values.getText().toString().equals("0")) {
                            holder.orderwrite_check_values.setText("1");
                            holder.orderwrite_check.setBackgroundResource(R.drawable.select_yes);
                            prizesCount(true, data, prizeLhs);
                            presenter.view.choseinitDataSur.add(data);
                        } else {
                            holder.orderwrite_check_values.setText("0");
                            holder.orderwrite_check.setBackgroundResource(R.drawable.select_a0a4a8solid);
                            prizesCount(false, data, prizeLhs);
                            presenter.view.choseinitDataSur.remove(data);
                        }
                    }
                }

            }
        });
        holder.orderwrite_insuricon_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty description shows a "details not found" toast instead of the dialog.
                if(TextUtils.isEmpty(data.getInsuranceDesc())){
                    ToastUtils.show("未查询到保险详情");
                }else {
                    BigDecimal prizeLhs = new BigDecimal(data.getUnitPrice());
                    // The description is passed through Utils.jointHtml before display, and the
                    // dialog shows the price per person ("/人"). Its result callback is empty, so
                    // closing the dialog changes nothing.
                    String desc= Utils.jointHtml(data.getInsuranceDesc());
                    new InsuranceDialog(presenter.view.mContext,data.getInsuranceName(), "¥" + prizeLhs.stripTrailingZeros().toPlainString()+"/人",desc, null, new InsuranceDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {

                        }
                    }).show();
                }
            }
        });
    }

    //========private  未选中价格
    private void  prizesCountNochecnks(BigDecimal prizeLhs){
        // The cast requires mContext to be a BranchActivity; any other context throws
        // ClassCastException. The passenger count sets how many times the price is removed.
        BigDecimal setSize = new BigDecimal( ((BranchActivity)presenter.view.mContext).getmPassList().size());//乘人数
        // With at least one passenger the price is multiplied by the count. With none, the else
        // branch removes the bare unit price once.
        if(setSize.compareTo(BigDecimal.ONE)>=0){
            BigDecimal allPrizes = presenter.view.allPrizes.subtract(prizeLhs.multiply(setSize));
            presenter.view.orderwrite_allpays.setText(allPrizes.add(presenter.view.kuaidiPrice).stripTrailingZeros().toPlainString());
            presenter.view.allPrizes=allPrizes;
            presenter.view.UnitinsurallPrizes=presenter.view.UnitinsurallPrizes.subtract(prizeLhs);
            // The "wayMark" order value "1" marks a return-trip order, whose displayed total also
            // includes the return-leg sum.
            if(SharedPreferencesUtils.getOrderData(presenter.view.mContext,"wayMark").equals("1")){
                // Only when insSelectType is "3" is the return-leg sum reduced as well. Otherwise
                // it is kept and just added back into the label.
                if(presenter.view.insSelectType.equals("3")){//选中返程保险
                    BigDecimal returnAllPrizes =  presenter.view.returnAllPrizes.subtract(prizeLhs.multiply(setSize));
                    BigDecimal returnAllPrizesCounts =allPrizes.add(returnAllPrizes);
                    presenter.view.orderwrite_allpays.setText(returnAllPrizesCounts.add(presenter.view.kuaidiPrice).stripTrailingZeros().toPlainString());
                    presenter.view.returnAllPrizes=returnAllPrizes;
                    presenter.view.returnUnitinsurallPrizes=presenter.view.returnUnitinsurallPrizes.subtract(prizeLhs);
                }else{
                    BigDecimal returnAllPrizes =  presenter.view.returnAllPrizes;
                    BigDecimal returnAllPrizesCounts =allPrizes.add(returnAllPrizes);
                    presenter.view.orderwrite_allpays.setText(returnAllPrizesCounts.add(presenter.view.kuaidiPrice).stripTrailingZeros().toPlainString());
                    presenter.view.returnAllPrizes=returnAllPrizes;
                }
            }
        }else{
            BigDecimal allPrizes = presenter.view.allPrizes.subtract(prizeLhs);
            presenter.view.orderwrite_allpays.setText(allPrizes.add(presenter.view.kuaidiPrice).stripTrailingZeros().toPlainString());
            presenter.view.allPrizes=allPrizes;
            presenter.view.UnitinsurallPrizes=presenter.view.UnitinsurallPrizes.subtract(prizeLhs);
            if(SharedPreferencesUtils.getOrderData(presenter.view.mContext,"wayMark").equals("1")){
                if(presenter.view.insSelectType.equals("3")){//选中返程保险
                    BigDecimal returnAllPrizes =  presenter.view.returnAllPrizes.subtract(prizeLhs);
                    BigDecimal returnAllPrizesCounts =allPrizes.add(returnAllPrizes);
                    presenter.view.orderwrite_allpays.setText(returnAllPrizesCounts.add(presenter.view.kuaidiPrice).stripTrailingZeros().toPlainString());
                    presenter.view.returnAllPrizes=returnAllPrizes;
                    presenter.view.returnUnitinsurallPrizes=presenter.view.returnUnitinsurallPrizes.subtract(prizeLhs);
                }else{
                    BigDecimal returnAllPrizes =  presenter.view.returnAllPrizes;
                    BigDecimal returnAllPrizesCounts =allPrizes.add(returnAllPrizes);
                    presenter.view.orderwrite_allpays.setText(returnAllPrizesCounts.add(presenter.view.kuaidiPrice).stripTrailingZeros().toPlainString());
                    presenter.view.returnAllPrizes=returnAllPrizes;
                }
            }
        }
    }

    //=======private   选中价格
    private void prizesCount(boolean isTrue,InsurLists data,BigDecimal prizeLhs){
        // Unchecking (isTrue false) is handed to prizesCountNochecnks, which runs the same steps
        // with subtraction.
        if(isTrue) {
            BigDecimal setSize = new BigDecimal( ((BranchActivity)presenter.view.mContext).getmPassList().size());//乘人数
            if(setSize.compareTo(BigDecimal.ONE)>=0){
                // Example: a price of 20 with 3 passengers raises allPrizes from 100 to 160, and
                // the label shows 160 plus kuaidiPrice, e.g. 170 for a kuaidiPrice of 10.
                BigDecimal allPrizes = presenter.view.allPrizes.add(prizeLhs.multiply(setSize));
                presenter.view.orderwrite_allpays.setText(allPrizes.add(presenter.view.kuaidiPrice).stripTrailingZeros().toPlainString());
                presenter.view.allPrizes=allPrizes;
                // UnitinsurallPrizes tracks the per-person insurance sum, so it grows by the unit
                // price alone, without the passenger factor.
                presenter.view.UnitinsurallPrizes=presenter.view.UnitinsurallPrizes.add(prizeLhs);
                if(SharedPreferencesUtils.getOrderData(presenter.view.mContext,"wayMark").equals("1")){
                    if(presenter.view.insSelectType.equals("3")){//选中返程保险
                        // Continuing the example on a return trip with insSelectType "3":
                        // returnAllPrizes goes from 80 to 140, and the label becomes 160 + 140 +
                        // 10 = 310.
                        BigDecimal returnAllPrizes =  presenter.view.returnAllPrizes.add(prizeLhs.multiply(setSize));
                        BigDecimal returnAllPrizesCounts =allPrizes.add(returnAllPrizes);
                        presenter.view.orderwrite_allpays.setText(returnAllPrizesCounts.add(presenter.view.kuaidiPrice).stripTrailingZeros().toPlainString());
                        presenter.view.returnAllPrizes=returnAllPrizes;
                        presenter.view.returnUnitinsurallPrizes=presenter.view.returnUnitinsurallPrizes.add(prizeLhs);
                    }else{//去程保险
                        // For outbound-only insurance the return sum is unchanged but must still
                        // be added in, since the label is rewritten from scratch here.
                        BigDecimal returnAllPrizes =  presenter.view.returnAllPrizes;
                        BigDecimal returnAllPrizesCounts =allPrizes.add(returnAllPrizes);
                        presenter.view.orderwrite_allpays.setText(returnAllPrizesCounts.add(presenter.view.kuaidiPrice).stripTrailingZeros().toPlainString());
                        presenter.view.returnAllPrizes=returnAllPrizes;
                    }
                }
            }else{
                // With no passengers in the list, one unit price is added, as if for a single
                // person.
                BigDecimal allPrizes = presenter.view.allPrizes.add(prizeLhs);
                presenter.view.orderwrite_allpays.setText(allPrizes.add(presenter.view.kuaidiPrice).stripTrailingZeros().toPlainString());
                presenter.view.allPrizes=allPrizes;
                presenter.view.UnitinsurallPrizes=presenter.view.UnitinsurallPrizes.add(prizeLhs);
                if(SharedPreferencesUtils.getOrderData(presenter.view.mContext,"wayMark").equals("1")){
                    if(presenter.view.insSelectType.equals("3")){//选中返程保险
                        BigDecimal returnAllPrizes =  presenter.view.returnAllPrizes.add(prizeLhs);
                        BigDecimal returnAllPrizesCounts =allPrizes.add(returnAllPrizes);
                        presenter.view.orderwrite_allpays.setText(returnAllPrizesCounts.add(presenter.view.kuaidiPrice).stripTrailingZeros().toPlainString());
                        presenter.view.returnAllPrizes=returnAllPrizes;
                        presenter.view.returnUnitinsurallPrizes=presenter.view.returnUnitinsurallPrizes.add(prizeLhs);
                    }else{//去程保险
                        BigDecimal returnAllPrizes =  presenter.view.returnAllPrizes;
                        BigDecimal returnAllPrizesCounts =allPrizes.add(returnAllPrizes);
                        presenter.view.orderwrite_allpays.setText(returnAllPrizesCounts.add(presenter.view.kuaidiPrice).stripTrailingZeros().toPlainString());
                        presenter.view.returnAllPrizes=returnAllPrizes;
                    }
                }
            }
        }else{
            prizesCountNochecnks(prizeLhs);

        }
    }

    /**
     * Caches the row's views once, when the row is created, so binding does not repeat the
     * findViewById lookups.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        private TextView name,orderwrite_insurprize,orderwrite_check_values;
        private ImageView orderwrite_check;
        private LinearLayout orderwrite_insuricon_lay;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView)itemView. findViewById(R.id.orderwrite_insurtxtlfet);
            orderwrite_check = (ImageView)itemView. findViewById(R.id.orderwrite_check);
            orderwrite_insuricon_lay = (LinearLayout) itemView.findViewById(R.id.orderwrite_insuricon_lay);
            orderwrite_insurprize = (TextView)itemView.findViewById(R.id.orderwrite_insurprize);
            // This text view stores the "0"/"1" selection flag that onBind and the click listener
            // read and write.
            orderwrite_check_values = (TextView)itemView.findViewById(R.id.orderwrite_check_values);
        }
    }

}
