/*
 * Shows the user's shipping addresses in swipeable rows with receiver name, phone and a joined
 * address. Delete and edit actions are routed back through CommonAddressPresenter and its view.
 * Rows whose address type is "1" are company addresses: the edit icon is hidden, and delete only
 * shows a dialog saying they cannot be removed. For other rows, delete asks for confirmation,
 * shows a progress dialog and asks the presenter to delete by address id. Edit packs the address
 * into an Intent, hands it to the hosting BranchActivity and broadcasts ADDSHIPDEST. Each row's
 * position is kept as a tag on the name view so the delete callback can look up the item when the
 * user confirms.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseRecyclerSwipeAdapter;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.AddressResponseString;
import com.dorravo.feiba.fragment.presenter.CommonAddressPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.DialogProgress;

public class CommonAddressAdapter extends BaseRecyclerSwipeAdapter<AddressResponseString> {

    View getview;
    public CommonAddressPresenter presenter;
    /**
     * Compared with each address id's string form to decide which row gets the checked-box
     * drawable; nothing shown here assigns it another value.
     */
    String shipAddress = "";

    public CommonAddressAdapter(CommonAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected MyHolder getHolder(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shipaddress, parent, false);
        Holder holder = new Holder(getview);
        return holder;

    }

    @Override
    protected void bindHolder(MyHolder myHolder, int RealPosition, AddressResponseString data) {
        if (myHolder instanceof Holder) {
            Holder holder = (Holder) myHolder;
            // This tag is what the delete dialog reads later to find the item, so it must be
            // refreshed on every bind as rows are recycled.
            holder.shipaddress_name.setTag(RealPosition);
            int pos = Integer.parseInt(String.valueOf(holder.shipaddress_name.getTag()));
            final AddressResponseString addressResponse = mDatas.get(pos);
            holder.shipaddress_name.setTag(pos);
            // Empty name or phone values are written as "" rather than skipped, so a recycled row
            // never keeps the previous address's text.
            if (!TextUtils.isEmpty(addressResponse.getReceiveName())) {
                holder.shipaddress_name.setText(addressResponse.getReceiveName());
            } else {
                holder.shipaddress_name.setText("");
            }
            if (!TextUtils.isEmpty(addressResponse.getReceivePhone())) {
                holder.shipaddress_phones.setText(addressResponse.getReceivePhone());
            } else {
                holder.shipaddress_phones.setText("");
            }

            // Province, city, district and detail are joined with no separator, and empty parts
            // are left out; for example province A, empty city, district C and detail D give
            // "ACD".
            StringBuffer sb = new StringBuffer();
            if (!TextUtils.isEmpty(addressResponse.getReceiveProvince())) {
                sb.append(addressResponse.getReceiveProvince());
            }
            if (!TextUtils.isEmpty(addressResponse.getReceiveCity())) {
                sb.append(addressResponse.getReceiveCity());
            }
            if (!TextUtils.isEmpty(addressResponse.getReceiveDistrict())) {
                sb.append(addressResponse.getReceiveDistrict());
            }
            if (!TextUtils.isEmpty(addressResponse.getReceiveAddress())) {
                sb.append(addressResponse.getReceiveAddress());
            }
            holder.shipaddress_address.setText(sb.toString());

            // The drawable is set only on a match, and the else branch does not reset it.
            if (String.valueOf(addressResponse.getAddressId()).equals(shipAddress)) {
                holder.shipaddress_iconbox.setBackgroundResource(R.drawable.orderwrite_checkbox);
            }

            // Type "1" hides the edit icon, matching the delete listener, which refuses to remove
            // type "1" addresses.
            if (addressResponse.getAddressType().equals("1")) {
                holder.shipaddress_updates.setVisibility(View.GONE);
            } else {
                holder.shipaddress_updates.setVisibility(View.VISIBLE);
            }

            setOnClicks(holder, addressResponse);
        }
    }


    /**
     * Listeners are reattached on every bind, so each click acts on the address currently bound to
     * this holder.
     */
    private void setOnClicks(final Holder holder, final AddressResponseString data) {
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A company address only gets an information dialog with a single button, and no
                // delete request is sent.
                if (data.getAddressType().equals("1")) {
                    new NotCancelDialog(presenter.view.mContext, "提示", "企业地址不能删除", null, new NotCancelDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {

                        }
                    }, true, "确定").show();

                } else {
                    new PublicDialog(presenter.view.mContext, "提示", "是否删除?", null, new PublicDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {
                            if (confirm) {
                                // The item is looked up again from the name tag when the user
                                // confirms, rather than taken from the captured data. This uses
                                // the position the row holds at that moment.
                                int pos = Integer.parseInt(String.valueOf(holder.shipaddress_name.getTag()));
                                final AddressResponseString data = mDatas.get(pos);
                                // A progress dialog is registered on the presenter's context
                                // before the delete call, so the user sees activity while the
                                // request runs.
                                DialogProgress.getInstance().registDialogProgress(presenter.view.mContext);
                                presenter.DeleteAddressList(data.getAddressId());
                            }
                        }
                    }, true, "取消", "确定").show();

                }
            }
        });
        holder.shipaddress_updates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra "addshiptype" value "2" marks the opened screen as editing rather than
                // adding.
                Intent getIntent = new Intent();
                getIntent.putExtra("addshiptype", "2"); //2是修改
                getIntent.putExtra("shipid", data.getAddressId() + "");
                getIntent.putExtra("shipname", data.getReceiveName());
                getIntent.putExtra("shipphone", data.getReceivePhone());
                // Region parts are joined with dashes, so province P, city C and district D become
                // "P-C-D"; a null part becomes the text "null".
                getIntent.putExtra("shipdist", data.getReceiveProvince() + "-" + data.getReceiveCity() + "-" + data.getReceiveDistrict());
                getIntent.putExtra("shipdetail", data.getReceiveAddress());
                getIntent.putExtra("shipaddressType", data.getAddressType());
                ((BranchActivity) presenter.view.mContext).setmIntent(getIntent);
                presenter.view.sendGoBroadcast(BranchActivity.ADDSHIPDEST);
            }
        });
    }


    /**
     * Only writes a log entry when a row's swipe layout opens; nothing else happens.
     */
    @Override
    protected void onOpenSwipeLayout() {
        FeibaLog.e("onBindViewHolder", "控件打开!");
    }

    /**
     * Only writes a log entry on a double click of the swipe layout.
     */
    @Override
    protected void onDoubleClickSwipeLayout() {
        FeibaLog.e("onBindViewHolder", "双击控件!");
    }

    class Holder extends MyHolder {
        private TextView shipaddress_name;
        private ImageView shipaddress_iconbox;
        private TextView shipaddress_phones;
        private TextView shipaddress_address;
        private ImageView shipaddress_updates;
        RelativeLayout shipaddress_laybig;
        private LinearLayout delete;


        public Holder(View itemView) {
            // The swipe layout and the delete container are passed to the base holder. The same
            // delete container is also kept in the delete field below for the click listener.
            super(itemView, (SwipeLayout) itemView.findViewById(R.id.swipe), (LinearLayout) itemView.findViewById(R.id.myorder_delete));
            shipaddress_name = (TextView) itemView.findViewById(R.id.shipaddress_name);
            shipaddress_iconbox = (ImageView) itemView.findViewById(R.id.shipaddress_iconbox);
            shipaddress_phones = (TextView) itemView.findViewById(R.id.shipaddress_phones);
            shipaddress_address = (TextView) itemView.findViewById(R.id.shipaddress_address);
            shipaddress_updates = (ImageView) itemView.findViewById(R.id.shipaddress_updates);
            shipaddress_laybig = (RelativeLayout) itemView.findViewById(R.id.shipaddress_laybig);
            delete = (LinearLayout) itemView.findViewById(R.id.myorder_delete);
        }

    }

}
