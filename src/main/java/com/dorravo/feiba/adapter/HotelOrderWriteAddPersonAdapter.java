/*
 * Binds each guest row of a hotel order form in a RecyclerView, one row per entry in the adapter's
 * data list. Each row labels the guest by position and shows the person's name, or a placeholder,
 * in a read-only field. The add-guest control and the divider are visible only on the first row.
 * When an entry has a non-empty description, the row shows a policy-violation strip, sets flags on
 * the hosting BranchActivity and on the presenter, and opens a dialog with that description when
 * tapped. The presenter's view supplies the Context, which must be a BranchActivity, and the
 * broadcast that the add control sends.
 */
package com.dorravo.feiba.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.OrderWriteResultDialog;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.presenter.HotelOrderPresenter;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class HotelOrderWriteAddPersonAdapter extends BaseRecyclerAdapter<CompanyPersonResPonse> {
    int personNum = 1 ;
    /**
     * Gives access to the view layer: its context for the dialog and the activity cast, and its
     * broadcast method for the add control.
     */
    public HotelOrderPresenter presenter;
    View getview ;
    public HotelOrderWriteAddPersonAdapter(HotelOrderPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(final ViewGroup parent, int viewType) {
        // getview keeps only the most recently inflated row, because each call overwrites it.
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_order_person, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final CompanyPersonResPonse data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;
            holder.tv_item_hotel_order_check_person.setTag(RealPosition);
            // Passes the position through the view tag and back, so realPosition always equals
            // RealPosition. The entry is then read again from mDatas at that index instead of
            // being taken from the data argument.
            int realPosition = Integer.parseInt(String.valueOf(holder.tv_item_hotel_order_check_person.getTag()));
            CompanyPersonResPonse data1 = mDatas.get(realPosition);
            // Labels count from one: position 0 reads as guest 1, and position 2 as guest 3.
            holder.tv_item_hotel_order_check_person.setText("入住人" + (realPosition + 1));
            if (data1 == null){
                holder.tv_item_person_name.setText("实际入住人姓名");
            }else{
                holder.tv_item_person_name.setText(data1.getName());
            }
            // Only position 0 keeps the divider and add button visible. INVISIBLE on later rows
            // keeps their layout space, so the rows line up.
            if (realPosition >0){
                holder.tv_line.setVisibility( View.INVISIBLE );
                holder.iv_hotel_order_addbutton.setVisibility( View.INVISIBLE );
            }else{
                holder.tv_line.setVisibility( View.VISIBLE );
                holder.iv_hotel_order_addbutton.setVisibility( View.VISIBLE );
            }
            // A null entry makes getDesc() throw here, and a context that is not a BranchActivity
            // fails the cast. In either case the catch hides the policy strip.
            try {
                if( !TextUtils.isEmpty(data1.getDesc()) ){
                    holder.orderwriteinfo_polic_lays.setVisibility( View.VISIBLE );
                    ((BranchActivity)presenter.view.mContext).setCheckPolicOne(  "1");
                    // Neither flag is cleared in the else branch.
                    presenter.setLayspolicIfVisable( true );
                }else{
                    holder.orderwriteinfo_polic_lays.setVisibility( View.GONE );
                }
            }catch (Exception e){
                holder.orderwriteinfo_polic_lays.setVisibility( View.GONE );
            }
            holder.tv_item_person_name.setKeyListener(null); //控制EditText不可编辑

            holder.rl_hotel_order_addbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.view.sendGoBroadcast( BranchActivity.SELECTPASS );
                }
            });
            // An effectively final copy, so the click listener can read the entry bound at this
            // time.
            final CompanyPersonResPonse finalData = data1;
            holder.orderwriteinfo_polic_lays.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog shows the entry's description under a fixed title. Its result
                    // callback is empty, so neither button starts any further work here.
                    new OrderWriteResultDialog( presenter.view.mContext, "政策违规", finalData.getDesc(), null, new OrderWriteResultDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {

                        }
                    }, true, "取消", "确定" ).show();
                }
            });
        }
    }

    class MyHolder extends RecyclerView.ViewHolder{
        TextView tv_item_hotel_order_check_person ;
        EditText tv_item_person_name;
        ImageView iv_hotel_order_addbutton;
        RelativeLayout rl_hotel_order_addbutton;
        LinearLayout orderwriteinfo_polic_lays;
        View tv_line;
        public MyHolder(View itemView) {
            super(itemView);
            tv_item_hotel_order_check_person = (TextView) itemView.findViewById(R.id.tv_item_hotel_order_check_person);
            tv_item_person_name = (EditText) itemView.findViewById(R.id.tv_item_person_name);
            iv_hotel_order_addbutton = (ImageView) itemView.findViewById(R.id.iv_hotel_order_addbutton);
            rl_hotel_order_addbutton = (RelativeLayout) itemView.findViewById(R.id.rl_hotel_order_addbutton);
            orderwriteinfo_polic_lays = (LinearLayout) itemView.findViewById( R.id.orderwriteinfo_polic_lays );
            tv_line = itemView.findViewById( R.id.tv_line );

        }
    }
}
