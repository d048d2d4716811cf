/*
 * Sorts tickets by price, lowest first; each price string is parsed as a double and truncated to
 * an int before comparing.
 */
package com.dorravo.feiba.utils.sorts;

import com.dorravo.feiba.fragment.model.bean.AirListResponseString;

import java.util.Comparator;

/*****
 * 飞机票的价钱排序
 * 升序低到高
 */
public class AirlistDetailPrizeLow implements Comparator<AirListResponseString.Tickets> {
    @Override
    public int compare(AirListResponseString.Tickets lhs, AirListResponseString.Tickets rhs) {
        int num = 0;
        // Truncation makes "199.9" and "199.1" both 199, so they compare equal; a null or
        // non-numeric price throws while parsing.
        int prize_one = (int)Double.parseDouble(lhs.getPrice());
        int prize_two = (int)Double.parseDouble(rhs.getPrice());
        if (prize_two > prize_one) {
            num = -1;
        } else if (prize_two < prize_one) {
            num = 1;
        } else {
            num = 0;
        }
        return num;
    }
}
