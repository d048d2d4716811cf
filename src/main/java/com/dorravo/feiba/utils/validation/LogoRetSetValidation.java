/*
 * Password checks for reset and change flows, built on the inherited one-argument isPassWord and
 * showing a toast on failure. isCorrectChange chains the format check and the match check,
 * stopping at the first failure.
 */
package com.dorravo.feiba.utils.validation;

import android.content.Context;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;

/**
 * 找回登录密码验证
 *
 */

public class LogoRetSetValidation extends BaseValidation {
    /**
     * 找回登录密码时的验证
     * @param passwds
     * @param ctx
     * @return
     */
    public Boolean isReSetValidation(String passwds, Context ctx) {
        Boolean success = true;
        boolean isSix = isPassWord(passwds);
        // Empty input and a failing isPassWord share one message.
        if (TextUtils.isEmpty(passwds) || !isSix) {
            ToastUtils.show( "格式不正确,请输入6-16位字母与数字组成密码");
            success = false;
        }
        return success;
    }

    /**
     * 密码小于六位验证
     * @param passwds
     * @param ctx
     * @return
     */
    public Boolean isPassWord(String passwds, Context ctx) {
        Boolean success = true;
        // Delegates to the one-argument isPassWord and differs from isReSetValidation only in its
        // message and in not testing for empty first.
        boolean isSix = isPassWord(passwds);

        ///密码小于六位公共验证
        if (!isSix) {
            success = false;
            ToastUtils.show( "请输入6位及以上的密码");
            return success;
        }
        return success;
    }

    /**
     * 修改密码－确认密码与修改密码是否一致验证
     * @param againPass
     * @param newPass
     * @param ctx
     * @return
     */
    public boolean isPassWordSame(String againPass, String newPass, Context ctx) {
        boolean success = true;
        // newPass is the receiver of equals, so a null newPass throws, while a null againPass just
        // counts as a mismatch.
        if (!newPass.equals(againPass)) {
            success = false;
            ToastUtils.show( "两次密码不一致");
        }
        return success;
    }

    /**
     * 修改密码时的验证
     * @param oldPass
     * @param passwords
     * @param ctx
     * @return
     */
    public boolean isCorrectChange(String oldPass, String passwords, String againPass, Context ctx){
        boolean isSuccess = true;
        //修改密码验证（密码类型）
        isSuccess = isReSetValidation(passwords, ctx);
        if (!isSuccess) {
            return isSuccess;
        }
        //修改密码－确认密码验证
        isSuccess = isPassWordSame(passwords, againPass, ctx);
        if (!isSuccess) {
            return isSuccess;
        }
        return isSuccess;
    }
}
