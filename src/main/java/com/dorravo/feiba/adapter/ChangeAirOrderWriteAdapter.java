/*
 * Lists each passenger of an order with name and ID document, and shows a policy note when the
 * passenger has a description. Binding also writes into ChangeAirOrderWriteFragment. Any passenger
 * with a description makes the fragment's orderwrite_layspolic visible, and setView writes the
 * passenger count into four of the fragment's labels. Tapping the note opens an
 * OrderWriteResultDialog showing the description, and the dialog's result callback does nothing.
 */
package com.dorravo.feiba.adapter;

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
import com.dorravo.feiba.fragment.ChangeAirOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ChangeAirOrderWriteAdapter extends BaseRecyclerAdapter<OrderDetailBeanResponse.Passengers> {
    /**
     * The host fragment, whose views this adapter writes to and whose context is used to open the
     * dialog.
     */
    public ChangeAirOrderWriteFragment fragment;
    public View getView;

    public ChangeAirOrderWriteAdapter(ChangeAirOrderWriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_air_order_write, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, OrderDetailBeanResponse.Passengers data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            // The position is round-tripped through a tag on the name view. It equals
            // RealPosition, and the bean is read from mDatas.
            holder.info_name.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(holder.info_name.getTag()));
            OrderDetailBeanResponse.Passengers data1 = mDatas.get(position);
            holder.info_name.setText(data1.getName());

            String type = data1.getIdcardType();
            // Maps ID type codes "1" to "9" to display labels; for example, "2" becomes the
            // passport label. Any other code is shown as it is, and a null type throws
            // NullPointerException from the string switch.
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
            // The document label and ID number are separated by two spaces.
            holder.info_code.setText(type + "  " + data1.getIdcardCode());
            // The selection area is hidden for every row in this list.
            holder.rl_select.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data1.getDesc())) {
                holder.ll_policy.setVisibility(View.VISIBLE);
                // This adapter shows the fragment's policy area but never hides it, so the area
                // stays visible once any passenger with a description has been bound.
                fragment.orderwrite_layspolic.setVisibility(View.VISIBLE);
            } else {
                holder.ll_policy.setVisibility(View.GONE);
            }
            final OrderDetailBeanResponse.Passengers finalData = data1;
            holder.ll_policy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a dialog titled with the violation label that shows the passenger's
                    // description and offers cancel and confirm buttons. Its callback ignores the
                    // result.
                    new OrderWriteResultDialog(fragment.mContext, "违规情况",
                            finalData.getDesc(), null,
                            new OrderWriteResultDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean confirmStatus,
                                                     Bundle bundle) {
                                }
                            }, true, "取消", "确定").show();

                }
            });
        }
    }

    /**
     * info_icon is looked up here but never used during binding.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView info_name, info_code;
        private RelativeLayout rl_select;
        private ImageView info_icon;
        private LinearLayout ll_policy;

        public MyHolder(View itemView) {
            super(itemView);
            info_name = (TextView) itemView.findViewById(R.id.orderwriteinfo_name);
            info_code = (TextView) itemView.findViewById(R.id.orderwriteinfo_code);
            info_icon = (ImageView) itemView.findViewById(R.id.orderwriteinfo_iconrights);

            rl_select = (RelativeLayout) itemView.findViewById(R.id.rl_select);
            ll_policy = (LinearLayout) itemView.findViewById(R.id.ll_policy);
        }
    }

    /**
     * Writes the list size into details_endorse_count, details_upgrades_num and
     * details_service_num as, for example, "x3人" for 3 passengers, and writes "(共3人)" into tv_num.
     * It does not change the adapter's own data.
     */
    public void setView(List<OrderDetailBeanResponse.Passengers> list) {
        fragment.details_endorse_count.setText("x" + list.size() + "人");
        fragment.details_upgrades_num.setText("x" + list.size() + "人");
        fragment.details_service_num.setText("x" + list.size() + "人");
        fragment.tv_num.setText("(共" + list.size() + "人)");
    }
}
