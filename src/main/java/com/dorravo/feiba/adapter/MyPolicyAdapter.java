/*
 * Shows policy items as rows of a type label and the policy text, one row per
 * MyPolicyDetailsResponse, reading each entry from mDatas by RealPosition. Unlike MyPolicAdapter,
 * each row sets its own label, and there is no divider or grouping logic.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.MyPolicyDetailsResponse;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

/**政策说明的适配器
 */

public class MyPolicyAdapter extends BaseRecyclerAdapter<MyPolicyDetailsResponse> {
    private View getview;
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    class MyHolder extends RecyclerView.ViewHolder{

        private TextView tv_type,tv_policy_msg;
        public MyHolder(View itemView) {
            super(itemView);
            tv_type=(TextView) itemView.findViewById(R.id.tv_type);
            tv_policy_msg=(TextView) itemView.findViewById(R.id.tv_policy_msg);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_policy,parent,false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, MyPolicyDetailsResponse data) {
        if(viewHolder instanceof MyHolder){
            MyHolder holder = (MyHolder)viewHolder;
            // The entry is read from mDatas at RealPosition rather than taken from the data
            // argument.
            MyPolicyDetailsResponse localdata = mDatas.get(RealPosition);
            // The content text is set only when non-empty, so empty content leaves the view's
            // current text.
            if(!TextUtils.isEmpty(localdata.getItemContent())){
                holder.tv_policy_msg.setText(localdata.getItemContent());
            }
            // Type codes 0 to 4 map to fixed labels; this includes code 4, which MyPolicAdapter
            // does not map. Any other non-empty code sets no label.
            if(!TextUtils.isEmpty(localdata.getBusinessType())){
                if(localdata.getBusinessType().equals("1")){
                    holder.tv_type.setText("国内机票");
                }else if(localdata.getBusinessType().equals("2")){
                    holder.tv_type.setText("酒店");
                }else if(localdata.getBusinessType().equals("3")){
                    holder.tv_type.setText("火车");
                }else if(localdata.getBusinessType().equals("4")){
                    holder.tv_type.setText("用车");
                }else if(localdata.getBusinessType().equals("0")){
                    holder.tv_type.setText("所有");
                }
            }
        }
    }
}
