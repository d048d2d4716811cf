/*
 * Order-creation request that gathers route, passenger, price estimate, city, timing and policy
 * fields into one object. It implements Serializable, so a filled instance can be passed whole,
 * for example as an Intent extra. Most fields are write-only; orderType, departureTime and
 * flightNo also have getters, so they can be read back after filling.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.CarPolicyOverData;

import java.io.Serializable;
import java.util.List;

public class CarCreateOrderRequset implements Serializable {
    private String token;
    private String ts;
    private String appId;
    private String appType;
    private String appVersion;
    private String orderId;
    /**
     * Display names and addresses for both endpoints are separate strings, and each is set
     * independently.
     */
    private String startName;
    private String endName;
    private String startAddress;
    private String endAddress;
    /**
     * The route coordinates are primitive doubles, so any endpoint coordinate left unset holds 0.0
     * rather than being absent.
     */
    private double fromLongitude;
    private double fromLatitude;
    private double toLongitude;
    private double toLatitude;
    private String carType;
    private String passengerUserId;
    private String passengerName;
    private String passengerPhone;
    private String callerPhone;
    /**
     * estimatePrice and estimatePriceKey are kept as strings; this class does no number parsing
     * and does not check that the two belong together.
     */
    private String estimatePrice;
    private String estimatePriceKey;
    private String cityCode;
    private String cityName;
    private String orderType;
    private String dynamicRuleId;
    /**
     * departureTime and flightTakeoffTime are plain strings in whatever format the caller
     * supplies.
     */
    private String departureTime;
    private String flightNo;
    private String flightTakeoffTime;
    /**
     * A third coordinate pair, separate from the route endpoints, with the same 0.0 default when
     * unset.
     */
    private double orderLatitude;
    private double orderLongitude;
    private String smsPolicy;
    private String extraInfo;
    /**
     * The setter stores the caller's list reference without copying it, so later changes to that
     * list also show up here.
     */
    private List<CarPolicyOverData> carPolicyOverDatas;
    private String illegalInstructions;

    public void setToken(String token) {
        this.token = token;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setFromLongitude(double fromLongitude) {
        this.fromLongitude = fromLongitude;
    }

    public void setFromLatitude(double fromLatitude) {
        this.fromLatitude = fromLatitude;
    }

    public void setToLongitude(double toLongitude) {
        this.toLongitude = toLongitude;
    }

    public void setToLatitude(double toLatitude) {
        this.toLatitude = toLatitude;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setPassengerUserId(String passengerUserId) {
        this.passengerUserId = passengerUserId;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public void setPassengerPhone(String passengerPhone) {
        this.passengerPhone = passengerPhone;
    }

    public void setCallerPhone(String callerPhone) {
        this.callerPhone = callerPhone;
    }

    public void setEstimatePrice(String estimatePrice) {
        this.estimatePrice = estimatePrice;
    }

    public void setEstimatePriceKey(String estimatePriceKey) {
        this.estimatePriceKey = estimatePriceKey;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * One of the three fields with a getter, along with departureTime and flightNo.
     */
    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setDynamicRuleId(String dynamicRuleId) {
        this.dynamicRuleId = dynamicRuleId;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public void setFlightTakeoffTime(String flightTakeoffTime) {
        this.flightTakeoffTime = flightTakeoffTime;
    }

    public void setOrderLatitude(double orderLatitude) {
        this.orderLatitude = orderLatitude;
    }

    public void setOrderLongitude(double orderLongitude) {
        this.orderLongitude = orderLongitude;
    }

    public void setSmsPolicy(String smsPolicy) {
        this.smsPolicy = smsPolicy;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setCarPolicyOverDatas(List<CarPolicyOverData> carPolicyOverDatas) {
        this.carPolicyOverDatas = carPolicyOverDatas;
    }

    public void setIllegalInstructions(String illegalInstructions) {
        this.illegalInstructions = illegalInstructions;
    }
}
