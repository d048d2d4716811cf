package com.dorravo.feiba.dialog;

import android.content.Context;
import android.os.Bundle;

/**
 * Title, message and two buttons: cancelText reports false, okText reports true.
 */
public class PublicDialog extends CommonAlertDialog {

    public PublicDialog(Context context, String title, String msg, Bundle bundle, AlertDialogUser user,
                        boolean showCancel, String cancelText, String okText) {
        super(context, title, msg, bundle, user, showCancel, cancelText, okText);
    }

    public interface AlertDialogUser extends CommonAlertDialog.AlertDialogUser {
    }
}
