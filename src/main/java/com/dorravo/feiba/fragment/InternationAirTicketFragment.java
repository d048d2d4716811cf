/*
 * Collects an international air ticket request and submits it through
 * InternationAirTicketPresenter. Departure and arrival cities are picked on a BranchActivity
 * city-list screen and come back through shared preferences, which onActivityResult reads;
 * cityType says which field to fill. Dates come from a time dialog, with timeType marking the date
 * being set. Trip type, cabin and stopover choice come from radio groups. Passenger count and
 * contact fields are typed in. Submitting validates through the presenter, asks for confirmation,
 * then posts the request as JSON. The passenger list is handed to BranchActivity and read back
 * from it. The addPass and updatePass flags tell onHiddenChanged what to reload when the fragment
 * is shown again.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.InternationAirTicketAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.InternationAirTicketTimeDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.InternationAirTicketRequest;
import com.dorravo.feiba.fragment.presenter.InternationAirTicketPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.common.SoftWordGone;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class InternationAirTicketFragment extends BaseFragment implements View.OnClickListener, InternationAirTicketAdapter.setOnClickListener {

    public InternationAirTicketPresenter presenter;
    /*适配器*/
    public InternationAirTicketAdapter mOrderWriteInfoAdapter;
    /*联系信息姓名*/
    public EditText orderwrite_conntxt;
    /*联系信息电话*/
    public EditText orderwrite_phonestxt;
    /*出行人数*/
    public EditText edit_person_num;
    /*乘机人集合*/
    public List<CompanyPersonResPonse> getInfoList = new ArrayList<>();
    /*添加乘机人*/
    public RelativeLayout orderwrite_addpeople_lay;
    /*乘机人信息*/
    public RecyclerView orderwrite_infor;
    /*增加乘机人标记*/
    public int addPass = 0;
    /*修改乘机人标记*/
    public int updatePass = 0;
    /*时间类型*/
    public int timeType = 0;
    /**
     * 0 means the departure city is being picked and 1 the arrival city; onClick sets it before
     * opening the city list, and onActivityResult reads it.
     */
    public int cityType = 0;
    /*时间选择*/
    public InternationAirTicketTimeDialog timeDialog;
    public TextView tv_start_city_name, tv_arrive_city_name, tv_start_date, tv_return_date, tv_ticket_hotline;
    public RelativeLayout rl_return_date, rl_submit_reservation;
    public RadioGroup radio_group_fly_type, radio_group_shipping, radio_group_stopping;
    /**
     * flightType "1" hides the return date and leaves it out of the request, while "2" shows it
     * and sends it. isOverstop is "-1", "0" or "1" for the three stopover buttons. seatName holds
     * the cabin label text, which is sent as-is.
     */
    public String isOverstop = "-1", flightType = "1",citystartcode, cityendcode = "", seatName = "经济舱";
    public InternationAirTicketRequest request;
    /*公司客服*/
    public String tmcTel = "";

    /**
     * Use this factory rather than the constructor, since it wires the presenter that stepView and
     * every click handler call.
     */
    public static InternationAirTicketFragment newInstance() {
        InternationAirTicketFragment fragment = new InternationAirTicketFragment();
        fragment.setPresenter(new InternationAirTicketPresenter(fragment));
        return fragment;
    }

    public void setPresenter(InternationAirTicketPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        // The stored departure city is cleared so that a choice from an earlier visit is not
        // applied by onActivityResult.
        SharedPreferencesUtils.clear(mContext,"interCityStart");
        tv_start_city_name.setOnClickListener(this);
        tv_arrive_city_name.setOnClickListener(this);
        tv_start_date.setOnClickListener(this);
        tv_return_date.setOnClickListener(this);
        tv_ticket_hotline.setOnClickListener(this);
        rl_submit_reservation.setOnClickListener(this);
        mOrderWriteInfoAdapter = new InternationAirTicketAdapter(presenter, mContext, this);
        ((BranchActivity) mContext).setmPassList(getInfoList);
        mOrderWriteInfoAdapter.addDatas(getInfoList);
        orderwrite_infor.setAdapter(mOrderWriteInfoAdapter);
        presenter.initBackTopStyle();
        orderwrite_addpeople_lay.setOnClickListener(this);
        presenter.initRecyclerView(orderwrite_infor);
        orderwrite_infor.setAdapter(mOrderWriteInfoAdapter);
        // Contact name and phone are prefilled from the stored login data and can still be edited.
        orderwrite_conntxt.setText(SharedPreferencesUtils.getUserLogoData(mContext, "userName"));
        orderwrite_phonestxt.setText(SharedPreferencesUtils.getUserLogoData(mContext, "userPhone"));
        initClick();
        presenter.initDetailsLay();

    }

    private void initClick() {
        radio_group_fly_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the return-date row changes visibility here; its text is read only when
                // flightType is "2".
                switch (checkedId) {
                    case R.id.radio_button_one:
                        flightType = "1";
                        rl_return_date.setVisibility(View.GONE);
                        break;
                    case R.id.radio_button_two:
                        flightType = "2";
                        rl_return_date.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

            }
        });

        radio_group_shipping.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_button_economic:
                        seatName = "经济舱";
                        break;
                    case R.id.radio_button_business:
                        seatName = "商务舱";
                        break;
                    case R.id.radio_button_first:
                        seatName = "头等舱";
                        break;
                    default:
                        break;
                }

            }
        });

        radio_group_stopping.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_button_no_limit:
                        isOverstop = "-1";
                        break;
                    case R.id.radio_button_direct:
                        isOverstop = "0";
                        break;
                    case R.id.radio_button_stopping:
                        isOverstop = "1";
                        break;
                    default:
                        break;
                }

            }
        });


    }

    @Override
    protected void initView(View view) {
        rl_return_date = (RelativeLayout) view.findViewById(R.id.rl_return_date);
        tv_start_city_name = (TextView) view.findViewById(R.id.tv_start_city_name);
        tv_arrive_city_name = (TextView) view.findViewById(R.id.tv_arrive_city_name);
        tv_start_date = (TextView) view.findViewById(R.id.tv_start_date);
        tv_return_date = (TextView) view.findViewById(R.id.tv_return_date);
        orderwrite_addpeople_lay = (RelativeLayout) view.findViewById(R.id.orderwrite_addpeople_lay);
        orderwrite_infor = (RecyclerView) view.findViewById(R.id.recycle_add_person);
        orderwrite_conntxt = (EditText) view.findViewById(R.id.orderwrite_conntxt);
        orderwrite_phonestxt = (EditText) view.findViewById(R.id.orderwrite_phonestxt);
        edit_person_num = (EditText) view.findViewById(R.id.edit_person_num);
        radio_group_fly_type = (RadioGroup) view.findViewById(R.id.radio_group_fly_type);
        radio_group_shipping = (RadioGroup) view.findViewById(R.id.radio_group_shipping);
        radio_group_stopping = (RadioGroup) view.findViewById(R.id.radio_group_stopping);
        rl_submit_reservation = (RelativeLayout) view.findViewById(R.id.rl_submit_reservation);
        tv_ticket_hotline = (TextView) view.findViewById(R.id.tv_ticket_hotline);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_internation_air_ticket, container, false);
    }

    /*通过隐藏和显示的切换控制fragment的生命周期*/
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads run only when the fragment becomes visible again. Each flag is reset first, so a
        // return triggers one reload.
        if (!hidden) {
            presenter.initBackTopStyle();
            if (addPass == 1) {
                addPass = 0;
                presenter.initPassdata();
            } else if (updatePass == 1) {
                updatePass = 0;
                // The launching intent must carry a styletype extra; only for "7" is the adapter
                // rebound to the activity's passenger list.
                if (((BranchActivity) mContext).getmIntent().getStringExtra("styletype").equals("7")){
                    mOrderWriteInfoAdapter.setDatas(((BranchActivity) mContext).getmPassList());
                    orderwrite_infor.setAdapter(mOrderWriteInfoAdapter);
                }
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDeleteClick(CompanyPersonResPonse data) {
        presenter.onDeleteClick(data);
        boolean desc = false;
        for (CompanyPersonResPonse setCompanyPersonResPonse : ((BranchActivity) mContext).getmPassList()) {
            if (setCompanyPersonResPonse.getDesc() != null && setCompanyPersonResPonse.getDesc().length() != 0) {
                desc = true;
            }
        }
        if (!desc) {
            ((BranchActivity) mContext).setCheckPolicOne("0");
        }
        if (SharedPreferencesUtils.getOrderData(presenter.view.mContext, "wayMark").equals("1")) {
            if (!desc) {
                ((BranchActivity) mContext).setCheckPolicDouble("0");
            }

        }
    }

    @Override
    public void onLocateClick() {

    }

    /**
     * Back navigation is handed to the presenter, which decides which dialog to show.
     */
    public void onBackActivityResult() {
        presenter.initBackDialogs();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.orderwrite_addpeople_lay:
                // addPass makes onHiddenChanged reload passengers when this fragment is shown
                // again after the selection screen, which is reached through the broadcast.
                addPass = 1;
                SharedPreferencesUtils.putOrderData(mContext, "OrderWrite", "2");
                sendGoBroadcast(BranchActivity.SELECTPASS);
                break;
            case R.id.tv_start_date:
            /* 出行日期 */
                timeType = 0;
                timeDialog = new InternationAirTicketTimeDialog(mContext, this);
                timeDialog.show();
                break;
            case R.id.rl_submit_reservation:
                //提交
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                // The confirmation dialog opens only when the presenter's check returns true. The
                // one-way check gets no return date, while the other check also gets
                // tv_return_date.
                if (flightType.equals("1")) {
                    if (presenter.initPostOne(tv_start_city_name.getText().toString(), tv_arrive_city_name.getText().toString(), tv_start_date.getText().toString(), edit_person_num.getText().toString(), orderwrite_conntxt.getText().toString(), orderwrite_phonestxt.getText().toString(), mContext)) {
                        showDialog();
                        }

                } else {
                    if (presenter.initPost(tv_start_city_name.getText().toString(), tv_arrive_city_name.getText().toString(), tv_start_date.getText().toString(), tv_return_date.getText().toString(), edit_person_num.getText().toString(), orderwrite_conntxt.getText().toString(), orderwrite_phonestxt.getText().toString(), mContext)) {
                        showDialog();
                        }

                }
                break;
            case R.id.tv_ticket_hotline:
                presenter.getTmcPhone();
                break;
            case R.id.tv_start_city_name:
                cityType = 0;
                // The label tells the city list which city is being chosen. The old result is
                // cleared so that onActivityResult applies only a newly stored pick.
                SharedPreferencesUtils.putOrderData(mContext,"interCityType","出发城市");
                SharedPreferencesUtils.clear(mContext,"interCityStart");
                openActivityResult(BranchActivity.class,"branchType", BranchActivity.INTERNATIONALCITYLIST, 1);
                break;
            case R.id.tv_arrive_city_name:
                cityType = 1;
                SharedPreferencesUtils.clear(mContext,"interCityEnd");
                SharedPreferencesUtils.putOrderData(mContext,"interCityType","到达城市");
                openActivityResult(BranchActivity.class,"branchType", BranchActivity.INTERNATIONALCITYLIST, 1);
                break;
            case R.id.tv_return_date:
            /* 返程日期 */
                timeType = 1;
                timeDialog = new InternationAirTicketTimeDialog(mContext, this);
                timeDialog.show();
                break;
        }
    }

    public void showDialog() {
        // The request is built only after the user confirms, and it takes the field values as they
        // are at that moment.
        String messager = "确认提交国际机票预订订单吗？";
        String cancel = "取消", confirm = "确认";
        PublicDialog dialog = new PublicDialog(mContext, "提示", messager, null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                if (confirm) {
                    request = new InternationAirTicketRequest();
                    request.setFlightType(flightType);
                    request.setFromCity(tv_start_city_name.getText().toString());
                    request.setToCity(tv_arrive_city_name.getText().toString());
                    request.setGoDate(tv_start_date.getText().toString());
                    // The return date is sent only for flightType "2", so a hidden, stale return
                    // date is not sent on a one-way request.
                    if (flightType.equals("2")) {
                        request.setReturnDate(tv_return_date.getText().toString());
                    }
                    request.setSeatName(seatName);
                    request.setIsOverstop(isOverstop);
                    request.setPassengerCount(edit_person_num.getText().toString());
                    request.setContactName(orderwrite_conntxt.getText().toString());
                    request.setContactPhone(orderwrite_phonestxt.getText().toString());
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    presenter.postOrder(gson.toJson(request), request);
                }
            }
        }, true, cancel, confirm);
        // Tapping outside cannot close the dialog, so only the cancel or confirm button can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request and result codes are ignored; the picked city is read from shared
        // preferences. The departure city is applied when cityType is 0 and a non-empty value is
        // stored. The arrival city is applied when cityType is 1.
        if (SharedPreferencesUtils.getOrderData(mContext, "interCityStart").length()!=0 && cityType == 0) {
            tv_start_city_name.setText(SharedPreferencesUtils.getOrderData(mContext, "interCityStart"));
            citystartcode=SharedPreferencesUtils.getOrderData(mContext, "interCityStartCode");
        }if (SharedPreferencesUtils.getOrderData(mContext, "interCityEnd").length()!=0 && cityType == 1) {
            // cityType goes back to 0 after an arrival pick, so the departure field is the default
            // target again.
            cityType = 0;
            tv_arrive_city_name.setText(SharedPreferencesUtils.getOrderData(mContext, "interCityEnd"));
            cityendcode=SharedPreferencesUtils.getOrderData(mContext, "interCityEndCode");

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
