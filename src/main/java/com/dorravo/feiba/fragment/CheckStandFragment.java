/*
 * Checkout screen that shows the amount and route of one pending order and sends the payment
 * request for it. stepView reads "jumpType" from stored order data and takes the matching order
 * object from the host BranchActivity. It fills the price and route labels from that object or
 * from other stored order fields. When the confirm row is tapped, postOrderPay switches on the
 * same jumpType and passes either the serialized request object or an existing order id to the
 * matching CheckStandPresenter pay method. payType is set by the two payment rows and is only used
 * for kinds "2", "4", "6" and "9". On startup the screen also asks for phone-state and storage
 * permissions.
 */
package com.dorravo.feiba.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.PatPriceReturnDialog;
import com.dorravo.feiba.dialog.PublicLeftDialog;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.ChangeTrainRequest;
import com.dorravo.feiba.fragment.model.bean.HodelOrderPostBean;
import com.dorravo.feiba.fragment.model.bean.HotelOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderChangeData;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightPost;
import com.dorravo.feiba.fragment.presenter.CheckStandPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.math.BigInteger;

public class CheckStandFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult, so both places
     * must use this same value.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    public RelativeLayout rl_content;
    private LinearLayout rl_detail_two,ll_hotel_desc;
    private TextView tv_total_price, tv_detail_rtn, tv_commodity_price, tv_detail_one,tv_hotel_desc;
    private ImageView image_trip_sign, image_rtn_sign, image_alipay_sign, image_wxpay_sign;
    public RelativeLayout rl_alipay, rl_wxpay, rl_enter_pay;
    /**
     * Starts at 1, becomes 1 when rl_alipay is tapped and 3 when rl_wxpay is tapped; it is turned
     * into a string when it is sent.
     */
    public int payType = 1;
    /**
     * The order objects below are filled in stepView from BranchActivity, one per jumpType, and
     * the others stay null. postOrderPay reads the one that matches the same jumpType, so it
     * depends on stepView having run first.
     */
    public OrderFlightPost orderFlightPost;
    public OrderDetailBeanResponse orderDetailBeanResponse;
    public TrainOrderDetailsResponse trainOrderDetailsResponse;
    private HotelOrderDetailsResponse hotelOrderDetailsResponse;
    public PatPriceReturnDialog priceReturnDialog;
    /**
     * Read once in stepView and used again in postOrderPay; it picks both the display branch and
     * the pay call. A value outside "0" to "9" fills no labels and sends no pay call.
     */
    public String jumpType = "";
    private TrainOrderWriteRequest trainOrderWriteRequest;
    private HodelOrderPostBean hodelOrderPostBean;
    private ChangeTrainRequest changeTrainRequest;
    private TrainOrderChangeData trainOrderChangeData;
    private ApprovalListDetailsResponse approvalListDetailsResponse;
    public CheckStandPresenter presenter;
    /**
     * Set only for jumpType "8", from the approval response; "1", "2" and "3" pick the flight,
     * hotel or train style of display and payment.
     */
    public String businessType = "";
    /**
     * Read only for jumpType "0": 0 pays at once, and any other value shows presenter.showDialog
     * with msg, returnMsg and flag instead. This class only reads these public fields and never
     * assigns them.
     */
    public int isPass = 0;
    public String msg = "";
    public String returnMsg = "";
    public boolean flag = false;
    /**
     * Stored hotel description; its row is made visible only when the text is not empty.
     */
    private String hotelDesc = "";

    /**
     * Attaches a presenter built around this fragment before the fragment is returned. A fragment
     * created directly has a null presenter, so the presenter.selectPayment call at the end of
     * stepView would throw.
     */
    public static CheckStandFragment newInstance() {
        CheckStandFragment fragment = new CheckStandFragment();
        fragment.setPresenter(new CheckStandPresenter(fragment));
        return fragment;
    }

    @Override
    protected void initView(View view) {

        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        tv_commodity_price = (TextView) view.findViewById(R.id.tv_commodity_price);
        tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
        tv_detail_one = (TextView) view.findViewById(R.id.tv_detail_one);
        tv_detail_rtn = (TextView) view.findViewById(R.id.tv_detail_rtn);
        rl_detail_two = (LinearLayout) view.findViewById(R.id.rl_detail_two);
        tv_hotel_desc = (TextView) view.findViewById(R.id.tv_hotel_desc);
        ll_hotel_desc = (LinearLayout) view.findViewById(R.id.ll_hotel_desc);
        image_trip_sign = (ImageView) view.findViewById(R.id.image_trip_sign);
        image_rtn_sign = (ImageView) view.findViewById(R.id.image_rtn_sign);
        image_alipay_sign = (ImageView) view.findViewById(R.id.image_alipay_sign);
        image_wxpay_sign = (ImageView) view.findViewById(R.id.image_wxpay_sign);

        rl_alipay = (RelativeLayout) view.findViewById(R.id.rl_alipay);
        rl_wxpay = (RelativeLayout) view.findViewById(R.id.rl_wxpay);
        rl_enter_pay = (RelativeLayout) view.findViewById(R.id.rl_enter_pay);

    }

    @Override
    protected void stepView() {

        managerincl.image_service_phone.setVisibility(View.GONE);
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();

            }
        });
        // Type 0 only asks the system for missing permissions and never starts a payment.
        requestPermission(0);
        jumpType = SharedPreferencesUtils.getOrderData(mContext, "jumpType");

        switch (jumpType) {
            case "0"://机票
                // The cast assumes the host activity is a BranchActivity; any other host throws
                // ClassCastException here and in every branch below.
                orderFlightPost = ((BranchActivity) mContext).getOrderFlightPost();

                tv_commodity_price.setText(orderFlightPost.getTotalAmount());
                tv_total_price.setText(orderFlightPost.getTotalAmount());
                tv_detail_one.setText(SharedPreferencesUtils.getOrderData(mContext, "departure_city") + " - " + SharedPreferencesUtils.getOrderData(mContext, "reach_city"));

                // More than one ticket is shown as a round trip, with a second row that has the
                // cities reversed. For example, departure A and reach B with two tickets show "A -
                // B" and then "B - A".
                if (orderFlightPost.getTickets().size() > 1) {
                    image_trip_sign.setVisibility(View.VISIBLE);
                    image_rtn_sign.setVisibility(View.VISIBLE);
                    rl_detail_two.setVisibility(View.VISIBLE);
                    tv_detail_rtn.setText(SharedPreferencesUtils.getOrderData(mContext, "reach_city") + " - " + SharedPreferencesUtils.getOrderData(mContext, "departure_city"));
                }


                break;

            case "1"://机票详情
                orderDetailBeanResponse = ((BranchActivity) mContext).getOrderDetailBeanResponse();

                // stripTrailingZeros followed by toPlainString drops zero decimals without
                // scientific notation: 1200.00 becomes 1.2E+3, which prints as "1200".
                tv_commodity_price.setText(orderDetailBeanResponse.getOrderPay().stripTrailingZeros().toPlainString());
                tv_total_price.setText(orderDetailBeanResponse.getOrderPay().stripTrailingZeros().toPlainString());

                tv_detail_one.setText(SharedPreferencesUtils.getOrderData(mContext, "departure_city"));

                break;
            case "2":
                trainOrderWriteRequest = ((BranchActivity) mContext).getTrainOrderWriteRequest();

                tv_commodity_price.setText(trainOrderWriteRequest.getTotalAmount());
                tv_total_price.setText(trainOrderWriteRequest.getTotalAmount());
                rl_detail_two.setVisibility(View.VISIBLE);
                tv_detail_one.setText(SharedPreferencesUtils.getOrderData(mContext, "departure_city"));
                SharedPreferencesUtils.getOrderData(mContext, "reach_city");
                tv_detail_rtn.setText(SharedPreferencesUtils.getOrderData(mContext, "reach_city"));
                break;
            case "3"://火车详情

                trainOrderDetailsResponse = ((BranchActivity) mContext).getTrainOrderDetailsResponse();
                tv_commodity_price.setText(trainOrderDetailsResponse.getActualPay());
                tv_total_price.setText(trainOrderDetailsResponse.getActualPay());
                tv_detail_one.setText(SharedPreferencesUtils.getOrderData(mContext, "departure_city"));
                rl_detail_two.setVisibility(View.VISIBLE);
                tv_detail_rtn.setText(SharedPreferencesUtils.getOrderData(mContext, "reach_city"));

                break;
            case "4"://酒店
                hodelOrderPostBean = ((BranchActivity) mContext).getHodelOrderPostBean();
                // Rounds the hotel price up to a whole amount. For "358.2", intValue gives 358,
                // which does not compare equal, so 358 + 1 = 359 is shown. For "358.00", compareTo
                // ignores scale, so 358 is shown unchanged.
                BigDecimal totalPrice=new BigDecimal(hodelOrderPostBean.getShowPrice());
                BigInteger  oneMoney = BigInteger.ZERO;
                if(new BigDecimal(totalPrice.intValue()).compareTo(totalPrice) == 0){
                    oneMoney = totalPrice.toBigInteger();
                }else{
                    oneMoney = totalPrice.toBigInteger().add(BigInteger.ONE);
                }
                tv_commodity_price.setText("" + oneMoney);
                tv_total_price.setText("" + oneMoney);

                tv_detail_one.setText(SharedPreferencesUtils.getOrderData(mContext, "departure_city"));
                hotelDesc = SharedPreferencesUtils.getOrderData(mContext, "hotel_desc");
                if (!TextUtils.isEmpty(hotelDesc)) {
                    tv_hotel_desc.setText(hotelDesc);
                    ll_hotel_desc.setVisibility(View.VISIBLE);
                }
                break;
            case "5"://酒店详情
                hotelOrderDetailsResponse = ((BranchActivity) mContext).getHotelOrderDetailsResponse();
                // Uses the same round-up rule as kind "4", applied here to the detail's total
                // price.
                BigDecimal   hotel_totalPrice = new BigDecimal(hotelOrderDetailsResponse.getTotalPrice());
                BigInteger  hotel_oneMoney = BigInteger.ZERO;
                if(new BigDecimal(hotel_totalPrice.intValue()).compareTo(hotel_totalPrice) == 0){
                    hotel_oneMoney = hotel_totalPrice.toBigInteger();
                }else{
                    hotel_oneMoney = hotel_totalPrice.toBigInteger().add(BigInteger.ONE);
                }
                tv_commodity_price.setText("" + hotel_oneMoney);
                tv_total_price.setText("" +hotel_oneMoney);
                tv_detail_one.setText(SharedPreferencesUtils.getOrderData(mContext, "departure_city"));
                hotelDesc = SharedPreferencesUtils.getOrderData(mContext, "hotel_desc");
                if (!TextUtils.isEmpty(hotelDesc)) {
                    tv_hotel_desc.setText(hotelDesc);
                    ll_hotel_desc.setVisibility(View.VISIBLE);
                }


                break;
            case "6"://火车改签
                changeTrainRequest = ((BranchActivity) mContext).getChangeTrainRequest();

                // For change orders, the stored "change_pay_price" string is shown instead of an
                // amount from the request object.
                tv_commodity_price.setText(SharedPreferencesUtils.getOrderData(mContext, "change_pay_price"));
                tv_total_price.setText(SharedPreferencesUtils.getOrderData(mContext, "change_pay_price"));
                rl_detail_two.setVisibility(View.VISIBLE);
                tv_detail_one.setText(SharedPreferencesUtils.getOrderData(mContext, "departure_city"));
                tv_detail_rtn.setText(SharedPreferencesUtils.getOrderData(mContext, "reach_city"));

                break;
            case "7"://机票改签详情
                orderDetailBeanResponse = ((BranchActivity) mContext).getOrderDetailBeanResponse();

                tv_commodity_price.setText(SharedPreferencesUtils.getOrderData(mContext, "change_pay_price"));
                tv_total_price.setText(SharedPreferencesUtils.getOrderData(mContext, "change_pay_price"));

                tv_detail_one.setText(SharedPreferencesUtils.getOrderData(mContext, "departure_city"));

                break;

            case "8": //审批详情
                approvalListDetailsResponse = ((BranchActivity) mContext).getApprovalListDetailsResponse();
                businessType = approvalListDetailsResponse.getBusinessType();
                // Approval details reuse the other layouts by business type. "1" uses the flight
                // layout, with the round-trip row when the flight list has more than one entry.
                // "2" uses the hotel layout, with its optional description. "3" uses the two-row
                // train layout.
                if (businessType.equals("1")) {
                    tv_detail_one.setText(SharedPreferencesUtils.getOrderData(mContext, "departure_city") + " - " + SharedPreferencesUtils.getOrderData(mContext, "reach_city"));
                    if (approvalListDetailsResponse.getFlightDetail().getFlight().size() > 1) {
                        image_trip_sign.setVisibility(View.VISIBLE);
                        image_rtn_sign.setVisibility(View.VISIBLE);
                        rl_detail_two.setVisibility(View.VISIBLE);
                        tv_detail_rtn.setText(SharedPreferencesUtils.getOrderData(mContext, "reach_city") + " - " + SharedPreferencesUtils.getOrderData(mContext, "departure_city"));
                    }
                } else if (businessType.equals("2")) {
                    tv_detail_one.setText(SharedPreferencesUtils.getOrderData(mContext, "departure_city"));
                    hotelDesc = SharedPreferencesUtils.getOrderData(mContext, "hotel_desc");
                    if (!TextUtils.isEmpty(hotelDesc)) {
                        tv_hotel_desc.setText(hotelDesc);
                        ll_hotel_desc.setVisibility(View.VISIBLE);
                    }
                } else if (businessType.equals("3")) {
                    rl_detail_two.setVisibility(View.VISIBLE);
                    tv_detail_one.setText(SharedPreferencesUtils.getOrderData(mContext, "departure_city"));
                    tv_detail_rtn.setText(SharedPreferencesUtils.getOrderData(mContext, "reach_city"));

                }

                // The amount is set after the branch, so it appears for every business type,
                // including unmatched ones.
                tv_commodity_price.setText("" + approvalListDetailsResponse.getTotalAmount());
                tv_total_price.setText("" + approvalListDetailsResponse.getTotalAmount());


                break;

            //改签重新支付
            case "9":
                trainOrderChangeData = ((BranchActivity) mContext).getTrainOrderChangeData();

                tv_commodity_price.setText(SharedPreferencesUtils.getOrderData(mContext, "change_pay_price"));
                tv_total_price.setText(SharedPreferencesUtils.getOrderData(mContext, "change_pay_price"));
                rl_detail_two.setVisibility(View.VISIBLE);
                // Unlike the other kinds, the route comes from the change data object itself. The
                // second row holds the train number and the departure time formatted by
                // TimeUtils.msTodate.
                tv_detail_one.setText(trainOrderChangeData.getFromStation() + " - "
                        + trainOrderChangeData.getToStation());

                tv_detail_rtn.setText(trainOrderChangeData.getTrainNumber() + "   "
                        + TimeUtils.msTodate(trainOrderChangeData.getFromTime()));
                break;

        }

        rl_alipay.setOnClickListener(this);
        rl_wxpay.setOnClickListener(this);
        rl_enter_pay.setOnClickListener(this);

        // Called after every label and click listener is in place.
        presenter.selectPayment();

    }

    public void setPresenter(CheckStandPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Public hook that has the same effect as the title-bar back action.
     */
    public void onBackActivityResult() {
        sendBackBroadcast();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_alipay:
                payType = 1;
                image_alipay_sign.setBackgroundResource(R.mipmap.payment_blue);
                image_wxpay_sign.setBackgroundResource(R.mipmap.payment_gray);
                break;
            case R.id.rl_wxpay:
                payType = 3;
                image_wxpay_sign.setBackgroundResource(R.mipmap.payment_blue);
                image_alipay_sign.setBackgroundResource(R.mipmap.payment_gray);
                break;
            case R.id.rl_enter_pay:

                postOrderPay();

                break;
            default:

                break;
        }

    }

    private void postOrderPay() {
        DialogProgress.getInstance().registDialogProgress(mContext);
        Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
        switch (jumpType) {
            case "0"://机票
                if (isPass == 0) {//审核通过后执行支付
                    // The presenter gets both the JSON text and the request object.
                    presenter.payFlyOrder(GSON.toJson(orderFlightPost), orderFlightPost);
                } else {//需审核时
                    presenter.showDialog(msg, returnMsg, flag);
                }

                break;
            case "1"://机票详情
                // Detail kinds pay by an existing order number or id and pass no payType.
                presenter.payFlyTicketDetail(orderDetailBeanResponse.getOrderNumber());
                break;
            case "2"://火车

                // payType must be written before toJson runs, otherwise the JSON carries the old
                // value.
                trainOrderWriteRequest.setPayType(payType + "");
                presenter.payTrainOrder(GSON.toJson(trainOrderWriteRequest), trainOrderWriteRequest);

                break;
            case "3"://火车详情

                presenter.payTrainTicketDetail(trainOrderDetailsResponse.getOrderId());

                break;
            case "4"://酒店
                hodelOrderPostBean.setPayWay(payType + "");
                presenter.payHotelOrder(GSON.toJson(hodelOrderPostBean), hodelOrderPostBean);
                break;
            case "5"://酒店详情
                presenter.payHotelDetailOrder(hotelOrderDetailsResponse.getOrderId());
                break;
            case "6"://火车改签
                changeTrainRequest.setPayType(payType + "");
                presenter.payChangeTrainOrder(GSON.toJson(changeTrainRequest), changeTrainRequest);
                break;
            case "7"://机票改签详情
                presenter.payChangeFlyOrder(orderDetailBeanResponse.getOrderId());
                break;
            case "8": //审批详情，走不同类型的支付
                if (businessType.equals("1")) {
                    presenter.payFlyTicketDetail(approvalListDetailsResponse.getBusinessNumber());
                } else if (businessType.equals("2")) {
                    // Hotel and train approvals prefix "-" to the business number, and flight
                    // approvals do not. For example, business number "123" is sent as "-123".
                    presenter.payHotelDetailOrder("-" + approvalListDetailsResponse.getBusinessNumber());
                } else if (businessType.equals("3")) {
                    presenter.payTrainTicketDetail("-" + approvalListDetailsResponse.getBusinessNumber());
                }
                break;
            case "9": //重新支付
                // The change order id and the payType string are passed as separate arguments, not
                // inside a JSON body.
                presenter.payTrainChange(trainOrderChangeData.getOrderId(), payType+"");
                break;
        }
    }

    /**
     * 支付授权
     *
     * @param type 0-不调起支付  1-调起支付
     */
    private void requestPermission(int type) {
        //check permission
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Both READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE must be granted; with type 1 the
            // payment starts at once.
            if (1 == type) {
                postOrderPay();
            }
        } else {
            // When a permission is missing, type 0 shows the system request, while type 1 shows
            // the dialog that points to the app settings.
            if (1 != type) {
                ActivityCompat.requestPermissions(mContext, new String[] { Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE }, PERMISSIONS_REQUEST_CODE);
            } else {
                showPermissionsDialog();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 0) {
                    ToastUtils.show("无法获取支付 SDK 所需的权限, 请到系统设置开启");
                } else {
                    for (int grantResult : grantResults) {
                        if (grantResult == PackageManager.PERMISSION_DENIED) {
                            ToastUtils.show("无法获取支付 SDK 所需的权限, 请到系统设置开启");
                            break;
                        }
                    }
                }

                break;
            }
        }
    }

    /**
     * The dialog cannot be dismissed by an outside touch. Its positive button opens the app's
     * system settings page, and the cancel button only closes it.
     */
    public void showPermissionsDialog() {
        PublicLeftDialog permissionsDialog = new PublicLeftDialog(mContext, "提示", "无法获取支付 SDK 所需的权限, 请到系统设置开启"
                , null, new PublicLeftDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean isPositive, Bundle data) {
                if (isPositive) {
                    getAppDetailSettingIntent(mContext);
                }
            }
        }, true, "取消", "设置");
        permissionsDialog.setCanceledOnTouchOutside(false);
        permissionsDialog.show();
    }

    /**
     * 跳转应用详情设置
     */
    private void getAppDetailSettingIntent(Context context) {
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen as its own task.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later open the app details settings action with a "package:" URI for this app.
        // Older levels use the InstalledAppDetails component with the package name as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
        }
        startActivity(localIntent);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_check_stand, container, false);
    }
}
