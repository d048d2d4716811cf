/*
 * Lists insurance products as choices, each labelled with its name and its number of person
 * entries, and shows a check image on the selected one. Tapping a row clears the select flag on
 * every entry in fragment.beanResponse, marks the tapped product, and makes the fragment's detail
 * adapter show only that product. It also writes fragment state directly: type, the tv_ins_type
 * label, and the visibility of ll_select_ins and the fragment's image_select. The fragment's
 * public fields must therefore be set before any row is tapped.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.InsDetailFragment;
import com.dorravo.feiba.fragment.model.bean.InsuranceDetails;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class InsDetailSelectAdapter extends BaseRecyclerAdapter<InsuranceDetails> {

    private InsDetailFragment fragment;

    public InsDetailSelectAdapter(InsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ins_detail_select, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, int RealPosition, final InsuranceDetails data) {
        if (viewHolder instanceof MyHolder){
            final MyHolder holder = (MyHolder) viewHolder;
            // For a product with three person entries, the label reads the name followed by "x3份".
            holder.tv_ins_name.setText(data.getInsName() +"x"+data.getDetails().size()+"份");

            // The check image follows the stored select flag, so rebinding reflects the last
            // choice.
            if (data.isSelect()){
                holder.image_select.setVisibility(View.VISIBLE);
            }else{
                holder.image_select.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.image_select.setVisibility(View.VISIBLE);
                    fragment.image_select.setVisibility(View.GONE);

                    // Clears every flag first, so at most one product stays selected after the
                    // tap.
                    for (int i = 0; i < fragment.beanResponse.getInsuranceDetails().size(); i++) {
                        fragment.beanResponse.getInsuranceDetails().get(i).setSelect(false);
                    }

                    data.setSelect(true);
                    // Passes a one-element list, so the detail list then shows only the chosen
                    // product.
                    List<InsuranceDetails> datas = new ArrayList<>();
                    datas.add(data);
                    fragment.adapter.setDatas(datas);
                    // Re-attaching the adapter makes the detail list rebind with the new data.
                    fragment.recycler_ins.setAdapter(fragment.adapter);

                    fragment.type = 0;
                    // The fragment's label uses the same count as the row but puts a space before
                    // "x".
                    fragment.tv_ins_type.setText(data.getInsName() +" x"+data.getDetails().size()+"份");
                    fragment.ll_select_ins.setVisibility(View.GONE);
                }
            });
        }
    }

    class MyHolder extends RecyclerView.ViewHolder{

        private TextView tv_ins_name;
        private ImageView image_select;

        public MyHolder(View itemView){
            super(itemView);
            tv_ins_name = (TextView) itemView.findViewById(R.id.tv_ins_name);
            image_select = (ImageView) itemView.findViewById(R.id.image_select);

        }

    }
}
