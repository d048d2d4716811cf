/*
 * Binds one row per passenger for entering card numbers, with a second card row shown only when
 * two card types exist and the stored wayMark value is "1". onBind reads the passenger list and
 * card types from presenter.view. It matches each passenger to a card by passengerId, or by userId
 * when that is empty, and then lets a saved entry in scoreCardResponseList override the matched
 * number. Tapping a card-name field opens a ScoreCardDialog whose choice is written back into that
 * row. The latest dialog is kept in a field that reset later uses to clear the highlights in the
 * dialog's own list.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.ScoreCardDialog;
import com.dorravo.feiba.dialog.model.bean.AddPersonPopResponse;
import com.dorravo.feiba.fragment.model.bean.PassengerCadeResponse;
import com.dorravo.feiba.fragment.model.bean.ScoreCardPostBean;
import com.dorravo.feiba.fragment.model.bean.ScoreCardResponse;
import com.dorravo.feiba.fragment.presenter.ScoreCardPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ScoreAdapter extends BaseRecyclerAdapter<ScoreCardPostBean> {
    private ScoreCardPresenter presenter;
    int normalColor;
    /**
     * Holds the dialog opened most recently by either click handler; the onResult callbacks
     * dismiss it through this field and reset reads its list.
     */
    private ScoreCardDialog dialog;
    /**
     * Card types given to the constructor; the click handlers read card names from here, while
     * onBind reads presenter.view.cadeResponseList.
     */
    List<PassengerCadeResponse> cadeResponseList;
    /**
     * Saved card numbers indexed by the same row position as the passenger list; in a value with a
     * comma, the first part is shown for the first card and the second part for the second card.
     */
    List<ScoreCardResponse> scoreCardResponseList ;
    public ScoreAdapter(ScoreCardPresenter presenter, List<PassengerCadeResponse> cadeResponseList, List<ScoreCardResponse> scoreCardResponseList) {
        this.presenter = presenter;
        this.cadeResponseList = cadeResponseList;
        this.scoreCardResponseList = scoreCardResponseList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        //创建自定义的item布局文件，并返回待使用的ViewHolder
        View view = (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score, parent, false));
        return new MyHolder(view);
    }

    /**
     * 处理item
     */
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, ScoreCardPostBean data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;

            //标记  取得位置
            holder.score_airlines.setTag(RealPosition);
            // Reading the tag back gives the same value as RealPosition, which indexes mDatas,
            // presenter.view.resPonseList and scoreCardResponseList alike.
            int type = Integer.parseInt(String.valueOf(holder.score_airlines.getTag()));//每一个item的位置
            ScoreCardPostBean runningNoteResponsable =
                    mDatas.get(type);
            // The name field shows passengerId when present, otherwise userId; if both are empty
            // the field keeps the text it already had.
            if (!TextUtils.isEmpty(presenter.view.resPonseList.get(type).getPassengerId())) {
                holder.score_airlinesname.setText(presenter.view.resPonseList.get(type).getPassengerId());
            } else if (!TextUtils.isEmpty(presenter.view.resPonseList.get(type).getUserId())) {
                holder.score_airlinesname.setText(presenter.view.resPonseList.get(type).getUserId());
            }
            // The second card row appears only when exactly two card types exist and the stored
            // order value wayMark equals "1".
            if (presenter.view.cadeResponseList.size() == 2 && SharedPreferencesUtils.getOrderData(presenter.view.mContext, "wayMark").equals("1")) {
                holder.score_return_lays.setVisibility(View.VISIBLE);
                holder.score_retuyrnairlines.setText(presenter.view.cadeResponseList.get(1).getCardName());
                List<PassengerCadeResponse.PassengerCard> passengerCard = presenter.view.cadeResponseList.get(1).getPassengerCard();
                // Cleared first so that a passenger with no matching card shows an empty field
                // rather than text left in the view.
                holder.logo_inputstyle.setText("");

                // Scans every card of the second type; the key is passengerId, or userId when
                // passengerId is empty, and the last matching card wins.
                for (int i = 0; i < passengerCard.size(); i++) {
                    if (!TextUtils.isEmpty(presenter.view.resPonseList.get(type).getPassengerId())) {
                        if (passengerCard.get(i).getPassengerId().equals(presenter.view.resPonseList.get(type).getPassengerId())) {
                            holder.logo_inputstyle.setText(passengerCard.get(i).getCardNumber());
                        }
                    } else {
                        if (!TextUtils.isEmpty(presenter.view.resPonseList.get(type).getUserId())) {
                            if (passengerCard.get(i).getPassengerId().equals(presenter.view.resPonseList.get(type).getUserId())) {
                                holder.logo_inputstyle.setText(passengerCard.get(i).getCardNumber());
                            }
                        }
                    }
                }
                // A saved value overrides the matched number here only when it contains a comma,
                // e.g. "A1,B2" shows B2. A missing entry, a null number or a value like "A1,"
                // (split drops the empty tail, leaving one element) throws, is logged and leaves
                // the earlier text.
                try {
                    if (scoreCardResponseList != null && scoreCardResponseList.size() != 0) {
                        ScoreCardResponse getScoreCardResponse = scoreCardResponseList.get(type);
                        if (getScoreCardResponse.getCardNumber().length() != 0) {
                            if (getScoreCardResponse.getCardNumber().contains(",")) {
                                String[] cardNum = getScoreCardResponse.getCardNumber().split(",");
                                holder.logo_inputstyle.setText(cardNum[1]);
                            }
                        }
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
                holder.score_name.setText(presenter.view.resPonseList.get(type).getName());
            }

            // The first card row is filled for every trip type, using the same passenger lookup as
            // the return row but against card type 0.
            holder.score_airlines.setText(presenter.view.cadeResponseList.get(0).getCardName());
            List<PassengerCadeResponse.PassengerCard> passengerCard = presenter.view.cadeResponseList.get(0).getPassengerCard();
            // Cleared before the lookup so that a passenger without a matching card gets an empty
            // input.
            holder.score_airlines_score.setText("");

            for (int i = 0; i < passengerCard.size(); i++) {
                //显示积分卡的卡号
                if (!TextUtils.isEmpty(presenter.view.resPonseList.get(type).getPassengerId())) {
                    if (passengerCard.get(i).getPassengerId().equals(presenter.view.resPonseList.get(type).getPassengerId())) {
                        holder.score_airlines_score.setText(passengerCard.get(i).getCardNumber());
                    }
                } else {
                    if (!TextUtils.isEmpty(presenter.view.resPonseList.get(type).getUserId())) {
                        if (passengerCard.get(i).getPassengerId().equals(presenter.view.resPonseList.get(type).getUserId())) {
                            holder.score_airlines_score.setText(passengerCard.get(i).getCardNumber());
                        }
                    }
                }
            }


            // Saved numbers win over the card list: "A1,B2" shows A1, a value without a comma such
            // as "A1" is shown whole, and an empty value changes nothing. Index or null errors are
            // caught and logged.
            try {
                if (scoreCardResponseList != null && scoreCardResponseList.size() != 0) {
                    ScoreCardResponse getScoreCardResponse = scoreCardResponseList.get(type);
                    if (getScoreCardResponse.getCardNumber().length() != 0) {
                        if (getScoreCardResponse.getCardNumber().contains(",")) {
                            String[] cardnum = getScoreCardResponse.getCardNumber().split(",");
                            holder.score_airlines_score.setText(cardnum[0]);
                        } else {
                            holder.score_airlines_score.setText(getScoreCardResponse.getCardNumber());
                        }
                    }
                }
            } catch (Exception e) {
                FeibaLog.e(e.getMessage());
            }
            holder.score_name.setText(presenter.view.resPonseList.get(type).getName());

            // Listeners are attached on every bind so that the captured holder and position match
            // the row being shown.
            setOnclick(holder, type);

        }
    }


    /**
     * Both listeners replace the shared dialog field, give the presenter to the new dialog, and
     * write the chosen item's getType text into the tapped field before dismissing it.
     */
    private void setOnclick(final MyHolder holder, final int type) {

        holder.score_airlines.setOnClickListener(new View.OnClickListener() {//积分卡1
            @Override
            public void onClick(View v) {
                // Nothing opens when the constructor's card list is null or empty.
                if (cadeResponseList != null && cadeResponseList.size() != 0) {
                    dialog = new ScoreCardDialog(presenter.view.mContext, new ScoreCardDialog.AlertDialogUser() {
                        @Override
                        public void onResult(Object name, int position, RecyclerView.ViewHolder viewHolder) {
                            AddPersonPopAdapter.MyHolder myholder = (AddPersonPopAdapter.MyHolder) viewHolder;
                            AddPersonPopResponse.DataBean scoreCardName = (AddPersonPopResponse.DataBean) name;


                            // Only the card-name label changes; the number inputs keep what was
                            // entered.
                            holder.score_airlines.setText(((AddPersonPopResponse.DataBean) name).getType());
                            dialog.dismiss();
                        }

                    }, true, cadeResponseList.get(0).getCardName());
                    dialog.setPresenter(presenter);
                    dialog.show();
                }
            }


        });
        holder.score_retuyrnairlines.setOnClickListener(new View.OnClickListener() {//积分卡2
            @Override
            public void onClick(View v) {
                // Opens the dialog for the second card type, titled with the name at index 1 of
                // the constructor list.
                if (cadeResponseList != null && cadeResponseList.size() != 0) {
                    dialog = new ScoreCardDialog(presenter.view.mContext, new ScoreCardDialog.AlertDialogUser() {
                        @Override
                        public void onResult(Object name, int position, RecyclerView.ViewHolder viewHolder) {
                            AddPersonPopAdapter.MyHolder myholder = (AddPersonPopAdapter.MyHolder) viewHolder;
                            AddPersonPopResponse.DataBean scoreCardName = (AddPersonPopResponse.DataBean) name;
                            holder.score_retuyrnairlines.setText(((AddPersonPopResponse.DataBean) name).getType());
                            dialog.dismiss();
                        }
                    }, true, cadeResponseList.get(1).getCardName());
                    dialog.setPresenter(presenter);
                    dialog.show();
                }
            }


        });
    }


    /**
     * Walks the rows currently laid out in the last dialog's list, restoring each one's text color
     * to normalColor and hiding its check mark. A dialog must first have been opened by one of the
     * click handlers, because dialog is assigned nowhere else. Rows that are not attached are not
     * touched.
     */
    public void reset() {
       RecyclerView recyclerView = dialog.getmRecyclerView();
        for (int i = 0; i < recyclerView.getLayoutManager().getChildCount(); i++) {
            View view = recyclerView.getLayoutManager().getChildAt(i);
            if (recyclerView.getChildViewHolder(view) != null) {
                AddPersonPopAdapter.MyHolder viewHolder = (AddPersonPopAdapter.MyHolder) recyclerView.getChildViewHolder(view);
                viewHolder.type.setTextColor(normalColor);
                viewHolder.isCheckTv.setVisibility(View.INVISIBLE);
            }
        }
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row views: score_airlines_score is the number input for the first card and logo_inputstyle
     * the number input for the second card.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView score_airlinesid;
        TextView score_airlinesname;
        private RelativeLayout score_return_lays;
        private TextView score_airlines;
        private TextView score_retuyrnairlines;
        EditText score_airlines_score;
        private TextView score_name;
        EditText logo_inputstyle;

        public MyHolder(View view) {
            super(view);
            score_name = (TextView) view.findViewById(R.id.score_name);//写的乘机人姓名
            score_return_lays = (RelativeLayout) view.findViewById(R.id.score_return_lays);
            score_airlines = (TextView) view.findViewById(R.id.score_airlines);//往返2和单程的共享
            score_retuyrnairlines = (TextView) view.findViewById(R.id.score_retuyrnairlines);//往返2
            score_airlines_score = (EditText) view.findViewById(R.id.score_airlines_score);
            logo_inputstyle = (EditText) view.findViewById(R.id.ed_logo_inputs);
            score_airlinesname = (TextView) view.findViewById(R.id.score_airlinesname);//name

        }

    }
}
