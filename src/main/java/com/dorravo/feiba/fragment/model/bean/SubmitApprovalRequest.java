/*
 * Gathers a request to submit for approval. It holds slots for a train, flight, hotel and car
 * order, the auditors, a memo, a total amount, a travel name, a business type, an audit order id,
 * and the request fields token, ts, appId, appType and appVersion. It is set-only, so the shown
 * code builds it and never reads it back. Nothing here limits how many of the four order slots are
 * set, and any slot left unset stays null.
 */
package com.dorravo.feiba.fragment.model.bean;

import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightPost;
import java.util.List;

public class SubmitApprovalRequest {
    private TrainOrderWriteRequest trainOrderParams;
    private OrderFlightPost orderFlightParams;
    private HodelOrderPostBean hotelOrderParams;
    private CarOrderWriteRequest orderCarParams;
    private List<ApprovalRequestPerson> auditingPersonParams;
    private String memo;
    private String totalAmount;
    private String travelName;
    /**
     * businessType is free text. This class does not check that it matches whichever order slot
     * was set.
     */
    private String businessType;
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String auditOrderId;

    public void setTrainOrderParams(TrainOrderWriteRequest trainOrderParams) { this.trainOrderParams = trainOrderParams; }
    public void setOrderFlightParams(OrderFlightPost orderFlightParams) { this.orderFlightParams = orderFlightParams; }
    public void setHotelOrderParams(HodelOrderPostBean hotelOrderParams) { this.hotelOrderParams = hotelOrderParams; }
    public void setOrderCarParams(CarOrderWriteRequest orderCarParams) { this.orderCarParams = orderCarParams; }
    public void setAuditingPersonParams(List<ApprovalRequestPerson> auditingPersonParams) { this.auditingPersonParams = auditingPersonParams; }
    public void setMemo(String memo) { this.memo = memo; }
    public void setTotalAmount(String totalAmount) { this.totalAmount = totalAmount; }
    public void setTravelName(String travelName) { this.travelName = travelName; }
    public void setBusinessType(String businessType) { this.businessType = businessType; }
    public void setToken(String token) { this.token = token; }
    public void setTs(String ts) { this.ts = ts; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setAuditOrderId(String auditOrderId) { this.auditOrderId = auditOrderId; }
}
