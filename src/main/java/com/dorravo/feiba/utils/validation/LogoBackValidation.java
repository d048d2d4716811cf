/*
 * Validates the code-login form and the send-code request, where the account field is accepted
 * when either isMobileNum or isEmail passes.
 */
package com.dorravo.feiba.utils.validation;

import android.content.Context;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;

public class LogoBackValidation extends  BaseValidation {
    /**
     * 使用验证码登录时的验证
     * @param phones
     * @param codes
     * @param ctx
     * @return
     */
    public Boolean LogoValiGetCode(String phones,String codes,Context ctx) {
        Boolean success = true;
        boolean isMobile = isMobileNum(phones);
        boolean isEmail = isEmail(phones);

        // Empty input gets its own message before the format check, and after that the code only
        // has to be non-empty.
        if (TextUtils.isEmpty(phones)) {
            ToastUtils.show("请输入手机号/邮箱");
            success = false;
            return success;
        }

        if (!isMobile&&!isEmail) {
            ToastUtils.show("请输入正确的手机号/邮箱");
            success = false;
            return success;
        }

        if (TextUtils.isEmpty(codes)) {
            ToastUtils.show( "请输入验证码");
            success = false;
            return success;
        }

        return success;
    }

    /**
     * 验证码发送时的验证
     * @param phones
     * @param ctx
     * @return
     */
    public Boolean LogoValiGetMobile(String phones,Context ctx) {
        Boolean success = true;
        boolean isMobile = isMobileNum(phones);
        boolean isEmail = isEmail(phones);

        // && binds tighter than ||, so this fails when the input is empty, or when it is neither a
        // phone number nor an email.
        if (TextUtils.isEmpty(phones) || !isMobile&&!isEmail) {
            ToastUtils.show("请输入正确的手机号/邮箱");
            success = false;
        }
        return success;
    }
}
