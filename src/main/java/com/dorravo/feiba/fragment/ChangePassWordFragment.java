/*
 * Lets a user change their password: a click on the confirm button passes the old, new and
 * confirmation texts to ChangePassWordPresenter for validation, and only when it accepts them does
 * resetPassWord RSA-encrypt the old and new passwords, attach the tmcId, corpId and userId kept in
 * stored user data, and hand the request to the presenter as JSON and as a bean. Back events from
 * the title bar or from onBackActivityResult are delegated to the presenter's initBack. The
 * presenter must be bound before stepView or onClick runs, since both dereference it.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.PutLogPassWord;
import com.dorravo.feiba.fragment.presenter.ChangePassWordPresenter;
import com.dorravo.feiba.utils.RSAClientUtil;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ChangePassWordFragment extends BaseFragment implements View.OnClickListener {
    private EditText newPassWord;
    private EditText oldPassWord;
    private EditText comfirmPassWord;
    private Button okBtn;

    private ChangePassWordPresenter presenter;

    public static ChangePassWordFragment newInstance() {
        ChangePassWordFragment fragment = new ChangePassWordFragment();
        // The presenter is bound here; a fragment recreated by the system binds it in initView.
        fragment.setPresenter(fragment);
        return fragment;
    }

    @Override
    protected void stepView() {
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.initBack();
            }
        });
        okBtn.setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {
        if (presenter == null)
            setPresenter(this);
        oldPassWord = (EditText) view.findViewById(R.id.change_password_old);
        newPassWord = (EditText) view.findViewById(R.id.change_password_new);
        comfirmPassWord = (EditText) view.findViewById(R.id.change_password_confirm);
        okBtn = (Button) view.findViewById(R.id.change_password_btn);
    }

    public void onBackActivityResult() {
        presenter.initBack();
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_change_password, null);
    }

    /**
     * Each call replaces the presenter with a new one that reports to the given fragment;
     * newInstance and initView both pass this fragment.
     */
    public void setPresenter(ChangePassWordFragment changePassWordFragment) {
        this.presenter = new ChangePassWordPresenter(changePassWordFragment);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_password_btn:
                // The confirmation text only feeds the presenter's check; when isCorrectChange
                // returns false nothing is encrypted or sent.
                if (presenter.isCorrectChange(oldPassWord.getText().toString(), newPassWord.getText().toString(), comfirmPassWord.getText().toString()))
                    resetPassWord(oldPassWord.getText().toString(), newPassWord.getText().toString());
                break;
        }

    }

    /**
     * With flag true the text is shown unmasked and the open-eye image is loaded into leye; with
     * false the password variation masks the characters and the closed-eye image is loaded.
     */
    public void setVisible(EditText editText, ImageView leye, boolean flag) {
        if (flag) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            DataBinding.loadImageUrl(leye, R.drawable.logo_eyeopen, mContext);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            DataBinding.loadImageUrl(leye, R.drawable.logo_eyedown, mContext);
        }
    }

    public void resetPassWord(String oldPassWord, String newPassWord) {
        try {
            // The progress dialog is registered before encryption, so it is already up when the
            // presenter receives the request.
            DialogProgress.getInstance().registDialogProgress(mContext);
            // Only the old and new passwords are encrypted; the three ids go into the bean as read
            // from stored user data.
            PutLogPassWord resetBean = new PutLogPassWord(RSAClientUtil.encrypt(oldPassWord),
                    RSAClientUtil.encrypt(newPassWord), SharedPreferencesUtils.getUserLogoData(mContext, "tmcId"),
                    SharedPreferencesUtils.getUserLogoData(mContext, "corpId"), SharedPreferencesUtils.getUserLogoData(mContext, "userId"));
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            presenter.resetPassWord(gson.toJson(resetBean), resetBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
