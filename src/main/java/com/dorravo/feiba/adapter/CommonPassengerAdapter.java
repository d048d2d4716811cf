/*
 * Binds a list of passengers into swipeable rows grouped by the first letter of each passenger's
 * pinyin. bindHolder shows a letter header on a row when its letter differs from the previous
 * row's, and setLineVieable then picks one of two divider views by comparing with the next row.
 * Clicking a row whose isEmployee is "0" packs the passenger's fields into an Intent that is
 * handed to the BranchActivity behind presenter.view.mContext, and then sends the ADDCONSTENT
 * broadcast. The swipe delete button asks for confirmation and then calls
 * presenter.initdeleteDataPass. Rows with any other isEmployee value only show a toast.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseRecyclerSwipeAdapter;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.presenter.CommonAddressPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.citylist.utils.PinyinUtils;
import com.hjq.toast.ToastUtils;

public class CommonPassengerAdapter extends BaseRecyclerSwipeAdapter<CompanyPersonResPonse> {
    /**
     * Holds the most recently inflated row view and is overwritten on every getHolder call.
     */
    View getview;

    private CommonAddressPresenter presenter;

    public CommonPassengerAdapter(CommonAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected BaseRecyclerSwipeAdapter.MyHolder getHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the parent's layout params apply
        // while RecyclerView does the attaching itself.
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commonpass_inside, parent, false);
        return new Holder(getview);
    }

    @Override
    protected void bindHolder(MyHolder myHolder, int position, CompanyPersonResPonse data) {
        if (myHolder instanceof CommonPassengerAdapter.Holder) {
            CommonPassengerAdapter.Holder holder = (CommonPassengerAdapter.Holder) myHolder;
            // Storing the position in the tag and reading it straight back leaves RealPosition
            // equal to position, so data1 is the item for this row.
            holder.commonpass_name.setTag(position);
            int RealPosition = Integer.parseInt(String.valueOf(holder.commonpass_name.getTag()));
            CompanyPersonResPonse data1 = mDatas.get(RealPosition);
            holder.commonpass_name.setTag(RealPosition);
            //获取Real位置id
            RealPosition = Integer.parseInt(String.valueOf(holder.commonpass_name.getTag()));
            // Rows at index 1 or later show the header only when their letter differs from the row
            // above. With pinyin "li", "liu", "wang", row 1 hides its header (L matches L) and row
            // 2 shows "W".
            if (Integer.parseInt(String.valueOf(holder.commonpass_name.getTag())) >= 1) {
                String name = mDatas.get(RealPosition).getName();
                holder.commonpass_name.setText(name);
                String currentLetter = PinyinUtils.getFirstLetterOther(mDatas.get(RealPosition).getPinyin());
                String previousLetter;
                if (RealPosition >= 1) {
                    previousLetter = PinyinUtils.getFirstLetterOther(mDatas.get(RealPosition - 1).getPinyin());
                } else {
                    previousLetter = "";
                }
                if (!TextUtils.equals(currentLetter, previousLetter)) {
                    holder.commonpass_namepeople.setText(currentLetter);
                    holder.commonpass_first.setVisibility(View.VISIBLE);
                } else {
                    holder.commonpass_first.setVisibility(View.GONE);
                }
                setLineVieable(RealPosition, holder);
            } else if (Integer.parseInt(String.valueOf(holder.commonpass_name.getTag())) == 0) {
                holder.commonpass_first.setVisibility(View.VISIBLE);
                String getcurrentLetter = PinyinUtils.getFirstLetterOther(mDatas.get(position).getPinyin());
                holder.commonpass_namepeople.setText(getcurrentLetter);
                holder.commonpass_second.setVisibility(View.VISIBLE);
                String name = mDatas.get(RealPosition).getName();
                holder.commonpass_name.setText(name);
                setLineVieable(RealPosition, holder);
            }
            // getIsEmployee must be non-null here, because equals is called on it. For "1", the
            // position text is shown only when it is non-empty. Any other value is labelled as a
            // non-employee, and the position view is hidden.
            if (data1.getIsEmployee().equals("1")) {
                if (data1.getUserPosition() == null || data1.getUserPosition().length() == 0) {
                    holder.commonpass_details.setText("");
                    holder.commonpass_position.setVisibility(View.GONE);
                } else {
                    holder.commonpass_details.setText("");
                    holder.commonpass_position.setVisibility(View.VISIBLE);
                    holder.commonpass_position.setText(data1.getUserPosition());
                }
            } else {
                holder.commonpass_details.setText("非员工");
                holder.commonpass_position.setVisibility(View.GONE);
            }
            // Listeners are set again on every bind, so a recycled holder captures the current
            // row's data.
            viewOnclick(holder, position, data1);

        }
    }

    /**
     * If the next row starts a new letter, or this is the last row, commonpass_lins is shown;
     * otherwise commonpass_linsmarg is shown. For "li", "liu", "wang", rows 0, 1 and 2 show
     * linsmarg, lins and lins.
     */
    private void setLineVieable(int RealPosition, CommonPassengerAdapter.Holder holder) {
        // The last-row check keeps mDatas.get(RealPosition + 1) inside the list bounds.
        if (RealPosition + 1 != mDatas.size()) {
            String currentLetter = PinyinUtils.getFirstLetterOther(mDatas.get(RealPosition).getPinyin());
            String previousLetternext;
            if (RealPosition >= 0) {
                previousLetternext = PinyinUtils.getFirstLetterOther(mDatas.get(RealPosition + 1).getPinyin());
            } else {
                previousLetternext = "";
            }
            if (!TextUtils.equals(currentLetter, previousLetternext)) {
                holder.commonpass_linsmarg.setVisibility(View.GONE);
                holder.commonpass_lins.setVisibility(View.VISIBLE);
            } else {
                holder.commonpass_linsmarg.setVisibility(View.VISIBLE);
                holder.commonpass_lins.setVisibility(View.GONE);
            }
        } else {
            holder.commonpass_linsmarg.setVisibility(View.GONE);
            holder.commonpass_lins.setVisibility(View.VISIBLE);
        }
    }

    private void viewOnclick(Holder holder, final int RealPosition, final CompanyPersonResPonse data) {
        holder.shipaddress_laybig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only passengers whose isEmployee is "0" can be opened for editing.
                if (data.getIsEmployee().equals("0")) {
                    Intent getIntent = new Intent();
                    // styletype is always "4", and the numeric passenger id is sent as a String.
                    getIntent.putExtra("styletype", "4");
                    getIntent.putExtra("passid", String.valueOf(data.getPassengerId()));
                    getIntent.putExtra("passname", data.getName());
                    getIntent.putExtra("isEmployee", data.getIsEmployee());
                    getIntent.putExtra("passcodetype", data.getIdcardType());
                    getIntent.putExtra("passcodes", data.getIdcardCode());
                    getIntent.putExtra("phone", data.getPhone());
                    // englishName is added only when it is non-empty, so in every other case the
                    // extra is absent.
                    if (!TextUtils.isEmpty(data.getEnglishName()))
                        getIntent.putExtra("englishName", data.getEnglishName());
                    // cardendtime, birthday and sex are added only when the id card type is not
                    // "1". Each of them becomes "" when it is null or empty.
                    if (!data.getIdcardType().equals("1")) {
                        if (data.getCardEndTime() == null || data.getCardEndTime().length() == 0) {
                            getIntent.putExtra("cardendtime", "");
                        } else {
                            // A card end time without a '-' is passed through TimeUtils.subdate. A
                            // value that already contains '-' is sent unchanged, and birthday
                            // below is handled the same way.
                            if (!data.getCardEndTime().contains("-")) {
                                getIntent.putExtra("cardendtime", TimeUtils.subdate(data.getCardEndTime()));
                            } else {
                                getIntent.putExtra("cardendtime", data.getCardEndTime());
                            }
                        }
                        if (data.getBirthday() == null || data.getBirthday().length() == 0) {
                            getIntent.putExtra("birthday", "");
                        } else {
                            if (!data.getBirthday().contains("-")) {
                                getIntent.putExtra("birthday", TimeUtils.subdate(data.getBirthday()));
                            } else {
                                getIntent.putExtra("birthday", data.getBirthday());
                            }
                        }
                        if (data.getSex() == null || data.getSex().length() == 0) {
                            getIntent.putExtra("sex", "");
                        } else {
                            getIntent.putExtra("sex", data.getSex());
                        }
                    }
                    ((BranchActivity) presenter.view.mContext).setmIntent(getIntent);
                    // Stores "5" under "OrderWrite" in the order data before the broadcast is
                    // sent. The line above requires presenter.view.mContext to be a
                    // BranchActivity, or the cast throws.
                    SharedPreferencesUtils.putOrderData(presenter.view.mContext, "OrderWrite", "5");
                    presenter.view.sendGoBroadcast(BranchActivity.ADDCONSTENT);
                } else {
                    ToastUtils.show("本企业员工不可进行编辑");
                }
            }
        });
        // Deletion follows the same isEmployee "0" rule as editing, but adds a confirmation
        // dialog.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getIsEmployee().equals("0")) {
                    new PublicDialog(presenter.view.mContext, "提示", "是否删除?", null, new PublicDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {
                            if (confirm) {
                                // Runs only when the dialog is confirmed. passengerId is parsed as
                                // an int, so a non-numeric id throws NumberFormatException.
                                presenter.initdeleteDataPass(Integer.parseInt(data.getPassengerId()));
                            }
                        }
                    }, true, "取消", "确定").show();
                } else {
                    ToastUtils.show("本企业员工不可进行删除");
                }
            }
        });
    }

    @Override
    protected void onOpenSwipeLayout() {
        // Opening a swipe layout only writes a log entry.
        FeibaLog.e("onBindViewHolder", "控件打开!");
    }

    @Override
    protected void onDoubleClickSwipeLayout() {

    }

    class Holder extends BaseRecyclerSwipeAdapter.MyHolder {

        private TextView commonpass_name;
        private LinearLayout delete;
        LinearLayout commonpass_first, commonpass_second;
        RelativeLayout shipaddress_laybig;
        private TextView commonpass_namepeople;
        private LinearLayout commonpass_lays;
        LinearLayout commonpass_linsmarg, commonpass_lins;
        TextView commonpass_details, commonpass_position;

        public Holder(View itemView) {
            // Passes the swipe container and the myorder_delete view to the base holder, and the
            // same delete view is also kept in delete.
            super(itemView, (SwipeLayout) itemView.findViewById(R.id.swipe), (LinearLayout) itemView.findViewById(R.id.myorder_delete));
            commonpass_name = itemView.findViewById(R.id.commonpass_name);
            delete = itemView.findViewById(R.id.myorder_delete);
            commonpass_first = itemView.findViewById(R.id.commonpass_first);
            commonpass_second = itemView.findViewById(R.id.commonpass_second);
            shipaddress_laybig = itemView.findViewById(R.id.shipaddress_laybig);
            commonpass_namepeople = itemView.findViewById(R.id.commonpass_namepeople);
            commonpass_lays = itemView.findViewById(R.id.commonpass_lays);
            commonpass_linsmarg = itemView.findViewById(R.id.commonpass_linsmarg);
            commonpass_lins = itemView.findViewById(R.id.commonpass_lins);
            commonpass_details = itemView.findViewById(R.id.commonpass_details);
            commonpass_position = itemView.findViewById(R.id.commonpass_position);
        }
    }


}
