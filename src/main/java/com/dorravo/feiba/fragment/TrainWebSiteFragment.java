/*
 * Takes a booking-site account and password from the user and hands them to BranchActivity. Only
 * the account name is saved in preferences. stepView shows one of two panels: the entry form when
 * nothing is stored under "12306Account", or the saved-account panel with that name. Search checks
 * that both fields are filled, saves the name, puts the pair on the activity and sends a broadcast
 * back. Delete asks for confirmation, clears the key, resets the activity's credentials and shows
 * the entry form again. Password visibility and the image code refresh are passed on to the
 * presenter.
 */
package com.dorravo.feiba.fragment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.AccountPassword;
import com.dorravo.feiba.fragment.presenter.TrainWebSitePresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.hjq.toast.ToastUtils;

public class TrainWebSiteFragment extends BaseFragment implements View.OnClickListener {
    public EditText et_username_email_phone, et_password;
    public ImageView image_eyesee, image_get;
    public TextView tv_refresh, tv_search, tv_account_name, tv_delete_account;
    public boolean isPasswordVisiable = true;
    /**
     * Hold the field values read on the last search tap; both stay empty until then.
     */
    public String account = "", password = "";
    public AccountPassword accountPassword;
    public TrainWebSitePresenter presenter;
    public RelativeLayout rl_use_website, rl_parent_layout;

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_train_web_site, container, false);

    }

    @Override
    protected void stepView() {
        // A missing or empty value counts as no saved account, and the entry form is shown.
        String hasAccount = SharedPreferencesUtils.getOrderData(mContext, "12306Account");
        if (TextUtils.isEmpty(hasAccount)) {
            rl_use_website.setVisibility(View.GONE);
            rl_parent_layout.setVisibility(View.VISIBLE);
        } else {
            rl_use_website.setVisibility(View.VISIBLE);
            rl_parent_layout.setVisibility(View.GONE);
            // Reads the same key again, so the label shows the same value that was tested above.
            tv_account_name.setText(SharedPreferencesUtils.getOrderData(mContext, "12306Account"));
        }
        // A new AccountPassword on each stepView; the search branch fills it before handing it to
        // the activity.
        accountPassword = new AccountPassword();
        // The presenter is null only when the fragment was built without newInstance.
        if (presenter == null) {
            setPresenter(new TrainWebSitePresenter(this));
        }
        image_eyesee.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_delete_account.setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {
        image_eyesee = view.findViewById(R.id.image_eyesee);
        image_get = view.findViewById(R.id.image_get);
        tv_refresh = view.findViewById(R.id.tv_refresh);
        tv_search = view.findViewById(R.id.tv_search);
        tv_account_name = view.findViewById(R.id.tv_account_name);
        tv_delete_account = view.findViewById(R.id.tv_delete_account);

        rl_parent_layout = view.findViewById(R.id.rl_parent_layout);
        rl_use_website = view.findViewById(R.id.rl_use_website);
        et_username_email_phone = view.findViewById(R.id.et_username_email_phone);
        et_password = view.findViewById(R.id.et_password);
    }

    public static TrainWebSiteFragment newInstance() {
        TrainWebSiteFragment fragment = new TrainWebSiteFragment();
        TrainWebSitePresenter mTrainNotePresenter = new TrainWebSitePresenter(fragment);
        fragment.setPresenter(mTrainNotePresenter);
        return fragment;
    }

    public void setPresenter(TrainWebSitePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                account = et_username_email_phone.getText().toString();
                password = et_password.getText().toString();
                // Both fields must be non-empty; whitespace counts as content, because
                // TextUtils.isEmpty only checks for null or zero length.
                if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)
                        ) {
                    accountPassword.setAccount(account);
                    accountPassword.setPassword(password);
                    // Only the account name is written to preferences; the password lives only in
                    // the object passed to the activity.
                    SharedPreferencesUtils.putOrderData(mContext, "12306Account", account);
                    ((BranchActivity) mContext).setAccountPassword(accountPassword);
                    sendBackBroadcast();

                } else {
                    // Shown when either field is empty; nothing is stored and no broadcast is
                    // sent.
                    ToastUtils.show("账号或密码错误");
                }

                break;
            case R.id.image_eyesee:
                // Password visibility is handled entirely by the presenter.
                presenter.logoPwdLay();
                break;
            case R.id.tv_refresh:
                // The image code is fetched again through the presenter.
                presenter.getImageCode();
                break;
            case R.id.tv_delete_account:
                // Cancelling does nothing. Confirming undoes a saved account, the same state
                // stepView shows when the key is empty: the key is cleared, the activity gets an
                // empty AccountPassword and the entry form comes back.
                PublicDialog dialog = new PublicDialog(mContext, "提示", "确定删除？", null, new PublicDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {
                        if (confirm) {
                            SharedPreferencesUtils.clear(mContext, "12306Account");
                            ((BranchActivity) mContext).setAccountPassword(new AccountPassword());
                            rl_use_website.setVisibility(View.GONE);
                            rl_parent_layout.setVisibility(View.VISIBLE);
                        }
                    }
                }, true, "取消", "确认");
                // The user must pick a button; a tap outside the dialog does not dismiss it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
        }
    }

    public Canvas canvas;
    public Paint paint;
    public int startX;
    public int startY;

}
