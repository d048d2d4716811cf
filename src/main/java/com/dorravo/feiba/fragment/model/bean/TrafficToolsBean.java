/*
 * Holds one transport search choice: tool type, go-back type, departure and destination cities
 * with their codes, the date and a weeks text. Every field is a readable and writable String.
 */
package com.dorravo.feiba.fragment.model.bean;

public class TrafficToolsBean {
    private String toolType;
    private String goBackType;
    /**
     * City names and city codes are set separately, and nothing ties goCity to fromCityCode or
     * desCity to toCityCode. Callers must update both values of a pair together.
     */
    private String goCity;
    private String desCity;
    private String goDate;
    private String fromCityCode;
    private String toCityCode;
    private String weeks;

    public String getToolType() { return toolType; }
    public void setToolType(String toolType) { this.toolType = toolType; }
    public String getGoBackType() { return goBackType; }
    public void setGoBackType(String goBackType) { this.goBackType = goBackType; }
    public String getGoCity() { return goCity; }
    public void setGoCity(String goCity) { this.goCity = goCity; }
    public String getDesCity() { return desCity; }
    public void setDesCity(String desCity) { this.desCity = desCity; }
    public String getGoDate() { return goDate; }
    public void setGoDate(String goDate) { this.goDate = goDate; }
    public String getFromCityCode() { return fromCityCode; }
    public void setFromCityCode(String fromCityCode) { this.fromCityCode = fromCityCode; }
    public String getToCityCode() { return toCityCode; }
    public void setToCityCode(String toCityCode) { this.toCityCode = toCityCode; }
    public String getWeeks() { return weeks; }
    public void setWeeks(String weeks) { this.weeks = weeks; }
}
