/*
 * Describes one banner: image address, target event address and event id, all read-only Strings.
 */
package com.dorravo.feiba.fragment.model.bean;

public class BannerEventResponse {
    private String imgUrl;
    private String eventUrl;
    private String eventId;

    public String getImgUrl() { return imgUrl; }
    public String getEventUrl() { return eventUrl; }
    public String getEventId() { return eventId; }
}
