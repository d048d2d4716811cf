/*
 * Drives the flight-change confirmation screen. After initView binds every widget, stepView takes
 * the original booking (an order detail or an approval record), the chosen new flight and its fare
 * details from the hosting BranchActivity. It fills the old-versus-new flight summary and asks the
 * presenter for change fees. Clicks go through onClick to dialogs or presenter calls. Submission
 * either runs changeFlightOrder directly or, when orderType is non-zero, confirms and hands off to
 * the presenter's audit step. The presenter, reason dialog and passenger adapter are each built
 * with this fragment, so its many public fields act as state shared with them.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.BusinessTripApplyApproverAdapter;
import com.dorravo.feiba.adapter.ChangeAirOrderWriteAdapter;
import com.dorravo.feiba.adapter.ChangeAirOrderWriteInsAdapter;
import com.dorravo.feiba.adapter.PhotoAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.ChangeAirOrderDialog;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.dialog.EndorseRefundDetailDialog;
import com.dorravo.feiba.dialog.FlightDetailDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.ShareDialog;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.AirlistDataString;
import com.dorravo.feiba.fragment.model.bean.ApplyChangeChannelParams;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.ChangeAirOrderFeeResponse;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.ChangeInsurInfoRequest;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.QunarApplyChangeParams;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.presenter.ChangeAirOrderPresenter;
import com.dorravo.feiba.listener.RecyclerItemClickListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.common.SoftWordGone;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.PhotoPicker;
import com.dorravo.feiba.widget.PhotoPreview;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Registers itself in initOnclick as the click listener for every clickable row and dispatches on
 * view id in onClick, so adding a tappable row needs both a registration there and a case in the
 * switch.
 */
public class ChangeAirOrderWriteFragment extends BaseFragment implements View.OnClickListener {

    //航班信息----------------
    public TextView flight_number, plane_type, seat_type, orderwrite_prize, orderwrite_oilprize,
            time_start, airplane_start, time_end, airplane_end,
            stop_space, time_cost, meal_type, tv_num, tv_err_msg;
    public ImageView stop_icon, detail_icon;
    private ImageView orderwrite_costcenterxit, head_airdetail_stop_icon;
    public RelativeLayout orderwrite_change, choose_reasons, detail_content, orderwrite_footlay;
    public LinearLayout ll_ins, ll_ins_change, ll_feiziyuan, ll_cost_department, ll_waicai;
    public TextView tv_tuikuan, tv_ins_money, tv_cost_dep_name, tv_cost_type, tv_waicai;
    public TextView endorse_back, endorse_reason, endorse_pays, meorder_paytype;//费用详情
    public TextView details_endorse_prize, details_endorse_count, details_upgrades_fee, details_upgrades_num, details_service_fee, details_service_num;
    public TextView share_to_company, tv_endorse_ticket_price, tv_endorse_jijian_price;
    public Button confirm_change;
    public EditText edit_change_explain;
    //机票
    public ImageView image_fly_sign;
    private ImageView image_main_fly_sign;
    //乘机人List
    public List<OrderDetailBeanResponse.Passengers> passengers;
    private FlightDetailDialog flightDetailDialog;
    //订单详情
    public OrderDetailBeanResponse orderDetailBean;
    public ApprovalListDetailsResponse approvalListDetailsResponse;
    public AirListResponseString airListResponseString;
    public AirlistDataString setAirlistDataString;
    /**
     * Flight being replaced when the screen is reached from an approval record; chosen in
     * stepView, then used as the original flight id in the fee query and the change request, and
     * as the flight shown by the original-flight detail dialog.
     */
    public ApprovalListDetailsResponse.FlightDetail.Flight oldFlight;

    //订单Presenter
    public ChangeAirOrderPresenter presenter;
    //航班详情
    public AirDetailsPagerResponse detailResponse;
    //列表适配器
    public ChangeAirOrderWriteInsAdapter insAdapter;
    public PhotoAdapter photoAdapter;
    public ChangeAirOrderWriteAdapter writeAdapter;
    public BusinessTripApplyApproverAdapter applyApproverAdapter;
    //乘机人List
    public List<OrderDetailBeanResponse.Passengers> passengersList = new ArrayList<>();
    //RecyclerView
    public RecyclerView recycler_passenger, recycler_view_photo, recycler_ins, recycler_apply;
    //选择的图片地址集合
    public ArrayList<String> selectedPhotos = new ArrayList<>();
    //选择列表
    public List<SelectApprovalResponse> approvalList = new ArrayList<>();
    //反馈原因
    public List<Resons> getResonsList = new ArrayList<>();
    //Dialog
    public ChangeAirOrderDialog dialog;
    public RelativeLayout rl_content;
    //费用详情
    public BigDecimal endorsePay;
    public ChangeAirOrderFeeResponse changeAirOrderFeeResponse;
    public LinearLayout details_dialogs, orderwrite_layspolic, share_ll;
    //TMC电话
    public String tmcTel = "";
    //理由
    public String reason = "", violationsGo = "";
    //政策状态
    public int markPostResult = 0;
    //滚动布局
    public ScrollView scroll_content;
    //照片压缩集合
    public List<File> listFile = new ArrayList<>();
    //拨打电话
    public LinearLayout ll_call_baoxian, ll_approval;
    public TextView fly_dates, tv_endorse_detail, tv_yuan_time_city, tv_yuan_time,
            tv_endorse_time_city, tv_endorse_time, orderwrite_resultchose;
    private LinearLayout ll_yuan_detail, ll_endorse_detail;
    private RelativeLayout rl_feiyong_content, rl_call_phone, rl_line_spacing_msg;

    /**
     * Selects the submit path: 0 sends the change through changeFlightOrder, any other value asks
     * the user to confirm and then calls the presenter's audit step with argument 1.
     */
    public int orderType = 0;


    /**
     * Builds the fragment and gives it a presenter constructed with the fragment itself; nearly
     * every step in stepView and onClick calls the presenter, so a fragment created another way
     * needs setPresenter before its views are set up.
     */
    public static ChangeAirOrderWriteFragment newInstance() {
        ChangeAirOrderWriteFragment fragment = new ChangeAirOrderWriteFragment();
        fragment.setPresenter(new ChangeAirOrderPresenter(fragment));
        return fragment;
    }

    public void setPresenter(ChangeAirOrderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Fills the screen once the views exist. All booking data comes from the host activity, and
     * nearly all the work sits in one try block, so any exception is only logged and the steps
     * after it are skipped.
     */
    @Override
    protected void stepView() {
        // The fee details overlay starts hidden; its own click handler in onClick hides it again,
        // while opening it is handed to the presenter.
        details_dialogs.setVisibility(View.GONE);
        initOnclick();
        managerincl.setTitleOrderWriteName("改签确认", mContext);
        managerincl.setRightTxt("");
        // The title bar back action does not close the screen itself; it asks the presenter for
        // its back dialog, the same call onBackActivityResult makes.
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.initBackDialogs();
            }
        });
        // Stores "0" under the order data key wayMark each time this screen is set up.
        SharedPreferencesUtils.putOrderData(mContext, "wayMark", "0");
        // Built once per setup and reused for every tap on the reason row.
        dialog = new ChangeAirOrderDialog(mContext, this);
        try {
            writeAdapter = new ChangeAirOrderWriteAdapter(this);
            insAdapter = new ChangeAirOrderWriteInsAdapter();
            applyApproverAdapter = new BusinessTripApplyApproverAdapter();

            // The cast requires the host to be a BranchActivity; any other host throws here, the
            // catch only logs it, and the screen stays unfilled.
            orderDetailBean = ((BranchActivity) mContext).getOrderDetailBeanResponse();
            approvalListDetailsResponse = ((BranchActivity) mContext).getApprovalListDetailsResponse();

            // The original flight line is filled from the order detail when present, otherwise
            // from the approval record.
            if (orderDetailBean != null) {
                // A non-empty cause code fixes the reason text: codes 1 and 2 set their text and
                // hide the involuntary section, code 3 sets the delay-or-cancellation text and
                // shows it. The reason row's arrow is hidden for any non-empty code, and an
                // unknown code leaves the reason text as it was.
                if (!TextUtils.isEmpty(orderDetailBean.getQunarCode())) {
                    if (orderDetailBean.getQunarCode().equals("1")) {
                        endorse_reason.setText("我要改变行程、我要改航班");
                        ll_feiziyuan.setVisibility(View.GONE);

                    } else if (orderDetailBean.getQunarCode().equals("2")) {
                        endorse_reason.setText("选错日期、选错航班");
                        ll_feiziyuan.setVisibility(View.GONE);
                    } else if (orderDetailBean.getQunarCode().equals("3")) {
                        endorse_reason.setText("航班延误或取消、航班时刻变更");
                        ll_feiziyuan.setVisibility(View.VISIBLE);
                    }
                    orderwrite_costcenterxit.setVisibility(View.GONE);
                }

                // Original flight label: month and day of departure, two spaces, then departure
                // and destination cities joined by an arrow; the line after it shows departure and
                // arrival times formatted by TimeUtils.
                tv_yuan_time_city.setText(TimeUtils.mMonthDay(orderDetailBean.getDepartureTime()) + "  " +
                        orderDetailBean.getDepartureCityName() + " → " + orderDetailBean.getDestinationCityName());
                tv_yuan_time.setText(TimeUtils.gtmTime(orderDetailBean.getDepartureTime()) + " - " +
                        TimeUtils.gtmTime(orderDetailBean.getDestinationTime()));
            } else if (approvalListDetailsResponse != null) {
                // In the approval record, when the first flight is flagged "0" (not a changed
                // flight) it is the original; otherwise the second entry is taken, which needs the
                // list to hold at least two flights.
                List<ApprovalListDetailsResponse.FlightDetail.Flight> flightList = approvalListDetailsResponse.getFlightDetail().getFlight();
                if (flightList.get(0).getIsChangeFlight().equals("0")) {
                    oldFlight = flightList.get(0);
                    tv_yuan_time_city.setText(TimeUtils.mMonthDay(flightList.get(0).getDepartureTime()) + "  " +
                            flightList.get(0).getDepartureCityName() + " → " + flightList.get(0).getDestinationCityName());
                    tv_yuan_time.setText(TimeUtils.gtmTime(flightList.get(0).getDepartureTime()) + " - " +
                            TimeUtils.gtmTime(flightList.get(0).getDestinationTime()));
                } else {
                    oldFlight = flightList.get(1);
                    tv_yuan_time_city.setText(TimeUtils.mMonthDay(flightList.get(1).getDepartureTime()) + "  " +
                            flightList.get(1).getDepartureCityName() + " → " + flightList.get(1).getDestinationCityName());
                    tv_yuan_time.setText(TimeUtils.gtmTime(flightList.get(1).getDepartureTime()) + " - " +
                            TimeUtils.gtmTime(flightList.get(1).getDestinationTime()));
                }

            }

            //乘机人展示
            passengers = ((BranchActivity) mContext).getPassengers();
            // Copied into passengersList, whose ids are joined for both the insurance update and
            // the change request.
            passengersList.addAll(passengers);
            //航班详情信息
            detailResponse = ((BranchActivity) mContext).getAirDetailsPagerResponse();
            //查询信息
            airListResponseString = ((BranchActivity) mContext).getAirListResponseDetails();
            setAirlistDataString = ((BranchActivity) mContext).getSetAirlistData();

            // The new flight date is split on '-' as year-month-day, so index 1 gives the month
            // and index 2 the day in the new flight label.
            String[] airStarttime = airListResponseString.getFlightDate().split("-");
            tv_endorse_time_city.setText(airStarttime[1] + "月" + airStarttime[2] + "日  " + airListResponseString.getDepartureCityName() +
                    " → " + airListResponseString.getDestinationCityName());
            // Times arrive as four digits with no separator; the first two become hours and the
            // last two minutes, so 0835 shows as 08:35. A shorter string throws and ends setup
            // through the catch.
            tv_endorse_time.setText(airListResponseString.getDepartureTime().substring(0, 2) + ":" + airListResponseString.getDepartureTime().substring(2, 4) +
                    " - " + airListResponseString.getDestinationTime().substring(0, 2) + ":" + airListResponseString.getDestinationTime().substring(2, 4));

            tv_endorse_ticket_price.setText(detailResponse.getTicketPrice());
            // Airport construction fee plus fuel fee, summed exactly with BigDecimal;
            // stripTrailingZeros with toPlainString drops redundant decimals, so 50 and 20.00 show
            // as 70 rather than 70.00 or 7E+1.
            tv_endorse_jijian_price.setText(new BigDecimal(detailResponse.getBuildFee()).add(new BigDecimal(detailResponse.getOilFee())).stripTrailingZeros().toPlainString());

            String url = "http://img.cdn.example/airline/";
            // The airline logo is loaded by airline code plus .png under a fixed image base path;
            // the same base is reused for the operating carrier's logo on code-share flights.
            Glide.with(mContext).load(url + airListResponseString.getAirlineCode() + ".png").into(image_fly_sign);
            flight_number.setText(airListResponseString.getAirlineShortName() + airListResponseString.getFlightNumber());   //航班号
            plane_type.setText(airListResponseString.getPlaneType());   //机型
            seat_type.setText(detailResponse.getMainClassName());   //舱位等级
            orderwrite_prize.setText("¥" + detailResponse.getTicketPrice());    //机票价格
            orderwrite_oilprize.setText("¥" + new BigDecimal(detailResponse.getBuildFee()).add(new BigDecimal(detailResponse.getOilFee())).stripTrailingZeros().toPlainString());   //机建/燃油费

            // The count comes from the host's passenger list, e.g. three passengers show (共3人).
            tv_num.setText("(共" + passengers.size() + "人)");     //乘机人列表

            airplane_start.setText(airListResponseString.getDepartureAirport() + airListResponseString.getDepartureTerminal());
            airplane_end.setText(airListResponseString.getDestinationAirport() + airListResponseString.getDestinationTerminal());

            time_start.setText(airListResponseString.getDepartureTime().substring(0, 2) + ":" + airListResponseString.getDepartureTime().substring(2, 4));  //起飞时间
            time_end.setText(airListResponseString.getDestinationTime().substring(0, 2) + ":" + airListResponseString.getDestinationTime().substring(2, 4));   //降落时间

            // 1 有
            // 0 无
            if (airListResponseString.getIsStopover().equals("1")) {//判断经停
                // Stopover flag "1" swaps in a different arrow and makes it open the stop-city
                // dialog for this flight id; any other value sets a plain arrow with no listener.
                head_airdetail_stop_icon.setImageResource(R.mipmap.ticket_arrow2);
                head_airdetail_stop_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CityStopingDialog(mContext, null, true, airListResponseString.getFlightId()).show();
                    }
                });
            } else {
                head_airdetail_stop_icon.setImageResource(R.mipmap.train_arrow_icon);
            }

            // The code-share block appears only when the flag is exactly "1"; an empty or any
            // other value hides it. When shown, it names the operating carrier's flight and loads
            // that carrier's logo.
            if (!TextUtils.isEmpty(airListResponseString.getIsShare())) {
                if (airListResponseString.getIsShare().equals("1")) {//判断共享
                    share_ll.setVisibility(View.VISIBLE);
                    share_to_company.setText(airListResponseString.getMainAirlineShortName() + airListResponseString.getMainFlightNumber());//共享公司
                    Glide.with(mContext).load(url + airListResponseString.getMainAirlineCode() + ".png").into(image_main_fly_sign);
                } else {
                    share_ll.setVisibility(View.GONE);
                }
            } else {
                share_ll.setVisibility(View.GONE);
            }


            // Flying time may be hours:minutes or ready text; 2:35 becomes 2小时35分钟 (2 hours 35
            // minutes), while a value without a colon is shown unchanged.
            if (airListResponseString.getFlyingTime().contains(":")) {
                String[] flyTime = airListResponseString.getFlyingTime().split(":");
                time_cost.setText(flyTime[0] + "小时" + flyTime[1] + "分钟");//总计时间
            }else {
                time_cost.setText(airListResponseString.getFlyingTime());//总计时间
            }

            // The request field is filled here for the fee query; changeFlightOrder builds its own
            // local request under the same name, so this field is not what gets submitted.
            request = new ChangeAirlistRequest();
            //费用详情
            if (orderDetailBean != null) {
                if (!TextUtils.isEmpty(orderDetailBean.getChannelId())) {
                    // Channel 1020 already carries its change fee info in the fare details, so the
                    // presenter shows that directly. Every other order, including one with no
                    // channel id, asks for the fee with the order id, new flight id, ticket id and
                    // original flight id.
                    if (orderDetailBean.getChannelId().equals("1020")) {
                        presenter.showView(detailResponse.getChangeFlightFeeInfo());
                    } else {
                        request.setOrderId(orderDetailBean.getOrderId());
                        request.setFlightId(detailResponse.getFlightId());
                        request.setTicketId(detailResponse.getTicketId());
                        request.setOrderFlightId(orderDetailBean.getFlightId());
                        presenter.searchChangeFee(GsonTools.createGsonString(request), request);
                    }
                } else {
                    request.setOrderId(orderDetailBean.getOrderId());
                    request.setFlightId(detailResponse.getFlightId());
                    request.setTicketId(detailResponse.getTicketId());
                    request.setOrderFlightId(orderDetailBean.getFlightId());
                    presenter.searchChangeFee(GsonTools.createGsonString(request), request);
                }

                // The cost section is hidden for private trips (flag "1") and when the flag is
                // empty. Otherwise, cost type "1" shows cost center and paying department, with -
                // when the department name is empty. Any other non-empty cost type shows passenger
                // split instead, and an empty cost type leaves those views as laid out.
                if (!TextUtils.isEmpty(orderDetailBean.getIsPrivate())) {
                    if (orderDetailBean.getIsPrivate().equals("1")) {
                        //隐藏
                        rl_feiyong_content.setVisibility(View.GONE);
                    } else {
                        //显示
                        rl_feiyong_content.setVisibility(View.VISIBLE);
                        //费用中心or分摊
                        if (!TextUtils.isEmpty(orderDetailBean.getCostType())) {
                            if (orderDetailBean.getCostType().equals("1")) {
                                meorder_paytype.setText("成本中心:  " + orderDetailBean.getCostCenterName());
                                if (!TextUtils.isEmpty(orderDetailBean.getDepartmentName())) {
                                    tv_cost_dep_name.setText("费用承担部门:  " + orderDetailBean.getDepartmentName());
                                } else {
                                    tv_cost_dep_name.setText("费用承担部门:  -");
                                }
                                ll_cost_department.setVisibility(View.VISIBLE);
                                tv_cost_type.setVisibility(View.GONE);
                                rl_line_spacing_msg.setVisibility(View.GONE);
                            } else {
                                tv_cost_type.setText("乘机人分摊");
                                ll_cost_department.setVisibility(View.GONE);
                                tv_cost_type.setVisibility(View.VISIBLE);
                                rl_line_spacing_msg.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    //隐藏
                    rl_feiyong_content.setVisibility(View.GONE);
                }


            } else if (approvalListDetailsResponse != null) {
                // The approval path always queries fees, using the business order id and the
                // oldFlight chosen above; its cost section follows the same private-flag and
                // cost-type rules as the order path.
                request.setOrderId(approvalListDetailsResponse.getBusinessOrderId());
                request.setFlightId(detailResponse.getFlightId());
                request.setTicketId(detailResponse.getTicketId());
                request.setOrderFlightId(oldFlight.getFlightId());
                presenter.searchChangeFee(GsonTools.createGsonString(request), request);

                ApprovalListDetailsResponse.FlightDetail detail = approvalListDetailsResponse.getFlightDetail();
                if (!TextUtils.isEmpty(detail.getIsPrivate())) {
                    if (detail.getIsPrivate().equals("1")) {
                        //隐藏
                        rl_feiyong_content.setVisibility(View.GONE);
                    } else {
                        //显示
                        rl_feiyong_content.setVisibility(View.VISIBLE);
                        //费用中心or分摊
                        if (!TextUtils.isEmpty(detail.getCostType())) {
                            if (detail.getCostType().equals("1")) {
                                meorder_paytype.setText("成本中心:  " + detail.getCostCenterName());
                                if (!TextUtils.isEmpty(detail.getDepartmentName())) {
                                    tv_cost_dep_name.setText("费用承担部门:  " + detail.getDepartmentName());
                                } else {
                                    tv_cost_dep_name.setText("费用承担部门:  -");
                                }
                                ll_cost_department.setVisibility(View.VISIBLE);
                                tv_cost_type.setVisibility(View.GONE);
                                rl_line_spacing_msg.setVisibility(View.GONE);
                            } else {
                                tv_cost_type.setText("乘机人分摊");
                                ll_cost_department.setVisibility(View.GONE);
                                tv_cost_type.setVisibility(View.VISIBLE);
                                rl_line_spacing_msg.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    //隐藏
                    rl_feiyong_content.setVisibility(View.GONE);
                }

            }

            // Both lists get their layout from the presenter, but only the passenger list is given
            // an adapter in this method.
            presenter.initRecyclerView(recycler_passenger);
            presenter.initRecyclerView(recycler_ins);

            //乘机人
            writeAdapter.setDatas(passengers);
            recycler_passenger.setAdapter(writeAdapter);
            // Keeps the passenger list itself from taking focus inside the ScrollView.
            recycler_passenger.setFocusable(false);

            //顶部
            scroll_content.smoothScrollTo(0, 20);
            //审批流
            recycler_apply.setHasFixedSize(true);
            // Approver grid: four columns, with nested scrolling off and vertical scrolling
            // disabled in the layout manager, so every row is laid out inside the outer ScrollView
            // instead of scrolling on its own.
            recycler_apply.setNestedScrollingEnabled(false);
            recycler_apply.setLayoutManager(new GridLayoutManager(mContext, 4) {
                public boolean canScrollVertically() {
                    return false;
                }
            });

            //照片RV
            photoAdapter = new PhotoAdapter(mContext, selectedPhotos);
            // Photos sit in a four-column vertical staggered grid; the adapter's view type 1 marks
            // the add entry checked below.
            recycler_view_photo.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            recycler_view_photo.setAdapter(photoAdapter);
            recycler_view_photo.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // 类型1为添加照片的入口
                    if (photoAdapter.getItemViewType(position) == 1) {
                        // Tapping the add entry opens the picker with at most four photos, camera
                        // on, in-picker preview off and the current selection preselected; the
                        // result comes back through onActivityResult.
                        PhotoPicker.builder()
                                .setPhotoCount(4)
                                .setShowCamera(true)
                                .setPreviewEnabled(false)
                                .setSelected(selectedPhotos)
                                .start(mContext, ChangeAirOrderWriteFragment.this);
                    } else {
                        // Any other item is a photo: the preview opens on the whole selection at
                        // the tapped position, and its edits also return through onActivityResult.
                        PhotoPreview.builder()
                                .setPhotos(selectedPhotos)
                                .setCurrentItem(position)
                                .start(mContext, ChangeAirOrderWriteFragment.this);
                    }
                }
            }));

        } catch (Exception e) {
            // Every failure during setup ends here and is only logged: views filled before it keep
            // their values, and later steps, such as the fee query or photo grid setup, never run.
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Every listener set here is this fragment's onClick; stepView calls this before loading any
     * data, so the rows respond even if setup fails later.
     */
    private void initOnclick() {
        tv_endorse_detail.setOnClickListener(this);
        ll_yuan_detail.setOnClickListener(this);
        ll_endorse_detail.setOnClickListener(this);
        endorse_back.setOnClickListener(this);
        share_ll.setOnClickListener(this);
        choose_reasons.setOnClickListener(this);
        detail_content.setOnClickListener(this);
        details_dialogs.setOnClickListener(this);
        confirm_change.setOnClickListener(this);
        rl_call_phone.setOnClickListener(this);
        orderwrite_layspolic.setOnClickListener(this);
    }


    /**
     * If the original booking has insurance, posts the new flight date and times with the affected
     * passenger ids so the presenter can update the insurance; otherwise it goes straight to the
     * presenter's audit check with argument 0. With neither booking source set it does nothing.
     */
    public void insChangeInfo() {
        if (orderDetailBean != null) {
            if (orderDetailBean.getInsurances() != null && orderDetailBean.getInsurances().size() > 0) {
                ChangeInsurInfoRequest request = new ChangeInsurInfoRequest();
                request.setFlightOrderId(orderDetailBean.getOrderId());
                request.setFlightDate(airListResponseString.getFlightDate());
                request.setDepartureTime(airListResponseString.getDepartureTime());
                request.setDestinationTime(airListResponseString.getDestinationTime());
                // Ids are joined with commas and the final comma is cut off, so passengers 11 and
                // 12 give "11,12".
                String orderPassengerId = "";
                for (int i = 0; i < passengersList.size(); i++) {
                    orderPassengerId += passengersList.get(i).getOrderPassengerId() + ",";
                }
                orderPassengerId = orderPassengerId.substring(0, orderPassengerId.length() - 1);
                request.setOrderPassengerId(orderPassengerId);
                presenter.postChangeInsurInfo(GsonTools.createGsonString(request), request);
            } else {
                presenter.isNeedAudit(0);
            }
        } else if (approvalListDetailsResponse != null) {
            // The approval record keeps insurance per passenger, so every passenger's list is
            // merged to learn whether any insurance exists at all.
            List<InsurLists> insurLists = new ArrayList<>();

            for (int i = 0; i < approvalListDetailsResponse.getFlightDetail().getPassengers().size(); i++) {
                List<InsurLists> list = approvalListDetailsResponse.getFlightDetail().getPassengers().get(i).getInsurances();
                if (list != null && list.size() > 0) {
                    insurLists.addAll(list);
                }
            }

            if (insurLists.size() > 0) {
                ChangeInsurInfoRequest request = new ChangeInsurInfoRequest();
                request.setFlightOrderId(approvalListDetailsResponse.getBusinessOrderId());
                request.setFlightDate(airListResponseString.getFlightDate());
                request.setDepartureTime(airListResponseString.getDepartureTime());
                request.setDestinationTime(airListResponseString.getDestinationTime());
                String orderPassengerId = "";
                // On this path the ids come from each approval passenger's passenger id, not from
                // passengersList.
                for (int i = 0; i < approvalListDetailsResponse.getFlightDetail().getPassengers().size(); i++) {
                    orderPassengerId += approvalListDetailsResponse.getFlightDetail().getPassengers().get(i).getPassengerId() + ",";
                }
                orderPassengerId = orderPassengerId.substring(0, orderPassengerId.length() - 1);

                request.setOrderPassengerId(orderPassengerId);
                presenter.postChangeInsurInfo(GsonTools.createGsonString(request), request);
            } else {
                presenter.isNeedAudit(0);
            }
        }
    }

    /**
     * Binds every widget from the inflated layout; it must run before stepView, which reads and
     * writes these views without null checks.
     */
    @Override
    protected void initView(View view) {
        ifVisableNet = true;
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        scroll_content = (ScrollView) view.findViewById(R.id.scroll_content);
        orderwrite_footlay = (RelativeLayout) view.findViewById(R.id.orderwrite_footlay);

        flight_number = (TextView) view.findViewById(R.id.orderwrite_flightNumber);          //航班号
        share_to_company = (TextView) view.findViewById(R.id.share_to_company);
        image_fly_sign = (ImageView) view.findViewById(R.id.image_fly_sign);      //航班logo
        plane_type = (TextView) view.findViewById(R.id.orderwrite_planeType);                //机型
        seat_type = (TextView) view.findViewById(R.id.orderwrite_seattype);                  //舱位
        orderwrite_prize = (TextView) view.findViewById(R.id.orderwrite_prize);              //价格
        orderwrite_oilprize = (TextView) view.findViewById(R.id.orderwrite_oilprize);          //机建/燃油费

        time_start = (TextView) view.findViewById(R.id.airdetail_timestart);                 //起飞时间
        airplane_start = (TextView) view.findViewById(R.id.airdetail_spacestart);            //起飞机场
        time_end = (TextView) view.findViewById(R.id.airdetail_timend);                      //降落时间
        airplane_end = (TextView) view.findViewById(R.id.airdetail_spacend);                 //降落机场
        time_cost = (TextView) view.findViewById(R.id.airdetail_longsday);                   //耗时

        head_airdetail_stop_icon = (ImageView) view.findViewById(R.id.head_airdetail_stop_icon);                                  //中转
        meal_type = (TextView) view.findViewById(R.id.orderwrite_meal_type);                 //餐食
        image_main_fly_sign = (ImageView) view.findViewById(R.id.image_main_fly_sign);         //共享航班logo

        tv_num = (TextView) view.findViewById(R.id.tv_num);                              //乘机人

        tv_err_msg = (TextView) view.findViewById(R.id.tv_err_msg);                        //政策提示

        ll_ins = (LinearLayout) view.findViewById(R.id.ll_ins);
        ll_ins_change = (LinearLayout) view.findViewById(R.id.ll_ins_change);              //改退保险列表
        tv_tuikuan = (TextView) view.findViewById(R.id.tv_tuikuan);                      //退款类型
        tv_ins_money = (TextView) view.findViewById(R.id.tv_ins_money);                //保险费用

        recycler_ins = (RecyclerView) view.findViewById(R.id.recycler_ins);

        recycler_apply = (RecyclerView) view.findViewById(R.id.recycler_apply);
        endorse_back = (TextView) view.findViewById(R.id.orderwrite_backdetail);                               //改签费用详情
        edit_change_explain = (EditText) view.findViewById(R.id.edit_change_explain);             //改签说明
        share_ll = (LinearLayout) view.findViewById(R.id.orderwrite_share_ll);                           //共享航班布局
        ll_feiziyuan = (LinearLayout) view.findViewById(R.id.ll_feiziyuan);                               //非自愿改签
        details_dialogs = (LinearLayout) view.findViewById(R.id.details_dialogs);                               //费用详情Dialog
        orderwrite_costcenterxit = (ImageView) view.findViewById(R.id.orderwrite_costcenterxit);                //改签监听箭头
        recycler_passenger = (RecyclerView) view.findViewById(R.id.recycler_passenger);               //乘机人
        recycler_view_photo = (RecyclerView) view.findViewById(R.id.recycler_view_photo);             //上传照片
        choose_reasons = (RelativeLayout) view.findViewById(R.id.rl_choose_reasons_resign);
        orderwrite_change = (RelativeLayout) view.findViewById(R.id.orderwrite_costcenterlay);
        detail_content = (RelativeLayout) view.findViewById(R.id.orderwrite_paystxts_rel);
        detail_icon = (ImageView) view.findViewById(R.id.orderwrite_paysicon);
        endorse_reason = (TextView) view.findViewById(R.id.orderwrite_endorse_reason);           //改签原因
        endorse_pays = (TextView) view.findViewById(R.id.orderwrite_allpays);                    //ALL 费用
        confirm_change = (Button) view.findViewById(R.id.btn_confirm_change);

        details_endorse_prize = (TextView) view.findViewById(R.id.orderwrite_details_allprize);    //详情-费用
        details_endorse_count = (TextView) view.findViewById(R.id.orderwrite_details_prizecount);           //详情-费用明细
        details_upgrades_fee = (TextView) view.findViewById(R.id.orderwrite_details_upgrades_fee);        //升舱标签
        details_upgrades_num = (TextView) view.findViewById(R.id.orderwrite_details_upgrades_num);           //升舱费用
        details_service_fee = (TextView) view.findViewById(R.id.orderwrite_details_service_num);          //改签费标签
        details_service_num = (TextView) view.findViewById(R.id.orderwrite_details_prizeoilcount);           //改签手续费

        ll_call_baoxian = (LinearLayout) view.findViewById(R.id.ll_call_baoxian);
        rl_call_phone = (RelativeLayout) view.findViewById(R.id.rl_call_phone);

        tv_waicai = (TextView) view.findViewById(R.id.tv_waicai);
        ll_waicai = (LinearLayout) view.findViewById(R.id.ll_waicai);

        tv_yuan_time_city = (TextView) view.findViewById(R.id.tv_yuan_time_city);
        tv_yuan_time = (TextView) view.findViewById(R.id.tv_yuan_time);
        tv_endorse_time_city = (TextView) view.findViewById(R.id.tv_endorse_time_city);
        tv_endorse_time = (TextView) view.findViewById(R.id.tv_endorse_time);
        tv_endorse_ticket_price = (TextView) view.findViewById(R.id.tv_endorse_ticket_price);
        tv_endorse_jijian_price = (TextView) view.findViewById(R.id.tv_endorse_jijian_price);
        tv_endorse_detail = (TextView) view.findViewById(R.id.tv_endorse_detail);

        ll_yuan_detail = (LinearLayout) view.findViewById(R.id.ll_yuan_detail);
        ll_endorse_detail = (LinearLayout) view.findViewById(R.id.ll_endorse_detail);
        rl_feiyong_content = (RelativeLayout) view.findViewById(R.id.rl_feiyong_content);
        ll_cost_department = (LinearLayout) view.findViewById(R.id.ll_cost_department);
        tv_cost_dep_name = (TextView) view.findViewById(R.id.tv_cost_dep_name);
        meorder_paytype = (TextView) view.findViewById(R.id.meorder_paytype);
        tv_cost_type = (TextView) view.findViewById(R.id.tv_cost_type);
        rl_line_spacing_msg = (RelativeLayout) view.findViewById(R.id.rl_line_spacing_msg);
        orderwrite_layspolic = (LinearLayout) view.findViewById(R.id.orderwrite_layspolic);
        orderwrite_resultchose = (TextView) view.findViewById(R.id.orderwrite_resultchose);
        ll_approval = (LinearLayout) view.findViewById(R.id.ll_approval);


    }

    /**
     * Inflated without attaching to the container, as fragment views are attached by the fragment
     * machinery.
     */
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_air_order_write, container, false);
    }

    /**
     * Picker and preview results are handled the same way: the returned list replaces the whole
     * selection in selectedPhotos, which is cleared and refilled in place before the adapter is
     * notified. A result without data empties the selection, and a non-OK result or another
     * request code leaves it unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 233: 选择照片返回, 666: 预览照片返回
        if (resultCode == RESULT_OK &&
                (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            List<String> photos = null;

            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }

            selectedPhotos.clear();

            if (photos != null) {
                selectedPhotos.addAll(photos);
            }

            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Back handling for the host; it leads to the same presenter dialog as the title bar back
     * button.
     */
    public void onBackActivityResult() {
        presenter.initBackDialogs();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.orderwrite_layspolic:
                // The presenter receives the current policy state that also gates submission
                // below.
                presenter.initPolicResult(markPostResult);
                break;
            case R.id.rl_choose_reasons_resign:
                // The reason picker opens in every case except an order on channel 1020, where the
                // tap does nothing; with neither booking source set it also does nothing.
                if (orderDetailBean != null) {
                    if (!TextUtils.isEmpty(orderDetailBean.getChannelId())) {
                        if (orderDetailBean.getChannelId().equals("1020")) {
                            //不需要处理
                        } else {
                            dialog.show();
                        }
                    } else {
                        dialog.show();
                    }
                } else if (approvalListDetailsResponse != null) {
                    dialog.show();
                }
                break;
            case R.id.orderwrite_share_ll:

                // The share dialog shows the marketing carrier and flight next to the operating
                // carrier and flight of the code-share.
                new ShareDialog(mContext, airListResponseString.getAirlineShortName(), airListResponseString.getFlightNumber(),
                        airListResponseString.getMainAirlineShortName(), airListResponseString.getMainFlightNumber()).show();

                break;
            case R.id.orderwrite_backdetail: //改签退订费用说明

                // The presenter gets the new flight's fare details for the change and refund fee
                // explanation.
                presenter.initNewArgue(detailResponse);

                break;
            case R.id.orderwrite_paystxts_rel:
                //打开费用详情Dialog
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                presenter.initDetailsOnclick();
                break;
            case R.id.details_dialogs:
                // Tapping the open fee overlay closes it: the call row is shown again, the overlay
                // hidden, the arrow icon reset and the title bar's order-write layout flag set to
                // false.
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                ll_call_baoxian.setVisibility(View.VISIBLE);
                details_dialogs.setVisibility(View.GONE);
                DataBinding.loadImageUrl(detail_icon, R.drawable.orderwrite_arrowfoot_height, mContext);
                managerincl.setTitleOrderWriteLay(false);
                break;
            case R.id.rl_call_phone:
                presenter.getTmcPhone();
                break;
            case R.id.btn_confirm_change: //发送请求
                // markPostResult -1 stops submission with a prompt to pick a violation reason; any
                // other value lets it proceed.
                if (markPostResult == -1) {
                    ToastUtils.show("请选择违规原因");
                } else {
                    // orderType 0 submits directly; otherwise the user confirms and the
                    // presenter's audit step runs with 1, the method insChangeInfo calls with 0.
                    if (orderType == 0) {
                        changeFlightOrder();
                    } else {
                        PublicDialog pdialog = new PublicDialog(mContext, "提示", "是否提交改签审批？", null, new PublicDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean result, Bundle bundle) {
                                if (result) {
                                    presenter.isNeedAudit(1);
                                }
                            }
                        }, true, "取消", "确定");
                        // Tapping outside cannot dismiss it, so only cancel or confirm closes the
                        // prompt.
                        pdialog.setCanceledOnTouchOutside(false);
                        pdialog.show();
                    }
                }
                break;
            case R.id.ll_endorse_detail:
                // The new flight uses detail dialog type 1 with the search result and fare
                // details; the original uses type 0 with the order detail or type 3 with oldFlight
                // from the approval record.
                flightDetailDialog = new FlightDetailDialog(mContext);
                flightDetailDialog.setType(1);
                flightDetailDialog.setAirListResponseString(airListResponseString);
                flightDetailDialog.setDetailResponse(detailResponse);
                flightDetailDialog.show();
                break;
            case R.id.ll_yuan_detail:
                flightDetailDialog = new FlightDetailDialog(mContext);
                if (orderDetailBean != null) {
                    flightDetailDialog.setOrderDetailBean(orderDetailBean);
                    flightDetailDialog.setType(0);
                } else if (approvalListDetailsResponse != null) {
                    flightDetailDialog.setFlight(oldFlight);
                    flightDetailDialog.setType(3);
                }
                flightDetailDialog.show();
                break;
            case R.id.tv_endorse_detail:
                // Change and refund rules for the new flight, built from the search result and the
                // fare details.
                EndorseRefundDetailDialog endorseDialog = new EndorseRefundDetailDialog(mContext);
                endorseDialog.setAirListResponseString(airListResponseString);
                endorseDialog.setPagerResponse(detailResponse);
                endorseDialog.show();
                break;
        }
    }

    /**
     * Set in stepView for the fee query and left unchanged by changeFlightOrder, whose local
     * variable of the same name hides it.
     */
    public ChangeAirlistRequest request;

    /**
     * Builds and sends the change request. The order id and original flight id come from the order
     * detail, or from the approval record and oldFlight when there is no order detail. It then
     * checks reason and explanation, adds channel parameters for orders with a cause code,
     * confirms, compresses any photos and posts through the presenter. Each failed check shows a
     * toast and returns without sending.
     */
    private void changeFlightOrder() {
        //改签
        ChangeAirlistRequest request = new ChangeAirlistRequest();
        if (orderDetailBean != null) {
            request.setOrderId(orderDetailBean.getOrderId());
            request.setOrderFlightId(orderDetailBean.getFlightId());
        } else {
            request.setOrderId(approvalListDetailsResponse.getBusinessOrderId());
            request.setOrderFlightId(oldFlight.getFlightId());
        }
        request.setFlightId(detailResponse.getFlightId());
        request.setTicketId(detailResponse.getTicketId());
        request.setTicketPrice(detailResponse.getPrice());
        request.setMemo("");
        // A missing or empty channel info id is always sent as an empty string.
        if (!TextUtils.isEmpty(detailResponse.getChannelInfoId())) {
            request.setChannelInfoId(detailResponse.getChannelInfoId());
        } else {
            request.setChannelInfoId("");
        }

        // The reason is read back from the visible label, so the text must match one of these
        // exactly; this local hides the reason field. Way 1 is voluntary and 2 involuntary:
        // 非自愿(个人健康原因) maps to way 2, reason 3, and the cause-code text 航班延误或取消、航班时刻变更 maps to way
        // 2, reason 3 as well.
        String reason = endorse_reason.getText().toString();
        if (reason.equals("自愿改签")) {
            request.setChangeWay("1");
            request.setChangeReason("1");
        } else if (reason.equals("非自愿(航班延误或取消)")) {
            request.setChangeWay("2");
            request.setChangeReason("2");
        } else if (reason.equals("非自愿(个人健康原因)")) {
            request.setChangeWay("2");
            request.setChangeReason("3");
        } else if (reason.equals("非自愿(其他)")) {
            request.setChangeWay("2");
            request.setChangeReason("4");
        } else if (reason.equals("我要改变行程、我要改航班")) {
            request.setChangeWay("1");
            request.setChangeReason("1");
        } else if (reason.equals("选错日期、选错航班")) {
            request.setChangeWay("1");
            request.setChangeReason("2");
        } else if (reason.equals("航班延误或取消、航班时刻变更")) {
            request.setChangeWay("2");
            request.setChangeReason("3");
        } else {
            // ReasonType            1 自愿改签    2 非自愿
            // 非自愿说明:          航班延误或取消:2  个人健康原因:3   其他:4
            ToastUtils.show("请选择改签原因");
            return;
        }
        // Involuntary changes (way 2) require a written explanation, which becomes the memo;
        // voluntary changes keep the empty memo set earlier.
        if (request.getChangeWay().equals("2")) {
            if (TextUtils.isEmpty(edit_change_explain.getText().toString())) {
                ToastUtils.show("请填写改签说明");
                return;
            } else {
                request.setMemo(edit_change_explain.getText().toString());
            }
        }

        ApplyChangeChannelParams params = new ApplyChangeChannelParams();

        // Orders with a cause code get extra channel parameters: the channel id, fees and unique
        // key from the fare's change fee info, the cause code itself, and the new flight number,
        // cabin, date and times. Orders without a code and approval-based changes send none.
        if (orderDetailBean != null) {
            if (!TextUtils.isEmpty(orderDetailBean.getQunarCode())) {
                params.setChannelCode("qunar_flight");
                params.setChannelId(detailResponse.getChannelId());
                QunarApplyChangeParams qunarApplyChangeParams = new QunarApplyChangeParams();
                qunarApplyChangeParams.setAllFee(detailResponse.getChangeFlightFeeInfo().getAllFee());
                qunarApplyChangeParams.setOrderNo("");
                qunarApplyChangeParams.setChangeCauseId(orderDetailBean.getQunarCode());
                // The remark here is a fixed text; the user's explanation travels in memo instead.
                qunarApplyChangeParams.setApplyRemarks("不想飞了");
                qunarApplyChangeParams.setUniqKey(detailResponse.getChangeFlightFeeInfo().getUniqKey());
                qunarApplyChangeParams.setGqFee(detailResponse.getChangeFlightFeeInfo().getChangeFee());
                qunarApplyChangeParams.setUpgradeFee(detailResponse.getChangeFlightFeeInfo().getUpgradeFee());
                qunarApplyChangeParams.setFlightNo(airListResponseString.getFlightNumber());
                qunarApplyChangeParams.setCabinCode(detailResponse.getSeatClassCode());
                qunarApplyChangeParams.setStartDate(airListResponseString.getFlightDate());
                qunarApplyChangeParams.setStartTime(airListResponseString.getDepartureTime());
                qunarApplyChangeParams.setEndTime(airListResponseString.getDestinationTime());
                params.setQunarApplyChangeParams(qunarApplyChangeParams);
                request.setApplyChangeChannelParams(params);
            }
        }

        String msg = "";

        // The prompt differs by source: an approval-based change is told booking approval is
        // closed and asked whether to submit the change anyway, an order is warned that check-in
        // or a printed itinerary makes the change fail.
        if (approvalListDetailsResponse != null) {
            msg = "企业已关闭预订审批功能,无法提交申请,是否提交改签申请？";
        } else {
            msg = "若乘客已值机或已打印行程单，将导致退改失败，是否提交改签申请？";
        }
        PublicDialog dialog = new PublicDialog(mContext, "提示", msg, null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean result, Bundle bundle) {
                if (result) {
                    // Runs only on confirm: passenger ids are joined with commas, the last one cut
                    // off, and written into the local request captured from the enclosing method.
                    String orderPassengerId = "";
                    for (int i = 0; i < passengersList.size(); i++) {
                        orderPassengerId += passengersList.get(i).getOrderPassengerId() + ",";
                    }
                    orderPassengerId = orderPassengerId.substring(0, orderPassengerId.length() - 1);
                    request.setOrderPassengerId(orderPassengerId);
                    //照片
                    DialogProgress.getInstance().registDialogProgress(mContext);
                    if (selectedPhotos.size() > 0) {
                        listFile.clear();
                        // Luban compresses each selected photo, leaving files under 100 KB as they
                        // are, into the external storage root. Each onSuccess adds one file to
                        // listFile, emptied just above, and the request is posted only when its
                        // size equals the number of selected photos, so with three photos the
                        // third callback sends it.
                        Luban.with(mContext)
                                .load(selectedPhotos)
                                .ignoreBy(100)
                                .setTargetDir(Environment.getExternalStorageDirectory().getPath())
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        listFile.add(file);
                                        if (listFile.size() == selectedPhotos.size()) {
                                            presenter.postChangeFlightOrder(request);
                                        }
                                        FeibaLog.e(file.getName());
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // One failure drops the submission: the progress dialog
                                        // closes and the user is asked to retry; files already
                                        // compressed stay in listFile until the next run clears
                                        // it.
                                        DialogProgress.getInstance().unRegistDialogProgress();
                                        ToastUtils.show("图片压缩失败，请重试");
                                    }
                                }).launch();
                    } else {
                        // With no photos the request is posted at once.
                        presenter.postChangeFlightOrder(request);
                    }
                }
            }
        }, true, "取消", "确定");
        // Tapping outside cannot dismiss it, so only the two buttons decide whether the change is
        // sent.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
