/*
 * Decides whether a network-error panel inside a given view is shown, based on a caller mode and
 * the connection state. It then lets the caller attach a refresh callback to the panel. The
 * constructor stores the mode in SUCCESS, finds the panel and its refresh text, and asks NetConns
 * whether a connection is available.
 */
package com.dorravo.feiba.manager;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.NetConns;

/**
 * 功 能：网络错误状态页面
 */
public class NetErrorManager {
    private LinearLayout network_tops;
    private TextView network_refresh;
    private View view ;
    public int SUCCESS=1;
    private Context mContext;
    public NetErrorManager(Context context, View view,int i) {
        this.view=view;
        // Mode 1 hides the panel and mode 2 shows it, whether or not a connection is found.
        SUCCESS=i;
        mContext=context;
        network_tops = (LinearLayout) view.findViewById(R.id.network_tops);
        network_refresh = (TextView) view.findViewById(R.id.network_refresh);
        // With a connection ConnTrue decides. Without one, modes other than 1 and 2 leave the
        // panel as the layout set it; for example, mode 3 while offline changes nothing, but mode
        // 3 while online hides the panel.
        if(NetConns.ifConn(mContext,false)){
            ConnTrue();
        }else {
            if(i==1){
                network_tops.setVisibility(View.GONE);
            }else if(i==2){
                network_tops.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Any mode other than 2 is reset to 1 here; for example, a mode of 5 becomes 1 and the panel
     * is hidden.
     */
    private void ConnTrue() {
        if(SUCCESS==2){
            network_tops.setVisibility(View.VISIBLE);
            SUCCESS=2;
        }else {
            network_tops.setVisibility(View.GONE);
            SUCCESS=1;
        }

    }
    /**
     * The listener goes on the whole panel, not only on network_refresh, so a click anywhere on it
     * triggers the refresh callback.
     */
    public void setRefreshLays(OnTitleManagerButtonClickListener onRefreshClick) {
        network_tops.setOnClickListener(new NetErrorManager.OnClickListener(onRefreshClick));
    }

    class OnClickListener implements  View.OnClickListener{
        public OnClickListener() {
        }

        private OnTitleManagerButtonClickListener listener;

        public OnClickListener(OnTitleManagerButtonClickListener l){
            listener = l;
        }
        @Override
        public void onClick(View view) {
            if (listener!=null){
                listener.onTitleManagerButonClick();
                return;
            }
        }
    }
    public interface OnTitleManagerButtonClickListener{
        public void onTitleManagerButonClick();
    }
}
