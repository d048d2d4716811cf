/*
 * Hides the on-screen keyboard for a given activity. It goes through a lazily created shared
 * instance that holds no state, so callers need only getInstance() and then initSoftWordGone.
 */
package com.dorravo.feiba.utils.common;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class SoftWordGone {
	private static SoftWordGone mInstance; 

	public static SoftWordGone getInstance(){  
	    if (mInstance == null) {  
	    	mInstance = new SoftWordGone();  
	    }  
	    return mInstance;  
	  }  

	public void initSoftWordGone(Activity activity){
		//隐藏软键盘
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The decor view's window token targets the activity's whole window rather than one view,
		// and flag 0 adds no extra hide conditions.
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}
}
