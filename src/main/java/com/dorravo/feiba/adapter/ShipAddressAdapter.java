/*
 * Binds a swipeable list of shipping addresses. Each row shows the receiver's name, phone and full
 * address, with a check mark on the address whose id equals the shipAddress string passed in.
 * Enterprise addresses, of type "1", show an enterprise label instead of the edit icon and cannot
 * be swiped. Taps are reported through the nested setOnClickListener interface: the row body calls
 * onClick, the edit area calls onClickUpdate, and the delete button calls delete after a
 * confirmation dialog. The base class calls getHolder and bindHolder, and the two swipe hooks only
 * log.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseRecyclerSwipeAdapter;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.AddressResponseString;
import com.dorravo.feiba.fragment.presenter.ShipAddressPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.hjq.toast.ToastUtils;

public class ShipAddressAdapter extends BaseRecyclerSwipeAdapter<AddressResponseString> {
    private ShipAddressPresenter presenter;
    View view;
    private setOnClickListener setOnClickListener;
    /**
     * Set to the tapped row's position by the row-body click; it is -1 before any tap.
     */
    private int clickPosition = -1;
    /**
     * Address id of the current choice, compared as text with each row's id.
     */
    String shipAddress = "";
    /**
     * Stays 0 until the matching row is first bound, then becomes 1, so the check-box drawable is
     * applied on that first bind only.
     */
    private int clickPostion = 0;
    Context context;


    public ShipAddressAdapter(ShipAddressPresenter presenter, setOnClickListener onClickListener, String myshipAddress, Context context) {

        this.presenter = presenter;
        this.setOnClickListener = onClickListener;
        this.shipAddress = myshipAddress;
        this.context = context;
    }

    //创建ViewHolder
    @Override
    protected MyHolder getHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shipaddress, parent, false);
        // The holder passes the swipe layout and the delete view to the base holder.
        return new Holder(view);
    }

    //加载数据
    @Override
    protected void bindHolder(MyHolder myHolder, final int realPosition, final AddressResponseString data) {

        if (myHolder instanceof Holder) {
            final Holder holder = (Holder) myHolder;
            holder.shipaddress_name.setTag(realPosition);//记录该视图对应的位置

            // The tag round trip returns realPosition unchanged.
            int position = Integer.parseInt(String.valueOf(holder.shipaddress_name.getTag()));//得到试图对应的数据

            final AddressResponseString shiporderResponse = mDatas.get(position);

            // Hidden first, so a reused holder shows the mark only when this row matches.
            holder.shipaddress_iconbox.setVisibility(View.GONE);
            if (shiporderResponse.getReceiveAddress() != null) {
                holder.shipaddress_name.setText(shiporderResponse.getReceiveName());
                holder.shipaddress_phones.setText(shiporderResponse.getReceivePhone());
                // Province, city, district and street are joined with no separator between them.
                holder.shipaddress_address.setText(shiporderResponse.getReceiveProvince()
                        + shiporderResponse.getReceiveCity() + shiporderResponse.getReceiveDistrict()
                        +  shiporderResponse.getReceiveAddress());

                // String.valueOf turns the id into text, so an id of 12 matches only a shipAddress
                // of exactly "12".
                if (String.valueOf(shiporderResponse.getAddressId()).equals(shipAddress)) {
                    holder.shipaddress_iconbox.setVisibility(View.VISIBLE);
                }
                // Only the first matching bind sets the drawable. Later binds of that row keep
                // whatever background the view already has.
                if (String.valueOf(shiporderResponse.getAddressId()).equals(shipAddress) && clickPostion == 0) {
                    clickPostion = 1;
                    holder.shipaddress_iconbox.setBackgroundResource(R.drawable.orderwrite_checkbox);
                }

                if (shiporderResponse.getAddressType().equals("1")) {//企业
                    holder.shipaddress_updates.setVisibility(View.GONE);
                    holder.tv_qiye_address.setVisibility(View.VISIBLE);
                } else {
                    holder.shipaddress_updates.setVisibility(View.VISIBLE);
                    holder.tv_qiye_address.setVisibility(View.GONE);
                    // The listener captures this row's object, so the update callback gets the
                    // address that was shown at bind time.
                    holder.ll_updates.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (setOnClickListener != null) {
                                setOnClickListener.onClickUpdate(shiporderResponse);
                            }
                        }
                    });
                }

                //企业地址不让滑动
                if (shiporderResponse.getAddressType().equals("1")) {
                    // Only enterprise rows lose their drag edges here. Other rows get swiping
                    // enabled again.
                    holder.getSwipeLayout().setSwipeEnabled(false);
                } else {
                    // Non-enterprise rows turn swiping back on, since a reused holder may come
                    // from an enterprise row that turned it off.
                    holder.getSwipeLayout().setSwipeEnabled(true);
                }

                // Listeners are set again on every bind, so they capture this row's position and
                // object.
                setOnclick(holder, position, shiporderResponse);
            } else {
                // Rows without a street address get empty texts. This branch sets no click
                // handlers or swipe state, so a reused holder keeps those from its earlier
                // binding.
                holder.shipaddress_name.setText("");
                holder.shipaddress_phones.setText("");
                holder.shipaddress_address.setText("");
            }

        }
    }

    private void setOnclick(final Holder holder, final int RealPosition, final AddressResponseString data) {

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is checked again at tap time, so enterprise rows show a toast instead
                // of the dialog.
                if (data.getAddressType().equals("1")) {
                    ToastUtils.show("企业地址不能删除");
                } else {
                    new PublicDialog(context, "提示", "是否删除?", null, new PublicDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirmed, Bundle bundle) {
                            // The position is read from the tag when the user answers. The item
                            // handed to delete is therefore the one the holder shows at that
                            // moment, not the one captured at bind time.
                            int position = Integer.parseInt(String.valueOf(holder.shipaddress_name.getTag()));
                            AddressResponseString data = mDatas.get(position);

                            if (confirmed) {
                                if (setOnClickListener != null) {
                                    setOnClickListener.delete(data);
                                }
                            }

                        }
                    }, true, "取消", "确定").show();
                }


            }
        });

        holder.shipaddress_laybig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPosition = RealPosition;
                // Rebinds every row before the listener runs, so all rows redraw after the new
                // clickPosition is stored.
                notifyItemRangeChanged(0, mDatas.size());
                if (setOnClickListener != null) {
                    setOnClickListener.onClick(data);
                }
            }
        });
    }

    /**
     * Only logs; no adapter state changes when a swipe layout opens.
     */
    @Override
    protected void onOpenSwipeLayout() {
        FeibaLog.e("onBindViewHolder", "控件打开!");

    }

    @Override
    protected void onDoubleClickSwipeLayout() {
        FeibaLog.e("onBindViewHolder", "双击控件!");

    }


    public void setOnClickListener(ShipAddressAdapter.setOnClickListener setOnClickListener) {
        this.setOnClickListener = setOnClickListener;
    }

    public interface setOnClickListener {
        void onClick(AddressResponseString addressResponseString);

        void delete(AddressResponseString addressResponseString);

        void onClickUpdate(AddressResponseString addressResponseString);
    }

    /**
     * Holder for one address row. The delete view is looked up twice, once for the base holder and
     * once for the delete field.
     */
    class Holder extends MyHolder {

        private TextView shipaddress_name;
        private ImageView shipaddress_iconbox;
        private TextView shipaddress_phones;
        private TextView shipaddress_address;
        private TextView tv_qiye_address;
        private ImageView shipaddress_updates;
        private LinearLayout delete;
        private LinearLayout ll_updates;
        RelativeLayout shipaddress_laybig;

        public Holder(View itemView) {
            super(itemView, (SwipeLayout) itemView.findViewById(R.id.swipe), (LinearLayout) itemView.findViewById(R.id.myorder_delete));
            shipaddress_name = (TextView) itemView.findViewById(R.id.shipaddress_name);
            shipaddress_iconbox = (ImageView) itemView.findViewById(R.id.shipaddress_iconbox);
            shipaddress_phones = (TextView) itemView.findViewById(R.id.shipaddress_phones);
            shipaddress_address = (TextView) itemView.findViewById(R.id.shipaddress_address);
            tv_qiye_address = (TextView) itemView.findViewById(R.id.tv_qiye_address);
            shipaddress_updates = (ImageView) itemView.findViewById(R.id.shipaddress_updates);
            shipaddress_laybig = (RelativeLayout) itemView.findViewById(R.id.shipaddress_laybig);
            delete = (LinearLayout) itemView.findViewById(R.id.myorder_delete);
            ll_updates = (LinearLayout) itemView.findViewById(R.id.ll_updates);

        }
    }


}
