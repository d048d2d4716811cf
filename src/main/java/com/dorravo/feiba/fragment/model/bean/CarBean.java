/*
 * Wraps a list of CarOrderDidiData rows, returned by reference and possibly null.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class CarBean {
    private List<CarOrderDidiData> rows;

    public List<CarOrderDidiData> getRows() { return rows; }
}
