/*
 * Shows a full-width sheet anchored to the bottom of the screen, with the cabin class name and the
 * refund, change and endorsement rules of a flight. showContent fills the three rule texts from
 * the response's policy, choosing between a not-allowed message, the airline's own policy text and
 * a default consult-the-airline message. When goBackType is 1, a radio group replaces the header.
 * Its first button shows the outbound response passed in, and its second fetches the return-leg
 * response from the hosting BranchActivity and redraws the same views with it.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;

public class AirDetailsDialog extends Dialog {
    Context context;
    private TextView tv_cangwei_content;
    private RadioGroup radio_group_fly;
    private RelativeLayout rl_head;

    private TextView dialog_orderwrite_refundtxt,dialog_orderwrite_changetxt,dialog_orderwrite_conditiontxt;


    /**
     * A value of 1 enables the outbound/return switch; any other value shows only pagerResponse.
     */
    private int goBackType=0;
    private AirDetailsPagerResponse pagerResponse;


    public static final int REQUEST_CAMERA = 4081;


    /**
     * pagerResponse must be non-null, because onCreate passes it straight to showContent, which
     * reads it at once.
     */
    public AirDetailsDialog(Context context, AlertDialogUser user, boolean cancel, AirDetailsPagerResponse pagerResponse,int goBackType) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.pagerResponse = pagerResponse;
        this.goBackType = goBackType;
       setCanceledOnTouchOutside(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        setContentView(R.layout.dialog_orderwrite_argue);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.add_pop_style);  //添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the width and height set on wl above; without this call the sheet keeps the
        // window's default size.
        onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);

        rl_head = (RelativeLayout) findViewById(R.id.rl_head);
        radio_group_fly = (RadioGroup) findViewById(R.id.radio_group_fly);
        tv_cangwei_content = (TextView) findViewById(R.id.tv_cangwei_content);
        dialog_orderwrite_refundtxt=(TextView)findViewById(R.id.dialog_orderwrite_refundtxt);
        dialog_orderwrite_changetxt=(TextView)findViewById(R.id.dialog_orderwrite_changetxt);
        dialog_orderwrite_conditiontxt=(TextView)findViewById(R.id.dialog_orderwrite_conditiontxt);

        //单程时显示
        showContent(pagerResponse);
        // showContent has already drawn pagerResponse just above, so the round-trip setup only
        // adds the switch.
        if(goBackType == 1){
            radio_group_fly.setVisibility(View.VISIBLE);
            //往返隐藏标题头
            rl_head.setVisibility(View.GONE);
            //默认往程选项为选中状态
            RadioButton rbOne = (RadioButton) radio_group_fly.getChildAt(0);
            // The button is checked before the listener is attached, so this initial check
            // triggers no redraw.
            rbOne.setChecked(true);
            radio_group_fly.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Ids other than the two buttons fall through and leave the shown content
                    // unchanged.
                    switch (checkedId) {//用checkId就不怕ID不同啦

                        case R.id.rb_one_way://单程
                            showContent(pagerResponse);
                            break;
                        case R.id.back_and_forth://往返
                            //获取返程航班详情
                            AirDetailsPagerResponse pagerResponses = ((BranchActivity)context).getAirDetailReturnResponse();
                            // The return response comes from BranchActivity, so context must be
                            // that activity; a null response throws in showContent, which calls
                            // getPolicy() immediately.
                            showContent(pagerResponses);
                            break;
                    }
                }
            });
        }else{
            radio_group_fly.setVisibility(View.GONE);
        }

    }
    /**
     *
     *展示
     */
    private void showContent(AirDetailsPagerResponse pagerResponses) {
        // A null policy skips all three branches below and shows the not-allowed message for every
        // rule.
        AirDetailsPagerResponse.Policy policy=pagerResponses.getPolicy();
        tv_cangwei_content.setText(pagerResponses.getMainClassName());
        if(policy!=null){
            //退款信息
            if(policy.getIsRefund()!= null && policy.getIsRefund().equals("0")){
                // Only the exact flag "0" forbids refunds; a null flag or any other value falls
                // through to the policy text.
                dialog_orderwrite_refundtxt.setText("不可退票");
            }else{
                if(!TextUtils.isEmpty(policy.getRefundPolicy())){
                    dialog_orderwrite_refundtxt.setText(policy.getRefundPolicy());
                }else{
                    // Example: isRefund "1" with an empty refundPolicy shows this default message.
                    dialog_orderwrite_refundtxt.setText("按航空公司实际规定，具体资费请咨询客服");
                }
            }
            //更改信息
            if(policy.getIsChange()!= null && policy.getIsChange().equals("0")){
                dialog_orderwrite_changetxt.setText("不可改签");
            }else{
                if(!TextUtils.isEmpty(policy.getChangePolicy())){
                    dialog_orderwrite_changetxt.setText(policy.getChangePolicy());
                }else{
                    dialog_orderwrite_changetxt.setText("按航空公司实际规定，具体请咨询客服");
                }
            }
            //签转信息
            if(!TextUtils.isEmpty(policy.getIsSign())){
                // Endorsement follows its own rule: a non-empty flag of "0" forbids it, while any
                // other non-empty flag shows signPolicy or the default message.
                if(policy.getIsSign().equals("0")){
                    dialog_orderwrite_conditiontxt.setText("不可签转");
                }else{
                    if(policy.getSignPolicy()!=null && !policy.getSignPolicy().equals("")){
                        dialog_orderwrite_conditiontxt.setText(policy.getSignPolicy());
                    }else{
                        dialog_orderwrite_conditiontxt.setText("按航空公司实际规定，具体请咨询客服");
                    }
                }
            }else{
                // With an empty flag the policy text is still used when present, but without it
                // the fallback is the not-allowed message rather than the default one; for
                // example, isSign null with signPolicy "" shows not-allowed.
                if(!TextUtils.isEmpty(policy.getSignPolicy())){
                    dialog_orderwrite_conditiontxt.setText(policy.getSignPolicy());
                }else{
                    dialog_orderwrite_conditiontxt.setText("不可签转");
                }
            }
        }else{
            // These are the same three messages that flags of "0" produce in the branches above.
            dialog_orderwrite_refundtxt.setText("不可退票");
            dialog_orderwrite_changetxt.setText("不可改签");
            dialog_orderwrite_conditiontxt.setText("不可签转");
        }
    }


    /**
     * Callback that receives an Integer result code.
     */
    public interface AlertDialogUser {
        void onResult(Integer resultCode);
    }
}
