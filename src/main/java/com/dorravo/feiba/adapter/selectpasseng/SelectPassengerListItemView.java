/*
 * Builds one row of the passenger-selection list and keeps its checked state in step with the data
 * item. The constructor inflates the row layout once. The row is then rebound through updateView,
 * which sets the employee tag, the ID details, the position text, the letter header, the divider
 * and the check icon from one CompanyPersonResPonse and its neighbours in mDatas. Each bind ends
 * by attaching a click handler. The handler toggles the row using the "0"/"1" text of
 * selectpass_check_values as the current state and reports the change to the adapter's listener.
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

public class SelectPassengerListItemView extends LinearLayout {

    private Context mContext;
    private View mView;//布局View
    int getUpdateview =0;

    public TextView tv_user_position;
    LinearLayout selectpassenger_first;
    LinearLayout selectpassenger_sencond;
    public TextView selectpassenger_namepeople;

    private TextView selectpassin_name;
    TextView selectpassin_details;
    TextView selectpassin_depart;
    private LinearLayout selectpassin_linsmarg;

    ImageView selectpass_itembox;
    /**
     * Its text is "0" or "1" and serves as the row's checked state; the click handler reads it to
     * decide which way to toggle.
     */
    TextView selectpass_check_values;
    LinearLayout selectpassin_lins;
    private TextView tv_enterprise_employees;

    public SelectPassengerListItemView(Context context) {
        super(context);
        mContext = context;

        // The layout is inflated without a parent and added below with MATCH_PARENT width and
        // WRAP_CONTENT height, so the row fills the list width.
        mView = LayoutInflater.from(mContext).inflate(R.layout.item_selectpass_outside, null);

        selectpassenger_namepeople = (TextView) mView.findViewById(R.id.selectpassenger_namepeople);
        tv_user_position = (TextView) mView.findViewById(R.id.tv_user_position);
        selectpassin_name = (TextView) mView.findViewById(R.id.selectpassin_name);
        selectpassin_linsmarg = (LinearLayout) mView.findViewById(R.id.selectpassin_linsmarg);
        selectpassenger_first = (LinearLayout) mView.findViewById(R.id.selectpassenger_first);
        selectpassenger_sencond = (LinearLayout) mView.findViewById(R.id.selectpassenger_sencond);
        selectpassin_depart = (TextView) mView.findViewById(R.id.selectpassin_depart);
        selectpassin_details = (TextView) mView.findViewById(R.id.selectpassin_details);


        selectpass_itembox = (ImageView) mView.findViewById(R.id.selectpass_itembox);
        selectpassin_lins = (LinearLayout) mView.findViewById(R.id.selectpassin_lins);
        selectpass_check_values = (TextView) mView.findViewById(R.id.selectpass_check_values);
        tv_enterprise_employees = (TextView) mView.findViewById(R.id.tv_enterprise_employees);
        addView(mView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
    }

    /**
     * Binds one item; position indexes mDatas, so the neighbour checks and letter comparisons need
     * mDatas to be the same list the position came from.
     */
    public void updateView(CompanyPersonResPonse info, boolean isSelect, final int position, final List<CompanyPersonResPonse> mDatas, final SelctPassPagerPresenter presenter, final SelectPassengerListAdapte.setOnClickListener setOnClickListener, final HashMap<Integer, Boolean> isSelected) {

        // The state is reset first because a reused row may still show an earlier item's state;
        // the ischeckselect branch below sets the final value.
        selectpass_check_values.setText("0");
        selectpassin_depart.setVisibility(View.GONE);
        // Employees get an empty tag whether or not they have a position; any other flag value
        // shows the non-employee label.
        if (info.getIsEmployee().equals("1")) {
            if (info.getUserPosition() != null && info.getUserPosition().length() != 0) {
                tv_enterprise_employees.setText("");
            } else {
                tv_enterprise_employees.setText("");
            }
        } else {
            tv_enterprise_employees.setText("非员工");
        }

        // Maps the ID type code to a label: "1" to "9" each pick one label, an empty or null code
        // gives "其他", and any other non-empty code leaves the label empty, so the details read " :
        // " followed by the number.
        String idCardType = info.getIdcardType();
        String type = "";
        if (!TextUtils.isEmpty(idCardType)) {

            if (idCardType.equals("1")) {
                type = "身份证";
            } else if (idCardType.equals("2")) {

                type = "护照";
            } else if (idCardType.equals("3")) {

                type = "军官证";
            } else if (idCardType.equals("4")) {

                type = "港澳通行证";
            } else if (idCardType.equals("5")) {

                type = "台湾居民来往大陆通行证";
            } else if (idCardType.equals("6")) {

                type = "其他";
            } else if (idCardType.equals("7")) {

                type = "港澳台居民居住证";
            } else if (idCardType.equals("8")) {

                type = "外国人永久居留身份证";
            } else if (idCardType.equals("9")) {

                type = "港澳居民来往内地通行证";
            }
        } else {

            type = "其他";
        }

        // ID details appear only when a neighbouring row has the same name, so people with equal
        // names can be told apart. With names [A, A, B], rows 0 and 1 show details and row 2 hides
        // them. With a null list or fewer than two rows, the details are hidden.
        if (mDatas != null && mDatas.size() > 1) {

            // Position 0 is tested before the last-row case, so in a two-row list row 0 compares
            // with row 1 and row 1 compares back with row 0.
            if (position == 0) {

                if (info.getName().equals(mDatas.get(position + 1).getName())) {


                    selectpassin_details.setVisibility(View.VISIBLE);
                    selectpassin_details.setText(type + " : " + info.getIdcardCode());

                } else {
                    selectpassin_details.setVisibility(View.GONE);

                }

            } else if (position == mDatas.size() - 1) {

                if (info.getName().equals(mDatas.get(position - 1).getName())) {

                    selectpassin_details.setVisibility(View.VISIBLE);
                    selectpassin_details.setText(type + " : " + info.getIdcardCode());

                } else {
                    selectpassin_details.setVisibility(View.GONE);

                }

            } else {

                // A middle row shows details if either neighbour has the same name; with names [B,
                // A, A] row 1 matches row 2 and shows its details.
                if (info.getName().equals(mDatas.get(position + 1).getName()) || info.getName().equals(mDatas.get(position - 1).getName())) {

                    selectpassin_details.setVisibility(View.VISIBLE);
                    selectpassin_details.setText(type + " : " + info.getIdcardCode());


                } else {
                    selectpassin_details.setVisibility(View.GONE);

                }


            }
        } else {
            selectpassin_details.setVisibility(View.GONE);
        }

        // The position text is shown only when non-empty; null and "" both hide it.
        if (!TextUtils.isEmpty(info.getUserPosition())) {

            tv_user_position.setVisibility(View.VISIBLE);
            tv_user_position.setText(info.getUserPosition());
        } else {

            tv_user_position.setVisibility(View.GONE);
        }
        //非第一个时，首字母与前一个不同才显示首字母；第一个总是显示首字母
        if (position >= 1) {
            int index = position -1;
            String name = info.getName();
            selectpassin_name.setText(name);
            // Header letters come from the pinyin, not the display name; with letters [A, A, B],
            // row 1 hides its header and row 2 shows "B".
            String currentLetter = PinyinUtils.getFirstLetterOther(info.getPinyin());
            String previousLetter = (index >= 0) ? PinyinUtils.getFirstLetterOther(mDatas.get(index).getPinyin()) : "";
            if (!TextUtils.equals(currentLetter, previousLetter)) {
                selectpassenger_namepeople.setText(currentLetter);
                selectpassenger_first.setVisibility(View.VISIBLE);
            } else {
                selectpassenger_first.setVisibility(View.GONE);
            }
            // Both branches finish with the divider choice, which compares this row with the next
            // one.
            setLineVieable(mDatas, position, selectpassin_linsmarg, selectpassin_lins);
        } else {
            String name = info.getName();
            selectpassin_name.setText(name);
            selectpassenger_first.setVisibility(View.VISIBLE);
            String currentLetter = PinyinUtils.getFirstLetterOther(info.getPinyin());
            selectpassenger_namepeople.setText(currentLetter);
            setLineVieable(mDatas, position, selectpassin_linsmarg, selectpassin_lins);

        }

        // A checked item is also added to BranchActivity's selectEmplistPass, reached by casting
        // the presenter view's context, so that context must be a BranchActivity or the cast
        // throws.
        if (info.ischeckselect()) {

            selectpass_check_values.setText("1");
            ((BranchActivity) presenter.view.mContext).selectEmplistPass.add(info);
            selectpass_itembox.setBackgroundResource(R.mipmap.select_yes);

        } else {

            selectpass_check_values.setText("0");
            selectpass_itembox.setBackgroundResource(R.mipmap.select_a0a4a8solid);

        }


        // The handler is attached on every bind so that it closes over the current item rather
        // than one bound earlier to this reused row.
        viewOnclick(info, setOnClickListener, presenter, isSelected, position);
    }

    /**
     * Shows the full-width divider when the next row starts a different letter or this is the last
     * row, and the inset divider otherwise; with letters [A, A, B], row 0 gets the inset, and rows
     * 1 and 2 get the full divider.
     */
    private void setLineVieable(List<CompanyPersonResPonse> mDatas, int realposition, LinearLayout selectpassin_linsmarg, LinearLayout selectpassin_lins) {
        if (realposition + 1 != mDatas.size()) {
            String currentLetter = PinyinUtils.getFirstLetterOther(mDatas.get(realposition).getPinyin());
            String previousLetternext = (realposition >= 0) ? PinyinUtils.getFirstLetterOther(mDatas.get(realposition + 1).getPinyin()) : "";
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
     * Notifies the adapter's listener only when one was supplied; without one the toggle changes
     * only the view and the data flag.
     */
    private void checkBtn(CompanyPersonResPonse data, Boolean isTrue, SelectPassengerListAdapte.setOnClickListener setOnClickListener) {

        if (setOnClickListener != null) {

            setOnClickListener.onViewCoactClick(data, isTrue);

        }

    }

    private boolean initLimitPerson(SelctPassPagerPresenter presenter) {

        return true;
    }

    private void viewOnclick(final CompanyPersonResPonse data, final SelectPassengerListAdapte.setOnClickListener setOnClickListener, final SelctPassPagerPresenter presenter, final HashMap<Integer, Boolean> isSelected, final int position) {

        // The handler is set on the inflated child, so the whole row surface is clickable.
        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the text, the icon and the item's ischeckselect together, so
                // the next click sees the new state; text other than "0" or "1" would make a click
                // do nothing.
                if (selectpass_check_values.getText().toString().equals("0")) {

                    selectpass_check_values.setText("1");
                    selectpass_itembox.setBackgroundResource(R.mipmap.select_yes);

                    data.setIscheckselect(true);
                    checkBtn(data, true, setOnClickListener);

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
