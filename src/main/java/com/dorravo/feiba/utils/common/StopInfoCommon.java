/*
 * Sets an arrow drawable on an ImageView from a stopover flag string. One method maps the flags to
 * one pair of icons and the other method maps them to a second pair; both run on a lazily created,
 * stateless shared instance.
 */
package com.dorravo.feiba.utils.common;

import android.widget.ImageView;

import com.dorravo.feiba.R;

public class StopInfoCommon {
	private static StopInfoCommon mInstance;
	public static StopInfoCommon getInstance(){
		if (mInstance==null) {
			mInstance= new StopInfoCommon();
		}
		return mInstance;
	}
	/*****
	 *  0 表示")>--->" 直飞的箭头
	 * @param isStopover
	 * @param airlist_timeicon
	 */
	public void stopInfoCommonChose(String isStopover,ImageView airlist_timeicon){
		// Calling equals on the flag means a null flag throws, and any value other than "0" or "1"
		// leaves the current image unchanged.
		if (isStopover.equals("0")) {
			airlist_timeicon.setImageResource(R.mipmap.ticket_arrow1);
		}else if (isStopover.equals("1")) {
			airlist_timeicon.setImageResource(R.mipmap.ticket_arrow2);
		}
	}
	/*****
	 *  0 表示")>--->" 直飞的箭头
	 * @param isStopover
	 * @param airlist_timeicon
	 */
	public void stopInfoCommonChoseDetails(String isStopover,ImageView airlist_timeicon){
		// Same "0"/"1" rule as stopInfoCommonChose, mapped to a different pair of drawables.
		if (isStopover.equals("0")) {
			airlist_timeicon.setImageResource(R.mipmap.train_arrow_icon);
		}else if (isStopover.equals("1")) {
			airlist_timeicon.setImageResource(R.mipmap.two_ticket_arrow);
		}
	}
	
}
