/*
 * Changes only the message alignment; the title, buttons, texts and callback are handled exactly
 * as in PublicDialog.
 */
package com.dorravo.feiba.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.dorravo.feiba.R;

/**
 * A PublicDialog whose message is left-aligned, for longer notices.
 */
public class PublicLeftDialog extends PublicDialog {

    public PublicLeftDialog(Context context, String title, String msg, Bundle bundle, AlertDialogUser user,
                            boolean showCancel, String cancelText, String okText) {
        super(context, title, msg, bundle, user, showCancel, cancelText, okText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.alert_message)).setGravity(Gravity.LEFT);
    }

    /**
     * Any implementation of this interface is also a PublicDialog.AlertDialogUser, which is why
     * the constructor can pass it straight to super.
     */
    public interface AlertDialogUser extends PublicDialog.AlertDialogUser {
    }
}
