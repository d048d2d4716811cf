/*
 * Carries one reimbursement detail entry: attached files, two lists of image strings, cost center
 * and department ids with names, route, city, customer, amount, dates, hotel, remark and several
 * type fields. It implements Serializable, so it can travel through Java serialization, for
 * example inside an Android Intent extra or Bundle. Every value besides the collections is a
 * String, including the amount and the dates, so callers parse them before any arithmetic or
 * ordering.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddReimburseOrderListResponse implements Serializable {
    /**
     * Declared as the List interface, so serializing the whole object succeeds only if the list
     * object assigned is itself serializable, as ArrayList is; File itself is serializable.
     */
    private List<File> fileList;
    /**
     * Has a getter but no setter in this class, so it stays null unless filled by something that
     * writes fields directly, such as deserialization.
     */
    private ArrayList<String> invoiceImages;
    /**
     * Kept apart from invoiceImages and has its own setter, so the two lists can hold different
     * contents.
     */
    private ArrayList<String> showImages;
    private String costCenterId;
    private String costCenterName;
    private String departmentId;
    private String departmentName;
    private String importType;
    private String orderPayType;
    private String detailType;
    private String departure;
    private String destination;
    private String occurrenceCity;
    private String customer;
    /**
     * Kept as text: a value such as "100.50" must be parsed, for example with new BigDecimal,
     * before summing, and a blank or non-numeric string fails at that parse.
     */
    private String reimbursableAmount;
    private String occurrenceTime;
    private String transportType;
    /**
     * fromDate and toDate are plain strings, so comparing them as text orders them correctly only
     * when both use the same zero-padded format.
     */
    private String fromDate;
    private String toDate;
    private String hotelName;
    private String remark;
    /**
     * Readable but not settable from code here; it stays null unless written by deserialization.
     */
    private String isIllegal;
    /**
     * Write-only in this class: setIndex exists but nothing here reads index back.
     */
    private String index;
    private String transportTypeId;
    /**
     * Read-only here, like invoiceImages and isIllegal.
     */
    private String orderId;

    public List<File> getFileList() { return fileList; }
    public void setFileList(List<File> fileList) { this.fileList = fileList; }
    public ArrayList<String> getInvoiceImages() { return invoiceImages; }
    public ArrayList<String> getShowImages() { return showImages; }
    public void setShowImages(ArrayList<String> showImages) { this.showImages = showImages; }
    public String getCostCenterId() { return costCenterId; }
    public void setCostCenterId(String costCenterId) { this.costCenterId = costCenterId; }
    public String getCostCenterName() { return costCenterName; }
    public void setCostCenterName(String costCenterName) { this.costCenterName = costCenterName; }
    public String getDepartmentId() { return departmentId; }
    public void setDepartmentId(String departmentId) { this.departmentId = departmentId; }
    public String getDepartmentName() { return departmentName; }
    public void setDepartmentName(String departmentName) { this.departmentName = departmentName; }
    public String getImportType() { return importType; }
    public void setImportType(String importType) { this.importType = importType; }
    public String getOrderPayType() { return orderPayType; }
    public void setOrderPayType(String orderPayType) { this.orderPayType = orderPayType; }
    public String getDetailType() { return detailType; }
    public void setDetailType(String detailType) { this.detailType = detailType; }
    public String getDeparture() { return departure; }
    public void setDeparture(String departure) { this.departure = departure; }
    public String getDestination() { return destination; }
    public void setDestination(String destination) { this.destination = destination; }
    public String getOccurrenceCity() { return occurrenceCity; }
    public void setOccurrenceCity(String occurrenceCity) { this.occurrenceCity = occurrenceCity; }
    public String getCustomer() { return customer; }
    public void setCustomer(String customer) { this.customer = customer; }
    public String getReimbursableAmount() { return reimbursableAmount; }
    public void setReimbursableAmount(String reimbursableAmount) { this.reimbursableAmount = reimbursableAmount; }
    public String getOccurrenceTime() { return occurrenceTime; }
    public void setOccurrenceTime(String occurrenceTime) { this.occurrenceTime = occurrenceTime; }
    public String getTransportType() { return transportType; }
    public void setTransportType(String transportType) { this.transportType = transportType; }
    public String getFromDate() { return fromDate; }
    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public String getToDate() { return toDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }
    public String getHotelName() { return hotelName; }
    public void setHotelName(String hotelName) { this.hotelName = hotelName; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getIsIllegal() { return isIllegal; }
    public void setIndex(String index) { this.index = index; }
    public String getTransportTypeId() { return transportTypeId; }
    public void setTransportTypeId(String transportTypeId) { this.transportTypeId = transportTypeId; }
    public String getOrderId() { return orderId; }
}
