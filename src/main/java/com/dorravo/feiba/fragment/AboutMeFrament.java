/*
 * Shows the about page: the installed version name, a row that opens the company website in a
 * browser, a row that copies a contact address to the clipboard, and a row that starts an update
 * check through AboutMePresenter.
 */
package com.dorravo.feiba.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.AboutMePresenter;
import com.dorravo.feiba.utils.AppVersionUtil;
import com.dorravo.feiba.widget.DialogProgress;
import com.hjq.toast.ToastUtils;

public class AboutMeFrament extends BaseFragment implements View.OnClickListener{
    private AboutMePresenter presenter;
    private RelativeLayout rl_dorravo,rl_feiba,rl_update;
    public TextView tv_version;

    /**
     * The presenter is set here. A fragment built any other way, such as by the system on
     * recreation, gets its presenter in initView.
     */
    public static AboutMeFrament newInstance() {
        AboutMeFrament aboutMeFrament = new AboutMeFrament();
        aboutMeFrament.setPresenter(new AboutMePresenter(aboutMeFrament));
        return aboutMeFrament;
    }
    public void setPresenter(AboutMePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    protected void stepView() {
        initTitleManagerBaseFrament("关于我们");
    }

    @Override
    protected void initView(View view) {
        if (presenter == null) {
            presenter = new AboutMePresenter(this);
        }
        tv_version = (TextView)view.findViewById(R.id.tv_version);
        // The version name gets a V prefix, so a version name of 2.3.1 is shown as V2.3.1.
        tv_version.setText("V"+AppVersionUtil.getVersionName(mContext));
        rl_dorravo = (RelativeLayout)view.findViewById(R.id.rl_dorravo);
        rl_feiba = (RelativeLayout)view.findViewById(R.id.rl_feiba);
        rl_update = (RelativeLayout)view.findViewById(R.id.rl_update);
        rl_dorravo.setOnClickListener(this);
        rl_feiba.setOnClickListener(this);
        rl_update.setOnClickListener(this);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the container are not applied to
        // the root view.
        return inflater.inflate(R.layout.fragment_aboutme, null, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_update:
                // update app
                DialogProgress.getInstance().registDialogProgress(mContext);
                presenter.prepareUpdateListener();
                break;
            case R.id.rl_dorravo:
                // Opens the address with ACTION_VIEW; if no installed app can handle it,
                // startActivity throws ActivityNotFoundException.
                Uri uri = Uri.parse("http://www.travelapp.example");
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
                break;
            case R.id.rl_feiba:
                // 复制官方邮箱到剪切板并提示
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText("contact@travelapp.example");
                ToastUtils.show("已复制到剪切板");
                break;
            default:
                break;
        }
    }
}
