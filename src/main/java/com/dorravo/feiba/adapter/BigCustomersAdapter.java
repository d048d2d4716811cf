/*
 * Lists major-customer entries by vip code and description and marks the one whose vip code equals
 * the code passed at construction with an icon and highlight colour. Tapping a row passes its
 * position and entry to setOnClickListener.onClickCostCenter, so the caller decides what selecting
 * does.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.bean.BigCustomers;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * 重大客户
 */
public class BigCustomersAdapter extends BaseRecyclerAdapter<BigCustomers> {
    /**
     * Holds the view inflated most recently; each new row overwrites it.
     */
    private View getview;
    private setOnClickListener setOnClickListener;
    /**
     * Vip code of the marked entry; null or empty marks no row.
     */
    String markPost;
    Context context;

    //创建接口
    public interface setOnClickListener {
        //创建方法
        void onClickCostCenter(int RealPosition, BigCustomers bean);
    }

    public BigCustomersAdapter(Context context, setOnClickListener listener, String markposition) {
        this.setOnClickListener = listener;
        this.markPost = markposition;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_big_customers, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final BigCustomers data) {
        if (viewHolder instanceof MyHolder) {
            try {
                MyHolder holder = (MyHolder) viewHolder;
                holder.description.setTag(RealPosition);
                // The tag round trip gives back RealPosition, and the entry is then read from
                // mDatas.
                int position = Integer.parseInt(String.valueOf(holder.description.getTag()));
                final BigCustomers bean = mDatas.get(position);
                holder.description.setText(bean.getDescription());
                holder.vipCode.setText(bean.getVipCode());
                setOnclicks(holder.itemView, position, bean);
                // Plain string equality with the entry's vip code, so every entry sharing that
                // code is marked.
                if (markPost != null && !markPost.equals("") && markPost.equals(bean.getVipCode())) {
                    holder.seats_icon.setVisibility(View.VISIBLE);
                    holder.description.setTextColor(context.getResources().getColor(R.color.seats_txtstouch));
                } else {
                    // INVISIBLE keeps the icon's space in the layout, unlike GONE.
                    holder.seats_icon.setVisibility(View.INVISIBLE);
                    holder.description.setTextColor(context.getResources().getColor(R.color.train_order_reminder));
                }
            } catch (Exception e) {
                // Any exception while binding is only logged.
                FeibaLog.e(e.getMessage());
            }
        }
    }

    /**
     * A fresh listener is attached on every bind, so a recycled row reports its current position
     * and entry.
     */
    private void setOnclicks(View itemView, final int RealPosition, final BigCustomers data) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setOnClickListener != null) {
                    setOnClickListener.onClickCostCenter(RealPosition, data);
                }
            }
        });
    }

    /**
     * Holder with no cached views.
     */
    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        public TextView vipCode, description;
        public ImageView seats_icon;

        public MyHolder(View itemView) {
            super(itemView);
            vipCode = (TextView) itemView.findViewById(R.id.tv_vipcode);
            description = (TextView) itemView.findViewById(R.id.tv_description);
            seats_icon = (ImageView) itemView.findViewById(R.id.seats_icon);
        }
    }
}
