package com.dorravo.feiba.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * 创建ViewHolder
 *
 * @param <T>
 */
public interface Holder<T> {
    //创建View
    View createView(Context context);

    //绑定数据
    void UpdateUI(Context context, int position, T data);
}
