/*
 * Collects a company name, contact name and phone for an account application and submits them
 * through ApplyAccountPresenter as JSON. Text watchers on all three fields ask the presenter's
 * loginEnable whether the button should be active and swap its background to match. A click calls
 * validationBtn; if that passes, the fields go into an ApplyAccount that is sent to getRseult both
 * as JSON and as the object itself.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ApplyAccount;
import com.dorravo.feiba.fragment.presenter.ApplyAccountPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SlowScrollView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ApplyAccountFragment extends BaseFragment implements View.OnClickListener{

    public Button logo_in;
    public EditText et_bussniss_name,et_user_name,et_user_phone;
    public LinearLayout logo_root;
    public ApplyAccountPresenter presenter;
    public SlowScrollView logo_scro;
    public ApplyAccount applyAccount;

    /**
     * The watchers and the click handler call presenter, so a fragment should come from here or
     * have setPresenter called before it is shown.
     */
    public static ApplyAccountFragment newInstance() {
        ApplyAccountFragment fragment = new ApplyAccountFragment();
        ApplyAccountPresenter presenter= new ApplyAccountPresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    public void setPresenter(ApplyAccountPresenter presenter) {
        this.presenter  = presenter;
    }

    /**
     * 编写相关的业务逻辑代码
     */
    @Override
    protected void stepView() {
        //设置监听事件
        logo_in.setOnClickListener(this);
        // Created once and reused; each submit overwrites its three fields.
        applyAccount = new ApplyAccount();
        editTextChangeListener(et_bussniss_name);
        editTextChangeListener(et_user_name);
        editTextChangeListener(et_user_phone);
    }

    @Override
    protected void initView(View view) {
        et_bussniss_name = view.findViewById(R.id.et_bussniss_name);
        et_user_name = view.findViewById(R.id.et_user_name);
        et_user_phone = view.findViewById(R.id.et_user_phone);
        logo_in = view.findViewById(R.id.logo_in);
        logo_scro = view.findViewById(R.id.logo_scro);
        logo_root = view.findViewById(R.id.logo_root);
    }

    /**
     * 初始化视图
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the container for layout params but not attached to it.
        return inflater.inflate(R.layout.fragment_apply_account,container, false);
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
            case R.id.logo_in:
                // Validation runs again at click time, apart from the enabled state the watchers
                // set.
                if (presenter.validationBtn(et_bussniss_name.getText().toString(),et_user_name.getText().toString(),et_user_phone.getText().toString())){
                        try {
                            applyAccount.setContactName(et_user_name.getText().toString());
                            applyAccount.setCorpName(et_bussniss_name.getText().toString());
                            applyAccount.setContactPhone(et_user_phone.getText().toString());
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            presenter.getRseult(gson.toJson(applyAccount),applyAccount);
                        } catch (Exception e) {
                            // Any exception while filling or submitting is only logged by message;
                            // nothing is shown to the user.
                            FeibaLog.e(e.getMessage());
                        }
                }
                break;
        }
    }

    /**
     * 监听文本改变
     * @param ed
     */
    private void editTextChangeListener(EditText ed) {
        // Each field gets its own watcher, so editing any one of them re-evaluates all three.
        ed.addTextChangedListener(new TextWatcher() {
            //输入文本之前的状态
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                //开始执行该方法
                FeibaLog.e("输入前确认执行该方法", "开始输入");
                //输入前判断按钮是否可用
                if (presenter.loginEnable(et_bussniss_name.getText().toString(),et_user_name.getText().toString(),et_user_phone.getText().toString())) {
                    logo_in.setEnabled(true);
                    logo_in.setBackground(getResources().getDrawable(R.drawable.five_login_shape));
                }else {
                    logo_in.setEnabled(false);
                    logo_in.setBackground(getResources().getDrawable(R.drawable.login_shape));
                }
            }

            //输入文本中的状态
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //文字变化时
                FeibaLog.e("输入过程中执行该方法", "文字变化");
                //输入时判断按钮是否可用
                if (presenter.loginEnable(et_bussniss_name.getText().toString(),et_user_name.getText().toString(),et_user_phone.getText().toString())) {
                    logo_in.setEnabled(true);
                    logo_in.setBackground(getResources().getDrawable(R.drawable.five_login_shape));
                }else {
                    logo_in.setEnabled(false);
                    logo_in.setBackground(getResources().getDrawable(R.drawable.login_shape));
                }
            }

            //输入文本之后的状态
            @Override
            public void afterTextChanged(Editable arg0) {
                // No state change after the edit; the button state from onTextChanged stands.
                FeibaLog.e("输入结束执行该方法", "输入结束");
            }
        });
    }

}
