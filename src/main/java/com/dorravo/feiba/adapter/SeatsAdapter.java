/*
 * Lists seat options. The row at position markPost is marked with an icon and orange text, and the
 * other rows are shown in black without the icon. A tap on a row reports its position and
 * displayed name to a setOnClickListener callback, which can come from the constructor or be
 * replaced later.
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
import com.dorravo.feiba.dialog.model.bean.SeatsRespone;
import com.dorravo.feiba.dialog.presenter.SeatsPresenter;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class SeatsAdapter extends BaseRecyclerAdapter<SeatsRespone.DataBean> {
    private SeatsPresenter presenter;
    private setOnClickListener setOnClickListener;
    /**
     * Position of the preselected row, fixed at construction; each row's int position is widened
     * to long to compare with it.
     */
    private long markPost;
    private View getview;
    Context context ;
    public SeatsAdapter(SeatsPresenter presenter , Context context, setOnClickListener setOnClickListener, long markPost) {
        this.presenter = presenter;
        this.setOnClickListener = setOnClickListener;
        this.markPost = markPost;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // getview keeps only the view inflated most recently, and setOnclick attaches the click
        // handler to the view of the holder being bound.
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seats, parent, false);
    return new MyHolder(getview);
    }
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, SeatsRespone.DataBean data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder= (MyHolder) viewHolder;
            holder.name.setTag(RealPosition);
            // The tag round-trip yields RealPosition, which indexes mDatas and is compared with
            // markPost.
            int type = Integer.parseInt(String.valueOf(holder.name.getTag()));//每一个item的位置
            SeatsRespone.DataBean data1 = mDatas.get(type);

           holder.name.setText(data1.getName());
            // Both branches set the icon and the color, so the row's look depends only on whether
            // it matches markPost.
            if(markPost ==type){//被选中  钩子
                holder.seats_icon.setVisibility(View.VISIBLE);
                holder.name.setTextColor(context.getResources().getColor(R.color.orange));
            }else{
                holder.seats_icon.setVisibility(View.INVISIBLE);
                holder.name.setTextColor(context.getResources().getColor(R.color.train_list_black));
            }
            setOnclick(type,holder);
            // A non-recyclable holder is not reused for another position, so the styles set here
            // stay with this row.
            viewHolder.setIsRecyclable(false);

        }
    }

    /**
     * The listener field is read at click time, so a callback set later through setOnClickListener
     * is still used, and a tap does nothing while it is null. The name sent is the row's current
     * text.
     */
    private void setOnclick(final int type, final MyHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(setOnClickListener != null ){
                    setOnClickListener.onClick(type,holder.name.getText().toString());
                }
            }
        });

    }

    public void setOnClickListener(setOnClickListener setOnClickListener) {
        this.setOnClickListener = setOnClickListener;
    }

    /**
     * Callback that receives the tapped row's position and its seat name.
     */
    public interface setOnClickListener{
        void onClick (int type , String name);
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView seats_icon;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.seats_name);
            seats_icon = (ImageView) itemView.findViewById(R.id.seats_icon);
        }
    }
}
