/*
 * Checks for password login and account registration, showing a toast and returning false at the
 * first failing field.
 */
package com.dorravo.feiba.utils.validation;

import android.content.Context;

import com.hjq.toast.ToastUtils;

/**
 * 登录跟短信登录的验证类
 */

public class LogoValidation extends BaseValidation {
    /**
     * 登录时的验证
     */
    public Boolean LogoValiBtn(String phones, String pwds, Context ctx) {
        Boolean success = true;
        boolean isMobile = isMobileNum(phones);
        boolean isEmail = isEmail(phones);

        // The account may be a phone number or an email, and only isMobileNum and isEmail decide;
        // there is no separate empty-input message.
        if (!isMobile&&!isEmail) {
            ToastUtils.show( "请输入正确的手机号/邮箱");
            success = false;
            return success;
        }

        // Only the length is checked: "12345" fails and "123456" passes, and a null pwds throws
        // NullPointerException.
        if (pwds.length() < 6) {
            ToastUtils.show("请输入6位及以上的密码");
            success = false;
            return success;
        }
        return success;
    }

    /**
     * 注册时的验证
     */
    public Boolean applyAccount(String name, String compName,  String phone, Context ctx){
        Boolean success = true;
        boolean isMobile = isMobileNum(phone);
        // Registration checks only the phone number.
        if (!isMobile){
            success = false;
            ToastUtils.show("请输入正确的手机号");
            return success;
        }
        return success;
    }
    }
