/*
 * Sorts flight entries by minimum price, highest first, comparing values truncated to whole units.
 */
package com.dorravo.feiba.utils.sorts;

import com.dorravo.feiba.fragment.model.bean.AirListResponseString;

import java.util.Comparator;

/*****
 * 飞机票的价钱排序
 * 降序高到低
 */
public class AirlistPrizeHigh implements Comparator<AirListResponseString> {
	@Override
	public int compare(AirListResponseString lhs, AirListResponseString rhs) {
		int num = 0;
		// The minimum price is written as plain decimal text, so 1200.50 becomes "1200.5", which
		// is parsed and then cast to 1200.
		int prize_one = (int)Double.parseDouble(lhs.getMinPrice().stripTrailingZeros().toPlainString());
		int prize_two = (int)Double.parseDouble(rhs.getMinPrice().stripTrailingZeros().toPlainString());
		// The larger price returns -1, so it sorts first.
		if (prize_one > prize_two) {
			num = -1;
		} else if (prize_one < prize_two) {
			num = 1;
		} else {
			num = 0;
		}
		return num;
	}
}
