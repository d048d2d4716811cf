/*
 * Shows a list of invoice-info records, binding each InvoiceInfoResponse to eight text fields:
 * title, invoice title, tax number, bank number, opening bank, registered address, phone and memo.
 * Every field falls back to "--" when its value is null or empty. Any failure during binding is
 * logged rather than thrown.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.InvoiceInfoResponse;
import com.dorravo.feiba.fragment.presenter.InvoiceInfoPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class InvoiceInfoAdapter extends BaseRecyclerAdapter<InvoiceInfoResponse> {

    /**
     * Holds the last row view inflated by onCreate; it is replaced on every call.
     */
    private View getView;
    private InvoiceInfoPresenter presenter;

    public InvoiceInfoAdapter(InvoiceInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflates with the presenter view's context rather than the parent's, so presenter.view
        // must already be set when the list creates rows.
        getView = LayoutInflater.from(presenter.view.mContext).inflate(R.layout.item_invoice_info, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, InvoiceInfoResponse data) {

        // Any exception during binding, such as an index outside mDatas, is caught and its message
        // logged with FeibaLog.e. Fields set before the failure keep their new text, while later
        // ones keep whatever the recycled row showed.
        try {
            if (viewHolder instanceof MyHolder) {

                final MyHolder holder = (MyHolder) viewHolder;
                holder.tv_title.setTag(RealPosition);
                // The tag is read straight back, so position equals RealPosition.
                final int position = Integer.parseInt(String.valueOf(holder.tv_title.getTag()));

                InvoiceInfoResponse invoiceInfoResponse = mDatas.get(position);
                // TextUtils.isEmpty is true for null and for zero length, so both show "--". A
                // single space is not empty and is shown as it is.
                if (!TextUtils.isEmpty(invoiceInfoResponse.getTitle())) {
                    holder.tv_title.setText(invoiceInfoResponse.getTitle());
                } else {
                    holder.tv_title.setText("--");

                }
                if (!TextUtils.isEmpty(invoiceInfoResponse.getInvoiceTitle())) {
                    holder.tv_invoice_title.setText(invoiceInfoResponse.getInvoiceTitle());
                } else {
                    holder.tv_invoice_title.setText("--");

                }

                if (!TextUtils.isEmpty(invoiceInfoResponse.getTaxNumber())) {
                    holder.tv_tax_num.setText(invoiceInfoResponse.getTaxNumber());
                } else {
                    holder.tv_tax_num.setText("--");

                }

                if (!TextUtils.isEmpty(invoiceInfoResponse.getBankNumber())) {
                    holder.tv_bankcard_num.setText(invoiceInfoResponse.getBankNumber());
                } else {
                    holder.tv_bankcard_num.setText("--");
                }

                if (!TextUtils.isEmpty(invoiceInfoResponse.getOpenBank())) {
                    holder.tv_opening_bank.setText(invoiceInfoResponse.getOpenBank());
                } else {
                    holder.tv_opening_bank.setText("--");

                }
                if (!TextUtils.isEmpty(invoiceInfoResponse.getRegisterAddress())) {
                    holder.tv_register_address.setText(invoiceInfoResponse.getRegisterAddress());
                } else {
                    holder.tv_register_address.setText("--");
                }


                if (!TextUtils.isEmpty(invoiceInfoResponse.getTelephone())) {
                    holder.tv_phone.setText(invoiceInfoResponse.getTelephone());
                } else {
                    holder.tv_phone.setText("--");

                }

                if (!TextUtils.isEmpty(invoiceInfoResponse.getMemo())) {
                    holder.tv_remark.setText(invoiceInfoResponse.getMemo());
                } else {
                    holder.tv_remark.setText("--");

                }


            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }

    }


    /**
     * Caches the eight field views of one inflated row, looked up once when the holder is built.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_invoice_title;
        private TextView tv_tax_num;
        private TextView tv_bankcard_num;
        private TextView tv_opening_bank;
        private TextView tv_register_address;
        private TextView tv_phone;
        private TextView tv_remark;

        public MyHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_invoice_title = (TextView) itemView.findViewById(R.id.tv_invoice_title);
            tv_tax_num = (TextView) itemView.findViewById(R.id.tv_tax_num);
            tv_bankcard_num = (TextView) itemView.findViewById(R.id.tv_bankcard_num);
            tv_opening_bank = (TextView) itemView.findViewById(R.id.tv_opening_bank);
            tv_register_address = (TextView) itemView.findViewById(R.id.tv_register_address);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
        }
    }
}
