/*
 * Runs the international air ticket order form. It styles the hotline text, fetches the agent
 * phone and dials it, and validates one-way and return forms through OrderWriteValidation. It also
 * submits the order and reports success to the host BranchActivity through an intent and a
 * broadcast, and manages the passenger list that activity keeps. Each network call registers the
 * shared DialogProgress first, and every listener branch unregisters it. Several methods cast
 * view.mContext to BranchActivity, so the fragment must be hosted by that activity.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.InternationAirTicketFragment;
import com.dorravo.feiba.fragment.model.InternationAirTicketModel;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.InternationAirTicketRequest;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.recymanage.FullyLinearLayoutManager;
import com.dorravo.feiba.utils.validation.OrderWriteValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.util.DensityUtil;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

public class InternationAirTicketPresenter {

    public InternationAirTicketFragment view;
    public InternationAirTicketModel model;
    /**
     * A thickness in dp for initRecyclerView's divider, passed through Dp2Px before use.
     */
    private static final int ITEMSPAN = 0;

    OrderWriteValidation mOrderWriteValidation = new OrderWriteValidation();

    public InternationAirTicketPresenter(InternationAirTicketFragment mInternationAirTicketFragment) {
        this.view = mInternationAirTicketFragment;
        model = new InternationAirTicketModel(view);
    }

    public void initDetailsLay() {
        // The color ranges are fixed character offsets, so the hotline text must be at least 32
        // characters long or setSpan throws. Changing that text means updating 26 and 32 to match.
        SpannableStringBuilder builder = new SpannableStringBuilder(view.tv_ticket_hotline.getText().toString());
        ForegroundColorSpan gray_Span = new ForegroundColorSpan(view.mContext.getResources().getColor(R.color.train_order_time_table));
        ForegroundColorSpan blue_Span = new ForegroundColorSpan(view.mContext.getResources().getColor(R.color.orderwrite_blue));;
        // Span to set text color to some range within the TextView
        builder.setSpan(gray_Span, 0,  26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The gray span is inclusive at both ends, so text inserted at its edges also turns gray.
        // The blue span over offsets 26 to 31 does not grow this way.
        builder.setSpan(blue_Span, 26, 32 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.tv_ticket_hotline.setText(builder);
        // LinkMovementMethod makes clickable spans in this text respond to taps.
        view.tv_ticket_hotline.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The dialog is registered before the request, and every branch of getTmcTelListener
     * unregisters it.
     */
    public void getTmcPhone(){
        DialogProgress.getInstance().registDialogProgress(view.mContext);
        model.getTmcTel(getTmcTelListener());
    }
    private CommonResponseLogoListener getTmcTelListener(){
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String string) {
                try {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    Gson gson = new Gson();
                    // TypeToken keeps the generic List<TmcTelResponse> type, so Gson builds typed
                    // elements rather than maps.
                    Type listType = new TypeToken<List<TmcTelResponse>>() {}.getType();
                    List<TmcTelResponse> responseList = gson.fromJson(string, listType);
                    // Only the first entry's service number is used. A null or empty list falls
                    // back to the tmcTel value saved with the user login data.
                    if (responseList!=null && responseList.size()!=0){
                        view.tmcTel = responseList.get(0).getServiceTel();
                    }else{
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcTel");
                    }
                    // If both sources give null or an empty string, a notice that cannot be
                    // dismissed by an outside touch is shown instead of dialing, and its callback
                    // does nothing.
                    if (view.tmcTel==null||view.tmcTel.length()==0){
                        NotCancelDialog notCancelDialog = new NotCancelDialog(view.mContext, "提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean b, Bundle bundle) {
                            }
                        }, true, "确定");
                        notCancelDialog.setCanceledOnTouchOutside(false);
                        notCancelDialog.show();
                    }else{
                        view.call(view.tmcTel);
                    }
                }catch (Exception ex){
                    DialogProgress.getInstance().unRegistDialogProgress();
                    FeibaLog.e(ex.getMessage());
                }
            }

            @Override
            public void onError(String string) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(string);
            }

            @Override
            public void onFailure(String string) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(string);
            }
        };
        return listener;
    }

    /**
     *工单一验证
     */

    public Boolean initPostOne(String tracfickerfrom,String tracfickerto,String deptStartTime,
                               String phone,String name,String mailbox,Context con){
        // Hands the one-way checks of route, departure time, phone, name and mailbox to
        // OrderWriteValidation with the fragment's context, and returns its Boolean.
        return mOrderWriteValidation.postInterOrderOne(tracfickerfrom,tracfickerto,deptStartTime,
                phone,name,mailbox,view.mContext);
    }
    /**
     * 往返验证
     */

    public Boolean initPost(String tracfickerfrom,String tracfickerto,String deptStartTime,String deptEndTime,
                            String phone,String name,String mailbox,Context con){
        // The return-trip form of the check, which also passes deptEndTime to
        // OrderWriteValidation.postInterOrder.
        return mOrderWriteValidation.postInterOrder(tracfickerfrom, tracfickerto, deptStartTime, deptEndTime,
                phone, name, mailbox, view.mContext);
    }

    public void postOrder(String url, InternationAirTicketRequest requestBean) {
        DialogProgress.getInstance().registDialogProgress(view.mContext);
        model.postInterOrder(url, postListener(), requestBean);
    }

    private CommonResponseLogoListener postListener(){
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String string) {
                // Any response body counts as success. Nothing in it is checked before the
                // activity receives isSuccessful "1" and the INTERNATIONALSUBMIT broadcast is
                // sent.
                DialogProgress.getInstance().unRegistDialogProgress();
                Intent intent = new Intent();
                intent.putExtra("isSuccessful",  "1");
                ((BranchActivity) view.mContext).setTrainIntent(intent);
                view.sendGoBroadcast(BranchActivity.INTERNATIONALSUBMIT);
            }

            @Override
            public void onError(String string) {
                // Errors and failures only dismiss the dialog, so the form stays as filled in.
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String string) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }

    /**
     * 标头 右 放弃预订
     * */
    public void initBackTopStyle(){
        // Sets the header to an empty right text and a hidden ticket image, and sends the back
        // action through a confirmation dialog instead of closing at once.
        view.managerincl.setRightTxt("");
        view.managerincl.setImageToTicketGone();
        view.managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initBackDialogs();
            }
        });
    }

    /**
     * 对话框
     * */
    public void initBackDialogs(){
        new PublicDialog(view.mContext,"温馨提示","是否放弃预订申请？",null,
                new PublicDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean result, Bundle bundle) {
                        // Only a true result sends the back broadcast; a false one leaves the form
                        // open. Which of the two buttons gives true is decided inside
                        // PublicDialog.
                        if (result){
                            view.sendBackBroadcast();
                        }
                    }
                },
                true,"继续预订","放弃").show();
    }
    /**
     * 页面初始化
     * */
    public void initPassdata() {
        // removeOrder deletes entries from the list that getmPassList returns and binds that same
        // list. The adapter therefore never shows a passenger missing a name or ID card code.
        view.mOrderWriteInfoAdapter.setDatas(removeOrder(((BranchActivity)view.mContext).getmPassList()));
        view.orderwrite_infor.setAdapter(view.mOrderWriteInfoAdapter);
        ((BranchActivity)view.mContext).clearInternet();
    }

    /**
     * List.remove drops the first element equal to data. The adapter is then given the list again
     * and reattached.
     */
    public void onDeleteClick(CompanyPersonResPonse data) {
        ((BranchActivity)view.mContext).getmPassList().remove(data);
        view.mOrderWriteInfoAdapter.setDatas(((BranchActivity)view.mContext).getmPassList());
        view.orderwrite_infor.setAdapter(view.mOrderWriteInfoAdapter);
    }

    /** 移除乘机人信息不完善的数据 */
    public List<CompanyPersonResPonse> removeOrder(List<CompanyPersonResPonse> list){
        // Entries are removed through the iterator so the list can shrink while it is walked
        // without a ConcurrentModificationException.
        Iterator<CompanyPersonResPonse> iterator = list.iterator();
        while(iterator.hasNext()){
            CompanyPersonResPonse item = iterator.next();
            // Only null counts as missing, so empty strings pass. The list passed in is changed in
            // place and returned.
            if(item.getName()==null || item.getIdcardCode()==null){
                iterator.remove();
            }
        }
        return list;
    }

    /**
     * 设置RecyclerView
     * */
    public void initRecyclerView(RecyclerView recycler) {
        Context context = view.mContext;
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new FullyLinearLayoutManager(context));
        recycler.addItemDecoration(new DividerItemDecoration(context, 1,
                DensityUtil.Dp2Px(context, ITEMSPAN), context.getResources().getColor(R.color.color_line)));
    }
}
