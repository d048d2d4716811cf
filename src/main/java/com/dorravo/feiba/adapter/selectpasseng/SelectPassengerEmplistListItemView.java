/*
 * One selectable row of an employee list, bound to a CompanyPersonResPonse by
 * SelectPassengerListEmplistAdapte.getView. updateView fills the name, position and department,
 * and shows the id type and code when a name repeats a neighbour's. It also picks the letter group
 * header and the separator from the pinyin first letters of neighbouring entries. The hidden
 * selectpass_check_values text holds the row's checked state as "0" or "1": it is set on bind from
 * ischeckselect and flipped by the click handler, which copies it into the data object and reports
 * it through the adapter's listener. While binding, checked rows are also recorded in the shared
 * isSelected map and in BranchActivity.selectEmplistPass.
 */
package com.dorravo.feiba.adapter.selectpasseng;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.presenter.SelctPassPagerPresenter;
import com.dorravo.feiba.widget.citylist.utils.PinyinUtils;

import java.util.HashMap;
import java.util.List;

public class SelectPassengerEmplistListItemView extends LinearLayout {

    private Context mContext;
    public View mView;
    private TextView selectpassenger_namepeople;
    private TextView tv_user_position;
    private TextView selectpassin_name;
    LinearLayout selectpassin_lins;
    private LinearLayout selectpassin_linsmarg;
    LinearLayout selectpassenger_first;
    LinearLayout selectpassenger_sencond;
    TextView selectpassin_depart;
    TextView selectpassin_details;
    TextView selectpass_check_values;
    TextView tv_enterprise_employees;
    ImageView selectpass_itembox;
    int getUpdateview = 0;

    public SelectPassengerEmplistListItemView(Context context) {
        super(context);
        mContext = context;
        // Inflated without a parent, then added with match-parent width and wrap-content height so
        // the row fills the list width.
        mView = LayoutInflater.from(context).inflate(R.layout.item_selectpass_outside, null);
        selectpassenger_namepeople = (TextView) mView.findViewById(R.id.selectpassenger_namepeople);
        tv_user_position = (TextView) mView.findViewById(R.id.tv_user_position);
        selectpassin_name = (TextView) mView.findViewById(R.id.selectpassin_name);
        selectpassin_lins = (LinearLayout) mView.findViewById(R.id.selectpassin_lins);
        selectpassin_linsmarg = (LinearLayout) mView.findViewById(R.id.selectpassin_linsmarg);
        selectpassenger_first = (LinearLayout) mView.findViewById(R.id.selectpassenger_first);
        selectpassenger_sencond = (LinearLayout) mView.findViewById(R.id.selectpassenger_sencond);
        selectpassin_depart = (TextView) mView.findViewById(R.id.selectpassin_depart);
        selectpassin_details = (TextView) mView.findViewById(R.id.selectpassin_details);
        selectpass_check_values = (TextView) mView.findViewById(R.id.selectpass_check_values);
        tv_enterprise_employees = (TextView) mView.findViewById(R.id.tv_enterprise_employees);
        selectpass_itembox = (ImageView) mView.findViewById(R.id.selectpass_itembox);
        addView(mView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
    }

    public void updateView(final CompanyPersonResPonse info, boolean isSelect, final int realposition, final List<CompanyPersonResPonse> mDatas, final SelctPassPagerPresenter presenter, final SelectPassengerListEmplistAdapte.setOnClickListener setOnClickListener, final HashMap<Long, Boolean> isSelected) {
        selectpass_check_values.setText("0");
        String idCardType = info.getIdcardType();
        String type = "";
        // Each known code string maps to its own fixed label, and an empty code gets a separate
        // fallback label. A non-empty code outside the list, such as "6", leaves type empty.
        if (!TextUtils.isEmpty(idCardType)) {
            if (idCardType.equals("1")) {
                type = "\u8eab\u4efd\u8bc1";
            } else if (idCardType.equals("2")) {
                type = "\u62a4\u7167";
            } else if (idCardType.equals("3")) {
                type = "\u519b\u5b98\u8bc1";
            } else if (idCardType.equals("4")) {
                type = "\u6e2f\u6fb3\u901a\u884c\u8bc1";
            } else if (idCardType.equals("5")) {
                type = "\u53f0\u6e7e\u5c45\u6c11\u6765\u5f80\u5927\u9646\u901a\u884c\u8bc1";
            } else if (idCardType.equals("7")) {
                type = "\u6e2f\u6fb3\u53f0\u5c45\u6c11\u5c45\u4f4f\u8bc1";
            } else if (idCardType.equals("8")) {
                type = "\u5916\u56fd\u4eba\u6c38\u4e45\u5c45\u7559\u8eab\u4efd\u8bc1";
            }
        } else {
            type = "其他";
        }
        // Details are shown only when this entry's name equals the name of the entry directly
        // above or below it, so same-named people can be told apart. With names [A, A, B],
        // position 0 matches position 1 and shows details, and so does position 1. Position 2
        // compares B with A and hides them. With fewer than two items the visibility stays as an
        // earlier bind of this view left it.
        if (null != mDatas && mDatas.size() > 1) {
            if (realposition == 0) {
                if (info.getName().equals(mDatas.get(realposition + 1).getName())) {
                    selectpassin_details.setVisibility(View.VISIBLE);
                    selectpassin_details.setText(type + " : " + info.getIdcardCode());
                } else {
                    selectpassin_details.setVisibility(View.GONE);
                }
            } else if (realposition != mDatas.size() - 1) {
                if (info.getName().equals(mDatas.get(realposition + 1).getName()) || info.getName().equals(mDatas.get(realposition - 1).getName())) {
                    selectpassin_details.setVisibility(View.VISIBLE);
                    selectpassin_details.setText(type + " : " + info.getIdcardCode());
                } else {
                    selectpassin_details.setVisibility(View.GONE);
                }
            } else {
                if (info.getName().equals(mDatas.get(realposition - 1).getName())) {
                    selectpassin_details.setVisibility(View.VISIBLE);
                    selectpassin_details.setText(type + " : " + info.getIdcardCode());
                } else {
                    selectpassin_details.setVisibility(View.GONE);
                }
            }
        }
        // The position label is collapsed when empty so it takes no space.
        if (!TextUtils.isEmpty(info.getUserPosition())) {
            tv_user_position.setVisibility(VISIBLE);
            tv_user_position.setText(info.getUserPosition());
        } else {
            tv_user_position.setVisibility(GONE);
        }
        selectpassin_name.setText(info.getUserName());
        selectpassin_depart.setVisibility(View.VISIBLE);
        // A header is shown whenever PinyinUtils.getFirstLetterOther gives this row a different
        // result than the previous row. Results X, X, Y therefore give headers on rows 0 and 2
        // only, one per run of equal letters.
        if (realposition >= 1) {
            String currentLetter = PinyinUtils.getFirstLetterOther(info.getPinyin());
            String previousLetter = "";
            if (realposition >= 1)
                previousLetter =
                        PinyinUtils.getFirstLetterOther(mDatas.get(realposition - 1)
                                .getPinyin());

            if (!TextUtils.equals(currentLetter, previousLetter)) {
                selectpassenger_namepeople.setText(currentLetter);
                selectpassenger_first.setVisibility(View.VISIBLE);
            } else {
                selectpassenger_first.setVisibility(View.GONE);
            }
            setLineVieable(mDatas, realposition, selectpassin_linsmarg, selectpassin_lins);
        } else {
            // Row 0 has no predecessor, so its header is always shown.
            selectpassenger_first.setVisibility(View.VISIBLE);
            String currentLetter = PinyinUtils.getFirstLetterOther(info.getPinyin());
            selectpassenger_namepeople.setText(currentLetter);
            setLineVieable(mDatas, realposition, selectpassin_linsmarg, selectpassin_lins);
        }
        // This runs on every bind of a checked row, so the add to selectEmplistPass happens each
        // time the row is redrawn. The cast needs the presenter's view context to be a
        // BranchActivity. The map key is the user id when present, else the passenger id, as in
        // the adapter's init. A non-numeric id throws NumberFormatException.
        if (info.ischeckselect()) {
            selectpass_check_values.setText("1");
            ((BranchActivity) presenter.view.mContext).selectEmplistPass.add(info);
            if (!TextUtils.isEmpty(info.getUserId())) {
                isSelected.put(Long.parseLong(info.getUserId()), true);
            } else {
                isSelected.put(Long.parseLong(info.getPassengerId()), true);
            }
            selectpass_itembox.setBackgroundResource(R.mipmap.select_yes);
        } else {
            selectpass_check_values.setText("0");
            selectpass_itembox.setBackgroundResource(R.mipmap.select_a0a4a8solid);
        }
        tv_enterprise_employees.setVisibility(GONE);
        selectpassin_depart.setText(info.getDepartmentName());
        // The listener is re-installed on every bind so a recycled view acts on its current entry.
        viewOnclick(info, setOnClickListener, presenter, isSelected, realposition);
    }

    /**
     * Picks the separator from the next row. If the next row has the same first letter,
     * selectpassin_linsmarg is shown and selectpassin_lins hidden. A different letter does the
     * reverse, and the last row always takes the selectpassin_lins form. Both branches of
     * updateView call this, so every bind sets both separators.
     */
    private void setLineVieable(List<CompanyPersonResPonse> mDatas, int realposition, LinearLayout selectpassin_linsmarg, LinearLayout selectpassin_lins) {
        if (realposition + 1 != mDatas.size()) {
            String currentLetter = PinyinUtils.getFirstLetterOther(mDatas.get(realposition)
                    .getPinyin());
            String previousLetternext = "";
            if (realposition >= 0) {
                previousLetternext =
                        PinyinUtils.getFirstLetterOther(mDatas.get(realposition + 1)
                                .getPinyin());
            }
            if (!TextUtils.equals(currentLetter, previousLetternext)) {
                selectpassin_linsmarg.setVisibility(View.GONE);
                selectpassin_lins.setVisibility(View.VISIBLE);
            } else {
                selectpassin_linsmarg.setVisibility(View.VISIBLE);
                selectpassin_lins.setVisibility(View.GONE);
            }
        } else {
            selectpassin_linsmarg.setVisibility(View.GONE);
            selectpassin_lins.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards the new state to the adapter's listener. With a null listener a click only changes
     * the row and the data object.
     */
    private void checkBtn(CompanyPersonResPonse data, Boolean isTrue, SelectPassengerListEmplistAdapte.setOnClickListener setOnClickListener1) {
        if (null != setOnClickListener1)
            setOnClickListener1.onViewClick(data, isTrue);
    }

    /**
     * No limit on the number of selected passengers; always allows selection.
     */
    private boolean initLimitPerson(SelctPassPagerPresenter presenter) {
        return true;
    }

    private void viewOnclick(final CompanyPersonResPonse data, final SelectPassengerListEmplistAdapte.setOnClickListener setOnClickListener, final SelctPassPagerPresenter presenter, final HashMap<Long, Boolean> isSelected, final int realposition) {
        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed text, not the data object, decides the toggle: "0" selects and "1"
                // deselects. setIscheckselect keeps the state across rebinds, since updateView
                // reads ischeckselect. This handler changes neither isSelected nor
                // selectEmplistPass.
                if (selectpass_check_values.getText().toString().equals("0")) {
                    if (initLimitPerson(presenter)) {
                        selectpass_check_values.setText("1");
                        selectpass_itembox.setBackgroundResource(R.mipmap.select_yes);
                        data.setIscheckselect(true);
                        checkBtn(data, true, setOnClickListener);
                    }
                } else if (selectpass_check_values.getText().toString().equals("1")) {
                    selectpass_check_values.setText("0");
                    selectpass_itembox.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                    data.setIscheckselect(false);
                    checkBtn(data, false, setOnClickListener);
                }
            }
        });
    }
}
