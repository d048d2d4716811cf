/*
 * Forwards every broadcast this receiver gets to one optional ActionListener set through
 * setListener; broadcasts that arrive before a listener is set, or after it is set to null, are
 * dropped.
 */
package com.dorravo.feiba.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadCastReceiver extends BroadcastReceiver {

    private ActionListener listener;

    public interface ActionListener {
        void receive(Context context, Intent intent);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.receive(context, intent);
        }
    }
}
