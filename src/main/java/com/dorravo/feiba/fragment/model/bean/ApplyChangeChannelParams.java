/*
 * Groups a channel code and channel id with a nested QunarApplyChangeParams object; it has setters
 * only, so its content leaves the object through field-based serialization.
 */
package com.dorravo.feiba.fragment.model.bean;

public class ApplyChangeChannelParams {
    private String channelCode;
    private String channelId;
    private QunarApplyChangeParams qunarApplyChangeParams;

    public void setChannelCode(String channelCode) { this.channelCode = channelCode; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public void setQunarApplyChangeParams(QunarApplyChangeParams qunarApplyChangeParams) { this.qunarApplyChangeParams = qunarApplyChangeParams; }
}
