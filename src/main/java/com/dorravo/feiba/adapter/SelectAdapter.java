/*
 * Shows airline rows for a selection list; in airport mode, rows 0 and 3 become "不限" entries
 * instead of airline names. onBindViewHolder is overridden so that each normal row gets a click
 * listener, passing its position, item and holder to mClickListener, before onBind fills the
 * views. The highlight color is read once in the constructor. isAirport must be set before rows
 * are bound for it to take effect.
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
import com.dorravo.feiba.fragment.model.bean.SelectMessageBean;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.List;

public class SelectAdapter extends BaseRecyclerAdapter<AirLineList> {
    private Context context;
    private OnItemClickListener mClickListener;
    protected MyHolder holder;
    private boolean isAirport;    // whether used for airport selection

    /**
     * Highlight color from R.color.select_ischeck, loaded once when the adapter is created.
     */
    private final int color ;

    public SelectAdapter(Context context) {
        this.context = context;
        color  = context.getResources().getColor(R.color.select_ischeck);

    }

    public void setOnItemClickListener(OnItemClickListener li) {
        mClickListener = li;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_right, parent, false));
         return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, AirLineList data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.name.setTag(RealPosition);
            int type = Integer.parseInt(String.valueOf(holder.name.getTag()));//每一个item的位置
            AirLineList AirLineList = mDatas.get(type);

            // Row 0 always shows the check icon; in airport mode it also shows the city name view
            // and the text "不限".
            if (type == 0 ) {
                holder.iv.setVisibility(View.VISIBLE);
                if(isAirport) {
                    holder.cityName.setVisibility(View.VISIBLE);
                    holder.name.setText( "不限");
                }
            }

            // Besides the label and the city, this row alone gets the highlight color in this
            // method.
            if(type == 3 && isAirport) {       // 机场选择时第3项显示为不限，城市为上海
                holder.cityName.setVisibility(View.VISIBLE);
                holder.cityName.setText("上海");
                holder.name.setText("不限");
                holder.name.setTextColor(color);
            }

            // Parsed as (not row 0 or 3 and in airport mode) or not in airport mode. So outside
            // airport mode every row shows its airline name, while in airport mode rows 0 and 3
            // keep "不限".
            if ( type!=3 && type!=0 && isAirport || !isAirport) {
                holder.name.setText(AirLineList.getAirlineName());
            }
            // Non-recyclable holders are not reused for other positions, so the visibility and
            // color set above are not carried into other rows.
            holder.setIsRecyclable(false);
        }
    }



    /**
     * Replaces the base binding: view types 0 and 2 do nothing, and type 1 binds the item at the
     * holder's real position.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        if (getItemViewType(position) == 0) {
            //如果当前是头部
        } else if (getItemViewType(position) == 1) {
            //如果是普通布局
            final int pos = getRealPosition(viewHolder);
            final AirLineList data = mDatas.get(pos);

            // A listener is attached only if one was registered before this bind; rows bound
            // earlier get it only when they are bound again.
            if (null != mClickListener) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 关键，回调接口
                        mClickListener.onItemClick(pos, data, viewHolder);
                    }
                });
            }
            //绑定数据
            onBind(viewHolder, pos, data);
        } else if (getItemViewType(position) == 2) {
            //如果是底部布局
        }
    }


    /**
     * Redraws every row by reporting a full data change.
     */
    public void resetDate(List<SelectMessageBean> message) {
        notifyDataSetChanged();
    }

    public MyHolder getHolder() {
        return holder;
    }

    public void setIsAirport(boolean isAirport) {
        this.isAirport = isAirport;
    }


    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);

        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public ImageView iv;
        public TextView name;
        public TextView cityName;
        TextView select_cityname_tvgone;


        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.select_content_tv);
            iv = (ImageView) itemView.findViewById(R.id.select_selected_iv);
            cityName = (TextView) itemView.findViewById(R.id.select_cityname_tv);
            select_cityname_tvgone = (TextView) itemView.findViewById(R.id.select_cityname_tvgone);

        }

    }


    /**
     * Callback for a tapped row, given its real position, item and holder.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item, RecyclerView.ViewHolder holder);
    }

}
