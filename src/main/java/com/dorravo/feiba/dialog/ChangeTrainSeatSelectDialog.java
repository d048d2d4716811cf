/*
 * Seat-type picker for one passenger of a train order change. It shows fragment.ticketTypeList in
 * a grid and preselects the passenger's current seat type. On confirm it writes the chosen seat
 * and its prices back into fragment.passengersList. Taps on entries whose ticket count is the
 * string "0" leave RealPosition unchanged. Confirm then sets the two reminder rows on the
 * fragment, asks fragment.presenter to re-sum prices and redraws the passenger list before
 * closing; cancel only closes.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.ChangeTrainOrderWriteInfoAdapter;
import com.dorravo.feiba.adapter.TrainOrderWriteSelectSeatAdapter;
import com.dorravo.feiba.fragment.ChangeTrainOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;

public class ChangeTrainSeatSelectDialog extends Dialog {

    public GridView grid_train_seate;
    public TrainOrderWriteSelectSeatAdapter adapter;
    public ChangeTrainOrderWriteFragment fragment;
    public ChangeTrainOrderWriteInfoAdapter infoAdapter;
    /**
     * Index into fragment.ticketTypeList of the current choice; it starts at 0, so if no entry
     * matches the passenger's seat type and nothing is tapped, confirm uses the first entry.
     */
    public int RealPosition;
    /**
     * Index of the edited passenger in fragment.passengersList, and also the adapter position
     * looked up after confirm.
     */
    public int positiont;
    public TrainOrderPassengerResponse personResPonse;
    public Context context;
    public ChangeTrainSeatSelectDialog(Context context, ChangeTrainOrderWriteFragment fragment, int positiont, TrainOrderPassengerResponse personResPonse) {
        super(context, R.style.updateWindowStyle);
        this.context = context;
        this.fragment = fragment;
        this.positiont = positiont;
        this.personResPonse = personResPonse;
        // Outside touches never close this dialog; tv_cancel, tv_ensure or the back key do.
        setCanceledOnTouchOutside(false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_train_seat_select);
        Window window = getWindow();
        setCanceledOnTouchOutside(false);

        adapter = new TrainOrderWriteSelectSeatAdapter(context);
        adapter.setData(fragment.ticketTypeList);
        grid_train_seate = (GridView) findViewById(R.id.grid_train_seate);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tv_ensure = (TextView) findViewById(R.id.tv_ensure);
        grid_train_seate.setAdapter(adapter);
        grid_train_seate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getTicketNum is compared as text, so only the exact string "0" blocks a
                // selection.
                if (!fragment.ticketTypeList.get(position).getTicketNum().equals("0")) {
                    adapter.setSeclection(position);
                    adapter.notifyDataSetChanged();
                    RealPosition = position;
                }

            }
        });
        // If several entries share the passenger's seat type, the last one wins, because the loop
        // keeps overwriting RealPosition.
        for (int i=0;i<fragment.ticketTypeList.size();i++){
            if(personResPonse.getSeatType().equals(fragment.ticketTypeList.get(i).getSeatType())) {
                adapter.setSeclection(i);
                RealPosition = i;
            }

        }


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoAdapter = new ChangeTrainOrderWriteInfoAdapter(fragment.presenter);
                // The seat type is written before the scan below, so the edited passenger is
                // counted with the new choice.
                fragment.passengersList.get(positiont).setSeatType(fragment.ticketTypeList.get(RealPosition).getSeatType());
                int type = 0;
                int flag = 0;
                for (int i=0;i<fragment.passengersList.size();i++){
                    // type becomes 1 if any passenger holds seat type 4, 5, 6, 20, 21 or 22, and
                    // flag becomes 1 if any holds 3 or 8. For example, seat types ["4","1"] show
                    // rl_remind_user and hide rl_agree_noseat.
                    if (fragment.passengersList.get(i).getSeatType().equals("4")||fragment.passengersList.get(i).getSeatType().equals("5")||fragment.passengersList.get(i).getSeatType().equals("6")||fragment.passengersList.get(i).getSeatType().equals("20")||fragment.passengersList.get(i).getSeatType().equals("21")||fragment.passengersList.get(i).getSeatType().equals("22")) {
                        type = 1;
                    }
                    if (fragment.passengersList.get(i).getSeatType().equals("3")||fragment.passengersList.get(i).getSeatType().equals("8")) {
                        flag = 1;
                    }
                }
                if (type==1){
                    fragment.rl_remind_user.setVisibility(View.VISIBLE);
                }else {
                    fragment.rl_remind_user.setVisibility(View.GONE);
                }
                if (flag==1){
                    fragment.rl_agree_noseat.setVisibility(View.VISIBLE);
                }else {
                    fragment.rl_agree_noseat.setVisibility(View.GONE);
                }
                // stripTrailingZeros().toPlainString() turns 120.50 into "120.5" and 100.00 into
                // "100" with no exponent; the lowest price becomes the unit price and the highest
                // becomes the change-order price.
                fragment.passengersList.get(positiont).setUnitPrice(fragment.ticketTypeList.get(RealPosition).getLowestPrice().stripTrailingZeros().toPlainString());
                fragment.passengersList.get(positiont).setChangeOrderPrice(fragment.ticketTypeList.get(RealPosition).getHighestPrice().stripTrailingZeros().toPlainString());
                // sumPrice runs after both prices are stored, so the total includes this
                // passenger's new seat.
                fragment.presenter.sumPrice(fragment.passengersList);

                ChangeTrainOrderWriteInfoAdapter.MyHolder holder = (ChangeTrainOrderWriteInfoAdapter.MyHolder) fragment.orderwrite_infor.findViewHolderForAdapterPosition(positiont);
                // notifyDataSetChanged redraws every row, not only positiont, so all passenger
                // rows show the updated values.
                fragment.orderwrite_infor.getAdapter().notifyDataSetChanged();

                dismiss();
            }
        });

    }
}
