/*
 * Lists reason texts for the user to pick from and highlights the one at the index fixed at
 * construction with an icon and orange text. Taps go back through the setOnClickListener callback
 * with the row's position and item. Each bind points the getview field at the current row before
 * attaching its click handler.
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
import com.dorravo.feiba.dialog.presenter.SeatsPresenter;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class OrderWriteResultsAdapter extends BaseRecyclerAdapter<Resons> {
    private setOnClickListener setOnClickListener;
    private SeatsPresenter presenter;
    /**
     * Index of the highlighted row, compared with each bound position. It is set only in the
     * constructor, so the highlight does not move when a row is tapped.
     */
    private long markPost;
    Context context;
    private View getview;

    public OrderWriteResultsAdapter(SeatsPresenter presenter, Context context, setOnClickListener setOnClickListener, long markPost) {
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
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seats, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final Resons data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.name.setTag(RealPosition);
            int postions = Integer.parseInt(String.valueOf(holder.name.getTag()));
            Resons resons = mDatas.get(postions);
            holder.name.setText(resons.getReasonInfo());
            // With markPost 2, for example, only position 2 shows the icon and orange text; every
            // other row gets a hidden icon and black text.
            if (markPost == postions) {
                holder.seats_icon.setVisibility(View.VISIBLE);
                holder.name.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                holder.seats_icon.setVisibility(View.INVISIBLE);
                holder.name.setTextColor(context.getResources().getColor(R.color.train_list_black));
            }
            // getview must point at this row before setOnclick runs, since setOnclick attaches the
            // listener to whatever getview holds at that moment.
            getview = holder.itemView;
            setOnclick(postions,resons);
            // Marking the holder not recyclable keeps RecyclerView from reusing it for another
            // position while the flag stands.
            viewHolder.setIsRecyclable(false);
        }
    }
    private void setOnclick(final int RealPosition, final Resons data) {
        getview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No callback is made when no listener is set.
                if(setOnClickListener != null){
                    setOnClickListener.onClick(RealPosition,data);
                }
            }
        });
    }
    public void setOnClickListener(setOnClickListener setOnClickListener) {
        this.setOnClickListener = setOnClickListener;
    }
    /**
     * item中view的点击事件
     */
    public interface setOnClickListener {
        void onClick(int RealPosition, Resons data);
    }
    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView seats_icon;

        public MyHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.seats_name);
            seats_icon = (ImageView) view.findViewById(R.id.seats_icon);
        }
    }
}
