/*
 * Lists passengers by name in a contact-style list, with a letter header above the first passenger
 * of each initial. The header letter comes from PinyinUtils.getFirstLetter on each passenger's
 * pinyin. onBind compares a row's letter with the letter of the row before it. A listener of the
 * nested setOnClickListener type is given in the constructor or replaced later, and checkBtn
 * forwards a passenger and a flag to it when one is set.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.presenter.SelctPassPagerPresenter;
import com.dorravo.feiba.utils.sqlite.bean.AddPass;
import com.dorravo.feiba.widget.citylist.utils.PinyinUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.HashMap;

public class SelectPassengOutsideAdapter extends BaseRecyclerAdapter<AddPass> {
    private View view;
    private SelctPassPagerPresenter presenter;
    AddPass getCheckAddPass;
    /**
     * Declared without an initial value, so it stays null here until a caller assigns it.
     */
    public HashMap<Integer, Boolean> isSelected;
    private setOnClickListener setOnClickListener;


    public SelectPassengOutsideAdapter(SelctPassPagerPresenter presenter, setOnClickListener onClickListener) {

        this.presenter = presenter;
        this.setOnClickListener = onClickListener;

    }

    //添加头布局的类型
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {

        return null;

    }

    //创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectpass_outside, parent, false);

        return new MyHolder(view);

    }

    //加载数据
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int position, final AddPass data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.selectpassin_name.setTag(position);//记录该视图对应的位置

            // The tag round trip returns the same position, e.g. 4 becomes "4" and then 4 again.
            int realPosition = Integer.parseInt(String.valueOf(holder.selectpassin_name.getTag()));//得到试图对应的数据

            // Row 0 always shows its header with its own letter, since no row comes before it.
            if (realPosition >= 1) {
                String currentLetter = "";
                String name = mDatas.get(realPosition).getName();

                holder.selectpassin_name.setText(name);

                // Headers depend only on the row just before this one. With pinyin "li", "liu",
                // "wang", row 1 shares L with row 0 and hides its header, while row 2 starts W and
                // shows it. If mDatas is not ordered by pinyin, one letter can get more than one
                // header.
                currentLetter = PinyinUtils.getFirstLetter(mDatas.get(realPosition).getPinyin()); // 当前首字母
                String upperLetter = "";
                if (realPosition >= 1) {

                    upperLetter = PinyinUtils.getFirstLetter(mDatas.get(realPosition - 1).getPinyin()); // 上一个首字母
                }
                // TextUtils.equals treats two nulls as equal, so adjacent rows whose letters both
                // come back null share one header.
                if (!TextUtils.equals(currentLetter, upperLetter)) {
                    holder.selectpassenger_namepeople.setText(currentLetter);
                    holder.selectpassenger_first.setVisibility(View.VISIBLE);
                } else {
                    // The header must be hidden on every such bind, because a holder reused from a
                    // header row would still show it.
                    holder.selectpassenger_first.setVisibility(View.GONE);
                }
            } else {
                String name = mDatas.get(realPosition).getName();

                holder.selectpassin_name.setText(name);
                holder.selectpassenger_namepeople.setText(PinyinUtils.getFirstLetter(mDatas.get(realPosition).getPinyin()));
                holder.selectpassenger_first.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Null-checks the listener so the adapter works without one.
     */
    private void checkBtn(AddPass data, Boolean b) {
        if (setOnClickListener != null) {
            setOnClickListener.onViewClick(data, b);
        }
    }

    /**
     * Replaces the listener that was passed to the constructor.
     */
    public void setOnClickListener(setOnClickListener setOnClickListener) {
        this.setOnClickListener = setOnClickListener;
    }

    public interface setOnClickListener {
        void onViewClick(AddPass data, boolean b);
    }


    /**
     * Caches the row's child views once per holder, including header and name views that onBind
     * updates.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private TextView selectpassenger_namepeople;
        private TextView selectpassin_name;
        private LinearLayout selectpassin_linsmarg;
        LinearLayout selectpassenger_first;
        LinearLayout selectpassenger_sencond;
        TextView selectpassin_depart;
        TextView selectpassin_details;

        public MyHolder(View itemView) {

            super(itemView);
            selectpassenger_namepeople = (TextView) itemView.findViewById(R.id.selectpassenger_namepeople);
            selectpassin_name = (TextView) itemView.findViewById(R.id.selectpassin_name);
            selectpassin_linsmarg = (LinearLayout) itemView.findViewById(R.id.selectpassin_linsmarg);
            selectpassenger_first = (LinearLayout) itemView.findViewById(R.id.selectpassenger_first);
            selectpassenger_sencond = (LinearLayout) itemView.findViewById(R.id.selectpassenger_sencond);
            selectpassin_depart = (TextView) itemView.findViewById(R.id.selectpassin_depart);
            selectpassin_details = (TextView) itemView.findViewById(R.id.selectpassin_details);
        }
    }

    /**
     * Holder that wraps its view without looking up any children.
     */
    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }
}
