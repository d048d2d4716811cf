/*
 * Read-only pair of HotelTip lists, tips and outTips, each null when never filled.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class HotelHint {
    private List<HotelTip> tips;
    private List<HotelTip> outTips;

    public List<HotelTip> getTips() { return tips; }
    public List<HotelTip> getOutTips() { return outTips; }
}
