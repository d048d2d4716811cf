/*
 * Inflates the home popup layout at the given size and sends clicks on its info, invoice and
 * history entries to one shared listener. That listener must tell the entries apart by view id.
 * image_info is public so callers can update it.
 */
package com.dorravo.feiba.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BasePopupWindow;

public class PopupWindowHomePager extends BasePopupWindow {
    public ImageView image_info;

    public PopupWindowHomePager(Context context, View.OnClickListener listener, int width, int height) {
        super(LayoutInflater.from(context).inflate(R.layout.popupwindow_home_pager, null), width, height);
        image_info = (ImageView) findViewById(R.id.image_info);
        findViewById(R.id.ll_info).setOnClickListener(listener);
        findViewById(R.id.layout_invoice).setOnClickListener(listener);
        findViewById(R.id.ll_history).setOnClickListener(listener);
    }
}
