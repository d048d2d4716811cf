/*
 * Backs the change-password screen. The three field checks go to LogoRetSetValidation. The reset
 * request goes through ChangePassWordModel with a listener that, on success, clears the saved
 * login and sends the user back to LoginActivity. Back navigation depends on the
 * "isForceModifyPwd" preference: when it is "1" a warning dialog is shown, and otherwise the
 * fragment's back broadcast is sent.
 */
package com.dorravo.feiba.fragment.presenter;

import android.os.Bundle;

import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.application.BaseApplication;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.ChangePassWordFragment;
import com.dorravo.feiba.fragment.model.ChangePassWordModel;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.PutLogPassWord;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.validation.LogoRetSetValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.hjq.toast.ToastUtils;

public class ChangePassWordPresenter {
    private ChangePassWordFragment view;
    private ChangePassWordModel model;
    private LogoRetSetValidation validation;

    public ChangePassWordPresenter(ChangePassWordFragment view) {
        this.view = view;
        model = new ChangePassWordModel(view);
        validation = new LogoRetSetValidation();
    }

    /**
     * 密码位数校验
     *
     * @param newPassWord
     */
    public void isPassWord(String newPassWord) {
        // Returns nothing, so any feedback to the user comes from the validator through the given
        // context.
        validation.isReSetValidation(newPassWord, view.mContext);
    }

    /**
     * 新密码与确认密码是否一致
     *
     * @param newPassWord
     * @param confirmPassWord
     */
    public void isSame(String newPassWord, String confirmPassWord) {
        validation.isPassWordSame(newPassWord, confirmPassWord, view.mContext);
    }

    /**
     * 完整
     *
     * @param oldPassWord
     * @param newPassWord
     * @param confirmPassWord
     */
    public boolean isCorrectChange(String oldPassWord, String newPassWord, String confirmPassWord) {
        // The only one of the three checks whose outcome is returned to the caller.
        return validation.isCorrectChange(oldPassWord, newPassWord, confirmPassWord, view.mContext);
    }

    /**
     * 重置
     *
     * @return
     */
    private CommonResponseLogoListener logoListener() {
        CommonResponseLogoListener responseListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // Every callback closes the progress dialog; error and failure do nothing else.
                DialogProgress.getInstance().unRegistDialogProgress();
                ToastUtils.show("密码修改成功");
                // The saved login data is replaced by a user built from an empty string.
                LoginUserString setresponse = new LoginUserString("");
                SharedPreferencesUtils.putUserLogoData(BaseApplication.getApplication(), setresponse);
                // Exit runs first; the activity that getForegroundActivity returns afterwards
                // opens LoginActivity and is then finished.
                BaseApplication.getInstance().exit();
                BaseActivity.getForegroundActivity().openActivity(LoginActivity.class, 1);
                BaseActivity.getForegroundActivity().finish();
            }

            @Override
            public void onError(String error) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return responseListener;
    }

    /**
     * 密码重置
     */
    public void resetPassWord(String values, PutLogPassWord logResetBean) {
        model.resetPassWord(values, logoListener(), logResetBean);
    }

    public void initBack() {
        // Only the string "1" triggers the warning dialog; any other stored value sends the back
        // broadcast straight away.
        if (SharedPreferencesUtils.getOrderData(view.mContext, "isForceModifyPwd").equals("1")) {
            PublicDialog alertDialog = new PublicDialog(view.mContext, "温馨提示", "放弃修改初始密码，账号容易被盗。", null, new PublicDialog.AlertDialogUser() {
                @Override
                public void onResult(boolean confirm, Bundle bundle) {
                    // The foreground activity is finished only when the dialog reports confirm as
                    // false; a true result leaves the screen open.
                    if (!confirm)
                        BaseActivity.getForegroundActivity().finish();
                }
            }, true
                    , "放弃修改"
                    , "继续修改");
            // Touching outside cannot dismiss the dialog, so one of its two buttons has to be
            // chosen.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        } else {
            view.sendBackBroadcast();
        }

    }

}
