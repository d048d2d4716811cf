/*
 * Renders one row per seat-class string of the form "class-part-part", shows the seat letter
 * buttons allowed for that class, and records which seats the user toggles. onBind stores the
 * whole string as a keyed tag on the class label and restores each button's selected state from
 * seatMap. onClick toggles the touched button, finds the label through the button's parent layout,
 * and adds or removes a seat number in seatMap under the string's first two parts. chooseNum keeps
 * a running count of selections across all rows.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class TrainOnlineSeatAdapter extends BaseRecyclerAdapter<String> implements View.OnClickListener {
    public View getView;
    public TrainOrderWriteFragment fragment;
    public TrainOnlineSeatAdapter(TrainOrderWriteFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Running count of selected seats across all rows, incremented on each select and decremented
     * on each deselect in onClick.
     */
    public int chooseNum = 0;
    /**
     * Maps the first two dash-separated parts of a row string to the seat numbers chosen for it;
     * each number is the third part followed by the seat digit, so part "12" with seat C gives
     * 123.
     */
    public Map<String,HashSet<Integer>> seatMap = new HashMap<>();
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_online_select_seat, parent, false);
        return  new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, String data) {
        if (viewHolder instanceof MyHolder){
            final MyHolder holder = (MyHolder) viewHolder;
            String data1 = mDatas.get(RealPosition);
            String[] str = data1.split("-");
            // The full row string is tagged under the label's own id so onClick can recover it
            // from any button in the same parent layout.
            holder.tv_ticket_seat_type.setTag(holder.tv_ticket_seat_type.getId(),data1);
            // Recycled holders may have B or D hidden by an earlier bind, so both are shown again
            // before the class rules below hide them.
            holder.tv_seat_b.setVisibility(View.VISIBLE);
            holder.tv_seat_d.setVisibility(View.VISIBLE);
            // 商务座 and 特等座 leave A, C and F; 一等座 hides only B; 二等座 and every other class, the
            // latter labelled 无座, keep all five buttons.
            if (str[0].equals("商务座")) {
                holder.tv_ticket_seat_type.setText("商务座");
                holder.tv_seat_b.setVisibility(View.GONE);
                holder.tv_seat_d.setVisibility(View.GONE);
            } else if (str[0].equals("特等座")) {
                holder.tv_ticket_seat_type.setText("特等座");
                holder.tv_seat_b.setVisibility(View.GONE);
                holder.tv_seat_d.setVisibility(View.GONE);
            } else if (str[0].equals("一等座")) {
                holder.tv_ticket_seat_type.setText("一等座");
                holder.tv_seat_b.setVisibility(View.GONE);
            } else if (str[0].equals("二等座")) {
                holder.tv_ticket_seat_type.setText("二等座");
            } else {
                holder.tv_ticket_seat_type.setText("无座");
            }
            // One listener, the adapter itself, serves every button; it tells rows apart through
            // the label's tag, not through the adapter position.
            holder.tv_seat_a.setOnClickListener(this);
            holder.tv_seat_b.setOnClickListener(this);
            holder.tv_seat_c.setOnClickListener(this);
            holder.tv_seat_d.setOnClickListener(this);
            holder.tv_seat_f.setOnClickListener(this);
            // Selection comes from seatMap rather than from the recycled view, so a row scrolled
            // back into view shows the seats chosen earlier; the digits match the letter mapping
            // in onClick.
            holder.tv_seat_a.setSelected(isChosen(str, "1"));
            holder.tv_seat_b.setSelected(isChosen(str, "2"));
            holder.tv_seat_c.setSelected(isChosen(str, "3"));
            holder.tv_seat_d.setSelected(isChosen(str, "4"));
            holder.tv_seat_f.setSelected(isChosen(str, "6"));
        }

    }

    /**
     * Returns true only when the row string has at least three parts, its group exists in seatMap
     * and the combined number is in that set; a non-numeric third part yields false instead of an
     * exception.
     */
    private boolean isChosen(String[] str, String digit) {
        if (str.length < 3) {
            return false;
        }
        HashSet<Integer> set = seatMap.get(str[0] + "-" + str[1]);
        try {
            return set != null && set.contains(Integer.valueOf(str[2] + digit));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // The state is flipped first, so the isSelected check below reads the new state: a select
        // adds the seat, a deselect removes it.
        v.setSelected(!v.isSelected());
        String name = ((TextView)v).getText().toString();
        RelativeLayout m = (RelativeLayout)v.getParent();
        ((TextView)m.getChildAt(0)).getText().toString();
        // Relies on the button's parent being a RelativeLayout whose first child is the class
        // label carrying the tag set in onBind; any other layout shape fails with a cast or null
        // error here.
        String[] tag = ((TextView)m.getChildAt(0)).getTag(m.getChildAt(0).getId()).toString().split("-");
        // Letters map to A=1, B=2, C=3, D=4 and F=6, the same digits isChosen checks.
        switch (name) {

            case "A":
                name = "1";
                break;
            case "B":
                name = "2";
                break;
            case "C":
                name = "3";
                break;
            case "D":
                name = "4";
                break;
            case "F":
                name = "6";
                break;
        }
        /*车次-日期，座位号*/
        HashSet<Integer> seatList = seatMap.get(tag[0] + "-" + tag[1]);
        // A group seen for the first time gets a new set; the put below stores the set back
        // whether or not it is new, and keeps it even when it becomes empty.
        if (seatList == null){
            seatList = new HashSet<>();
        }
        if (v.isSelected()) {
            chooseNum++;
            seatList.add(Integer.valueOf(tag[2] + name));
        }else {
            chooseNum--;
            seatList.remove(Integer.valueOf(tag[2] + name));
        }
        seatMap.put(tag[0] + "-" + tag[1],seatList);
    }
    /**
     * Holds the class label and the five seat buttons, looked up once per inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        public TextView tv_ticket_seat_type;

        public TextView tv_seat_a;
        public TextView tv_seat_b;
        public TextView tv_seat_c;
        public TextView tv_seat_d;
        public TextView tv_seat_f;

        public MyHolder(View itemView) {
            super(itemView);

            tv_ticket_seat_type = (TextView) itemView.findViewById(R.id.tv_ticket_seat_type);
            tv_seat_a = (TextView) itemView.findViewById(R.id.tv_seat_a);
            tv_seat_b = (TextView) itemView.findViewById(R.id.tv_seat_b);
            tv_seat_c = (TextView) itemView.findViewById(R.id.tv_seat_c);
            tv_seat_d = (TextView) itemView.findViewById(R.id.tv_seat_d);
            tv_seat_f = (TextView) itemView.findViewById(R.id.tv_seat_f);
        }
    }
}
