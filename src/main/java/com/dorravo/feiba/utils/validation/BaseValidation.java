package com.dorravo.feiba.utils.validation;

import android.text.TextUtils;

/**
 * Format rules shared by the form validations.
 */
public class BaseValidation {
    /**
     * Mainland mobile number: 11 digits starting 13-19.
     */
    public static boolean isMobileNum(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && email.matches("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    }

    /**
     * Latin letters, single spaces allowed between words.
     */
    public static boolean isEnglishWord(String word) {
        return !TextUtils.isEmpty(word) && word.matches("[A-Za-z]+( [A-Za-z]+)*");
    }

    /**
     * 6-16 characters of letters and digits, with at least one of each.
     */
    public static boolean isPassWord(String password) {
        return !TextUtils.isEmpty(password) && password.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,16}");
    }

    /**
     * Chinese characters or Latin letters, with "·", "/" or spaces between parts.
     */
    public boolean isName(String name) {
        return !TextUtils.isEmpty(name) && name.matches("[\\u4e00-\\u9fa5A-Za-z]+([·/ ][\\u4e00-\\u9fa5A-Za-z]+)*");
    }
}
