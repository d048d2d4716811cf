/*
 * Serves a train website login screen: it fetches a captcha image and toggles password visibility
 * on TrainWebSiteFragment. getImageCode gives the model a listener that parses a single
 * TrainWebSiteResponse and loads its captcha URL into view.image_get with Picasso. logoPwdLay
 * flips view.isPasswordVisiable and swaps the password field's input type and eye icon together.
 */
package com.dorravo.feiba.fragment.presenter;

import android.graphics.Bitmap;
import android.text.InputType;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.TrainWebSiteFragment;
import com.dorravo.feiba.fragment.model.TrainWebSiteModel;
import com.dorravo.feiba.fragment.model.bean.TrainWebSiteResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

public class TrainWebSitePresenter {

    public TrainWebSiteFragment view;
    public TrainWebSiteModel model;

    public Bitmap bitmap;

    public TrainWebSitePresenter(TrainWebSiteFragment view) {
        this.view = view;
        model = new TrainWebSiteModel(view);
    }

    /**
     * 获取验证码
     */
    public void getImageCode() {
        // Each call creates a new listener, so the fragment is updated when each captcha response
        // arrives.
        model.getImage(getListener());
    }

    /**
     * 网络请求返回值
     *
     * @return CommonResponseLogoListener
     */
    private CommonResponseLogoListener getListener() {

        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // "[]" means no captcha and ends loading as empty without parsing.
                if (response.equals("[]")) {
                    view.initLayListEndsLoading(2, false, false, true);
                } else {
                    try {
                        //解析数据
                        TrainWebSiteResponse webSiteResponse = new Gson().fromJson(response, TrainWebSiteResponse.class);
                        // A non-null result ends loading and shows the parent layout; Picasso then
                        // loads the image asynchronously, so the layout may show before the image
                        // does.
                        if (webSiteResponse != null) {
                            view.initLayListEndsLoading(2, false, false, false);
                            view.rl_parent_layout.setVisibility(View.VISIBLE);
                            //加载图片
                            Picasso.with(view.getContext()).load(webSiteResponse.getCaptchaUrl()).into(view.image_get);
                        }
                    } catch (Exception e) {
                        // A parse failure is only logged; the loading state is not ended on this
                        // path.
                        FeibaLog.e(e.getMessage(), e);
                    }
                }
            }

            @Override
            public void onError(String message) {
                FeibaLog.e(message);
                view.initLayListEndsLoading(2, false, false, true);
            }

            @Override
            public void onFailure(String error) {
                // Failures are only logged here, while onError also ends the loading state.
                FeibaLog.e(error);
            }
        };
        return listener;
    }


    /**
     * 切换密码显示/隐藏
     */
    public void logoPwdLay() {
        // When the flag is true, the field switches to visible-password text with the open-eye
        // image and the flag becomes false; otherwise it is masked with the closed-eye image and
        // the flag becomes true.
        if (view.isPasswordVisiable) {
            view.isPasswordVisiable = false;
            //修改密文可见
            view. et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            DataBinding.loadImageUrl(view.image_eyesee, R.drawable.logo_eyeopen,view.mContext);
        } else {
            view.isPasswordVisiable = true;
            //修改为不可见
            view.et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            DataBinding.loadImageUrl(view.image_eyesee, R.drawable.logo_eyedown,view.mContext);
        }
        // setInputType can move the cursor, so it is put back after the last character.
        view.et_password.setSelection(view.et_password.length()); // 保持光标在最后
    }






}
