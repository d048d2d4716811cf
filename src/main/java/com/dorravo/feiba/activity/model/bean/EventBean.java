/*
 * One advertisement or event entry: its type, its id, a link and an image link, each with a getter
 * and a setter. It implements Serializable, and since every field is a String, Java serialization
 * can write the whole object.
 */
package com.dorravo.feiba.activity.model.bean;

import java.io.Serializable;

public class EventBean implements Serializable {
    private String advertisementType;
    private String eventId;
    private String eventUrl;
    private String imgUrl;

    public String getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(String advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
