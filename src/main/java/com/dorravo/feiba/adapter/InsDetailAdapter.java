/*
 * Renders one row per insurance product on the insurance detail screen. Each row shows the product
 * name and a nested, non-scrolling list of insured people, which InsDetailPersonAdapter fills from
 * the product's details. Tapping the description area opens an InsuranceDialog with the price per
 * person and an HTML description. The owning fragment supplies the Context for the dialog and the
 * nested layout manager, and it is passed down to every nested adapter.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.InsuranceDialog;
import com.dorravo.feiba.fragment.InsDetailFragment;
import com.dorravo.feiba.fragment.model.bean.InsuranceDetails;
import com.dorravo.feiba.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class InsDetailAdapter extends BaseRecyclerAdapter<InsuranceDetails> {

    /**
     * The owning fragment. Its mContext builds the dialog and the layout manager, and it is given
     * to each InsDetailPersonAdapter so those rows can resolve colors.
     */
    private InsDetailFragment fragment;

    public InsDetailAdapter(InsDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns null, so this adapter builds no header holder of its own.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ins_detail, parent, false);
        return new MyHolder(view);
    }

    /**
     * Each bind installs a new click listener and a new nested adapter. A recycled holder
     * therefore never keeps the previous row's product or people.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, InsuranceDetails data) {
        if (viewHolder instanceof MyHolder){
            MyHolder holder = (MyHolder) viewHolder;
            holder.tv_ins_name.setText(data.getInsName());
            holder.ll_ins_desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty description shows a toast saying no insurance details were
                    // found, and no dialog opens.
                    if (TextUtils.isEmpty(data.getInsuranceDesc())){
                        ToastUtils.show("未查询到保险详情");
                    }else{
                        // The dialog price is taken from the first person entry, so details must
                        // hold at least one entry whenever a description exists.
                        BigDecimal prizeLhs = data.getDetails().get(0).getUnitPrice();
                        String desc = Utils.jointHtml(data.getInsuranceDesc());//拼接html
                        // The price is formatted without trailing zeros, so a unit price of 120.50
                        // shows as "¥120.5/人" and 100.00 shows as "¥100/人". The dialog's result
                        // callback is empty, so the dialog is shown for display only.
                        new InsuranceDialog(fragment.mContext, data.getInsName(),"¥" + prizeLhs.stripTrailingZeros().toPlainString() + "/人",desc,null, new InsuranceDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirm, Bundle bundle) {

                            }
                        }).show();
                    }
                }
            });

            // Sets the layout manager on the nested list before its adapter is attached.
            initRecyclerView(holder.recycler_ins_person);
            InsDetailPersonAdapter adapter = new InsDetailPersonAdapter(fragment);
            adapter.setDatas(data.getDetails());
            holder.recycler_ins_person.setAdapter(adapter);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder{

        private TextView tv_ins_name;
        private RecyclerView recycler_ins_person;
        private LinearLayout ll_ins_desc;

        private TextView tv_company_name;
        private TextView tv_ins_no;
        private TextView tv_city_name;
        private TextView tv_flight_num;
        private TextView tv_passenger_name;
        private TextView tv_passenger_code;
        private TextView tv_ins_id;
        private TextView tv_ins_price;
        private TextView tv_ins_desc;
        private WebView web_insdesc;

        public MyHolder(View itemView){
            super(itemView);
            tv_ins_name = (TextView) itemView.findViewById(R.id.tv_ins_name);
            recycler_ins_person = (RecyclerView) itemView.findViewById(R.id.recycler_ins_person);
            ll_ins_desc = (LinearLayout) itemView.findViewById(R.id.ll_ins_desc);

            tv_company_name = (TextView) itemView.findViewById(R.id.tv_company_name);
            tv_ins_no = (TextView) itemView.findViewById(R.id.tv_ins_no);
            tv_city_name = (TextView) itemView.findViewById(R.id.tv_city_name);
            tv_flight_num = (TextView) itemView.findViewById(R.id.tv_flight_num);
            tv_passenger_name = (TextView) itemView.findViewById(R.id.tv_passenger_name);
            tv_passenger_code = (TextView) itemView.findViewById(R.id.tv_passenger_code);
            tv_ins_id = (TextView) itemView.findViewById(R.id.tv_ins_id);
            tv_ins_price = (TextView) itemView.findViewById(R.id.tv_ins_price);
            tv_ins_desc = (TextView) itemView.findViewById(R.id.tv_ins_desc);
            web_insdesc = (WebView) itemView.findViewById(R.id.web_insdesc);
        }

    }

    /**
     * Fixes the nested list's size and turns off its vertical scrolling, so the people rows lay
     * out inside the outer list and scroll with it instead of scrolling on their own.
     */
    public void initRecyclerView(RecyclerView mRecyclerView) {
        Context context = fragment.mContext;
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
    }
}
