/*
 * Builds the screen for applying to refund an air ticket order and submits the refund request.
 * stepView relies on the views bound in initView: it reads the order and passengers from the
 * hosting BranchActivity, asks the presenter for auto-refund details and sets up the passenger,
 * insurance and photo lists. insDetail merges the insurance entries of the refundable passengers
 * by insurance id and totals their prices for the two insurance lists. On confirm, refundOrder
 * turns the chosen reason text into refund way and reason codes and asks for confirmation. It then
 * compresses any selected photos with Luban and hands the request to the presenter.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.PhotoAdapter;
import com.dorravo.feiba.adapter.RefundAirAdapter;
import com.dorravo.feiba.adapter.RefundAirInsAdapter;
import com.dorravo.feiba.adapter.RefundAirNotInsAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.QunarRefundDialog;
import com.dorravo.feiba.dialog.RefundAirDialog;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.InsuranceRefundInfo;
import com.dorravo.feiba.fragment.model.bean.InsuranceRefundInfoDetails;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.presenter.RefundAirPresenter;
import com.dorravo.feiba.listener.RecyclerItemClickListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.PhotoPicker;
import com.dorravo.feiba.widget.PhotoPreview;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Description:机票退票申请页面
 */

public class RefundAirFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set only through setPresenter, which newInstance calls, so a fragment built without
     * newInstance has no presenter and stepView fails at showPrice.
     */
    public RefundAirPresenter presenter;
    /**
     * Used only for the price query in stepView and showPrice; refundOrder builds its own local
     * request, so values set on this one never reach the submitted refund.
     */
    public ChangeAirlistRequest request;   //航变请求体(也可用在退票)
    public OrderDetailBeanResponse orderDetailBean;   //订单详情Bean类
    public List<OrderDetailBeanResponse.Passengers> passengerList;   //乘客Bean类
    /**
     * Filled from passengerList in stepView; insDetail matches insurance entries against it, and
     * the confirm callback joins its passenger ids into the submitted request.
     */
    public List<OrderDetailBeanResponse.Passengers> newPassengersList=new ArrayList<>();   //可退票乘客Bean类
    private QunarRefundDialog qunarRefundDialog;
    public RefundAirDialog dialog;
    public PhotoAdapter photoAdapter;
    public RefundAirAdapter airAdapter;
    private RefundAirInsAdapter insAdapter;
    private RefundAirNotInsAdapter notInsAdapter;
    /**
     * The same list instance is handed to PhotoAdapter and PhotoPicker, so onActivityResult
     * refills it in place instead of replacing it.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();  //照片选择集合

    public String tmcTel = "";
    public BigDecimal actualPayment = BigDecimal.ZERO;   //乘客实付金额
    public BigDecimal deductionFee = BigDecimal.ZERO;    //抵扣金额
    /**
     * Not assigned in this class, yet refundOrder multiplies it by the passenger count, so it must
     * hold a value before the confirm button is pressed.
     */
    public BigDecimal refundPay;    //单个乘客可退款金额

    /**
     * Cleared before each compression run; one file is added per successful compression, and its
     * size is compared with selectedPhotos to detect when every photo is done.
     */
    public List<File> listFile = new ArrayList<>();  // 压缩后集合

    public List<InsuranceRefundInfo> insuranceRefundInfo = new ArrayList<>();   //保险List
    /**
     * Sum of unitPrice times insNum over the merged insurance entries; insDetail recomputes it
     * only when there is at least one entry.
     */
    public BigDecimal insTotalPrice=BigDecimal.ZERO;        //保险的总金额
    /**
     * Same sum over the entries whose couldRefund is "0"; it is recomputed only when at least one
     * such entry exists.
     */
    public BigDecimal insNotTotalPrice=BigDecimal.ZERO;     //不支持退保险的总金额

    //view
    public ScrollView scrollview_content;
    public RelativeLayout orderwrite_footlay;
    public TextView tv_baoxian;
    public RelativeLayout ll_youhui;
    public TextView tv_youhui_fee;   //优惠金额
    public TextView tv_youhui_num;   //使用优惠券
    public TextView tv_ticket_prize;
    public TextView tv_ticket_count;
    public TextView tv_machine_build_fuel;
    public TextView tv_machine_num;
    public TextView tv_refund_money;
    public TextView tv_refund_num;
    public TextView tv_num;
    public RecyclerView recycler_passenger;
    public TextView tv_refund_date;
    public TextView tv_children_inform;   //儿童提醒
    public TextView tv_refund_city;   //退票地点
    public TextView tv_refund_time;   //退票时限
    public RelativeLayout rl_choose_refund_reasons;
    public EditText edit_refund_explain;
    public RelativeLayout rl_call_baoxian;   //退保险
    public RecyclerView recycler_ins;   //保险退票List
    public RecyclerView recycler_ins_not;   //不支持退票的保险List
    public RecyclerView recycler_view_photo;
    public TextView tv_refund_reason;
    public LinearLayout ll_feiziyuan;
    public TextView tv_refund_allpays;   //退票实付金额
    public TextView tv_actual_payment;   //退款金额
    public TextView tv_deduction_fee;    //扣除费用
    public TextView tv_service_fee;
    public TextView tv_service_num;
    public TextView tv_refund_service_money;
    public TextView tv_refund_service_num;
    public TextView tv_service_fee_two;
    public TextView tv_service_num_two;
    public Button confirm_change;

    /**
     * Pairs a new fragment with a presenter that holds a reference back to it, so the presenter
     * can update this fragment's views.
     */
    public static RefundAirFragment newInstance() {
        RefundAirFragment fragment = new RefundAirFragment();
        fragment.setPresenter(new RefundAirPresenter(fragment));
        return fragment;
    }

    public void setPresenter(RefundAirPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        dialog = new RefundAirDialog(mContext, this);
        qunarRefundDialog = new QunarRefundDialog(mContext, this);
        rl_choose_refund_reasons.setOnClickListener(this);
        confirm_change.setOnClickListener(this);
        rl_call_baoxian.setOnClickListener(this);
        airAdapter = new RefundAirAdapter(this);

        // The hosting context must be a BranchActivity; any other host makes this cast throw
        // ClassCastException.
        orderDetailBean = ((BranchActivity) mContext).getOrderDetailBeanResponse();
        passengerList = ((BranchActivity) mContext).getPassengers();
        newPassengersList.addAll(passengerList);
        request = new ChangeAirlistRequest();
        request.setOrderId(orderDetailBean.getOrderId());
        request.setFlightId(orderDetailBean.getFlightId());
        // Must come after the order and flight ids are set on request, because showPrice
        // serialises that request with refund way "1".
        showPrice("1");  //显示价格

        // Passengers whose type is "2" are counted as children; a null or empty type is skipped
        // instead of compared.
        int children = 0;   //获取儿童数量
        for (int i = 0; i < passengerList.size(); i++) {
            if (!TextUtils.isEmpty(passengerList.get(i).getPassengerType())) {
                if (passengerList.get(i).getPassengerType().equals("2")) {
                    children++;
                }
            }
        }
        // The notice is only ever made visible here and never hidden, so the layout's default
        // visibility applies when there are no children.
        if (children!=0) {
            tv_children_inform.setVisibility(View.VISIBLE);
        }

        // The presenter prepares the RecyclerViews; the same initializer serves both the
        // refundable and the non-refundable insurance lists.
        presenter.initRecyclerView(recycler_passenger);   //初始化乘客
        presenter.initRecyclerIns(recycler_ins);   //初始化保险退票的List
        presenter.initRecyclerIns(recycler_ins_not);     //初始化不支持保险退票的List
        airAdapter.setDatas(passengerList);   //初始化乘客列表
        recycler_passenger.setAdapter(airAdapter);
        recycler_passenger.setFocusable(false);
        scrollview_content.smoothScrollTo(0, 20);

        //显示和选择图片
        photoAdapter = new PhotoAdapter(mContext, selectedPhotos);
        // Photos are shown in a vertical grid of four columns.
        recycler_view_photo.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recycler_view_photo.setAdapter(photoAdapter);
        recycler_view_photo.addOnItemTouchListener(new RecyclerItemClickListener(mContext,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // View type 1 opens the picker, which is limited to four photos, allows
                        // the camera and starts from the current selection; any other cell opens a
                        // preview at the tapped position. Passing this fragment as the target
                        // sends both results to onActivityResult.
                        final int itemViewType = photoAdapter.getItemViewType(position);
                        if (itemViewType == 1) {
                            PhotoPicker.builder()
                                    .setPhotoCount(4)
                                    .setShowCamera(true)
                                    .setPreviewEnabled(false)
                                    .setSelected(selectedPhotos)
                                    .start(mContext,RefundAirFragment.this);
                        }else {
                            PhotoPreview.builder()
                                    .setPhotos(selectedPhotos)
                                    .setCurrentItem(position)
                                    .start(mContext,RefundAirFragment.this);
                        }
                    }
                }));
    }

    /**
     * Stores the refund way on the shared request, then sends both its JSON and the object itself
     * to the presenter to fetch the refund amounts.
     */
    public void showPrice(String refundWay) {
        //退票方式，1表示auto，2表示manual人工
        request.setRefundWay(refundWay);
        presenter.searchRefundDetail(GsonTools.createGsonString(request), request);
    }

    /**
     * Works on the list returned by SharedPreferencesUtils.depCopy rather than on the argument.
     * When nothing matches, the merged list stays empty and both insurance lists are hidden.
     */
    public void insDetail(List<InsuranceRefundInfo> insuranceRefundInfo) {
        List<InsuranceRefundInfo> newInsuranceRefundInfo=new ArrayList<>();
        newInsuranceRefundInfo= SharedPreferencesUtils.depCopy(insuranceRefundInfo);
        List<InsuranceRefundInfoDetails> newInsuranceRefundInfoList=new ArrayList();
        List<InsuranceRefundInfoDetails> newInsuranceRefundInfoList2=new ArrayList();
        if(newInsuranceRefundInfo!=null&&newInsuranceRefundInfo.size()>0) {
            // For each refundable passenger, the details of every insurance entry with the same
            // orderPassengerId are collected. Passengers without a match add nothing, and an id
            // that appears in two entries contributes both detail lists.
            for(int i=0;i<newPassengersList.size();i++){
                for(int j=0;j<newInsuranceRefundInfo.size();j++){
                    if(newPassengersList.get(i).getOrderPassengerId().equals(newInsuranceRefundInfo.get(j).getOrderPassengerId())){
                        newInsuranceRefundInfoList.addAll(newInsuranceRefundInfo.get(j).getDetails());
                    }
                }
            }
            //去除重复保险数据
            HashMap<String ,InsuranceRefundInfoDetails> hashMap =new HashMap<>();
            // The first detail seen for each tmcInsuranceId is kept, and every later duplicate
            // adds 1 to its insNum. For example, two passengers each holding insurance A with
            // insNum 1 give one entry A with insNum 2. The HashMap does not keep the input order.
            for(InsuranceRefundInfoDetails insuranceRefundInfoDetails : newInsuranceRefundInfoList){
                InsuranceRefundInfoDetails insuranceRefundInfoDetails1=  hashMap.get(insuranceRefundInfoDetails.getTmcInsuranceId());
                if(insuranceRefundInfoDetails1 !=null){
                    insuranceRefundInfoDetails1.setInsNum(insuranceRefundInfoDetails1.getInsNum()+1);
                }else {
                    hashMap.put(insuranceRefundInfoDetails.getTmcInsuranceId(),insuranceRefundInfoDetails);
                }
            }
            // The list order follows HashMap iteration order, not the order of passengers or
            // entries.
            newInsuranceRefundInfoList2 =new ArrayList<>(hashMap.values());
        }
        if (newInsuranceRefundInfoList2.size() > 0) {
            List<InsuranceRefundInfoDetails> insuranceRefundInfoNotList =new ArrayList<>();
            insTotalPrice=BigDecimal.ZERO;
            for(int i=0;i<newInsuranceRefundInfoList2.size();i++){
                // Example: entry A with unitPrice 20 and insNum 2 plus entry B with unitPrice 30
                // and insNum 1 gives 20×2 + 30×1 = 70.
                insTotalPrice=insTotalPrice.add(newInsuranceRefundInfoList2.get(i).getUnitPrice().multiply(new BigDecimal(newInsuranceRefundInfoList2.get(i).getInsNum())));
                // Entries whose couldRefund is "0" are copied into the second list but also stay
                // in the first, so insTotalPrice includes them as well.
                if(newInsuranceRefundInfoList2.get(i).getCouldRefund().equals("0")){
                    insuranceRefundInfoNotList.add(newInsuranceRefundInfoList2.get(i));
                }
            }
            insAdapter=new RefundAirInsAdapter(this);
            insAdapter.setDatas(newInsuranceRefundInfoList2);
            recycler_ins.setAdapter(insAdapter);
            recycler_ins.setVisibility(View.VISIBLE);

            if(insuranceRefundInfoNotList.size()>0){
                insNotTotalPrice=BigDecimal.ZERO;
                for(int i=0;i<insuranceRefundInfoNotList.size();i++){
                    insNotTotalPrice=insNotTotalPrice.add(insuranceRefundInfoNotList.get(i).getUnitPrice().multiply(new BigDecimal(insuranceRefundInfoNotList.get(i).getInsNum())));
                }
                notInsAdapter = new RefundAirNotInsAdapter(this);
                notInsAdapter.setDatas(insuranceRefundInfoNotList);
                recycler_ins_not.setAdapter(notInsAdapter);
                recycler_ins_not.setVisibility(View.VISIBLE);
            }else {
                recycler_ins_not.setVisibility(View.GONE);
            }
        } else {
            // With no matching insurance both lists are hidden, and insTotalPrice and
            // insNotTotalPrice keep their earlier values.
            recycler_ins.setVisibility(View.GONE);
            recycler_ins_not.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(View rootView) {
        ifVisableNet = true;

        scrollview_content = (ScrollView) rootView.findViewById(R.id.scrollview_content);
        orderwrite_footlay = (RelativeLayout) rootView.findViewById(R.id.orderwrite_footlay);
        tv_baoxian = (TextView) rootView.findViewById(R.id.tv_baoxian);
        ll_youhui = (RelativeLayout) rootView.findViewById(R.id.ll_youhui);
        tv_youhui_fee = (TextView) rootView.findViewById(R.id.tv_youhui_fee);
        tv_youhui_num = (TextView) rootView.findViewById(R.id.tv_youhui_num);
        tv_ticket_prize = (TextView) rootView.findViewById(R.id.tv_ticket_prize);
        tv_ticket_count = (TextView) rootView.findViewById(R.id.tv_ticket_count);
        tv_machine_build_fuel = (TextView) rootView.findViewById(R.id.tv_machine_build_fuel);
        tv_machine_num = (TextView) rootView.findViewById(R.id.tv_machine_num);
        tv_refund_money = (TextView) rootView.findViewById(R.id.tv_refund_money);
        tv_refund_num = (TextView) rootView.findViewById(R.id.tv_refund_num);
        tv_num = (TextView) rootView.findViewById(R.id.tv_num);
        recycler_passenger = (RecyclerView) rootView.findViewById(R.id.recycler_passenger);
        tv_refund_date = (TextView) rootView.findViewById(R.id.tv_refund_date);
        tv_children_inform = (TextView) rootView.findViewById(R.id.tv_children_inform);
        tv_refund_city = (TextView) rootView.findViewById(R.id.tv_refund_city);
        tv_refund_time = (TextView) rootView.findViewById(R.id.tv_refund_time);
        // The field is bound to rl_choose_reasons_resign, which is the id that onClick matches for
        // choosing a refund reason.
        rl_choose_refund_reasons = (RelativeLayout) rootView.findViewById(R.id.rl_choose_reasons_resign);
        edit_refund_explain = (EditText) rootView.findViewById(R.id.edit_refund_explain);
        rl_call_baoxian = (RelativeLayout) rootView.findViewById(R.id.rl_call_baoxian);
        recycler_view_photo = (RecyclerView) rootView.findViewById(R.id.recycler_view_photo);
        tv_refund_reason = (TextView) rootView.findViewById(R.id.tv_refund_reason);
        ll_feiziyuan = (LinearLayout) rootView.findViewById(R.id.ll_feiziyuan);
        tv_refund_allpays = (TextView) rootView.findViewById(R.id.tv_refund_allpays);
        tv_actual_payment = (TextView) rootView.findViewById(R.id.tv_actual_payment);
        tv_deduction_fee = (TextView) rootView.findViewById(R.id.tv_deduction_fee);
        tv_service_fee = (TextView) rootView.findViewById(R.id.tv_service_fee);
        tv_service_num = (TextView) rootView.findViewById(R.id.tv_service_num);
        tv_refund_service_money = (TextView) rootView.findViewById(R.id.tv_refund_service_money);
        tv_refund_service_num = (TextView) rootView.findViewById(R.id.tv_refund_service_num);
        tv_service_fee_two = (TextView) rootView.findViewById(R.id.tv_service_fee_two);
        tv_service_num_two = (TextView) rootView.findViewById(R.id.tv_service_num_two);
        // Bound to btn_confirm_change, the id that onClick maps to refundOrder.
        confirm_change = (Button) rootView.findViewById(R.id.btn_confirm_change);

        recycler_ins = (RecyclerView) rootView.findViewById(R.id.recycler_ins);
        recycler_ins_not = (RecyclerView) rootView.findViewById(R.id.recycler_ins_not);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_choose_reasons_resign:   //退票原因
                // A channel id of "1020" shows the second reason dialog; a null, empty or
                // different channel id shows the default RefundAirDialog.
                String channelId = orderDetailBean.getChannelId();
                if (!TextUtils.isEmpty(channelId) && channelId.equals("1020")) {
                    qunarRefundDialog.show();
                } else {
                    dialog.show();
                }
                break;
            case R.id.btn_confirm_change:   //确认退票
                refundOrder();
                break;
            case R.id.rl_call_baoxian:   //退保险
                // The insurance row does not open a dialog here; it only asks the presenter for
                // the phone number.
                presenter.getTmcPhone();   //请求保险电话
                break;
        }
    }

    private void refundOrder() {
        // This local request shadows the field, so only the order id, flight id and the values set
        // below are submitted. The memo starts as "" and stays empty for auto refunds.
        final ChangeAirlistRequest request = new ChangeAirlistRequest();
        request.setOrderId(orderDetailBean.getOrderId());
        request.setFlightId(orderDetailBean.getFlightId());
        request.setMemo("");

        // The reason label is matched by exact text against a fixed table. The voluntary texts map
        // to way "1" and reason "1"; the involuntary ones map to way "2" with reason "2", "3" or
        // "4". For example, "非自愿(个人健康原因)" gives way "2" and reason "3". Any other text stops the
        // submission with a toast.
        String refund_reason = tv_refund_reason.getText().toString();
        if (refund_reason.equals("自愿退票")){
            //退票方式，1表示auto，2表示manual人工
            request.setRefundWay("1");
            //退票原因，1表示自愿，2，表示航班延误或取消，3表示个人健康原因，4表示其他原因
            request.setRefundReason("1");
        }else if (refund_reason.equals("非自愿(航班延误或取消)")){
            request.setRefundWay("2");
            request.setRefundReason("2");
        }else if (refund_reason.equals("非自愿(个人健康原因)")){
            request.setRefundWay("2");
            request.setRefundReason("3");
        }else if (refund_reason.equals("非自愿(其他)")){
            request.setRefundWay("2");
            request.setRefundReason("4");
        }else if (refund_reason.equals("自愿退票(行程变更、订错等主观原因)")){
            request.setRefundWay("1");
            request.setRefundReason("1");
        }else if (refund_reason.equals("非自愿退票(航司、机场或天气原因造成航班延误或取消))")){
            request.setRefundWay("2");
            request.setRefundReason("2");
        }else if (refund_reason.equals("非自愿退票(个人健康原因(二甲以上医院开具不宜乘机证明))")){
            request.setRefundWay("2");
            request.setRefundReason("3");
        }else {
            ToastUtils.show("请选择退票原因");
            return;
        }

        // Manual refunds (way "2") need a non-empty explanation, which becomes the memo; an empty
        // field stops the submission with a toast.
        if (request.getRefundWay().equals("2")) {
            if (TextUtils.isEmpty(edit_refund_explain.getText().toString())) {
                ToastUtils.show("请填写退票说明");
                return;
            } else {
                request.setMemo(edit_refund_explain.getText().toString());
            }
        }

        // Example: refundPay 450 with two entries in passengerList gives 900. The count comes from
        // passengerList, not from newPassengersList.
        request.setRefundTotalMoney(refundPay.multiply(new BigDecimal(passengerList.size())));   //退款总金额
        String dialogMsg = "若乘客已值机或已打印行程单，将导致退改失败，请确认是否继续提交退票申请？";
        // Only a stored value of "1" switches to the warning that the application cannot be
        // withdrawn; an empty or any other value keeps the check-in warning.
        String isAutoCancelPnr = SharedPreferencesUtils.getUserLogoData(mContext, "isAutoCancelPnr");
        if (!TextUtils.isEmpty(isAutoCancelPnr)) {
            if ("1".equals(isAutoCancelPnr)) {
                dialogMsg = "退票申请一经提交后无法撤销，请确认？";
            } else {
                dialogMsg = "若乘客已值机或已打印行程单，将导致退改失败，请确认是否继续提交退票申请？";
            }
        }

        // The submission runs only when the user presses the confirm button; cancelling does
        // nothing, and touching outside is disabled below.
        PublicDialog dialog = new PublicDialog(mContext, "提示",
                dialogMsg,
                null,
                new PublicDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {
                        if (confirm) {
                            // The ids are joined with a trailing comma, which the substring then
                            // drops; for example, ids 11 and 12 give "11," then "11,12," and
                            // finally "11,12".
                            String strOrderPassengerId = "";
                            for (int i = 0; i < newPassengersList.size(); i++) {
                                strOrderPassengerId = strOrderPassengerId + newPassengersList.get(i).getOrderPassengerId() + ",";
                            }
                            strOrderPassengerId = strOrderPassengerId.substring(0, strOrderPassengerId.length() - 1);
                            request.setOrderPassengerId(strOrderPassengerId);

                            // The progress dialog is registered before any work starts; within
                            // this method it is unregistered only in onError.
                            DialogProgress.getInstance().registDialogProgress(mContext);
                            //判断照片集合是否为空
                            if (selectedPhotos.size() > 0) {
                                listFile.clear();
                                // Luban is given threshold 100 for files it leaves uncompressed
                                // and writes its output to the root of external storage; each
                                // finished file arrives in onSuccess.
                                Luban.with(mContext)
                                        .load(selectedPhotos)  //传入要压缩的图片列表
                                        .ignoreBy(100)  //忽略不压缩图片的大小
                                        //设置压缩文件的默认存储路径
                                        .setTargetDir(Environment.getExternalStorageDirectory().getPath())
                                        .setCompressListener(new OnCompressListener() { //设置回调
                                            @Override
                                            public void onStart() {
                                                // 压缩开始前调用，可以在方法内启动 loading UI
                                            }

                                            @Override
                                            public void onSuccess(File file) {
                                                // 压缩成功后调用，返回压缩后的图片文件
                                                listFile.add(file);
                                                // The refund is posted only once the count of
                                                // compressed files equals the count of selected
                                                // photos; with three photos, the third onSuccess
                                                // triggers it.
                                                if (listFile.size() == selectedPhotos.size()) {
                                                    presenter.postRefundOrder(request);
                                                }
                                                FeibaLog.e(file.getName());
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // 当压缩过程出现问题时调用
                                                DialogProgress.getInstance().unRegistDialogProgress();
                                                ToastUtils.show("图片压缩失败，请重试");
                                            }
                                        }).launch();//启动压缩
                            } else {
                                // Without photos the request is posted at once, so no compression
                                // callbacks are involved.
                                presenter.postRefundOrder(request);
                            }
                        }
                    }
                },
                true, "取消", "确定");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, which the fragment
        // framework does itself.
        return inflater.inflate(R.layout.fragment_refund_air, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the picker or the preview change the selection; anything
        // else leaves it as it was.
        if (resultCode == RESULT_OK) {
            // 233：选择照片返回，666：预览照片返回
            if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {
                List<String> photos = null;
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                // The selection is cleared before the null checks, so a result without data or
                // without the SELECTED_PHOTOS extra empties it. A preview returning two of three
                // photos leaves exactly those two.
                selectedPhotos.clear();

                if (photos != null) {
                    selectedPhotos.addAll(photos);
                }
                photoAdapter.notifyDataSetChanged();
            }
        }
    }
}
