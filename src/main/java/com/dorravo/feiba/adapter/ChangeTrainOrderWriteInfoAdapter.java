/*
 * Binds the passengers of a train-ticket change order into list rows that show the name, the ID
 * document type and number, and an optional violation note. onBind turns the numeric ID-type code
 * into its Chinese label and always hides the row's selection area. It shows the policy block only
 * when the passenger has a description. A row with a description also makes a policy layout on the
 * presenter's view visible, and tapping the block opens a dialog with that description.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.OrderWriteResultDialog;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.presenter.ChangeTrainOrderWritePresenter;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class ChangeTrainOrderWriteInfoAdapter extends BaseRecyclerAdapter<TrainOrderPassengerResponse> {

    /**
     * Set only by the two-argument constructor, so it stays null when the one-argument constructor
     * is used.
     */
    public Context context;
    /**
     * Overwritten on every onCreate call, so it refers only to the most recently inflated row.
     */
    public View getview;
    private ChangeTrainOrderWritePresenter presenter;

    public ChangeTrainOrderWriteInfoAdapter(ChangeTrainOrderWritePresenter presenter) {
        this.presenter = presenter;
    }

    public ChangeTrainOrderWriteInfoAdapter(ChangeTrainOrderWritePresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_air_order_write, parent, false);
        MyHolder holder = new MyHolder(getview);
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, TrainOrderPassengerResponse data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            // The position goes into the name view's tag and is read straight back, so pos equals
            // RealPosition and data1 is the item at that index in mDatas.
            holder.info_name.setTag(RealPosition);
            final int pos = Integer.parseInt(String.valueOf(holder.info_name.getTag()));
            final TrainOrderPassengerResponse data1 = mDatas.get(pos);
            holder.info_name.setText(data1.getName());

            String type = data1.getIdcardType();
            //1身份证，2护照，3军官证, 4港澳通行证，5台湾居民来往大陆通行证，6其他，7港澳台居民居住证，8外国人永久居留身份证，9 港澳居民来往内地通行证
            switch (type) {
                case "1":
                    type = "身份证";
                    break;
                case "2":
                    type = "护照";
                    break;
                case "3":
                    type = "军官证";
                    break;
                case "4":
                    type = "港澳通行证";
                    break;
                case "5":
                    type = "台湾居民来往大陆通行证";
                    break;
                case "6":
                    type = "其他";
                    break;
                case "7":
                    type = "港澳台居民居住证";
                    break;
                case "8":
                    type = "外国人永久居留身份证";
                    break;
                case "9":
                    type = "港澳居民来往内地通行证";
                    break;
            }


            // The label and the number are separated by two spaces; for code "2" this gives the
            // passport label, two spaces, then the document number.
            holder.info_code.setText(type + "  " + data1.getIdcardCode());
            // The selection area is hidden for every row, so passengers cannot be picked in this
            // list.
            holder.rl_select.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(data1.getDesc())) {
                holder.ll_policy.setVisibility(View.VISIBLE);
                // This layout is only ever made visible here, so it stays shown once any bound
                // passenger has a description.
                presenter.view.orderwrite_layspolic.setVisibility(View.VISIBLE);
            } else {
                holder.ll_policy.setVisibility(View.GONE);
            }
            // The listener is attached even when the block is hidden, but a GONE view cannot be
            // tapped, so only rows with a description react.
            holder.ll_policy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog shows the passenger's description under a "violation situation"
                    // title. Its callback ignores the result, so neither button changes any state
                    // here.
                    new OrderWriteResultDialog(presenter.view.mContext, "违规情况", data1.getDesc(), null, new OrderWriteResultDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {
                        }
                    }, true, "取消", "确定").show();

                }
            });

        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView info_name, info_code;
        private ImageView info_icon;
        private LinearLayout ll_policy;
        private RelativeLayout rl_select;

        public MyHolder(View itemView) {
            super(itemView);
            info_name = (TextView) itemView.findViewById(R.id.orderwriteinfo_name);
            info_code = (TextView) itemView.findViewById(R.id.orderwriteinfo_code);
            info_icon = (ImageView) itemView.findViewById(R.id.orderwriteinfo_iconrights);
            rl_select = (RelativeLayout) itemView.findViewById(R.id.rl_select);
            ll_policy = (LinearLayout) itemView.findViewById(R.id.ll_policy);
        }
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View itemView) {
            super(itemView);


        }
    }



}
