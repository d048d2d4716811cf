/*
 * Lists a flight's stopovers in a RecyclerView inside a dialog. The four-argument constructor
 * creates a StopInfoPresenter bound to this dialog; onCreate registers the shared DialogProgress,
 * sets up the list, and asks the presenter for stop data only when flightId is non-empty.
 * setAdapter then fills the list, and tapping any row closes the dialog.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.CityStopAdapter;
import com.dorravo.feiba.fragment.model.bean.StopoverInfo;
import com.dorravo.feiba.fragment.presenter.StopInfoPresenter;
import com.dorravo.feiba.widget.DialogProgress;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 描述：显示经停信息Dialog
 */
public class CityStopingDialog extends Dialog implements View.OnClickListener {

    private List<StopoverInfo> mStopoverInfo;

    Context context;
    private AlertDialogUser user;
    private String flightId = "";

    /**
     * Passes only the context to the base Dialog; the listener, flight id and presenter are not
     * set.
     */
    public CityStopingDialog(Context context) {
        super(context);
    }

    /**
     * Uses the alert_dialog style; the presenter is created here, before onCreate, so it exists
     * when onCreate asks for stop data.
     */
    public CityStopingDialog(Context context, AlertDialogUser listenerUser, boolean showCancel, String flightId) {
        super(context, R.style.alert_dialog);
        this.user = listenerUser;
        this.context = context;
        this.flightId = flightId;
        setCanceledOnTouchOutside(true);
        presenter = new StopInfoPresenter(this, context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_city_stop);
        DialogProgress.getInstance().registDialogProgress(context);
        linearLayoutTotal = (LinearLayout) getWindow().findViewById(R.id.dialog_city_stop_total);
        city_stop_recycler_view = (RecyclerView) findViewById(R.id.city_stop_recycler_view);
        initRecyclerView();
        // A null or empty flight id leaves the list without an adapter, so no rows are shown.
        if(flightId != null && flightId.length() > 0) {
            presenter.prepareStopListener(flightId);
        }
        linearLayoutTotal.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dialog_city_stop_total://返回
                break;
        }
    }

    /**
     * The Adapter.
     */
    private CityStopAdapter adapter;
    private StopInfoPresenter presenter;
    private LinearLayout linearLayoutTotal;
    public RecyclerView city_stop_recycler_view;


    /**
     * Init recycler view.
     */
    public void initRecyclerView(){
        // Fixed size lets RecyclerView skip re-measuring itself when items change; the
        // LinearLayoutManager stacks rows top to bottom.
        city_stop_recycler_view.setHasFixedSize(true);
        city_stop_recycler_view.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Sets adapter.
     *
     * @param list the list
     */
    public void setAdapter(List<StopoverInfo> list) {

        // Each call builds a new adapter and replaces the old one, so the list shows only the
        // given items; the click handler ignores both the row position and its data.
        adapter = new CityStopAdapter();
        adapter.setDatas(list);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data ) {
                dismiss();
            }
        });
        city_stop_recycler_view.setAdapter(adapter);
    }


    /**
     * The interface Alert dialog user.自定义dialog监听接口
     */
    public interface AlertDialogUser {
        /**
         * On result.
         *
         * @param object the object
         */
        void onResult(Object object,int type,RecyclerView.ViewHolder vh);
    }

}
