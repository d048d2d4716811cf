/*
 * Describes a car-use policy: flags for airport transport and chartered bus, commute directions,
 * single, daily and monthly quotas with their remaining amounts, a date window, weekly time slots
 * and company addresses. The outer class and all three nested classes implement Serializable. Java
 * serialization requires this of every object it reaches, so the whole tree can be written at
 * once. Only getters are declared, so no field is set within these classes.
 */
package com.dorravo.feiba.activity.model.bean;

import java.io.Serializable;
import java.util.List;

public class CarPolicyDetailResponse implements Serializable {
    /**
     * Flags are Strings, not booleans, so callers compare text, and a flag that is absent is null.
     */
    private String isAirportTransportOpen;
    private String isCharteredBusOpen;
    private String homeToCompany;
    private String companyToHome;
    /**
     * Each quota comes as a pair, the quota field and its Money field, and the day and month pairs
     * also have a Residue field; all are text, so any check against spending must parse them.
     */
    private String singleQuota;
    private String singleQuotaMoney;
    private String dayQuota;
    private String dayQuotaMoney;
    private String dayQuotaResidue;
    private String monthQuota;
    private String monthQuotaMoney;
    private String monthQuotaResidue;
    private AvailableDateDetails availableDateDetails;
    /**
     * For an instance to serialize, the list objects must be serializable too; a null list is
     * written as null.
     */
    private List<TransportTimeDetails> transportTimeDetails;
    private List<ComplanyAddressDetails> complanyAddressDetails;

    public String getIsAirportTransportOpen() {
        return isAirportTransportOpen;
    }

    public String getIsCharteredBusOpen() {
        return isCharteredBusOpen;
    }

    public String getHomeToCompany() {
        return homeToCompany;
    }

    public String getCompanyToHome() {
        return companyToHome;
    }

    public String getSingleQuota() {
        return singleQuota;
    }

    public String getSingleQuotaMoney() {
        return singleQuotaMoney;
    }

    public String getDayQuota() {
        return dayQuota;
    }

    public String getDayQuotaMoney() {
        return dayQuotaMoney;
    }

    public String getDayQuotaResidue() {
        return dayQuotaResidue;
    }

    public String getMonthQuota() {
        return monthQuota;
    }

    public String getMonthQuotaMoney() {
        return monthQuotaMoney;
    }

    public String getMonthQuotaResidue() {
        return monthQuotaResidue;
    }

    public AvailableDateDetails getAvailableDateDetails() {
        return availableDateDetails;
    }

    public List<TransportTimeDetails> getTransportTimeDetails() {
        return transportTimeDetails;
    }

    public List<ComplanyAddressDetails> getComplanyAddressDetails() {
        return complanyAddressDetails;
    }

    public static class AvailableDateDetails implements Serializable {
        private String startTime;
        private String endTime;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }

    /**
     * One weekly slot: a day value with a start and an end time, all as text.
     */
    public static class TransportTimeDetails implements Serializable {
        private String dayOfTheWeek;
        private String startTime;
        private String endTime;

        public String getDayOfTheWeek() {
            return dayOfTheWeek;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }

    /**
     * One company address with its city and a range value, all as text.
     */
    public static class ComplanyAddressDetails implements Serializable {
        private String cityName;
        private String address;
        private String range;

        public String getCityName() {
            return cityName;
        }

        public String getAddress() {
            return address;
        }

        public String getRange() {
            return range;
        }
    }
}
