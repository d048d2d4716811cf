/*
 * Read-only result with a list of ChangeFlightDetail entries and a BigDecimal total; the total is
 * held separately and not summed from the list here.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;
import java.util.List;

public class EndorsedSupplementResponse {
    private List<ChangeFlightDetail> changeFlightDetail;
    private BigDecimal totalMoney;

    public List<ChangeFlightDetail> getChangeFlightDetail() { return changeFlightDetail; }
    public BigDecimal getTotalMoney() { return totalMoney; }
}
