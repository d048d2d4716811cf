/*
 * Shows passenger rows with a check icon, keeps the set of chosen passengers, and reports each
 * toggle to an optional ItemClickListener. Passengers whose type is "2" get grey text and can't be
 * toggled; tapping one shows presenter.view.showMsg as a toast. The choice lives in
 * selectedPassengers, so a recycled row is redrawn from the set. The icon's tag mirrors that
 * choice as "0" or "1", and the click handler reads the tag to decide which way to toggle.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.presenter.AppalyUpPresenter;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * 选乘人列表适配器
 */

public class AppalyupAdapter extends BaseRecyclerAdapter<OrderDetailBeanResponse.Passengers> {
    private AppalyUpPresenter presenter;
    /**
     * May stay null; every call to it is guarded.
     */
    private ItemClickListener listener;
    /**
     * isCheck is never changed; it is the tag given to rows whose passenger is not selected.
     */
    private String isCheck = "0";
    /**
     * Membership goes through HashSet, so it relies on the equals and hashCode of Passengers.
     */
    private final Set<OrderDetailBeanResponse.Passengers> selectedPassengers = new HashSet<>();
    private String ticketStatus;

    public AppalyupAdapter(AppalyUpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appalyup, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final OrderDetailBeanResponse.Passengers data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            // The position is stored in the name view's tag and read straight back, then used to
            // pick the passenger from mDatas.
            holder.appalyup_names.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(holder.appalyup_names.getTag()));
            OrderDetailBeanResponse.Passengers data1 = mDatas.get(position);

            // TextUtils.isEmpty guards a null type before equals is called; any other type, or
            // none, gets the normal text colour.
            if (!TextUtils.isEmpty(data1.getPassengerType()) && data1.getPassengerType().equals("2")) {
                holder.appalyup_names.setTextColor(presenter.view.mContext.getResources().getColor(R.color.title_gray));
            } else {
                holder.appalyup_names.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
            }

            holder.appalyup_names.setText(data1.getName());
            // Selection state is kept per passenger and mirrored in check_image's tag, as "0" or
            // "1". A rebind restores it from the stored selection.
            boolean checked = selectedPassengers.contains(data1);
            // Both the tag and the icon are set on every bind, so a recycled row never keeps the
            // last passenger's check state.
            holder.check_image.setTag(checked ? "1" : isCheck);
            holder.check_image.setImageResource(checked ? R.mipmap.select_yes : R.mipmap.select_a0a4a8solid);
            // The click listener is set again on each bind, so it captures this bind's position
            // and passenger.
            checkClick(holder, position, data1);
        }
    }

    private void checkClick(final MyHolder holder, final int RealPosition, final OrderDetailBeanResponse.Passengers data) {
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 乘客类型为"2"时不可选，提示信息
                if (!TextUtils.isEmpty(data.getPassengerType()) && data.getPassengerType().equals("2")) {
                    ToastUtils.show(presenter.view.showMsg);
                } else {
                    // The tag decides the direction: "0" becomes chosen and "1" becomes unchosen,
                    // keeping the icon, tag and set in step.
                    if (holder.check_image.getTag().equals("0")) {
                        holder.check_image.setImageResource(R.mipmap.select_yes);
                        holder.check_image.setTag("1");
                        // The set is updated before the listener is told, so a listener that reads
                        // the selection already sees the change.
                        selectedPassengers.add(data);
                        if (listener != null)
                            listener.onClickNormal(RealPosition, data);
                    } else {
                        holder.check_image.setImageResource(R.mipmap.select_a0a4a8solid);
                        holder.check_image.setTag("0");
                        selectedPassengers.remove(data);
                        if (listener != null)
                            listener.onClickSelected(RealPosition, data);
                    }
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; pass null to stop the callbacks.
     */
    public void setClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * onClickNormal fires when a passenger becomes chosen, and onClickSelected fires when one is
     * unchosen.
     */
    public interface ItemClickListener {
        void onClickNormal(int position, OrderDetailBeanResponse.Passengers data);

        void onClickSelected(int position, OrderDetailBeanResponse.Passengers data);
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View itemView) {
            super(itemView);
        }

    }

    // holder内部类
    class MyHolder extends RecyclerView.ViewHolder {

        private TextView appalyup_names, tv_children_sign;
        private ImageView check_image;
        private LinearLayout layout;

        public MyHolder(View itemView) {
            super(itemView);

            appalyup_names = (TextView) itemView.findViewById(R.id.appalyup_names);
            check_image = (ImageView) itemView.findViewById(R.id.appalyup_check);
            layout = (LinearLayout) itemView.findViewById(R.id.appalyup_ll);
            tv_children_sign = (TextView) itemView.findViewById(R.id.tv_children_sign);

        }

    }

}
