/*
 * Read-only rate plan for one room: availability, nightly rates, names, price, cancellation and
 * breakfast terms, identifying codes, payment and invoice modes, status and extras. Every scalar
 * is a String, and averageRate is stored as given rather than computed from nightlyRates, so it
 * must be parsed before any arithmetic.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class HotelDetailsRoomsRatePlansBean {
    private String currentAlloment;
    private List<NightlyRatesRespone> nightlyRates;
    private String ratePlanName;
    private String averageRate;
    private String cancellationType;
    private String cancellationPolicy;
    private String breakfast;
    private String addBed;
    private String addBreakfast;
    /**
     * hotelCode, channelId, roomCode and ratePlanCode match the HodelOrderPostBean setters of the
     * same names, so a chosen plan's codes can be copied across one to one.
     */
    private String hotelCode;
    private String channelId;
    private String roomCode;
    private String ratePlanCode;
    private String payType;
    private String invoiceMode;
    /**
     * cancelType and cancellationType are two distinct fields with separate getters. Neither is
     * derived from the other or from cancellationPolicy.
     */
    private String cancelType;
    private String instantConfirmation;
    private String status;
    private String suffixName;
    private String valueAdd;
    private String bedType;

    public String getCurrentAlloment() { return currentAlloment; }
    public List<NightlyRatesRespone> getNightlyRates() { return nightlyRates; }
    public String getRatePlanName() { return ratePlanName; }
    public String getAverageRate() { return averageRate; }
    public String getCancellationType() { return cancellationType; }
    public String getCancellationPolicy() { return cancellationPolicy; }
    public String getBreakfast() { return breakfast; }
    public String getAddBed() { return addBed; }
    public String getAddBreakfast() { return addBreakfast; }
    public String getHotelCode() { return hotelCode; }
    public String getChannelId() { return channelId; }
    public String getRoomCode() { return roomCode; }
    public String getRatePlanCode() { return ratePlanCode; }
    public String getPayType() { return payType; }
    public String getInvoiceMode() { return invoiceMode; }
    public String getCancelType() { return cancelType; }
    public String getInstantConfirmation() { return instantConfirmation; }
    public String getStatus() { return status; }
    public String getSuffixName() { return suffixName; }
    public String getValueAdd() { return valueAdd; }
    public String getBedType() { return bedType; }
}
