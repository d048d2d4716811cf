/*
 * Drives the login screen: field checks, the login request, saving the returned user, and moving
 * on to the main screen. The login callback stores the parsed user in the public response field
 * and in shared preferences. It then checks the local city table. If the table is empty, getList
 * downloads the cities, and its callback reads that same response field to decide which main
 * activity to open. So getList relies on a login reply having been stored first. The presenter
 * also toggles password visibility and shifts the layout when the soft keyboard covers the screen.
 */
package com.dorravo.feiba.activity.presenter;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.activity.MainEmbeddedActivity;
import com.dorravo.feiba.activity.model.LoginModel;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.model.bean.CityListBeanString;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.PostLogin;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.sqlite.dao.ICityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityAllListOutDaoImpl;
import com.dorravo.feiba.utils.validation.LogoValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class LoginPresenter {
    /**
     * Null until the login callback parses a reply; getListListener reads it to pick the main
     * activity.
     */
    public LoginUserString response;
    LogoValidation mLogoValidation = new LogoValidation();
    private LoginActivity view;
    private LoginModel model;

    public LoginPresenter(LoginActivity view) {
        this.view = view;
        model = new LoginModel(view);
    }

    public void getList() {
        model.getList(getListListener());
    }

    private CommonResponseLogoListener getListListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                /*写入本地数据库*/
                try {
                    Type listType = new TypeToken<List<CityListBeanString>>() {
                    }.getType();
                    // The downloaded city list is saved into the local database, so later logins
                    // find a non-empty table and skip this download.
                    List<CityListBeanString> serialDetails = new Gson().fromJson(response, listType);
                    ICityAllListOutDao mIAddPassDao = new CityAllListOutDaoImpl(view);
                    mIAddPassDao.insertList(serialDetails);/*插入列表*/
                    DialogProgress.getInstance().unRegistDialogProgress();
                    // "1" opens MainEmbeddedActivity; an empty or any other value opens
                    // MainActivity. The same rule is applied in logoListener.
                    if (!TextUtils.isEmpty(LoginPresenter.this.response.getIsOpenAppVersionControl()) && LoginPresenter.this.response.getIsOpenAppVersionControl().equals("1")) {/*判断控制版本*/
                        BaseActivity.getForegroundActivity().openActivity(MainEmbeddedActivity.class, 1);
                    } else {
                        BaseActivity.getForegroundActivity().openActivity(MainActivity.class, 1);
                    }
                    // The foreground activity is closed only after the next activity has been
                    // started.
                    BaseActivity.getForegroundActivity().finish();
                } catch (Exception e) {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onFailure(String response) {
                // Failure and error both hide the loading animation and close the dialog; neither
                // shows a message.
                view.gifImageView.setVisibility(View.GONE);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String response) {
                view.gifImageView.setVisibility(View.GONE);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return li;
    }

    /*登录密码框是否可视-控制器*/
    public void logoPwdLay() {
        // When the flag is true, the text is switched to visible with the open-eye icon and the
        // flag becomes false; otherwise it is masked with the closed-eye icon and the flag becomes
        // true.
        if (view.isPasswordVisiable) {
            view.isPasswordVisiable = false;
            view.logo_pwds.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            DataBinding.loadImageUrl(view.logo_eyesee, R.drawable.logo_eyeopen, view);
        } else {
            view.isPasswordVisiable = true;
            view.logo_pwds.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            DataBinding.loadImageUrl(view.logo_eyesee, R.drawable.logo_eyedown, view);
        }
        // Moves the cursor back to the end of the text after the input type changes.
        view.logo_pwds.setSelection(view.logo_pwds.length());
    }

    /*获取键盘变化-控制器*/
    public void controlKeyboardLayout(final View root, final View scrollToView) {
        // The listener fires on every layout pass and is never removed, so each call to this
        // method adds one more.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取root在窗体的可视区域
                root.getWindowVisibleDisplayFrame(rect);
                //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                //若不可视区域高度大于100，则键盘显示
                if (rootInvisibleHeight > 100) {
                    int[] location = new int[2];
                    //获取scrollToView在窗体的坐标
                    scrollToView.getLocationInWindow(location);
                    //计算root滚动高度，使scrollToView在可见区域
                    if (view.isOnesroll == 0) {
                        view.isOnesroll = 1;
                        // Example: location[1] = 900, a view height of 120 and rect.bottom = 800
                        // give 900 + 120 − 800 = 220 px hidden below the keyboard.
                        view.srollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                    }
                    // When isPwd is 1 the root scrolls by a fixed 60 px; otherwise it stays at the
                    // top.
                    if (view.isPwd == 1) {
                        root.scrollTo(0, 60);
                    } else {
                        root.scrollTo(0, 0);
                    }
                } else {
                    // With the keyboard hidden, any earlier scroll offset is reset.
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    /*登录-控制器*/
    public void logoListener(String values, PostLogin mPostLogin) {
        model.loginToServer(values, logoListener(), mPostLogin);
    }

    private CommonResponseLogoListener logoListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // The parsed user is stored on the presenter first, so getListListener can
                    // read it if the city list must be downloaded.
                    LoginPresenter.this.response = GsonTools.changeGsonToBean(response, LoginUserString.class);
                    SharedPreferencesUtils.putUserLogoData(view, LoginPresenter.this.response);
                    // The company code is taken from the input field, not from the server reply.
                    SharedPreferencesUtils.putOrderData(view, "login_corpCode", view.logo_computer.getText().toString());/*公司编码*/
                    Gson gson = new Gson();
                    String strJson = gson.toJson(LoginPresenter.this.response);
                    // A second copy of the whole user, as JSON, is kept under the key
                    // "uploadImage".
                    SharedPreferencesUtils.putOrderData(view, "uploadImage", strJson);/*保存一份*/
                    ICityAllListOutDao mIAddPassDao = new CityAllListOutDaoImpl(view);
                    List<CityListBeanString> getCityListBeanString = mIAddPassDao.select();
                    // A null or empty city table triggers getList, whose callback then closes the
                    // dialog and navigates; otherwise navigation happens right away.
                    if (getCityListBeanString == null || getCityListBeanString.size() == 0) {/*查询列表*/
                        getList();
                    } else {
                        DialogProgress.getInstance().unRegistDialogProgress();
                        if (!TextUtils.isEmpty(LoginPresenter.this.response.getIsOpenAppVersionControl()) && LoginPresenter.this.response.getIsOpenAppVersionControl().equals("1")) {/*判断控制版本*/
                            BaseActivity.getForegroundActivity().openActivity(MainEmbeddedActivity.class, 1);
                        } else {
                            BaseActivity.getForegroundActivity().openActivity(MainActivity.class, 1);
                        }
                        view.gifImageView.setVisibility(View.GONE);
                        BaseActivity.getForegroundActivity().finish();
                    }
                } catch (Exception e) {
                    view.gifImageView.setVisibility(View.GONE);
                    DialogProgress.getInstance().unRegistDialogProgress();
                }
            }

            @Override
            public void onFailure(String response) {
                view.gifImageView.setVisibility(View.GONE);
                /*如果请求失败*/
                try {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    // The confirm callback is empty, so the "确定" button only dismisses the dialog.
                    NotCancelDialog dialog = new NotCancelDialog(view, "提示", "网络好像有点问题", null,
                            new NotCancelDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean confirm, Bundle param) {
                                }
                            }, true, "确定");
                    // Touching outside the dialog does not close it; only the button does.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String response) {
                view.gifImageView.setVisibility(View.GONE);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return li;
    }

    /*判断登录控件-控制器*/
    public Boolean validationBtn(String phones, String pwds) {
        // Validation is delegated to LogoValidation, which also receives the activity.
        return mLogoValidation.LogoValiBtn(phones, pwds, view);
    }

    /*检测登录商家码、用户名、密码字段不为空*/
    public Boolean loginEnable(String companyCode, String account, String password) {
        Boolean isSuccess;
        // Returns false if any of the three fields is null or has length 0; a value of only spaces
        // still counts as filled.
        if (TextUtils.isEmpty(companyCode) || TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            isSuccess = false;
        } else {
            isSuccess = true;
        }
        return isSuccess;
    }
}
