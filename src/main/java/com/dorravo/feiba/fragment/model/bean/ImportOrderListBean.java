/*
 * Wraps a list of import order rows, which is reachable only through getRows.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class ImportOrderListBean {
    private List<ImportOrderListResponse> rows;

    public List<ImportOrderListResponse> getRows() { return rows; }
}
