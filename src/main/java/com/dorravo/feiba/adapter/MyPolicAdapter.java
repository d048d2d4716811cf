/*
 * Shows policy explanation items grouped by business type, one row per MyPolicyDetailsResponse.
 * onBind sets the item text and a type label. It then shows the label only at the start of each
 * run of equal types and hides the bottom divider on the last row, comparing each entry with its
 * neighbours in mDatas. The presenter passed to the constructor is kept in a field.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.MyPolicyDetailsResponse;
import com.dorravo.feiba.fragment.presenter.MyPolicPresenter;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

/**政策说明的适配器
 */

public class MyPolicAdapter extends BaseRecyclerAdapter<MyPolicyDetailsResponse> {
    private View getview;
    private MyPolicPresenter presenter;
    int markPost;
    Context context;
    /**
     * constructor
     */
    public MyPolicAdapter(MyPolicPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    class MyHeadHolder extends RecyclerView.ViewHolder{
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder{

        private TextView mypolicitem_details;
        TextView mypolicitem_txts;
        LinearLayout mypolicitem_lineslay;
        public MyHolder(View itemView) {
            super(itemView);
            mypolicitem_details=(TextView) itemView.findViewById(R.id.mypolicitem_details);
            mypolicitem_txts=(TextView) itemView.findViewById(R.id.mypolicitem_txts);
            mypolicitem_lineslay=(LinearLayout) itemView.findViewById(R.id.mypolicitem_lineslay);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // The inflated view is kept in getview, which always holds the row inflated most recently.
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mypolic,parent,false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, MyPolicyDetailsResponse data) {
        if(viewHolder instanceof MyHolder){
            MyHolder holder = (MyHolder)viewHolder;
            MyPolicyDetailsResponse localdata = mDatas.get(RealPosition);
            // The text is set only for non-empty content. For the type, only codes 0 to 3 set a
            // label; any other value leaves the label text as it was.
            if(!TextUtils.isEmpty(localdata.getItemContent())){
                holder.mypolicitem_details.setText(localdata.getItemContent());
            }
            if(!TextUtils.isEmpty(localdata.getBusinessType())){
                if(localdata.getBusinessType().equals("1")){//1、国内机票 2、国内酒店 3、国内火车
                    holder.mypolicitem_txts.setText("国内机票");
                }else if(localdata.getBusinessType().equals("2")){
                    holder.mypolicitem_txts.setText("酒店");
                }else if(localdata.getBusinessType().equals("3")){
                    holder.mypolicitem_txts.setText("火车");
                }else if(localdata.getBusinessType().equals("0")){
                    holder.mypolicitem_txts.setText("所有");
                }
            }

            // The label is shown on the first row and on any row whose type differs from the row
            // before. Rows with the same type as the row before use INVISIBLE, so the label still
            // takes its space. For types [1, 1, 2], the label shows on rows 0 and 2 and is hidden
            // on row 1. TextUtils.equals treats two null types as equal.
            if(RealPosition==0){//第一个Holder显示分割文字
                holder.mypolicitem_txts.setVisibility(View.VISIBLE);
            }else if(TextUtils.equals(localdata.getBusinessType(), mDatas.get(RealPosition-1).getBusinessType())){//上个businessType类型和这个businessType类型相同，不显示分割文字
                holder.mypolicitem_txts.setVisibility(View.INVISIBLE);
            }else{
                holder.mypolicitem_txts.setVisibility(View.VISIBLE);
            }

            // The divider is hidden only on the last row: with 3 items, RealPosition 2 gives 2+1
            // == 3.
            if(RealPosition+1==mDatas.size()){//最后一个隐藏底部分割线
                holder.mypolicitem_lineslay.setVisibility(View.INVISIBLE);
            }else{//否则显示底部分割线
                holder.mypolicitem_lineslay.setVisibility(View.VISIBLE);
            }
        }
    }
}
