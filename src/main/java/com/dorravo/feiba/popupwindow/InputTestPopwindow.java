/*
 * Shows a centered popup listing label and base-URL pairs in a RecyclerView, with an input field
 * and a select label in the same layout. The constructor inflates popup_input_test, applies the
 * given size, animation and touch flags, and then calls initUI. initUI configures the list through
 * initRecyclerView before attaching an InputTestAdapter filled by initData. show only supplies an
 * anchor view, because the popup is always centered.
 */
package com.dorravo.feiba.popupwindow;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.SplashActivity;
import com.dorravo.feiba.adapter.InputTestAdapter;
import com.dorravo.feiba.fragment.model.bean.InputTestBean;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.util.ArrayList;

public class InputTestPopwindow extends PopupWindow{
    private SplashActivity activity;

    private IPopuWindowListener mOnClickListener;


    public InputTestPopwindow(SplashActivity activity, int width, int height) {
        super(activity);
        this.activity = activity;
        View mContentView = LayoutInflater.from(activity).inflate(R.layout.popup_input_test,null);
        setContentView(mContentView);
        setWidth(width);
        setHeight(height);
        // A non-focusable popup does not take key focus, so keys such as Back go to the activity
        // underneath.
        setFocusable(false);
        setAnimationStyle(R.style.add_pop_style);
        setTouchable(true);
        // Taps outside the popup are not handled as dismissal.
        setOutsideTouchable(false);
        // An empty BitmapDrawable background is set because PopupWindow uses its background for
        // touch handling outside the content on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        initUI();
    }

    private void initUI() {
        RecyclerView list_url = (RecyclerView) getContentView().findViewById(R.id.list_url);
        EditText edit_input = (EditText) getContentView().findViewById(R.id.edit_input);
        TextView tv_select = (TextView) getContentView().findViewById(R.id.tv_select);
        initRecyclerView(list_url);
        InputTestAdapter mAdapter = new InputTestAdapter(activity);
        // Data is set before the adapter is attached, so the first layout already shows all rows.
        mAdapter.setDatas(initData());
        list_url.setAdapter(mAdapter);
    }

    public void show(View v){
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // With Gravity.CENTER and zero offsets, the popup is centered in the window that v belongs
        // to; v only provides the window token.
        showAtLocation(v, Gravity.CENTER,0,0);
    }

    /**
     * Returns seven entries, each a display label and a base URL with a port, in the order they
     * are listed.
     */
    public ArrayList<InputTestBean> initData(){
        ArrayList<InputTestBean> list = new ArrayList<>();
        list.add(new InputTestBean("线上环境","http://mapi.company.example:8091"));
        list.add(new InputTestBean("release","http://work.company.example:8023"));
        list.add(new InputTestBean("develop","http://work.company.example:8013"));
        list.add(new InputTestBean("张三","http://192.168.1.127:8083"));
        list.add(new InputTestBean("29环境","http://192.168.1.29:8023"));
        list.add(new InputTestBean("李四","http://192.168.1.133:8084"));
        list.add(new InputTestBean("灰度域名","http://test.trip.example:8023"));
        return list;
    }

    /**
     * 初始化RecyclerView
     *
     * @param recyclerView
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        // Divider thickness comes from the common_marg_onepx dimension resource rather than from a
        // dp conversion.
        int spacingInPixels = activity.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, spacingInPixels, activity.getResources().getColor(R.color.color_line)));
    }

    /**
     * 添加控件监听
     */
    public interface IPopuWindowListener {
        /**
         * Single callback with no arguments.
         */
        void  dispose();
    }
}
