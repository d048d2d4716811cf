/*
 * Lists PolicyMessageBean names in item_policy_name rows. Tapping a row opens an
 * OrderWriteResultDialog titled "提示" that shows that item's message, with cancel and confirm
 * buttons and a callback that does nothing. The presenter is used only for its view's context.
 */
package com.dorravo.feiba.adapter;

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
import com.dorravo.feiba.fragment.presenter.ApprovalListDetailsPresenter;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class AppDetailPolicyPersonAdapter extends BaseRecyclerAdapter<PolicyMessageBean> {
    public ApprovalListDetailsPresenter presenter;

    public AppDetailPolicyPersonAdapter(ApprovalListDetailsPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int itemType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_policy_name, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, PolicyMessageBean data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;
            // The position is written to the name view's tag and parsed back before the item is
            // read from mDatas.
            holder.name.setTag(RealPosition);
            int postions = Integer.parseInt(String.valueOf(holder.name.getTag()));
            final PolicyMessageBean data1 = mDatas.get(postions);
            holder.name.setText(data1.getName());
            setOnclick(holder,data1);
        }
    }

    //    点击显示弹框
    private void setOnclick(MyHolder holder, final PolicyMessageBean data) {
        // The listener captures the item bound at this moment; rebinding a recycled holder
        // replaces the listener with one for the new item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderWriteResultDialog orderWriteResultDialog = new OrderWriteResultDialog(presenter.view.mContext, "提示", data.getMessage(),
                        null, new OrderWriteResultDialog.AlertDialogUser() {
                    // The callback ignores both the confirm flag and the bundle, so neither button
                    // starts any further work from here.
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {

                    }
                }, true, "取消", "确定");
                orderWriteResultDialog.show();
            }
        });
    }

    /**
     * Holds the name text view and the image view of one policy row.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView imageView;


        public MyHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.meorder_policy_name);
            imageView = (ImageView) itemView.findViewById(R.id.meorder_policy_iv);

        }
    }

}
