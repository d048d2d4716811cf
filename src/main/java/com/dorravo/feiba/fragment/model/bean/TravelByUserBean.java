/*
 * Read-only pair of a type string and a list whose elements are TravelInfoRequest, reusing that
 * class as a response element.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class TravelByUserBean {
    private String type;
    private List<TravelInfoRequest> corpAuditingConfigDatas;

    public String getType() { return type; }
    public List<TravelInfoRequest> getCorpAuditingConfigDatas() { return corpAuditingConfigDatas; }
}
