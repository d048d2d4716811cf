/*
 * Validates a shipping-address form in the order name, phone, region, detail, showing a toast and
 * returning false at the first empty or invalid field. It also overrides isName with a
 * Chinese-characters-only rule.
 */
package com.dorravo.feiba.utils.validation;

import android.content.Context;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 添加收货地址验证类
 */
public class AddShipDistValidation extends BaseValidation {
    /**
     * 添加收货地址时的验证
     * @param userName 姓名
     * @param phones 手机号
     * @param distStr 区域
     * @param detailDist 详细地址
     * @return boolean 返回类型
     */
    public  Boolean LogoValiBtn(String userName, String phones,String distStr,String detailDist, Context ctx){
        Boolean flag = true;
        boolean isName = isName(userName);
        boolean isMobile = isMobileNum(phones);
        // A null userName throws NullPointerException here instead of failing validation.
        if (userName.length() == 0) {       //姓名不存在
            ToastUtils.show("请输入正确的姓名");
            flag = false;
            return  flag;
        }

        //11位手机号判断
        if (!isMobile || TextUtils.isEmpty(phones)) {
            ToastUtils.show("请输入正确的11位手机号码");
            flag = false;
            return  flag;
        }

        if (TextUtils.isEmpty(distStr)) {
            ToastUtils.show("请输入区域");
            flag = false;
            return  flag;
        }

        if (TextUtils.isEmpty(detailDist)) {
            ToastUtils.show("请输入详细地址");
            flag = false;
            return  flag;
        }
        return flag;

    }

    @Override
    public boolean isName(String name) {
        // Accepts only characters from U+4E00 to U+9FA5, and because of * an empty string also
        // matches: "张三" gives true, "Tom" or "张3" false. The pattern is compiled on every call.
        Pattern p = Pattern.compile("^[\\u4e00-\\u9fa5]*$");
        Matcher m = p.matcher(name);
        return m.matches();
    }
}
