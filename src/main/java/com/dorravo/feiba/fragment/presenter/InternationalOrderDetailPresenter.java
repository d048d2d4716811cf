/*
 * Fetches one international flight request by its apply id and fills the detail fragment's text
 * views, and separately looks up an agent phone number to dial. The detail listener turns coded
 * fields (order status, trip type, stopovers) into fixed Chinese labels, then reveals the content
 * and ends loading. getTmcPhone uses the first service number in its response, falls back to the
 * value stored under "tmcTel", and then either calls the number through the fragment or shows a
 * dialog. The number is kept in view.tmcTel on the fragment.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.InternationalOrderDetailFragment;
import com.dorravo.feiba.fragment.model.InternationalOrderDetailModel;
import com.dorravo.feiba.fragment.model.bean.InternationalOrderDetailResponse;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class InternationalOrderDetailPresenter {

    public InternationalOrderDetailFragment view;
    public InternationalOrderDetailModel model;

    public InternationalOrderDetailPresenter(InternationalOrderDetailFragment fragment) {
        this.view = fragment;
        model = new InternationalOrderDetailModel(view);

    }

    /**
     * 机票详情
     */
    public void getOrderDetail(String applyId) {
        model.getOrderDetail(getOrderDetailListener(), applyId);
    }


    private CommonResponseLogoListener getOrderDetailListener() {
        CommonResponseLogoListener detaillistener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String content) {

                // A null or empty body skips all binding and makes no loading call.
                if (content != null && (content.length() != 0)) {
                    try {
                        //解析内容
                        InternationalOrderDetailResponse response = new Gson().fromJson(content, InternationalOrderDetailResponse.class);
                        view.tv_demand_num.setText(response.getApplyNumber());   //需求单号
                        view.tv_create_date.setText(TimeUtils.mills2data(response.getCreateTime()));   //创建时间
                        String orderStatus = response.getOrderStatus();
                        if (orderStatus != null && (orderStatus.length() != 0)) {
                            // Only the status "0" shows as unprocessed. Any other non-empty value,
                            // such as "1", shows as processed, and a null or empty status leaves
                            // the text unchanged.
                            if (orderStatus.equals("0")) {
                                view.tv_deal_with_state.setText("未处理");
                            } else {
                                view.tv_deal_with_state.setText("已处理");
                            }
                        }
                        view.tv_international_city.setText(response.getFromCity() + "-" + response.getToCity());   //出发到达城市名称
                        String flightType = response.getFlightType();   //出行类型
                        if (flightType != null && (flightType.length() != 0)) {
                            // Code "1" is shown as one-way and hides the return-date row, and "2"
                            // as a round trip. Any other non-empty code is shown as multi-leg. In
                            // those other cases the return row keeps its current visibility.
                            if (flightType.equals("1")) {
                                view.tv_international_type.setText("单程");
                                view.ll_return_date.setVisibility(View.GONE);   //隐藏返程日期
                            } else if (flightType.equals("2")) {
                                view.tv_international_type.setText("往返");
                            } else {
                                view.tv_international_type.setText("联程");
                            }
                        }
                        view.tv_international_from_date.setText(TimeUtils.subdate(response.getGoDate()));  //出发日期
                        // The return date is set only when present, so an empty date leaves that
                        // view's text as it was.
                        if (response.getReturnDate() != null && (response.getReturnDate().length() != 0)) {
                            view.tv_international_return_date.setText(TimeUtils.subdate(response.getReturnDate()));  //返程日期
                        }

                        view.tv_international_cang.setText(response.getSeatName());  //舱位
                        String isOverstop = response.getIsOverstop();      //是否中转
                        if (isOverstop != null && (isOverstop.length() != 0)) {
                            // "-1" is shown as no preference, "0" as direct, and "1" and "2" as
                            // that many stops. Any other non-empty value, for example "5", is
                            // shown as three stops.
                            if (isOverstop.equals("-1")) {
                                view.tv_international_stopping.setText("不限");
                            } else if (isOverstop.equals("0")) {
                                view.tv_international_stopping.setText("直飞");
                            } else if (isOverstop.equals("1")) {
                                view.tv_international_stopping.setText("经停1次");
                            } else if (isOverstop.equals("2")) {
                                view.tv_international_stopping.setText("经停2次");
                            } else {
                                view.tv_international_stopping.setText("经停3次");
                            }
                        }
                        view.tv_passenger_num.setText(response.getPassengerCount());   //乘机人数
                        view.tv_contact_person.setText(response.getContactName());   //联系人
                        view.tv_contact_phone.setText(response.getContactPhone());   //电话
                        // These visibility changes come after every field is bound, so an
                        // exception thrown while binding skips them and goes to the catch.
                        view.isLoading(false);
                        view.scrollview_content.setVisibility(View.VISIBLE);
                        view.noContentManager.nocontent_updates.setVisibility(View.GONE);//异常空显示状态布局
                        // The agent name comes from stored user data under "tmcName", not from the
                        // detail response.
                        view.tv_feiba.setText(SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcName"));
                        view.initLayListEndsLoading(2, false, false, false);
                    } catch (Exception e) {
                        FeibaLog.e(e.getMessage(), e);
                        view.initLayListEndsLoading(2, false, false, false);
                    }

                }
            }

            @Override
            public void onFailure(String content) {

            }

            @Override
            public void onError(String content) {
                view.initLayListEndsLoading(2, false, false, false);

            }
        };
        return detaillistener;
    }

    /**
     * 获取代理人电话
     */
    public void getTmcPhone() {
        model.getTmcTel(getTmcTelListener());
    }

    private CommonResponseLogoListener getTmcTelListener() {
        CommonResponseLogoListener telListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String content) {
                try {
                    Type type = new TypeToken<List<TmcTelResponse>>() {
                    }.getType();
                    // The response is parsed as a list and only the first entry's service number
                    // is used. With two entries, the second is ignored.
                    List<TmcTelResponse> tels = new Gson().fromJson(content, type);
                    if (tels != null && tels.size() != 0) {
                        TmcTelResponse tel = tels.get(0);
                        view.tmcTel = tel.getServiceTel();
                    } else {
                        // With a null or empty list, the number saved under "tmcTel" in
                        // SharedPreferences is used instead.
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcTel");
                    }
                    // The dialog only informs the user: its callback does nothing, and tapping
                    // outside does not close it.
                    if (view.tmcTel == null || view.tmcTel.length() == 0) {
                        NotCancelDialog mNotCancelDialog = new NotCancelDialog(view.mContext, "", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirm, Bundle bundle) {

                            }
                        }, true, "确定");
                        mNotCancelDialog.setCanceledOnTouchOutside(false);
                        mNotCancelDialog.show();
                    } else {
                        // The number is passed to the fragment's call method once it is non-empty.
                        view.call(view.tmcTel);
                    }
                } catch (Exception e) {
                    // Any exception is only logged, and neither the dialog nor the call follows.
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String content) {
                FeibaLog.e(content);
            }

            @Override
            public void onFailure(String content) {
                FeibaLog.e(content);
            }
        };

        return telListener;
    }


    /**
     * RecyclerView初始化各种必备内容
     */
    public void initRecyclerView(RecyclerView hotelview) {
        view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        Context mContext = view.mContext;
        hotelview.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        hotelview.setLayoutManager(mLayoutManager);
    }
}
