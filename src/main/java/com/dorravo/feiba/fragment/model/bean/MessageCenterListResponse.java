/*
 * One message-center entry: publish time, title, content and params. All four are kept as strings
 * and are read through getters.
 */
package com.dorravo.feiba.fragment.model.bean;

public class MessageCenterListResponse {
    private String publishTime;
    private String messageTitle;
    private String messageContent;
    private String messageParams;

    public String getPublishTime() { return publishTime; }
    public String getMessageTitle() { return messageTitle; }
    public String getMessageContent() { return messageContent; }
    public String getMessageParams() { return messageParams; }
}
