/*
 * Lists the policy rules an order breaks, one name per row, and shows a rule's message in a dialog
 * titled 政策违规 when its row is tapped. The context passed to the constructor is kept only to build
 * that dialog.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.OrderWriteResultDialog;
import com.dorravo.feiba.fragment.model.bean.PolicyMessageBean;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class PoLicyPersonAdapter extends BaseRecyclerAdapter<PolicyMessageBean> {
    private Context context;

    public PoLicyPersonAdapter(Context context) {

        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_policy_name, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, PolicyMessageBean data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            // The row index is stored on the name view as a tag and read straight back, so
            // position always equals RealPosition. The bean is then taken from mDatas at that
            // index rather than from the data argument.
            holder.name.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(holder.name.getTag()));
            PolicyMessageBean bean = mDatas.get(position);
            holder.name.setText(bean.getName());
            setOnclick(holder, bean);

        }
    }

    /**
     * A fresh listener is set on every bind, so a recycled row always opens the message of the
     * bean it now shows.
     */
    private void setOnclick(MyHolder holder, final PolicyMessageBean data) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               //政策
                new OrderWriteResultDialog(context, "政策违规", data.getMessage(), null, new OrderWriteResultDialog.AlertDialogUser() {
                    // The dialog result is ignored, so 取消 and 确定 lead to nothing further here.
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {

                    }
                }, true, "取消", "确定").show();

            }
        });
    }

    class MyHolder extends RecyclerView.ViewHolder {
//        订单填写政策 adapter
        private TextView name;
        private ImageView imageView;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.meorder_policy_name);
            imageView = (ImageView) itemView.findViewById(R.id.meorder_policy_iv);
        }
    }


}
