/*
 * Wraps the rows of an international order list, read through getRows.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class InternationOrderListResponse {
    private List<InternationAirResponse> rows;

    public List<InternationAirResponse> getRows() { return rows; }
}
