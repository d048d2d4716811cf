package com.dorravo.feiba.fragment.model.bean;

public class ApplyChangeChannelParams {
    private String channelCode;
    private String channelId;

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
