/*
 * One page of hotel orders: a row list and totalPage, both null when the source omits them.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class OrderHotelResponseBean {
    private String totalPage;
    private List<OrderHotelResponseRowsBean> rows;

    public String getTotalPage() { return totalPage; }
    public List<OrderHotelResponseRowsBean> getRows() { return rows; }
}
