/*
 * Read-only holder for one captcha URL string, null until filled.
 */
package com.dorravo.feiba.fragment.model.bean;

public class TrainWebSiteResponse {
    private String captchaUrl;

    public String getCaptchaUrl() { return captchaUrl; }
}
