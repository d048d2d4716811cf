/*
 * Declares the ways an activity can open another screen: from a ready Intent or a target class,
 * optionally with a Bundle, a tag with an int or string argument, an extra key-value pair, an
 * animation type, or waiting for a result.
 */
package com.dorravo.feiba.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

interface IBaseActivity {
    void openActivity(Intent intent);
    
    void openActivity(Intent intent, int animType);

    void openActivity(Class<?> pClass);
    
    void openActivity(Class<?> pClass, Bundle bundle, int animType);

    void openActivity(Class<?> pClass, String tag,int intArgument ,int animType);
    
    void openActivity(Class<?> pClass, String tag,int intArgument ,int animType,String tags,String values);

	void openActivity(Class<?> pClass, int animType);
	
	void openActivity(Class<?> pClass, String tag, String stringArgument, int animType);
	
	void openActivityResult(Class<?> pClass, String tag,int intArgument , int animType, Context context);
}
