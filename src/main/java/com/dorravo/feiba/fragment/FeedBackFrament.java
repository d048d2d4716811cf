/*
 * Shows a feedback form where the user picks one of three categories, types text and submits it.
 * The chosen category lives in feedBackType: onClick writes it and the submit handler reads it. On
 * submit, stored user details and the category-prefixed text go into a FeedBackPostString. That
 * object is turned into JSON and passed with the bean to the presenter. initView must run before
 * stepView, because stepView adds listeners to tv_enter and feed_back_et, which initView looks up.
 * The presenter must be set first, as newInstance does, because the text watcher and submit both
 * call it.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.FeedBackPostString;
import com.dorravo.feiba.fragment.presenter.FeedBackPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;

public class FeedBackFrament extends BaseFragment implements View.OnClickListener {
    public TextView problem ;
    public TextView advice ;
    public TextView other ;

    private int colorNormal;
    private int colorSelected;
    private WebView webView;
    /**
     * Default category, the same value as the first label; it is sent if the user never taps a
     * label.
     */
    private String feedBackType="使用问题";

    /**
     * Index order matters: position 0, 1 and 2 are the problem, advice and other labels, which
     * setColor and resetUi address by index.
     */
    public int[] viewIds = {R.id.feed_back_problem, R.id.feed_back_advise, R.id.feed_back_other};
    /**
     * initView replaces this array with a new one filled from viewIds, so later code reads views
     * found in the layout.
     */
    public TextView[] viewList = {problem, advice, other};


    private EditText feed_back_et;

    private TextView tv_enter; // 提交
    private FeedBackPresenter presenter;

    /**
     * @name newInstance
     */
    public static FeedBackFrament newInstance() {
        FeedBackFrament fiba = new FeedBackFrament();
        // The presenter is wired before the fragment is returned, because the submit handler and
        // text watcher call it without a null check.
        fiba.setPresenter(new FeedBackPresenter(fiba));
        return fiba;
    }



    @Override
    protected void  stepView(){
        initTitleManagerBaseFrament("意见反馈");
        managerincl.setRightTxt("");
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a toast and sends nothing; whitespace-only text is not
                // empty here and is sent.
                if(!TextUtils.isEmpty(feed_back_et.getText().toString())){
                    String username = SharedPreferencesUtils.getUserLogoData(mContext, "userName");
                    String userPhone = SharedPreferencesUtils.getUserLogoData(mContext, "userPhone");
                    String userEmail = SharedPreferencesUtils.getUserLogoData(mContext, "userEmails");
                    String corpName = SharedPreferencesUtils.getUserLogoData(mContext, "corpName");
                    // The content is the category, a full-width colon, then the text, e.g. "功能建议："
                    // followed by what was typed.
                    FeedBackPostString beanString=new FeedBackPostString(corpName,feedBackType+"："+feed_back_et.getText().toString(),userEmail,username,userPhone,"1");
                    Gson gson1 = new GsonBuilder().disableHtmlEscaping().create();
                    // The progress dialog is registered before the request starts, so it covers
                    // the whole post.
                    DialogProgress.getInstance().registDialogProgress(mContext);
                    presenter.chagePost(gson1.toJson(beanString),beanString);
                }else{
                    ToastUtils.show("内容不能为空");
                }

            }
        });

        editTextChangeListener(feed_back_et);
        // Colours are read here, so setColor and resetUi use 0 for both if a label is tapped
        // before stepView runs.
        colorNormal = mContext.getResources().getColor(R.color.train_order_reminder);
        colorSelected = mContext.getResources().getColor(R.color.train_list_black);

    }
    /**
     * @param  presenter
     * @name 设置 presenter
     */
    public void setPresenter(FeedBackPresenter presenter) {
        this.presenter = presenter;
    }
    /**
     * @param view
     * @name 初始化字view
     */
    @Override
    protected void initView(View view) {

        feed_back_et = (EditText) view.findViewById(R.id.feed_back_et);

        tv_enter = (TextView) view.findViewById(R.id.tv_enter);
        // The loop bound of 3 must match the length of viewIds, or indexing fails.
        viewList = new TextView[3];
        for (int i = 0; i < 3; i++) {
            viewList[i] = (TextView) view.findViewById(viewIds[i]);
            viewList[i].setOnClickListener(this);
        }

    }


    /**
     * @name 填充布局
     */
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's layout_* attributes are not applied; the base class
        // receives the detached view.
        View view = inflater.inflate(R.layout.fragment_feedback, null, false);
        return view;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onClick(View v) {
        // Each tap stores the category string and highlights only the tapped label; any other id
        // is ignored.
        switch (v.getId()) {
            case R.id.feed_back_problem:
                feedBackType="使用问题";
                setColor(0);
                break;
            case R.id.feed_back_advise:
                feedBackType="功能建议";
                setColor(1);
                break;
            case R.id.feed_back_other:
                setColor(2);
                feedBackType="其他原因";

                break;
            default:

                break;
        }
    }


    /**
     * Valid values are 0 to 2; any other value leaves all colours unchanged.
     */
    public void setColor(int which) {
        switch (which) {
            case 0:
                resetUi();
                viewList[0].setTextColor(colorSelected);
                break;
            case 1:
                resetUi();
                viewList[1].setTextColor(colorSelected);
                break;
            case 2:
                resetUi();
                viewList[2].setTextColor(colorSelected);
                break;

            default:
                break;
        }
    }

    /**
     * Every label is reset to normal first, so at most one label stays highlighted.
     */
    public void resetUi() {
        for (int i = 0; i < 3; i++) {
            viewList[i].setTextColor(colorNormal);
        }


    }
    /**
     * EditText 监听输入状态
     * @param editText
     */
    private void editTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // presenter.loginEnable decides whether the submit button is enabled, and the
                // background is swapped to match.
                if(presenter.loginEnable(feed_back_et.getText()
                        .toString())){
                    tv_enter.setEnabled(true);
                    tv_enter.setBackground(getResources().getDrawable(R.drawable.five_login_shape));
                }else {
                    tv_enter.setEnabled(false);
                    tv_enter.setBackground(getResources().getDrawable(R.drawable.login_shape));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(presenter.loginEnable(feed_back_et.getText()
                        .toString())){
                    tv_enter.setEnabled(true);
                    tv_enter.setBackground(getResources().getDrawable(R.drawable.five_login_shape));
                }else {
                    tv_enter.setEnabled(false);
                    tv_enter.setBackground(getResources().getDrawable(R.drawable.login_shape));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only logs; the button state is already set by onTextChanged.
                FeibaLog.e("输入结束执行该方法", "输入结束");

            }
        });
    }


}
