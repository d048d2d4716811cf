/*
 * Shows the message and the new outbound and return ticket prices from an AuditCheckResponse, and
 * lets the user continue or cancel. setResponse must be called before the dialog is shown, because
 * onCreate reads the response right away. Continuing when neither direction has policy overruns
 * submits an order update carrying the new prices through the fragment's presenter model; if there
 * are overruns, it hands over to the presenter's showPopub instead. The dialog reads the
 * fragment's detailsResponse, mContext and presenter fields directly.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.ApprovalListDetailsFragment;
import com.dorravo.feiba.fragment.model.bean.AuditCheckResponse;
import com.dorravo.feiba.fragment.model.bean.AuditOrderUpdateBean;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ApprovalTimeOutPriceDialog extends Dialog {


    private AuditCheckResponse response;

    public AuditCheckResponse getResponse() {
        return response;
    }

    public void setResponse(AuditCheckResponse response) {
        this.response = response;
    }

    private ApprovalListDetailsFragment fragment;

    public ApprovalTimeOutPriceDialog(Context context, ApprovalListDetailsFragment fragment) {
        super(context, R.style.updateWindowStyle);
        // Touches outside the dialog do not close it, so the user has to pick one of the two
        // buttons.
        setCanceledOnTouchOutside(false);
        this.fragment = fragment;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_approval_timeout_price);
        Window window = getWindow();
        setCanceledOnTouchOutside(false);
        TextView tv_ticket_price = (TextView) window.findViewById(R.id.tv_ticket_price);
        TextView tv_return_ticket_price = (TextView) window.findViewById(R.id.tv_return_ticket_price);
        TextView tv_next_submit = (TextView) window.findViewById(R.id.tv_next_submit);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_msg = (TextView) window.findViewById(R.id.tv_msg);
        TextView tv_type_title = (TextView) window.findViewById(R.id.tv_type_title);
        LinearLayout ll_return = (LinearLayout) window.findViewById(R.id.ll_return);
        LinearLayout ll_go = (LinearLayout) window.findViewById(R.id.ll_go);
        tv_msg.setText(response.getMessage());
        // A single flight sets the one-way title. Business type "7" is checked afterwards, so it
        // overrides that with the change title. In every other case the title from the layout
        // stays.
        if (fragment.detailsResponse.getFlightDetail().getFlight().size() == 1) {
            tv_type_title.setText("单程");
        }
        if (fragment.detailsResponse.getBusinessType().equals("7")) {
            tv_type_title.setText("改签");
        }
        // Each price row becomes visible only when its price is non-empty. For example, a ticket
        // price of "980" with an empty return price shows only the outbound row, reading "¥980".
        if (!TextUtils.isEmpty(response.getTicketPrice())) {
            tv_ticket_price.setText("¥" + response.getTicketPrice());

            ll_go.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(response.getReturnTicketPrice())) {
            tv_return_ticket_price.setText("¥" + response.getReturnTicketPrice());
            ll_return.setVisibility(View.VISIBLE);

        }

        tv_next_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, so the progress indicator or the follow-up popup
                // appears without this dialog on top.
                dismiss();

                // The update is submitted only when both overrun lists are null or empty; a single
                // entry in either list sends the flow to showPopub.
                if ((response.getPolicyOvers() == null || response.getPolicyOvers().size() == 0) && (response.getReturnPolicyOvers() == null || response.getReturnPolicyOvers().size() == 0)) {
                    DialogProgress.getInstance().registDialogProgress(fragment.mContext);//提交审核
                    AuditOrderUpdateBean orderUpdateBean = new AuditOrderUpdateBean();
                    orderUpdateBean.setAuditOrderId(fragment.detailsResponse.getOrderId());
                    orderUpdateBean.setTicketPrice(response.getTicketPrice());
                    orderUpdateBean.setReturnTicketPrice(response.getReturnTicketPrice());
                    Gson g = new GsonBuilder().disableHtmlEscaping().create();
                    // Sends the bean both as JSON and as an object, together with the presenter's
                    // update listener.
                    fragment.presenter.model.orderUpdate(g.toJson(orderUpdateBean), fragment.presenter.updateListener(), orderUpdateBean);


                } else {

                    fragment.presenter.showPopub();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });



    }


}
