package com.dorravo.feiba.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Package-private contract for the openActivity overloads. Each overload varies by target class,
 * extras, request code or animation type.
 */
interface IBaseActivity {
    void openActivity(Intent intent);
    
    void openActivity(Intent intent, int requestCode);

    void openActivity(Class<?> pClass);
    
    void openActivity(Class<?> pClass, Bundle bundle, int intArgument);

    void openActivity(Class<?> pClass, String tag,int intArgument ,int animType);
    
    void openActivity(Class<?> pClass, String tag,int intArgument ,int animType,String phone,String sn);

	void openActivity(Class<?> pClass, int intArgument);
	
	void openActivity(Class<?> pClass, String tag, String baggageMoney, int intArgument);
	
	void openActivityResult(Class<?> pClass, String tag,int intArgument , int animType, Context context);
}
