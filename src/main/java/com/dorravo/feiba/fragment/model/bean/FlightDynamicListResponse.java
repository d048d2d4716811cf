/*
 * Wraps a list of FlightDynamicBean rows; the list is null until filled from outside the class.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class FlightDynamicListResponse {
    private List<FlightDynamicBean> rows;

    public List<FlightDynamicBean> getRows() { return rows; }
}
