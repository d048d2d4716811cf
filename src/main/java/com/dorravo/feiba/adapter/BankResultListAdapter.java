/*
 * Shows bank search results as rows with the bank name and a logo loaded by Glide from the server.
 * changeData swaps in a new result set and tells the list to redraw.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.BankBean;

import java.util.List;

public class BankResultListAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Can be the caller's own list, since changeData clears and refills it in place.
     */
    private List<BankBean> mbanks; // 搜索出来的银行集合


    public BankResultListAdapter(Context context, List<BankBean> banks) {
        mbanks = banks;
        mContext = context;
    }

    /**
     * 更新数据源
     * @param list 新的数据源
     */
    public void changeData(List<BankBean> list) {
        // With no list yet, the new list object is adopted; otherwise the existing list is cleared
        // and the new entries copied in, so the instance held here stays the one shown.
        if (mbanks == null) {
            mbanks = list;
        } else {
            mbanks.clear();
            mbanks.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mbanks == null ? 0 : mbanks.size();
    }

    @Override
    public BankBean getItem(int position) {
        return mbanks == null ? null : mbanks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ResultViewHolder holder;
        // 搜索结果 ListView 性能优化
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bank_search_result, parent, false);
            holder = new ResultViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_bank_name);
            holder.image_bank = (ImageView) convertView.findViewById(R.id.image_bank);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }

        holder.name.setText(mbanks.get(position).getBankName());
        // The logo URL is the server base plus "/images/bank/" plus the bank id plus ".png", the
        // same scheme as the alphabetical bank list.
        final  String url = ConfigInterFace.Service + "/images/bank/";

        Glide.with(mContext).load(url + mbanks.get(position).getBankId() + ".png").into(holder.image_bank);



        return  convertView;
    }

    /**
     * Holds the name and logo views, stored as the row view's tag for recycling.
     */
    public static class ResultViewHolder{
        TextView name;
        ImageView image_bank;
    }
}
