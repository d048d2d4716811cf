/*
 * Maps integer picker indexes to strings: switchTimes gives departure time ranges and switchSeats
 * gives cabin class names.
 */
package com.dorravo.feiba.utils.sorts;

public class SelectChoseSort {


	/*****
	 * 起飞时间的选择
	 * @param timelines
	 * @return
	 */
	public static String switchTimes(int timelines){
		String   VALUES = "";
		// Index 0 and any index outside 1 to 4 give an empty string; for example 3 gives
		// "12:00-18:00".
		switch(timelines){
			case  0:
				VALUES = "";
				break;
			case  1:
				VALUES = "00:00-06:00";
				break;
			case  2:
				VALUES = "06:00-12:00";
				break;
			case  3:
				VALUES = "12:00-18:00";
				break;
			case  4:
				VALUES = "18:00-24:00";
				break;
			default:
				break;
		}
		return VALUES;
	}



	/*****
	 * 舱位的选择
	 * @param Seats
	 * @return
	 */
	public static String   switchSeats(int Seats){
		String   VALUES = "";
		// Index 1 gives the economy-class label and 2 the first-class label; 0 and any other index
		// give an empty string.
		switch(Seats){
			case  0:
				VALUES = "";
				break;
			case  1:
				VALUES = "经济舱";
				break;
			case  2:
				VALUES = "头等舱";
				break;
			default:
				break;
		}
		return VALUES;
	}
}
