/*
 * Shows cost centers as selectable rows, and reports a tapped row through the nested listener
 * interface. The row whose numeric id equals markPost gets a visible icon and orange text.
 * onCreate inflates each row, and onBind fills and styles it, then passes the row's view through
 * the shared getview field to setOnclicks, which attaches the tap handler. Because setOnclicks
 * reads that field and not a parameter, onBind must assign getview before calling it. The
 * presenter is stored but not read in this class.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.presenter.SeatsPresenter;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class OrderWriteCostCenterAdapter extends BaseRecyclerAdapter<CostCenter> {
    private SeatsPresenter presenter;
    private setOnClickListener setOnClickListener;
    private View getview;
    /**
     * Id of the currently chosen cost center, compared with each row's id after that id is parsed
     * as an integer.
     */
    private long markPost;
    Context context;

    public OrderWriteCostCenterAdapter(SeatsPresenter presenter, Context context, OrderWriteCostCenterAdapter.setOnClickListener setOnClickListener,long markPost) {
        this.presenter = presenter;
        this.setOnClickListener = setOnClickListener;
        this.markPost = markPost;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is supplied, so this returns null.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Kept in a field; onBind points it at the bound row's view before setOnclicks runs.
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seats, parent, false);
        return new MyHolder(getview);
    }



    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, CostCenter data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.name.setTag(RealPosition);
            // The position goes into the tag and is read back through a string, so getPosition
            // equals RealPosition (3 becomes "3", then 3).
            int getPosition = Integer.parseInt(String.valueOf(holder.name.getTag()));
            // The item comes from mDatas at that position, not from the data parameter.
            CostCenter data1 = mDatas.get(getPosition);
            holder.name.setText(data1.getCostCenterName());

            // The id must be non-empty and parse as an integer; id "12" with markPost 12 shows the
            // icon in orange, and a non-numeric id makes parseInt throw out of onBind.
            if(!TextUtils.isEmpty(data1.getCostCenterId())&& markPost==Integer.parseInt(data1.getCostCenterId())){
                holder.seats_icon.setVisibility(View.VISIBLE);
                holder.name.setTextColor(context.getResources().getColor(R.color.orange));
            }else{
                // INVISIBLE keeps the icon's layout space, so unselected names line up with the
                // selected one.
                holder.seats_icon.setVisibility(View.INVISIBLE);
                holder.name.setTextColor(context.getResources().getColor(R.color.train_list_black));
            }
            getview = holder.itemView;
            setOnclicks(getPosition, data1);

            // Each bound row is kept out of the recycle pool, so its view is not reused for
            // another position.
            viewHolder.setIsRecyclable(false);
        }
    }

    /**
     * The handler captures the position and item at bind time, and it replaces any listener
     * already set on that view.
     */
    private void setOnclicks(final int RealPosition, final CostCenter data) {
        getview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener supplied, taps are ignored.
                if (setOnClickListener != null) {
                    setOnClickListener.onClickCostCenter(RealPosition, data);
                }
            }
        });
    }

    class MyHolder extends RecyclerView.ViewHolder{
        private TextView name;
        private ImageView seats_icon;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView)itemView.findViewById(R.id.seats_name);
            seats_icon = (ImageView) itemView.findViewById(R.id.seats_icon);
        }
    }

    class MyHeadHolder extends RecyclerView.ViewHolder{

        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callback that receives the tapped row's position and its cost center.
     */
    public interface setOnClickListener {
        void onClickCostCenter(int position, CostCenter costCenter1);
    }
}
