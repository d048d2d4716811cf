/*
 * Shows departments as selectable rows, and reports a tapped row through the nested listener
 * interface. The row whose id string equals markPost written in decimal gets a visible icon and
 * orange text. onCreate inflates each row, and onBind fills and styles it, then stores the row's
 * view in getview before setOnclicks reads that field to attach the tap handler. Any exception
 * while styling a row is logged, and binding then continues. The presenter is stored but not read
 * in this class.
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
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class OrderWriteDepartmentAdapter extends BaseRecyclerAdapter<DepartmentBean> {

    private SeatsPresenter presenter;
    private setOnClickListener setOnClickListener;
    private View getview;
    /**
     * Id of the selected department; the constructor overwrites this default of 0.
     */
    private long markPost = 0;
    Context context;

    public OrderWriteDepartmentAdapter(SeatsPresenter presenter, Context context, OrderWriteDepartmentAdapter.setOnClickListener setOnClickListener,long markPost) {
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
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seats, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, DepartmentBean data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.name.setTag(RealPosition);
            // The tag round-trip leaves getPosition equal to RealPosition, and mDatas is read at
            // that index.
            int getPosition = Integer.parseInt(String.valueOf(holder.name.getTag()));
            DepartmentBean data1 = mDatas.get(getPosition);
            holder.name.setText(data1.getDepartmentName());
            try {
                // The comparison is on strings, so markPost 7 matches id "7" but not "07", and a
                // non-numeric id simply fails to match.
                if (!TextUtils.isEmpty(data1.getDepartmentId()) && String.valueOf(markPost).equals(data1.getDepartmentId())) {
                    holder.seats_icon.setVisibility(View.VISIBLE);
                    holder.name.setTextColor(context.getResources().getColor(R.color.orange));
                } else {
                    holder.seats_icon.setVisibility(View.INVISIBLE);
                    holder.name.setTextColor(context.getResources().getColor(R.color.train_list_black));
                }
            } catch (Exception e) {
                // Only the message is logged, and the tap handler below is still attached.
                FeibaLog.e(e.getMessage());
            }
            // This must run before setOnclicks, because setOnclicks attaches the handler to
            // whatever view getview holds.
            getview = holder.itemView;
            setOnclicks(getPosition, data1);


            // Each bound row is kept out of the recycle pool, so its view is not reused for
            // another position.
            viewHolder.setIsRecyclable(false);
        }
    }

    /**
     * The handler captures the position and department at bind time; with a null listener, taps do
     * nothing.
     */
    private void setOnclicks(final int RealPosition, final DepartmentBean data) {
        getview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setOnClickListener != null) {
                    setOnClickListener.onClickDepartment(RealPosition, data);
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

    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callback that receives the tapped row's position and its department.
     */
    public interface setOnClickListener {
        void onClickDepartment(int position, DepartmentBean departmentBean);
    }
}
