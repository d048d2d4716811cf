/*
 * Validates contact forms for several document types, showing a toast for a problem and returning
 * false, or true when every check passes. Checks run in a fixed order and most return at the first
 * failure. In isSuccess, isSuccessPassport and isSuccessOfficer, however, the document-number
 * check only clears the flag, so later checks still run and can show a second toast. For document
 * type "1" the number goes through the inherited isIdCard; other types only need a non-empty
 * number.
 */
package com.dorravo.feiba.utils.validation;

import android.content.Context;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;

/**
 * 新增联系人判断类
 */

public class AddPersonValidation extends IdCardValidation {
    /**
     * 添加联系人时的验证
     * @param userName 姓名
     * @param card 证件号
     * @param phones 手机号
     * @param tabkind 证件类别
     * @return boolean 返回类型
     */
    public  Boolean isSuccess(String userName,String card,String phones,String tabkind,Context ctx){
        boolean flag=true;
        //true代表身份证
        boolean isCard= true;
        // Fields are read directly, so a null userName, card or tabkind throws
        // NullPointerException instead of failing validation.
        if (userName.length() == 0) {
            ToastUtils.show("请输入姓名");
            flag=false;
            return flag;
        }
        if (tabkind.equals("1")){
            // Only an 18-character number ending in lowercase "x" is uppercased before isIdCard,
            // turning that x into "X"; any other number is passed unchanged.
            isCard = IdCardValidation.isIdCard((card.length()==18 &&
                    String.valueOf(card.charAt(17)).equals("x")) ? card.toUpperCase():card);
            // No return here: the flag stays false and the phone check still runs, so a bad number
            // and a bad phone show two toasts.
            if (!isCard){
                ToastUtils.show("请输入正确的身份证号码");
                flag=false;
            }
        }else {
            if (card.length() == 0) {
                ToastUtils.show("请输入证件号");
                flag=false;
            }

        }
        boolean isMobile = isMobileNum(phones);
        // The phone check returns at once on failure; otherwise the method returns the flag, which
        // may already be false from the number check.
        if ( TextUtils.isEmpty(phones) ||!isMobile) {
            ToastUtils.show("请输入正确的手机号");
            flag=false;
            return flag;
        }
        return flag;
    }
    /**
     * 添加护照联系人时的验证
     * @param userName 中文姓名
     * @param firName 英文姓
     * @param lastName 英文名
     * @param certificateCode 证件号码
     * @param cellPhone 手机号码
     * @param cardType 证件类别
     * @param certificateValidity 证件有效期
     * @param date 出生年月日
     * @return
     */
    public  Boolean isSuccessPassport(String userName,String firName,String lastName,String certificateCode,String cellPhone,
                                      String cardType, String certificateValidity,String date, Context ctx){
        boolean flag=true;
        //true代表身份证
        boolean isCard= true;
        if (userName.length() == 0) {
            ToastUtils.show("请输入姓名");
            flag=false;
            return flag;
        }
        // The surname and given name share the same messages, so the toast does not say which of
        // the two failed.
        if (firName.length() == 0) {
            ToastUtils.show("请输入英文名称");
            flag=false;
            return flag;
        }
        if(!BaseValidation.isEnglishWord(firName)){
            ToastUtils.show("请输入正确的英文名称");
            flag=false;
            return flag;
        }
        if (lastName.length() == 0) {
            ToastUtils.show("请输入英文名称");
            flag=false;
            return flag;
        }
        if(!BaseValidation.isEnglishWord(lastName)){
            ToastUtils.show("请输入正确的英文名称");
            flag=false;
            return flag;
        }
        // Same document-number rule as isSuccess: only type "1" is checked as an ID card, and a
        // failure does not stop the remaining checks.
        if (cardType.equals("1")){
            isCard = IdCardValidation.isIdCard((certificateCode.length()==18 &&
                    String.valueOf(certificateCode.charAt(17)).equals("x")) ? certificateCode.toUpperCase():certificateCode);
            if (!isCard){
                ToastUtils.show("请输入正确的身份证号码");
                flag=false;
            }
        }else {
            if (certificateCode.length() == 0) {
                ToastUtils.show("请输入证件号");
                flag=false;
            }
        }
        boolean isMobile = isMobileNum(cellPhone);
        if ( TextUtils.isEmpty(cellPhone) ||!isMobile) {
            ToastUtils.show("请输入正确的手机号");
            flag=false;
            return flag;
        }

        // The validity counts as unset when empty or when it still contains the picker's prompt
        // text; equals("") throws on null, while the date check below uses the null-safe
        // TextUtils.isEmpty.
        if(certificateValidity.equals("")||certificateValidity.contains("选择证件有效期")){
            ToastUtils.show("请选择证件有效期");
            flag=false;
            return flag;
        }
        if(TextUtils.isEmpty(date)||date.contains("选择出生日期")){
            ToastUtils.show("请选择出生日期");
            flag=false;
            return flag;
        }

        return flag;
    }

    /**
     * 添加军官证联系人时的验证
     * @param userName 中文姓名
     * @param certificateCode 证件号码
     * @param cellPhone 手机号码
     * @param cardType 证件类别
     * @param date 出生年月日
     * @return
     */
    public  Boolean isSuccessOfficer(String userName,String certificateCode,String cellPhone,
                                      String cardType, String date, Context ctx){
        boolean flag=true;
        //true代表身份证
        boolean isCard= true;
        if (userName.length() == 0) {
            ToastUtils.show("请输入姓名");
            flag=false;
            return flag;
        }
        // Same document-number rule as isSuccess, with no early return on failure.
        if (cardType.equals("1")){
            isCard = IdCardValidation.isIdCard((certificateCode.length()==18 &&
                    String.valueOf(certificateCode.charAt(17)).equals("x")) ? certificateCode.toUpperCase():certificateCode);
            if (!isCard){
                ToastUtils.show("请输入正确的身份证号码");
                flag=false;
            }
        }else {
            if (certificateCode.length() == 0) {
                ToastUtils.show("请输入证件号");
                flag=false;
            }

        }
        // Here the date is checked before the phone, and the prompt text must match exactly rather
        // than merely be contained.
        if(TextUtils.isEmpty(date)||date.equals("选择出生日期")){
            ToastUtils.show("请选择出生日期");
            flag=false;
            return flag;
        }
        boolean isMobile = isMobileNum(cellPhone);
        if ( TextUtils.isEmpty(cellPhone) ||!isMobile) {
            ToastUtils.show("请输入正确的手机号");
            flag=false;
            return flag;
        }
        return flag;
    }

    /**
     * 添加台胞证联系人时的验证
     * @param userName 中文姓名
     * @param certificateCode 证件号码
     * @param cellPhone 手机号码
     * @param certificateValidity 证件有效期
     * @param date 出生年月日
     * @return
     */
    public  Boolean isSuccessTaiwan(String userName,String certificateCode,String cellPhone,
                                     String certificateValidity,String date){
        // No document-type branch, and every check returns at once, so at most one toast is shown.
        Boolean isSuccess = true;

        if (userName.length() == 0) {
            ToastUtils.show("请输入姓名");
            isSuccess = false;
            return isSuccess;
        }
        if (certificateCode.length() == 0) {
            ToastUtils.show("请输入证件号");
            isSuccess = false;
            return isSuccess;
        }
        boolean isMobile = isMobileNum(cellPhone);
        if ( TextUtils.isEmpty(cellPhone) ||!isMobile) {
            ToastUtils.show("请输入正确的手机号");
            isSuccess = false;
            return isSuccess;
        }

        if(certificateValidity.equals("")||certificateValidity.contains("选择证件有效期")){
            ToastUtils.show("请选择证件有效期");
            isSuccess = false;
            return isSuccess;
        }
        if(TextUtils.isEmpty(date)||date.contains("选择出生日期")){
            ToastUtils.show("请选择出生日期");
            isSuccess = false;
            return isSuccess;
        }

        return isSuccess;
    }
}
