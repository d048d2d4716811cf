/*
 * Shows company people as an alphabetic contact list, grouped under the first pinyin letter of
 * each entry. onBind shows a letter header on the first row of each group, picks a divider style
 * from the next row's letter through setLineVieable, marks non-employees and shows job titles. A
 * tap copies the person's name, phone and user id into the passengerDialog of the owning
 * CarSecondActivity, dismisses its addressBookWindow and shows the dialog. Grouping works only if
 * mDatas is already ordered so that entries sharing a letter are adjacent.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarSecondActivity;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.citylist.utils.PinyinUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class CarAddressBookAdapter extends BaseRecyclerAdapter<CompanyPersonResPonse> {
    private View getview;
    /**
     * The click handler reads passengerDialog and addressBookWindow from this activity, so both
     * must exist before any row is tapped.
     */
    private CarSecondActivity activity;

    public CarAddressBookAdapter(CarSecondActivity activity) {
        this.activity = activity;
    }

    private void viewOnclick(final MyHolder holder, final int RealPosition,
                             final CompanyPersonResPonse data) {

        holder.shipaddress_laybig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is filled before it is shown, so it opens with this person's details.
                activity.passengerDialog.tv_name.setText(data.getUserName());
                activity.passengerDialog.tv_phone.setText(data.getUserPhone());
                activity.passengerDialog.tv_userid.setText(data.getUserId());
                activity.addressBookWindow.dismiss();
                activity.passengerDialog.show();
            }
        });

    }

    /**
     * Chooses the divider by comparing this row's first letter with the next row's letter. For the
     * letters A, A, B: row 0 matches the next letter and gets the indented line
     * commonpass_linsmarg; row 1 differs from B and gets the full line commonpass_lins; row 2 is
     * last and gets the full line.
     */
    private void setLineVieable(int realposition, MyHolder holder) {
        if ((realposition + 1) != mDatas.size()) {
            String currentLetter = PinyinUtils.getFirstLetterOther(mDatas.get(realposition).getPinyin());
            String previousLetternext = "";
            if (realposition >= 0) {
                previousLetternext = PinyinUtils.getFirstLetterOther(mDatas.get(realposition + 1).getPinyin());
            }
            // A change of letter means this row closes its group, so the full-width line separates
            // it from the next header.
            if (!TextUtils.equals(currentLetter, previousLetternext)) {
                holder.commonpass_linsmarg.setVisibility(View.GONE);
                holder.commonpass_lins.setVisibility(View.VISIBLE);
            } else {
                holder.commonpass_linsmarg.setVisibility(View.VISIBLE);
                holder.commonpass_lins.setVisibility(View.GONE);
            }
        } else {
            // The last row has no next entry to compare with, so it always gets the full line.
            holder.commonpass_linsmarg.setVisibility(View.GONE);
            holder.commonpass_lins.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {

        // No header holder is created; the section headers are views inside each row.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_address_book, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition,
                       CompanyPersonResPonse data) {
        try {
            if (viewHolder instanceof MyHolder) {
                final MyHolder holder = (MyHolder) viewHolder;
                holder.commonpass_name.setTag(RealPosition);
                // The tag round trip leaves position equal to RealPosition.
                int position = Integer.parseInt(String.valueOf(holder.commonpass_name.getTag()));
                final CompanyPersonResPonse bean = mDatas.get(position);
                if (position >= 1) {
                    String name = mDatas.get(position).getName();
                    holder.commonpass_name.setText(name);
                    String currentLetter = PinyinUtils.getFirstLetterOther(mDatas.get(position).getPinyin());
                    String previousLetter = "";
                    if (position >= 1) {
                        previousLetter = PinyinUtils.getFirstLetterOther(mDatas.get(position - 1).getPinyin());
                    }
                    // A header appears only when the letter differs from the previous row. For A,
                    // A, B, rows 0 and 2 show headers and row 1 hides its header.
                    if (!TextUtils.equals(currentLetter, previousLetter)) {
                        holder.commonpass_namepeople.setText(currentLetter);
                        holder.commonpass_first.setVisibility(View.VISIBLE);
                    } else {
                        holder.commonpass_first.setVisibility(View.GONE);
                    }
                    setLineVieable(position, holder);
                } else if (position == 0) {
                    holder.commonpass_first.setVisibility(View.VISIBLE);
                    String getcurrentLetter = PinyinUtils.getFirstLetterOther(mDatas.get(position).getPinyin());
                    holder.commonpass_namepeople.setText(getcurrentLetter);
                    holder.commonpass_second.setVisibility(View.VISIBLE);
                    String name = mDatas.get(position).getName();
                    holder.commonpass_name.setText(name);
                    setLineVieable(position, holder);
                }

                // An isEmployee of "1" clears the details text and shows the job title only when
                // it is non-empty. Any other value shows the non-employee label 非员工 and hides the
                // title.
                if (bean.getIsEmployee().equals("1")) {
                    if (bean.getUserPosition() == null || bean.getUserPosition().length() == 0) {
                        holder.commonpass_details.setText("");
                        holder.commonpass_position.setVisibility(View.GONE);
                    } else {
                        holder.commonpass_details.setText("");
                        holder.commonpass_position.setText(bean.getUserPosition());
                        holder.commonpass_position.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.commonpass_details.setText("非员工");
                    holder.commonpass_position.setVisibility(View.GONE);
                }
                viewOnclick(holder, position, bean);
            }
        } catch (Exception e) {
            // An exception from any step, such as a null isEmployee, is only logged, so the row
            // stays partly bound.
            FeibaLog.e(e.getMessage());
        }
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView commonpass_name;
        LinearLayout commonpass_first;
        LinearLayout commonpass_second;
        RelativeLayout shipaddress_laybig;
        private TextView commonpass_namepeople;
        private LinearLayout commonpass_lays;
        LinearLayout commonpass_linsmarg;
        LinearLayout commonpass_lins;
        TextView commonpass_details;
        TextView commonpass_position;

        public MyHolder(View itemView) {
            super(itemView);
            commonpass_name = (TextView) itemView.findViewById(R.id.commonpass_name);
            commonpass_first = (LinearLayout) itemView.findViewById(R.id.commonpass_first);
            commonpass_second = (LinearLayout) itemView.findViewById(R.id.commonpass_second);
            shipaddress_laybig = (RelativeLayout) itemView.findViewById(R.id.shipaddress_laybig);
            commonpass_namepeople = (TextView) itemView.findViewById(R.id.commonpass_namepeople);
            commonpass_lays = (LinearLayout) itemView.findViewById(R.id.commonpass_lays);
            commonpass_linsmarg = (LinearLayout) itemView.findViewById(R.id.commonpass_linsmarg);
            commonpass_lins = (LinearLayout) itemView.findViewById(R.id.commonpass_lins);
            commonpass_details = (TextView) itemView.findViewById(R.id.commonpass_details);
            commonpass_position = (TextView) itemView.findViewById(R.id.commonpass_position);
        }
    }
}
