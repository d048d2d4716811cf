/*
 * Builds rows for FinancialReimResponse items from item_financial_reim_list. MyHolder looks up
 * five text views: title, state, content, name and date. Binding tags the date view with the row
 * position and reads the item at that index from the inherited mDatas list.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.FinancialReimResponse;
import com.dorravo.feiba.fragment.presenter.FinancialReimPresenter;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class FinancialReimAdapter extends BaseRecyclerAdapter<FinancialReimResponse> {

    /**
     * Set by the constructor and public.
     */
    public FinancialReimPresenter presenter;

    /**
     * Holds the view from the most recent onCreate; each new row overwrites it.
     */
    private View getView;

    public FinancialReimAdapter(FinancialReimPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // Returns null in place of a header holder.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_financial_reim_list, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, FinancialReimResponse data) {
        // Cast without a type check, so a holder of any other type throws ClassCastException here.
        MyHolder holder = (MyHolder) viewHolder;

        holder.date.setTag(RealPosition);
        // Parsing the tag back gives RealPosition, which is then used as the index into mDatas.
        int itemPosition = Integer.parseInt(String.valueOf(holder.date.getTag()));
        FinancialReimResponse moudle = mDatas.get(itemPosition);
    }

    /**
     * Looks up the row's five text views by their item_financial ids once per inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView title;

        TextView state;

        TextView content;

        TextView name;

        TextView date;

        public MyHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_financial_title);
            state = (TextView) itemView.findViewById(R.id.item_financial_state);
            content = (TextView) itemView.findViewById(R.id.item_financial_content);
            name = (TextView) itemView.findViewById(R.id.item_financial_name);
            date = (TextView) itemView.findViewById(R.id.item_financial_date);

        }
    }


}
