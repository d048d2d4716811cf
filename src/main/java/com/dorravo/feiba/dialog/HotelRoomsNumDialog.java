/*
 * Shows a bottom dialog listing room counts "1间", "2间" and so on in a RecyclerView. The number of
 * rows depends on the rate plan's current allotment and the fragment's travelHotelNum. When the
 * adapter reports a click, the dialog dismisses itself and passes the position and value to the
 * AlertDialogUser callback.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.HotelRoomsNumAdapter;
import com.dorravo.feiba.fragment.HotelOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.HotelRoomsNumBean;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HotelRoomsNumDialog extends Dialog implements HotelRoomsNumAdapter.setOnClickListener{

        public Context context;
        private AlertDialogUser user;
        private HotelRoomsNumAdapter adapter;
        /**
         * Passed through to the adapter unchanged.
         */
        int markPost;
        private HotelOrderWriteFragment fragment;
        private RecyclerView mRecyclerView;

    public HotelRoomsNumDialog(int markPost, AlertDialogUser user, Context context, HotelOrderWriteFragment fragment) {
        super(context,  R.style.transparentFrameWindowStyle);
        this.fragment = fragment;
        this.context = context;
        this.markPost = markPost;
        this.user = user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_seats);
        Window window = getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        initRecyclerView(mRecyclerView);
        setCanceledOnTouchOutside(true);

        adapter = new HotelRoomsNumAdapter(markPost,this,fragment);
        List<HotelRoomsNumBean> numBeanList = new ArrayList<>();
        // Integer.parseInt throws NumberFormatException if the allotment text is not a whole
        // number.
        final int num = Integer.parseInt(fragment.hotelDetailsRoomsRatePlansBean.getCurrentAlloment());
        // An allotment of 0 puts no cap on the rows: travelHotelNum rows when it is set, otherwise
        // 5 rows.
        if (num == 0){
            if (fragment.travelHotelNum!=0){
                for (int i = 1;i<fragment.travelHotelNum+1;i++){
                    HotelRoomsNumBean numBean = new HotelRoomsNumBean();
                    numBean.setNum(i +"间");
                    numBeanList.add(numBean);
                }
            }else {
                for (int i = 1;i<6;i++){
                    HotelRoomsNumBean numBean = new HotelRoomsNumBean();
                    numBean.setNum(i +"间");
                    numBeanList.add(numBean);
                }
            }
        }else {
            // With both values set, the smaller one wins, e.g. allotment 3 and travelHotelNum 5
            // give rows "1间" to "3间".
            if (fragment.travelHotelNum!=0) {
                if (num >= fragment.travelHotelNum) {
                    for (int i = 1; i < fragment.travelHotelNum + 1; i++) {
                        HotelRoomsNumBean numBean = new HotelRoomsNumBean();
                        numBean.setNum(i + "间");
                        numBeanList.add(numBean);
                    }
                } else {
                    for (int i = 1; i < num + 1; i++) {
                        HotelRoomsNumBean numBean = new HotelRoomsNumBean();
                        numBean.setNum(i + "间");
                        numBeanList.add(numBean);
                    }
                }
            }else {
                // With no travelHotelNum, the allotment alone sets the row count.
                for (int i = 1; i < num + 1; i++) {
                    HotelRoomsNumBean numBean = new HotelRoomsNumBean();
                    numBean.setNum(i + "间");
                    numBeanList.add(numBean);
                }
            }
        }

        adapter.setDatas(numBeanList);
        mRecyclerView.setAdapter(adapter);
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        // Divider thickness comes from a dimension resource and its colour from a colour resource,
        // both resolved through the fragment's Context.
        final int spacingInPixels = fragment.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        Context context = fragment.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, spacingInPixels, context.getResources().getColor(R.color.addshipdist_lines)));
    }


    /**
     * The dialog is dismissed before the callback runs; with a null user the click is only a
     * dismiss.
     */
    @Override
    public void onClick(int postion, String value) {
        this.dismiss();
        if (user != null) {
            user.onResult(postion, value);
        }
    }

    /**
     * Receives the clicked row position and the row text such as "2间".
     */
    public interface AlertDialogUser {
        public void onResult(Integer position, String value);
    }



}
