/*
 * Binds each passenger row of the train order form: the passenger's name, ID type and number,
 * ticket seat type and price, and a policy-violation strip. It also wires the row's edit, delete,
 * seat-select and policy buttons. The rows read and write the shared presenter's view state: the
 * context cast to BranchActivity, employee and role flags, and updatePass. Deleting a row changes
 * mDatas directly and then tells the optional listener. Editing packs the passenger into an Intent
 * on BranchActivity and broadcasts ADDCONSTENT, and seat changes are shown again through
 * changedItem.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.OrderWriteResultDialog;
import com.dorravo.feiba.dialog.TrainSeatSelectDialog;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.presenter.TrainOrderWritePresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class TrainOrderWriteInfoAdapter extends BaseRecyclerAdapter<CompanyPersonResPonse> {

    // 接口回调
    private setOnClickListener setOnClickListener;
    /**
     * Set only by the three-argument constructor. The one-argument constructor leaves this and the
     * listener null, so the delete callback is skipped until setOnClickListener is called.
     */
    public Context context;
    private TrainOrderWritePresenter presenter;

    /**
     * Holds whichever row view was inflated last, and is overwritten on every onCreate call.
     */
    public View getview;

    public TrainOrderWriteInfoAdapter(TrainOrderWritePresenter presenter) {
        this.presenter = presenter;
    }

    public TrainOrderWriteInfoAdapter(TrainOrderWritePresenter presenter, Context context, setOnClickListener setOnClickListener) {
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
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_passengers_info, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final CompanyPersonResPonse data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;
            holder.orderwriteinfo_name.setTag(RealPosition);
            // Reads RealPosition back from the tag just set, so position equals RealPosition and
            // mDatas.get(position) is the bound passenger.
            int position = Integer.parseInt(String.valueOf(holder.orderwriteinfo_name.getTag()));
            final CompanyPersonResPonse orderPersonBean = mDatas.get(position);
            String code = orderPersonBean.getIdcardType();
            String show_id = "";

            // Hidden first, so that only ID types "3" and unknown codes turn it back on below.
            holder.tv_no_birthday.setVisibility(View.GONE);
            // "0" marks a non-employee and shows the non-employee label; any other value hides it.
            if (orderPersonBean.getIsEmployee().equals("0")) {
                holder.orderwriteinfo_noemploytxt.setVisibility(View.VISIBLE);
            } else {
                holder.orderwriteinfo_noemploytxt.setVisibility(View.GONE);
            }

            // Turns the ID type code into its display name. "3" and every unmatched code
            // (including "6") also show the no-birthday hint and hide the non-employee label,
            // overriding the choice made just above.
            if (code != null) {
                if (code.equals("1")) {
                    code = "身份证";
                } else if (code.equals("2")) {
                    code = "护照";
                } else if (code.equals("3")) {
                    code = "军官证";
                    holder.tv_no_birthday.setVisibility(View.VISIBLE);
                    holder.orderwriteinfo_noemploytxt.setVisibility(View.GONE);
                } else if (code.equals("4")) {
                    code = "港澳通行证";
                } else if (code.equals("5")) {
                    code = "台湾居民来往大陆通行证";
                } else if (code.equals("7")) {
                    code = "港澳台居民居住证";
                } else if (code.equals("8")) {
                    code = "外国人永久居留身份证";
                } else if (code.equals("9")) {
                    code = "港澳居民来往内地通行证";
                } else {
                    code = "其他";
                    holder.tv_no_birthday.setVisibility(View.VISIBLE);
                    holder.orderwriteinfo_noemploytxt.setVisibility(View.GONE);
                }
            } else {
                code = "";
            }
            // With a number, the line reads "<type name> <number>": type "2" with number "E123"
            // gives "护照 E123". Without a number, it shows "身份证" whatever the type code is.
            if (orderPersonBean.getIdcardCode() != null) {

                show_id = code + " " + orderPersonBean.getIdcardCode();
            } else {
                show_id = "身份证";
            }
            holder.orderwriteinfo_name.setText(orderPersonBean.getName());
            holder.orderwriteinfo_code.setText(show_id);

            int counts = mDatas.size();
            // Hides the divider under the last row: with 3 passengers, position 2 gives counts ==
            // 3 == position + 1.
            if (counts == position + 1) {
                holder.orderwriteinfo_lines.setVisibility(View.GONE);
            } else {
                holder.orderwriteinfo_lines.setVisibility(View.VISIBLE);
            }

            // A non-empty desc means a policy note: the strip is shown and both the activity and
            // the presenter are told that a policy row is visible. Any exception in this block,
            // such as a failed BranchActivity cast, hides the strip instead.
            try {
                if (!TextUtils.isEmpty(orderPersonBean.getDesc())) {
                    holder.orderwriteinfo_polic_lays.setVisibility(View.VISIBLE);
                    ((BranchActivity) presenter.view.mContext).setCheckPolicOne("1");
                    presenter.setLayspolicIfVisable(true);
                } else {
                    holder.orderwriteinfo_polic_lays.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                holder.orderwriteinfo_polic_lays.setVisibility(View.GONE);
            }

            //根据座位类型显示票的描述、金额
            setTicketName(holder, orderPersonBean.getTicketType().getSeatType());
            // stripTrailingZeros plus toPlainString removes trailing zeros without scientific
            // notation: 553.50 becomes "¥553.5" and 100.00 becomes "¥100".
            holder.tv_ticket_money.setText("¥" + orderPersonBean.getTicketType().getLowestPrice().stripTrailingZeros().toPlainString());

            OnViewClickListener(holder, position, orderPersonBean);
            // The edit icon is touched only when typeStyle is "0" and employeeAttributes is "1".
            // It is then visible if infoRequest exists or orderRole is "2", and invisible
            // otherwise. In every other case its visibility is left as it was.
            if (SharedPreferencesUtils.getOrderData(presenter.view.mContext, "typeStyle").equals("0")) { //0
                if (presenter.view.employeeAttributes.equals("1")) { //已完善

                    if (presenter.view.infoRequest != null || presenter.view.orderRole.equals("2")) {
                        holder.orderwriteinfo_updates.setVisibility(View.VISIBLE);
                    } else {
                        holder.orderwriteinfo_updates.setVisibility(View.INVISIBLE);
                    }

                }
            }
        }
    }

    /**
     * Called after a new seat is picked, to rewrite one row's seat name and price in place without
     * rebinding. The price is shown as "¥ " followed by the stripped amount.
     */
    public void changedItem(MyHolder holder, int postion, TrainListResponse.TicketType ticketType) {
        setTicketName(holder, ticketType.getSeatType());
        holder.tv_ticket_money.setText("¥ "+ticketType.getLowestPrice().stripTrailingZeros().toPlainString());
    }

    /**
     * Maps seat codes to names. "10" and every unlisted code both show "其他"; the codes jump from
     * "10" to "20"–"22" for the sleeper classes.
     */
    public void setTicketName(MyHolder holder, String seatType) {
        switch (seatType) {
            case "0":
                holder.tv_train_ticket_type.setText("商务座");
                break;
            case "1":
                holder.tv_train_ticket_type.setText("特等座");
                break;
            case "2":
                holder.tv_train_ticket_type.setText("一等座");
                break;
            case "3":
                holder.tv_train_ticket_type.setText("二等座");
                break;
            case "4":
                holder.tv_train_ticket_type.setText("高级软卧");
                break;
            case "5":
                holder.tv_train_ticket_type.setText("软卧");
                break;
            case "6":
                holder.tv_train_ticket_type.setText("硬卧");
                break;
            case "7":
                holder.tv_train_ticket_type.setText("软座");
                break;
            case "8":
                holder.tv_train_ticket_type.setText("硬座");
                break;
            case "9":
                holder.tv_train_ticket_type.setText("无座");
                break;
            case "10":
                holder.tv_train_ticket_type.setText("其他");
                break;
            case "20":
                holder.tv_train_ticket_type.setText("动卧");
                break;
            case "21":
                holder.tv_train_ticket_type.setText("一等卧");
                break;
            case "22":
                holder.tv_train_ticket_type.setText("二等卧");
                break;
            default:
                holder.tv_train_ticket_type.setText("其他");
                break;
        }
    }

    /**
     * Attaches the row's click handlers. Each captures the position and passenger as they were at
     * bind time.
     */
    private void OnViewClickListener(MyHolder holder, final int RealPosition, final CompanyPersonResPonse data) {

        holder.rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 更新视图
                mDatas.remove(RealPosition);
                notifyItemRemoved(RealPosition);
                notifyItemRangeChanged(RealPosition, mDatas.size());
                notifyDataSetChanged();

                if (setOnClickListener != null) {
                    setOnClickListener.onDeleteClick(data);
                }
            }
        });

        // Marks the view as editing a passenger (updatePass = 1). It copies the passenger into an
        // Intent, stores that Intent on BranchActivity and broadcasts ADDCONSTENT to open the edit
        // screen. Any exception is only logged, so a failed click does nothing visible.
        holder.rl_passenger_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    presenter.view.updatePass = 1;
                    Intent getIntent = new Intent();
                    getIntent.putExtra("styletype", "6");//更新旅客
                    // The position and id are passed as strings, so the receiver has to parse
                    // them.
                    getIntent.putExtra("passpostion", String.valueOf(RealPosition));
                    getIntent.putExtra("passid", String.valueOf(data.getPassengerId()));
                    getIntent.putExtra("isEmployee", data.getIsEmployee());
                    getIntent.putExtra("passname", data.getName());
                    String codeTyte = data.getIdcardType();
                    getIntent.putExtra("passcodetype", codeTyte);
                    getIntent.putExtra("passcodes", data.getIdcardCode());

                    //证件类型为3或6时改为身份证，并清空证件号
                    if (codeTyte.equals("3") || codeTyte.equals("6")) {
                        getIntent.putExtra("passcodetype", "1");
                        getIntent.putExtra("passcodes", "");
                    }
                    //旅客手机号为空时用员工手机号补充
                    getIntent.putExtra("phone", data.getPhone());
                    // The English name, userId and country are added only when non-empty, so the
                    // receiver must handle missing extras.
                    if (!TextUtils.isEmpty(data.getUserEnglishName())) {
                        getIntent.putExtra("englishName", data.getUserEnglishName());
                    }
                    // Overwrites the phone put just above, falling back to the user phone when the
                    // passenger's own phone is empty.
                    if (!TextUtils.isEmpty(data.getPhone())) {
                        getIntent.putExtra("phone", data.getPhone());
                    } else {
                        getIntent.putExtra("phone", data.getUserPhone());
                    }
                    if (!TextUtils.isEmpty(data.getUserId())) {
                        getIntent.putExtra("userId", data.getUserId());
                    }
                    // Expiry date, birthday and sex are sent only for non-"1" ID types. Dates
                    // without a "-" are reformatted by TimeUtils.subdate, dates containing "-"
                    // pass as they are, and empty dates become "".
                    if (!data.getIdcardType().equals("1")) {

                        if (!TextUtils.isEmpty(data.getCardEndTime())) {
                            if (!data.getCardEndTime().contains("-")) {
                                getIntent.putExtra("cardendtime", TimeUtils.subdate(data.getCardEndTime()));
                            } else {
                                getIntent.putExtra("cardendtime", data.getCardEndTime());
                            }
                        } else {
                            getIntent.putExtra("cardendtime", "");
                        }

                        if (!TextUtils.isEmpty(data.getBirthday())) {
                            if (!data.getBirthday().contains("-")) {
                                getIntent.putExtra("birthday", TimeUtils.subdate(data.getBirthday()));
                            } else {
                                getIntent.putExtra("birthday", data.getBirthday());
                            }
                        } else {
                            getIntent.putExtra("birthday", "");
                        }

                        String sex = "";
                        // The sex falls back to the user's sex, and then to "", so the "sex" extra
                        // is always present for these types.
                        if (!TextUtils.isEmpty(data.getSex())) {
                            sex = data.getSex();
                        } else {
                            if (!TextUtils.isEmpty(data.getUserSex())) {
                                sex = data.getUserSex();
                            }
                        }

                        getIntent.putExtra("sex", sex);

                    }

                    if (!TextUtils.isEmpty(data.getCountry())) {
                        getIntent.putExtra("country", data.getCountry());
                    }

                    // desc is always sent, even when null, so the edit screen receives the policy
                    // note too.
                    getIntent.putExtra("desc", data.getDesc());
                    ((BranchActivity) presenter.view.mContext).setmIntent(getIntent);
                    presenter.view.sendGoBroadcast(BranchActivity.ADDCONSTENT);
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }

            }
        });

        holder.rl_select_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the presenter's view, the row index and the passenger so that
                // the chosen seat can be applied to this row.
                TrainSeatSelectDialog dialog = new TrainSeatSelectDialog(presenter.view.mContext, presenter.view, RealPosition, data);
                dialog.show();
            }
        });

        //政策弹框
        holder.orderwriteinfo_polic_lays.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       //显示政策违规对话框
                       new OrderWriteResultDialog(presenter.view.mContext, "政策违规", data.getDesc(), null, new OrderWriteResultDialog.AlertDialogUser() {
                           @Override
                           public void onResult(boolean status, Bundle bundle) {
                           }
                       }, true, "取消", "确定").show();
                   }
               }
        );

    }

    /**
     * 接口回调
     */
    public interface setOnClickListener {
        /**
         * Receives the passenger after it has already been removed from the list.
         */
        void onDeleteClick(CompanyPersonResPonse data);

        void onLocateClick();
    }

    /**
     * Replaces any listener given to the constructor.
     */
    public void setOnClickListener(setOnClickListener setOnClickListener) {
        this.setOnClickListener = setOnClickListener;
    }

    /**
     * Looks up every row control once, in the constructor, so onBind and changedItem can reuse
     * them without further findViewById calls.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        /**
         * 界面控件
         */
        private LinearLayout orderwriteinfo_lines;
        private RelativeLayout rl_passenger_info;
        private RelativeLayout rl_delete;
        private RelativeLayout rl_select_ticket;
        public TextView tv_train_ticket_type;
        public TextView tv_ticket_money;

        private ImageView orderwriteinfo_updates;
        private ImageView orderwriteinfo_iconrights;
        private TextView orderwriteinfo_delete;
        private TextView orderwriteinfo_footview;
        private TextView orderwriteinfo_name;
        private TextView orderwriteinfo_code;
        private LinearLayout orderwriteinfo_polic_lays;
        private TextView orderwriteinfo_noemploytxt;
        private ImageView orderwriteinfo_polic_icons;
        public TextView tv_no_birthday;

        public MyHolder(View itemView) {
            super(itemView);
            orderwriteinfo_lines = (LinearLayout) itemView.findViewById(R.id.orderwriteinfo_lines);
            rl_passenger_info = (RelativeLayout) itemView.findViewById(R.id.rl_passenger_info);
            rl_delete = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
            rl_select_ticket = (RelativeLayout) itemView.findViewById(R.id.rl_select_ticket);
            tv_train_ticket_type = (TextView) itemView.findViewById(R.id.tv_train_ticket_type);
            tv_ticket_money = (TextView) itemView.findViewById(R.id.tv_ticket_money);
            orderwriteinfo_updates = (ImageView) itemView.findViewById(R.id.orderwriteinfo_updates);
            orderwriteinfo_iconrights = (ImageView) itemView.findViewById(R.id.orderwriteinfo_iconrights);
            orderwriteinfo_delete = (TextView) itemView.findViewById(R.id.orderwriteinfo_delete);
            orderwriteinfo_footview = (TextView) itemView.findViewById(R.id.orderwriteinfo_footview);
            orderwriteinfo_name = (TextView) itemView.findViewById(R.id.orderwriteinfo_name);
            orderwriteinfo_code = (TextView) itemView.findViewById(R.id.orderwriteinfo_code);
            orderwriteinfo_polic_lays = (LinearLayout) itemView.findViewById(R.id.orderwriteinfo_polic_lays);
            orderwriteinfo_noemploytxt = (TextView) itemView.findViewById(R.id.orderwriteinfo_noemploytxt);
            orderwriteinfo_polic_icons = (ImageView) itemView.findViewById(R.id.orderwriteinfo_polic_icons);
            tv_no_birthday = (TextView) itemView.findViewById(R.id.tv_no_birthday);
        }
    }

    /**
     * Has no views; onCreateHead returns null instead of creating it.
     */
    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }
}
