/*
 * Sorts flight entries by minimum price, lowest first; each price is written as plain decimal
 * text, parsed and truncated to whole units.
 */
package com.dorravo.feiba.utils.sorts;

import com.dorravo.feiba.fragment.model.bean.AirListResponseString;

import java.util.Comparator;

/*****
 * 飞机票的价钱排序
 * 升序低到高
 */
public class AirlistPrizeLows implements Comparator<AirListResponseString> {
    @Override
    public int compare(AirListResponseString lhs, AirListResponseString rhs) {
        int num = 0;
        // The fraction is dropped, so 880.9 and 880.1 both become 880 and tie.
        int prize_one = (int)Double.parseDouble(lhs.getMinPrice().stripTrailingZeros().toPlainString());
        int prize_two = (int)Double.parseDouble(rhs.getMinPrice().stripTrailingZeros().toPlainString());
        // rhs being greater means lhs is cheaper, so lhs goes first with -1.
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
