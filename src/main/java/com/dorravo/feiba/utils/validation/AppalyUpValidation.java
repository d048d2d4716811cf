/*
 * Validates an approval request: at least one passenger must be selected, then the phone number
 * must pass isMobileNum, and each failure shows a toast and returns false.
 */
package com.dorravo.feiba.utils.validation;

import android.content.Context;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;

public class AppalyUpValidation extends BaseValidation {

    /**
     * 申请审批时的手机号码判断
     * @param phones
     * @param ctx
     * @return
     */
    public Boolean appalyUpisMobile(String phones, Context ctx){
        Boolean success = true;
        boolean isMobile = isMobileNum(phones);
        if (TextUtils.isEmpty(phones) || !isMobile) {
            ToastUtils.show( "请输入正确的手机号");
            success = false;

        }
        return success;


    }
    /**
     * Only exactly 0 fails; any other count, including a negative one, passes.
     */
    public Boolean isUserSelected(int num,Context ctx){
        Boolean flag = true;
        if (num == 0 ){
            ToastUtils.show("请至少选择一名乘客");
            flag = false;
        }else{
            flag = true;
        }
        return flag;
    }

    public Boolean applyIsSuccess(String phones,int num,Context ctx){
        Boolean flag = true;
        // Passengers are checked before the phone; in the failure branch isUserSelected runs a
        // second time, which shows its toast again and returns false.
        if (!isUserSelected(num,ctx)){
            flag = isUserSelected(num,ctx);
        }else {
            flag = appalyUpisMobile(phones,ctx);
        }
        return flag;
    }
}
