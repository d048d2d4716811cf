/*
 * Version info from a response: version, a force value and androidUrl, all strings and null when
 * absent.
 */
package com.dorravo.feiba.fragment.model.bean;

public class VersonResponse {
    private String version;
    private String force;
    private String androidUrl;

    public String getVersion() { return version; }
    public String getForce() { return force; }
    public String getAndroidUrl() { return androidUrl; }
}
