/*
 * Shows each traveller chosen for an order as a row with name, certificate label and number,
 * warnings and a policy-violation strip, and lets the user edit or delete a row. onBind fills the
 * row from mDatas and then wires that row's click listeners through OnViewClickListener. Row state
 * is read from shared preferences and from the presenter's view (context, employee flags, flight
 * requests, order role), and violation flags are pushed into the hosting BranchActivity, so the
 * presenter's view context must be that activity. Editing hands an Intent to the activity and
 * sends a broadcast; deleting removes the item after confirmation and reports it through the
 * setOnClickListener callback.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.OrderWriteResultDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.presenter.OrderWritePresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class OrderWriteInfoAdapter extends BaseRecyclerAdapter<CompanyPersonResPonse> {
    /**
     * Receives delete notifications; it may be null, which the delete path checks before calling
     * it.
     */
    private setOnClickListener setOnClickListener;
    private OrderWritePresenter presenter;
    Context context;
    View getview;

    public OrderWriteInfoAdapter(OrderWritePresenter presenter, Context context, setOnClickListener setOnClickListener) {
        this.presenter = presenter;
        this.context = context;
        this.setOnClickListener = setOnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orderwrite_infor, parent, false);
        return new OrderWriteInfoAdapter.MyHolder(getview);
    }

    /**
     * Binds one traveller row. Item-dependent visibilities are set again on each bind because
     * holders are reused; the edit and arrow icons are the exception, touched only in the employee
     * branch at the end.
     */
    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, final int RealPosition, final CompanyPersonResPonse data) {
        if (viewHolder instanceof OrderWriteInfoAdapter.MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            // The position goes through the name view's tag and back, so postions always equals
            // RealPosition and the item is re-read from mDatas at that index.
            holder.orderwriteinfo_name.setTag(RealPosition);
            int postions = Integer.parseInt(String.valueOf(holder.orderwriteinfo_name.getTag()));
            CompanyPersonResPonse person = mDatas.get(postions);
            String codes = person.getIdcardType();
            // The warning line starts hidden. It is shown when the birthday is empty for any
            // certificate type other than "1", and the two unsupported types below replace its
            // text and show it whatever the birthday.
            holder.tv_no_birthday.setVisibility(View.GONE);
            if (TextUtils.isEmpty(person.getBirthday()) && (!"1".equals(person.getIdcardType()))){
                holder.tv_no_birthday.setText("如购买保险,须填写出生日期");
                holder.tv_no_birthday.setVisibility(View.VISIBLE);
            }
            // Maps the numeric type code to a display label: for example "2" gives the passport
            // label, any unlisted code such as "6" gives the generic label, and null gives an
            // empty string.
            if (codes != null) {
                if (codes.equals("1")) {
                    codes = "身份证";
                } else if (codes.equals("2")) {
                    codes = "护照";
                } else if (codes.equals("3")) {
                    codes = "军官证";
                }else if (codes.equals("4")) {
                    codes = "港澳通行证";
                } else if (codes.equals("5")) {
                    codes = "台湾居民来往大陆通行证";
                }else if (codes.equals("7")) {
                    codes = "港澳台居民居住证";
                    holder.tv_no_birthday.setText("当前证件不支持,请更换其他证件");
                    holder.tv_no_birthday.setVisibility(View.VISIBLE);
                }else if (codes.equals("8")) {
                    codes = "外国人永久居留身份证";
                    holder.tv_no_birthday.setText("当前证件不支持,请更换其他证件");
                    holder.tv_no_birthday.setVisibility(View.VISIBLE);
                }else if (codes.equals("9")) {
                    codes = "港澳居民来往内地通行证";
                } else {
                    codes = "其他";
                }
            } else {
                codes = "";
            }
            String names;
            // Label and number are joined by one space, e.g. type "1" with number 1234 gives the
            // ID-card label followed by " 1234"; with no number the row shows only the ID-card
            // label, whatever the type.
            if(person.getIdcardCode() != null ){
                names = codes + " " + person.getIdcardCode();
            } else {
                names = "身份证";
            }
            if (TextUtils.isEmpty(person.getBirthday()) && (!"1".equals(person.getIdcardType()))){
                holder.tv_no_birthday.setVisibility(View.VISIBLE);
            }
            holder.orderwriteinfo_name.setText(person.getName());
            holder.orderwriteinfo_code.setText(names);
            // The divider under the row is hidden only for the last item: with 3 items, position 2
            // gives counts == 3 == 2 + 1.
            int counts = mDatas.size();
            if (counts == postions + 1) {
                holder.orderwriteinfo_lines.setVisibility(View.GONE);
            } else {
                holder.orderwriteinfo_lines.setVisibility(View.VISIBLE);
            }
            // A non-empty description marks a policy violation. For a round trip (wayMark "1") the
            // activity's return and outbound flags are set only when the text names that leg; for
            // any other trip the outbound flag is set. These flags are only ever set to "1" here,
            // never cleared.
            try {
                if (!TextUtils.isEmpty(person.getDesc())) {
                    holder.orderwriteinfo_polic_lays.setVisibility(View.VISIBLE);
                    if (SharedPreferencesUtils.getOrderData(presenter.view.mContext, "wayMark").equals("1")) {//往返
                        if(person.getDesc().contains("返程违规")){
                            ((BranchActivity) presenter.view.mContext).setCheckPolicDouble("1");
                        }
                        if(person.getDesc().contains("去程违规")){
                            ((BranchActivity) presenter.view.mContext).setCheckPolicOne("1");
                        }
                    }else {
                        ((BranchActivity) presenter.view.mContext).setCheckPolicOne("1");
                    }
                    presenter.setLayspolicIfVisable(true);
                } else {
                    holder.orderwriteinfo_polic_lays.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any failure above, such as a null preference value or a host context that is not
                // BranchActivity, leaves the strip hidden.
                holder.orderwriteinfo_polic_lays.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE keeps the note's space in the layout whether or not it
            // shows; isEmployee must be non-null here.
            if (person.getIsEmployee().equals("0")) {
                holder.orderwriteinfo_noemploytxt.setVisibility(View.VISIBLE);
            } else {
                holder.orderwriteinfo_noemploytxt.setVisibility(View.INVISIBLE);
            }
            // Listeners are attached again on every bind so they capture the current position and
            // item.
            OnViewClickListener(holder, postions,person);
            // When typeStyle is "0" and the employee attribute is "1", the edit icons are hidden
            // if neither flight request is set and the order role is not "2". Outside this
            // condition their visibility is left as the holder last had it.
            if (SharedPreferencesUtils.getOrderData(presenter.view.mContext, "typeStyle").equals("0")
                    && presenter.view.employeeAttributes.equals("1")) {
                if ((presenter.view.airInfoRequest == null && presenter.view.airReturnInfoRequest == null) && !presenter.view.orderRole.equals("2")) {
                    holder.orderwriteinfo_updates.setVisibility(View.INVISIBLE);
                    holder.orderwriteinfo_iconrights.setVisibility(View.INVISIBLE);
                } else {
                    holder.orderwriteinfo_updates.setVisibility(View.VISIBLE);
                    holder.orderwriteinfo_iconrights.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * item中view的点击事件
     */
    private void OnViewClickListener(final MyHolder holder,final int RealPosition,final CompanyPersonResPonse data) {
        holder.orderwriteinfo_updates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete icon asks for confirmation first, as the delete button does.
                holder.orderwriteinfo_delete.performClick();
            }
        });
        // Tapping the row opens the traveller editor: updatePass is set to 1 first, the Intent
        // carries the row's fields and is handed to BranchActivity, and the ADDCONSTENT broadcast
        // asks the host to act on it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    presenter.view.updatePass = 1;
                    Intent getIntent = new Intent();
                    getIntent.putExtra("styletype", "6");
                    getIntent.putExtra("passpostion", String.valueOf(RealPosition));
                    getIntent.putExtra("isEmployee", data.getIsEmployee());
                    getIntent.putExtra("passid", String.valueOf(data.getPassengerId()));
                    getIntent.putExtra("passname", data.getName());
                    String codes = data.getIdcardType();
                    getIntent.putExtra("passcodetype", codes);
                    getIntent.putExtra("passcodes", data.getIdcardCode());
                    // For types "5", "7" and "8" the certificate type and number put just above
                    // are overwritten, so the editor opens on type "1" with an empty number.
                    if (codes.equals("5") || codes.equals("7") || codes.equals("8")) {//默认都为未绑定的身份证
                        getIntent.putExtra("passcodetype", "1");
                        getIntent.putExtra("passcodes", "");
                    }
                    getIntent.putExtra("corpId", data.getCorpId());
                    if (!TextUtils.isEmpty(data.getUserEnglishName())) {
                        getIntent.putExtra("englishName", data.getUserEnglishName());
                    }
                    if (!TextUtils.isEmpty(data.getUserId())) {
                        getIntent.putExtra("userId", data.getUserId());
                    }
                    // The phone falls back to the user phone when the passenger phone is empty, so
                    // the phone extra is always put.
                    if (!TextUtils.isEmpty(data.getPhone())) {
                        getIntent.putExtra("phone", data.getPhone());
                    } else {
                        getIntent.putExtra("phone", data.getUserPhone());
                    }
                    // Only types other than "1" carry expiry date, birthday and sex. Dates without
                    // a dash go through TimeUtils.subdate, dashed ones pass as they are, and empty
                    // ones become an empty string; sex prefers the passenger value, then the user
                    // value, else empty.
                    if (!data.getIdcardType().equals("1")) {
                        if (!TextUtils.isEmpty(data.getCardEndTime())) {
                            if(!data.getCardEndTime().contains("-")){
                                getIntent.putExtra("cardendtime", TimeUtils.subdate(data.getCardEndTime()));
                            }else {
                                getIntent.putExtra("cardendtime", data.getCardEndTime());
                            }
                        } else {
                            getIntent.putExtra("cardendtime", "");
                        }
                        if (!TextUtils.isEmpty(data.getBirthday())) {
                            if(!data.getBirthday().contains("-")){
                                getIntent.putExtra("birthday", TimeUtils.subdate(data.getBirthday()));
                            }else {
                                getIntent.putExtra("birthday", data.getBirthday());
                            }
                        } else {
                            getIntent.putExtra("birthday", "");
                        }
                        String sex = "";
                        if (!TextUtils.isEmpty(data.getSex())) {
                            sex = data.getSex();
                        } else if (!TextUtils.isEmpty(data.getUserSex())) {
                            sex = data.getUserSex();
                        }
                        getIntent.putExtra("sex", sex);
                    }
                    if (!TextUtils.isEmpty(data.getCountry())) {
                        getIntent.putExtra("country", data.getCountry());
                    }
                    getIntent.putExtra("desc", data.getDesc());
                    ((BranchActivity) presenter.view.mContext).setmIntent(getIntent);
                    presenter.view.sendGoBroadcast(BranchActivity.ADDCONSTENT);
                } catch (Exception e) {
                    // A failure anywhere above, such as a null certificate type, is only logged
                    // and the editor is not opened.
                    FeibaLog.e(e.getMessage());
                }
            }
        });
        holder.orderwriteinfo_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete asks for confirmation first; the dialog cannot be dismissed by touching
                // outside it, so the user must choose a button.
                PublicDialog isBackDialog = new PublicDialog(presenter.view.mContext,
                        "提醒",
                        "确定要删除吗?",
                        null, new PublicDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {
                        if (confirm) {
                            // RealPosition is the position captured at the last bind. After
                            // removal the whole list is refreshed so the remaining rows rebind and
                            // capture their new positions before the next tap; the listener then
                            // receives the removed item.
                            mDatas.remove(RealPosition);
                            notifyItemRemoved(RealPosition);
                            notifyItemRangeChanged(RealPosition, mDatas.size());
                            notifyDataSetChanged();
                            if (setOnClickListener != null)
                                setOnClickListener.onDeleteClick(data);
                        }
                    }
                }, true,
                        "取消", "确定");
                isBackDialog.setCanceledOnTouchOutside(false);
                isBackDialog.show();
            }
        });
        holder.orderwriteinfo_polic_lays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the violation text in a dialog whose result is ignored.
                OrderWriteResultDialog orderWriteResultDialog = new OrderWriteResultDialog(presenter.view.mContext,
                        "违规情况",
                        data.getDesc(),
                        null, new OrderWriteResultDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {
                    }
                }, true,
                        "取消", "确定");
                orderWriteResultDialog.show();
            }
        });
    }

    /**
     * item中view的点击事件
     */
    public interface setOnClickListener {
        void onLocateClick();

        /**
         * Called after the row's item has been removed from mDatas and the list refreshed.
         */
        void onDeleteClick(CompanyPersonResPonse data);
    }

    /**
     * Replaces the listener passed to the constructor.
     */
    public void setOnClickListener(setOnClickListener setOnClickListener) {
        this.setOnClickListener = setOnClickListener;
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the row's views once per inflated item so onBind does not search the view tree on
     * each bind.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private LinearLayout orderwriteinfo_lines;
        private ImageView orderwriteinfo_updates;
        private ImageView orderwriteinfo_iconrights;
        private TextView orderwriteinfo_delete;
        private TextView orderwriteinfo_footview;
        private TextView orderwriteinfo_name;
        private TextView orderwriteinfo_code;
        private LinearLayout orderwriteinfo_polic_lays;
        private ImageView orderwriteinfo_polic_icons;
        private TextView orderwriteinfo_noemploytxt;
        private TextView tv_no_birthday;

        public MyHolder(View view) {
            super(view);
            orderwriteinfo_lines = (LinearLayout) view.findViewById(R.id.orderwriteinfo_lines);
            orderwriteinfo_updates = (ImageView) view.findViewById(R.id.orderwriteinfo_updates);
            orderwriteinfo_iconrights = (ImageView) view.findViewById(R.id.orderwriteinfo_iconrights);
            orderwriteinfo_delete = (TextView) view.findViewById(R.id.orderwriteinfo_delete);
            orderwriteinfo_footview = (TextView) view.findViewById(R.id.orderwriteinfo_footview);
            orderwriteinfo_name = (TextView) view.findViewById(R.id.orderwriteinfo_name);
            orderwriteinfo_code = (TextView) view.findViewById(R.id.orderwriteinfo_code);
            orderwriteinfo_polic_lays = (LinearLayout) view.findViewById(R.id.orderwriteinfo_polic_lays);
            orderwriteinfo_noemploytxt = (TextView) view.findViewById(R.id.orderwriteinfo_noemploytxt);
            tv_no_birthday = (TextView) view.findViewById(R.id.tv_no_birthday);
            orderwriteinfo_polic_icons = (ImageView) view.findViewById(R.id.orderwriteinfo_polic_icons);
        }
    }
}
