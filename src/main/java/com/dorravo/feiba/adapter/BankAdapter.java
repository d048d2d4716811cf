/*
 * Backs an alphabetical bank picker. Each row shows a bank name and its logo, loaded by Glide from
 * the server, plus a letter header when the first letter of the bank's English name changes from
 * the row above. The constructor precomputes where each letter starts so getLetterPosition can
 * answer a lookup for a letter, and taps report the bank name to an OnBankClickListener. Both the
 * header display and the letter index compare only adjacent rows, so the list is expected sorted
 * by that letter.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.BankBean;
import com.dorravo.feiba.widget.citylist.utils.PinyinUtils;

import java.util.HashMap;
import java.util.List;

public class BankAdapter extends BaseAdapter {
    private List<BankBean> bankBeanList;
    private Context context;
    private OnBankClickListener onBankClickListener;
    private LayoutInflater inflater;
    /**
     * Maps each first letter to the position of the row where that letter starts.
     */
    private HashMap<String, Integer> letterIndexes;  //存放存在的汉语拼音首字母和与之对应的列表位置


    public BankAdapter(List<BankBean> bankBeanList, Context context, OnBankClickListener onBankClickListener){
        this.bankBeanList=bankBeanList;
        this.context=context;
        this.onBankClickListener = onBankClickListener;
        this.inflater = LayoutInflater.from(context);

        // Size is read here without a null check, so the constructor needs a non-null list even
        // though getCount tolerates null.
        final int size = bankBeanList.size();
        letterIndexes = new HashMap<>();

        // 对于相同索引只取第一个
        for (int index = 0; index < size; index++) {
            // 当前汉语拼音首字母
            String currentLetter = PinyinUtils.getFirstLetter(bankBeanList.get(index).getBankEnglish());
            // 上一个汉语拼音首字母，如果不存在为空字符串
            String previewLetter = index >= 1 ? PinyinUtils.getFirstLetter(bankBeanList.get(index - 1).getBankEnglish()) : "";
            // A letter is recorded only when it differs from the row above; e.g. letters A, A, B
            // give A→0 and B→2, while A, B, A gives A→2 because the later entry overwrites the
            // first.
            if (!TextUtils.equals(currentLetter, previewLetter)) { // 字母的第一次出现时加入map集合中
                letterIndexes.put(currentLetter, index);
            }
        }
    }

    @Override
    public int getCount() {
        return bankBeanList == null ? 0 : bankBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return bankBeanList == null ? null : bankBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView,  ViewGroup parent) {
        BankViewHolder holder;
        // The first time a row is created its views are inflated and cached in a holder stored as
        // the view's tag; a recycled view reuses that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bank, parent, false);
            holder = new BankViewHolder();
            holder.tv_bank_letter = (TextView) convertView.findViewById(R.id.tv_bank_letter);
            holder.tv_bank_name = (TextView) convertView.findViewById(R.id.tv_bank_name);
            holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            holder.image_bank = (ImageView) convertView.findViewById(R.id.image_bank);
            convertView.setTag(holder);
        } else {
            holder = (BankViewHolder) convertView.getTag();
        }

        final String bankName = bankBeanList.get(position).getBankName();
        holder.tv_bank_name.setText(bankName);
        String letter = PinyinUtils.getFirstLetter(bankBeanList.get(position).getBankEnglish());
        holder.tv_bank_letter.setText(letter);

        // The letter header shows only when this row's letter differs from the previous row's; the
        // first row always shows it.
        if (position >= 1) {
            String preLetter = PinyinUtils.getFirstLetter(bankBeanList.get(position - 1).getBankEnglish());
            if (!TextUtils.equals(letter, preLetter)) {

                holder.tv_bank_letter.setVisibility(View.VISIBLE);
                holder.tv_bank_letter.setText(letter);
            } else {
                holder.tv_bank_letter.setVisibility(View.GONE);
            }
        } else {
            holder.tv_bank_letter.setVisibility(View.VISIBLE);
        }

        // The logo URL is the server base plus "/images/bank/" plus the bank id plus ".png".
        final String url = ConfigInterFace.Service + "/images/bank/";

        Glide.with(context).load(url + bankBeanList.get(position).getBankId() + ".png").into(holder.image_bank);

        // The listener receives the bank name captured for this position; with no listener set, a
        // tap does nothing.
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onBankClickListener != null) {
                    onBankClickListener.onBankClick(bankName);
                }

            }
        });

        // The background is reset to white on every bind, whichever view was recycled.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        return convertView;
    }

    // 获取该汉语拼音首字母在列表中的位置(-1表示不存在)
    public int getLetterPosition(String letter) {
        // Returns -1 when no row starts with the letter.
        Integer integer = letterIndexes.get(letter);
        return integer == null ? -1 : integer;
    }



    private class BankViewHolder {
        TextView tv_bank_letter;
        TextView tv_bank_name;
        private LinearLayout ll_content;
        private ImageView image_bank;
    }


    /**
     * Replaces the click listener given to the constructor.
     */
    public void setOnCityClickListener(OnBankClickListener onCityClickListener) {
        this.onBankClickListener = onCityClickListener;
    }

    public interface OnBankClickListener {
        void onBankClick(String name);
    }
}
