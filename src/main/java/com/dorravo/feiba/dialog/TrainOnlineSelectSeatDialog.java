/*
 * Builds a bottom sheet where the user picks online seats for a train order, and writes the result
 * back into the owning TrainOrderWriteFragment. onCreate reads fragment.indexMap to build the list
 * of seat rows and the required seat total, then hands that list to a TrainOnlineSeatAdapter.
 * Cancel clears fragment.chooseSeatsList, stores "0" under "onLineSeat" and resets the fragment's
 * label. Confirm turns the adapter's seatMap into ChooseSeats entries and a summary text. The
 * fragment's presenter, mContext, indexMap and tv_online_select_ticket are all dereferenced, so
 * they must be set before the dialog is shown.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.TrainOnlineSeatAdapter;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteRequest;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class TrainOnlineSelectSeatDialog  extends Dialog {

    public TrainOrderWriteFragment fragment;

    public TrainOnlineSelectSeatDialog(Context context, TrainOrderWriteFragment fragment) {
        super(context,R.style.transparentFrameWindowStyle);
        // onCreate switches touch-outside cancelling off again, so once the sheet is built,
        // tapping outside it does not close it.
        this.setCanceledOnTouchOutside(true);
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_train_online_select_seat);
        Window window = this.getWindow();

        window.setWindowAnimations(R.style.add_pop_style);

        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.setCanceledOnTouchOutside(false);

        // 创建adapter
        TrainOnlineSeatAdapter adapter = new TrainOnlineSeatAdapter(fragment);

        // Each time the dialog is created, the fragment gets a fresh empty list, so a reopened
        // sheet starts with no chosen seats.
        fragment.chooseSeatsList = new ArrayList<TrainOrderWriteRequest.ChooseSeats>();

        //取消
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.chooseSeatsList.clear();
                SharedPreferencesUtils.putOrderData(fragment.mContext, "onLineSeat","0");
                fragment.tv_online_select_ticket.setText("未选座");
                dismiss();
            }
        });

        //总共座位个数
        TextView tv_seat_number = (TextView) window.findViewById(R.id.tv_seat_number);
        RecyclerView recycler_seat = (RecyclerView) window.findViewById(R.id.recycler_seat);
        // The fragment's presenter prepares the RecyclerView before the adapter is attached below.
        fragment.presenter.initRecyclerView(recycler_seat);

        List<String> seatList = new ArrayList<>();

        int seatNum = 0;
        // Adds at most two row entries per seat type and counts every passenger, skipping keys
        // that contain 无座. For example, indexMap {二等座=3, 无座=1} gives seatList [二等座-1, 二等座-2] and
        // seatNum 3.
        for(Map.Entry<String, Integer> entry:fragment.indexMap.entrySet()){
            if (entry.getKey().contains("无座")) {
                continue;
            }
            seatList.add(entry.getKey()+"-1");
            if (entry.getValue()>1) {
                seatList.add(entry.getKey()+"-2");
            }
            seatNum += entry.getValue();
        }

        tv_seat_number.setText(seatNum+"");
        adapter.setDatas(seatList);
        recycler_seat.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        //确定
        TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
        // Copied into a final local because the anonymous click listener can only capture
        // effectively final variables.
        int finalSeatNum = seatNum;
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Confirm only goes ahead when the adapter's chooseNum equals the passenger total
                // counted above; otherwise a toast asks for one seat per passenger.
                if (adapter.chooseNum == finalSeatNum) {

                    fragment.chooseSeatsList.clear();

                    StringBuffer chooseText = new StringBuffer();

                    for (Map.Entry<String, HashSet<Integer>> map : adapter.seatMap.entrySet()) {
                        TrainOrderWriteRequest.ChooseSeats chooseSeats = new TrainOrderWriteRequest.ChooseSeats();

                        // The seat type code comes from the text before the first hyphen; a prefix
                        // outside these four cases leaves the seat type unset.
                        switch (map.getKey().split("-")[0]) {
                            case "商务座":
                                chooseSeats.setSeatType("0");
                                break;
                            case "特等座":
                                chooseSeats.setSeatType("1");
                                break;
                            case "一等座":
                                chooseSeats.setSeatType("2");
                                break;
                            case "二等座":
                                chooseSeats.setSeatType("3");
                                break;
                         }

                        // Each group must hold exactly as many seats as indexMap gives for its
                        // key. On a mismatch a toast shows and the method returns with the dialog
                        // still open, and any ChooseSeats added earlier in this pass stay in the
                        // list.
                        if (fragment.indexMap.get(map.getKey()) != map.getValue().size()) {
                            ToastUtils.show("所选席位与乘客席位不符");
                            return;
                        }

                        chooseText.append(map.getKey().split("-")[0]).append("(");

                        // Sorting the set's seat numbers makes the summary and the chooseSeats
                        // string follow ascending order instead of set order.
                        List<Integer> list = new ArrayList<Integer> (map.getValue());
                        Collections.sort(list);
                        StringBuffer chooseSeatsStr = new StringBuffer();

                        for (int i=0; i<list.size(); i++) {
                            // 按单个字符拆分座位编号：第二位为排，第三位为列
                            String[] str = list.get(i).toString().split("|");

                            // The row labels 前排 and 后排 are added only when a group has more than
                            // one seat, and each label at most once across the whole summary text.
                            if (list.size()>1) {
                                if (str[1].equals("1")) {
                                    chooseText.indexOf("前排");
                                    if (chooseText.indexOf("前排") == -1) {
                                        chooseText.append("前排");
                                    }
                                } else if (str[1].equals("2")) {
                                    if (chooseText.indexOf("后排") == -1) {
                                        chooseText.append("后排");
                                    }
                                }
                            }

                            // Maps the column digit to a letter. For seat 112, str is [1,1,2], so
                            // the row is 1, the column becomes B and chooseSeatsStr gains 1B.
                            // Digits other than these five stay as the digit.
                            switch (str[2]) {
                                case "1":
                                    str[2] = "A";
                                    break;
                                case "2":
                                    str[2] = "B";
                                    break;
                                case "3":
                                    str[2] = "C";
                                    break;
                                case "4":
                                    str[2] = "D";
                                    break;
                                case "6":
                                    str[2] = "F";
                                    break;
                            }
                            chooseText.append(str[2]);

                            chooseSeatsStr.append(str[1]+str[2]);
                        }

                        // Row-and-letter pairs are joined without separators, so seats 111 and 113
                        // give 1A1C.
                        chooseSeats.setChooseSeats(chooseSeatsStr.toString());

                        fragment.chooseSeatsList.add(chooseSeats);

                        chooseText.append("); ");
                    }

                    // The summary holds one "type(...); " block per group; seats 111 and 113 under
                    // 一等座 give 一等座(前排AC); .
                    fragment.tv_online_select_ticket.setText(chooseText.toString());

                    dismiss();
                } else {
                    ToastUtils.show("请按照乘车人个数选择对应的席位");
                }
            }
        });
    }

    //弹出dialog
    public void showDialog(String msg) {
        // Shows a NotCancelDialog titled 温馨提示 with msg and a single 确定 button; its callback does
        // nothing and outside taps do not close it.
        NotCancelDialog notCancelDialog = new NotCancelDialog(fragment.mContext, "温馨提示" ,msg, null, new NotCancelDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
            }
        }, true,"确定");
        notCancelDialog.setCanceledOnTouchOutside(false);
        notCancelDialog.show();
    }
}
