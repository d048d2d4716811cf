/*
 * The user picks one of seven expense categories for a new reimbursement detail, and the choice is
 * passed on through the NewReimburseFragment. Each category row maps to a type code from "1" to
 * "7" and calls goBroadcast; the cancel row only closes the dialog. goBroadcast puts the type and
 * the existing item count for that type into a reused Intent, stores it on the BranchActivity and
 * asks the fragment to broadcast REIMBURSEADDDETAIL.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.NewReimburseFragment;

public class NewReimburseDialog extends Dialog implements View.OnClickListener{
    private NewReimburseFragment fragment;
    /**
     * The Intent is created once in onCreate and refilled on each pick, and putExtra overwrites
     * the earlier values for the same keys.
     */
    private Intent intent;

    public NewReimburseDialog(Context context, NewReimburseFragment fragment) {
        super(context, R.style.updateWindowStyle);
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_new_reimburse);

        Window window = getWindow();
        // A touch outside does nothing. setCancelable is left unchanged, so the back key can still
        // cancel the dialog.
        setCanceledOnTouchOutside(false);

        intent = new Intent();

        LinearLayout ll_fly = (LinearLayout) window.findViewById(R.id.ll_fly);
        LinearLayout ll_train = (LinearLayout) window.findViewById(R.id.ll_train);
        LinearLayout ll_car = (LinearLayout) window.findViewById(R.id.ll_car);
        LinearLayout ll_traffic = (LinearLayout) window.findViewById(R.id.ll_traffic);
        LinearLayout ll_hotel = (LinearLayout) window.findViewById(R.id.ll_hotel);
        LinearLayout ll_repast = (LinearLayout) window.findViewById(R.id.ll_repast);
        LinearLayout ll_else = (LinearLayout) window.findViewById(R.id.ll_else);
        LinearLayout ll_cancel = (LinearLayout) window.findViewById(R.id.ll_cancel);

        ll_fly.setOnClickListener(this);
        ll_train.setOnClickListener(this);
        ll_car.setOnClickListener(this);
        ll_traffic.setOnClickListener(this);
        ll_hotel.setOnClickListener(this);
        ll_repast.setOnClickListener(this);
        ll_else.setOnClickListener(this);
        ll_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Row to code: fly 1, train 2, car 3, traffic 4, hotel 5, repast 6, else 7.
            case R.id.ll_fly:
                goBroadcast("1");
                break;
            case R.id.ll_train:
                goBroadcast("2");
                break;
            case R.id.ll_car:
                goBroadcast("3");
                break;
            case R.id.ll_traffic:
                goBroadcast("4");
                break;
            case R.id.ll_hotel:
                goBroadcast("5");
                break;
            case R.id.ll_repast:
                goBroadcast("6");
                break;
            case R.id.ll_else:
                goBroadcast("7");
                break;
            case R.id.ll_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * goBroadcast sets fragment.goType to 2 and records the chosen type code before anything is
     * sent.
     */
    private void goBroadcast(String s) {
        fragment.goType = 2;
        intent.putExtra("addReimburseType",s);

        // The count comes from the first entry in newReimburseBeanList whose detail type equals s;
        // if none matches it stays 0. Example: an entry of type "5" with number 3 gives listSize
        // "3" for the hotel row.
        int num = 0;
        for (int i = 0; i < fragment.newReimburseBeanList.size(); i++){
            if(fragment.newReimburseBeanList.get(i).getDetailType().equals(s)){
                num = fragment.newReimburseBeanList.get(i).getNumber();
                break;
            }
        }
        intent.putExtra("listSize",num+"");
        ((BranchActivity)fragment.mContext).setmIntent(intent);
        ((BranchActivity)fragment.mContext).setCorpReimbursableDetailModelList(null);
        // The Intent is stored and the activity's model list set to null before the broadcast, so
        // whatever handles REIMBURSEADDDETAIL reads the new values. fragment.mContext must be a
        // BranchActivity, or the casts throw ClassCastException.
        fragment.sendGoBroadcast(BranchActivity.REIMBURSEADDDETAIL);
        dismiss();
    }
}
