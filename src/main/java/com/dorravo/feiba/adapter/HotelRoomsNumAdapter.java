/*
 * Shows a list of room-count choices and marks one as selected: the row whose position equals
 * markPost gets the highlight colour and a visible icon, and every other row gets the plain colour
 * with its icon removed. A row tap reports its position and displayed text through the
 * setOnClickListener callback, which the owner passes in at construction and can replace at any
 * time through the setter.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.HotelOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.HotelRoomsNumBean;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class HotelRoomsNumAdapter extends BaseRecyclerAdapter<HotelRoomsNumBean> {
    private HotelOrderWriteFragment fragment;
    /**
     * Position of the selected row, set at construction; if it lies outside the list, no row is
     * highlighted.
     */
    int markPost;
    private View getview;

    private setOnClickListener setOnClickListener;

    public void setOnClickListener(HotelRoomsNumAdapter.setOnClickListener setOnClickListener) {
        this.setOnClickListener = setOnClickListener;
    }

    public HotelRoomsNumAdapter(int markPost, setOnClickListener setOnClickListener, HotelOrderWriteFragment fragment) {

        this.markPost = markPost;
        this.fragment = fragment;
        this.setOnClickListener = setOnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_rooms_num, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, HotelRoomsNumBean data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.name.setTag(RealPosition);
            // The position goes through the name tag and back, giving the index used both to read
            // the data and to compare with markPost.
            int Position = Integer.parseInt(String.valueOf(holder.name.getTag()));
            HotelRoomsNumBean data1 = mDatas.get(Position);
            // The count is shown as text, so getNum must return a string.
            holder.name.setText(data1.getNum());
            if (markPost == Position) {
                holder.seats_icon.setVisibility(View.VISIBLE);
                holder.name.setTextColor(fragment.mContext.getResources().getColor(R.color.approval_fly));
                holder.seats_icon.setVisibility(View.VISIBLE);
            } else {
                // Visibility is set twice in this branch; the later call decides, so unselected
                // rows end up GONE and take no space.
                holder.seats_icon.setVisibility(View.INVISIBLE);
                holder.name.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                holder.seats_icon.setVisibility(View.GONE);
            }
            // The listener is rebound on every bind so that a recycled row reports its new
            // position.
            setOnclick(Position, holder);
        }

    }

    private void setOnclick(final int RealPosition, final MyHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (setOnClickListener != null) {
                    setOnClickListener.onClick(RealPosition, holder.name.getText().toString());
                }
            }
        });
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

    /**
     * Receives the tapped position and the text the row shows.
     */
    public interface setOnClickListener {
        void onClick(int realPosition, String s);
    }
}
