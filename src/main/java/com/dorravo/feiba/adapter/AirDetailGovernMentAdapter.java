/*
 * Binds government-order fare rows: seat label, struck-through market price, government price, and
 * a remaining count below nine. The detail tap opens AirDetailsDialog for the row. The order tap
 * stores the fare on the hosting BranchActivity, sets channelInfoIdOne to "0" and then broadcasts.
 * With wayMark "1" it sets airMark "3" and sends RETURNAIRLIST; otherwise it sends ORDERWRITE. The
 * context and the broadcasts all come from presenter.view.
 */
package com.dorravo.feiba.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.AirDetailsDialog;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.presenter.AirDetailPagerPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * Rows come from the base adapter's mDatas list, and no header row is built.
 */
public class AirDetailGovernMentAdapter extends BaseRecyclerAdapter<AirDetailsPagerResponse> {

    public View getview;
    /**
     * Used only through presenter.view, for its context and sendGoBroadcast.
     */
    public AirDetailPagerPresenter presenter;

    public AirDetailGovernMentAdapter(AirDetailPagerPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns null, so this adapter supplies no header holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Inflates item_government_airdetail without attaching it and caches its views in a MyHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        //主布局
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_government_airdetail, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, AirDetailsPagerResponse data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder)viewHolder;
            // The position is kept on the order view's tag, and both click handlers read it back
            // at tap time. A tap therefore resolves the row most recently bound to this holder.
            holder.airdetail_orders.setTag(RealPosition);
            int parseInt = Integer.parseInt(String.valueOf(holder.airdetail_orders.getTag()));
            final AirDetailsPagerResponse data1 = mDatas.get(parseInt);
            holder.airdetail_listseat.setText(data1.getMainClassName() + data1.getSeatClassCode());
            holder.tv_market_money.setText(data1.getPrice());
            // setFlags replaces the paint's whole flag set with strike-through alone.
            holder.tv_market_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_government_money.setText(data1.getGpPrice());
            // Below 9 shows "剩余N张", including "剩余0张" for zero; 9 or more hides the count.
            // getQuantity must parse as an integer.
            if (Integer.parseInt(data1.getQuantity()) < 9) {
                holder.airdetail_listcounts.setVisibility(View.VISIBLE);
                holder.airdetail_listcounts.setText("剩余" + data1.getQuantity() + "张");
            } else {
                holder.airdetail_listcounts.setVisibility(View.GONE);
            }
            // The tag is stored back as a String, which String.valueOf and parseInt in the
            // handlers accept.
            holder.airdetail_orders.setTag(String.valueOf(parseInt));

            holder.airdetail_backs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the position from the tag when tapped, not from a captured variable.
                    String postions = String.valueOf(holder.airdetail_orders.getTag());
                    int postion = Integer.parseInt(postions);
                    AirDetailsPagerResponse pagerResponse = mDatas.get(postion);
                    //弹框
                    AirDetailsDialog rd_release = new AirDetailsDialog(presenter.view.mContext,
                            new AirDetailsDialog.AlertDialogUser() {
                                // The result callback is empty. The dialog receives this fare,
                                // true, and 0 as its last argument.
                                @Override
                                public void onResult(Integer code) {

                                }
                            },
                            true,
                            pagerResponse,0);
                    rd_release.show();
                }
            });


            holder.airdetail_orders.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The cast below requires presenter.view.mContext to be a BranchActivity; any
                    // other context throws ClassCastException.
                    String postions = String.valueOf(holder.airdetail_orders.getTag());
                    int postion = Integer.parseInt(postions);
                    AirDetailsPagerResponse getdata = mDatas.get(postion);
                    ((BranchActivity) presenter.view.mContext).setAirDetailsPagerResponse(getdata);
                    SharedPreferencesUtils.putOrderData(presenter.view.mContext, "channelInfoIdOne", "0");
                    // With wayMark "1" it sets airMark to "3" and returns to the flight list; any
                    // other value goes on to order writing.
                    if (SharedPreferencesUtils.getOrderData(presenter.view.mContext, "wayMark").equals("1")) {
                        SharedPreferencesUtils.putOrderData(presenter.view.mContext, "airMark", "3");
                        presenter.view.sendGoBroadcast(BranchActivity.RETURNAIRLIST);
                    } else {
                        presenter.view.sendGoBroadcast(BranchActivity.ORDERWRITE);
                    }
                }
            });
        }
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Finds the row's six text views once per inflation.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView airdetail_listseat;
        private TextView airdetail_backs;
        private TextView airdetail_listcounts;
        private TextView tv_market_money,tv_government_money;
        private TextView airdetail_orders;

        public MyHolder(View itemView) {
            super(itemView);
            tv_market_money=(TextView)itemView.findViewById(R.id.tv_market_money);
            tv_government_money=(TextView)itemView.findViewById(R.id.tv_government_money);
            airdetail_listseat = (TextView) itemView.findViewById(R.id.airdetail_listseat);
            airdetail_backs = (TextView) itemView.findViewById(R.id.airdetail_backs);
            airdetail_listcounts = (TextView) itemView.findViewById(R.id.airdetail_listcounts);
            airdetail_orders = (TextView) itemView.findViewById(R.id.airdetail_orders);
        }
    }
}
