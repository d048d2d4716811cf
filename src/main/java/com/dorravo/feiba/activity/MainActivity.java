/*
 * Hosts four tab fragments in R.id.main_content and switches between them, then may prompt for an
 * app update. stepView chooses the opening tab from intent extras and shows it through setFragment
 * and setButtonColorAndTextColor. checkVersion then reads a version record left in shared
 * preferences. updateDialog requests storage write permission if it is missing, and otherwise
 * starts the update on whichever dialog exists; a grant in onRequestPermissionsResult calls it
 * again. MainPresenter creates fragments lazily, and they are kept and hidden or shown rather than
 * replaced.
 */
package com.dorravo.feiba.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.presenter.MainPresenter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.dialog.CommonUpdateDialog;
import com.dorravo.feiba.dialog.ForcedUpdateDialog;
import com.dorravo.feiba.fragment.model.bean.VersonResponse;
import com.dorravo.feiba.utils.AppVersionUtil;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

public class MainActivity extends BaseActivity implements IMainActivity {

    private static final int WRITE_STORAGE = 1001;
    /**
     * The four arrays are parallel and indexed by tab position. tabIds maps a position to the id
     * passed to presenter.getFragment, so position 3 asks for id 4, not 3. All four must keep the
     * same length, because buttons and fragments are sized from tabButtons and the loops read
     * icons with the same index.
     */
    private final int[] tabButtons = {R.id.tv_tab_home, R.id.tv_tab_order, R.id.tv_tab_approval, R.id.tv_tab_mine};
    private final int[] tabIds = {0, 1, 2, 4};
    private final int[] icons = {R.mipmap.home_blue, R.mipmap.manage_blue, R.mipmap.customer_blue, R.mipmap.mine_blue};
    private final int[] iconsUncheck = {R.mipmap.home_gray, R.mipmap.manage_gray, R.mipmap.customer_gray, R.mipmap.mine_gray};

    private TextView[] buttons = new TextView[tabButtons.length];
    /**
     * Each entry stays null until its tab is first shown and is then reused.
     */
    private Fragment[] fragments = new Fragment[tabButtons.length];
    /**
     * The visible fragment, which the next switch hides; it is null only before the first
     * setFragment.
     */
    private Fragment currentFragment;
    private MainPresenter presenter;

    public VersonResponse versonResponse;
    private CommonUpdateDialog commonUpdateDialog;
    private ForcedUpdateDialog forcedUpdateDialog;

    @Override
    protected void createView() {
        setContentView(R.layout.activity_main);
        presenter = new MainPresenter(this);
        for (int i = 0; i < tabButtons.length; i++) {
            buttons[i] = (TextView) findViewById(tabButtons[i]);
        }
    }

    /**
     * A non-empty "orderListHome" extra takes priority: it is saved under "orderListType" and
     * opens tab 1. Otherwise a non-empty "approval" extra opens tab 2, and otherwise tab 0 opens.
     */
    @Override
    protected void stepView() {
        setOnButtonClick();
        int position = 0;
        String orderListHome = getIntent().getStringExtra("orderListHome");
        if (!TextUtils.isEmpty(orderListHome)) {
            SharedPreferencesUtils.putOrderData(this, "orderListType", orderListHome);
            position = 1;
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("approval"))) {
            position = 2;
        }
        setFragment(position);
        setButtonColorAndTextColor(position);
        checkVersion();
    }

    @Override
    public void setOnButtonClick() {
        for (int i = 0; i < buttons.length; i++) {
            final int position = i;
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFragment(position);
                    setButtonColorAndTextColor(position);
                }
            });
        }
    }

    /**
     * Hides the current fragment, then adds the tab's fragment on its first visit or shows the
     * kept instance. Choosing the current tab again hides and reshows the same fragment.
     * commitAllowingStateLoss commits even after state has been saved, but such a change can be
     * lost on restore.
     */
    @Override
    public void setFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragments[position] == null) {
            fragments[position] = presenter.getFragment(tabIds[position]);
            transaction.add(R.id.main_content, fragments[position]);
        } else {
            transaction.show(fragments[position]);
        }
        currentFragment = fragments[position];
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setButtonColorAndTextColor(int position) {
        for (int i = 0; i < buttons.length; i++) {
            // The selected tab gets the blue icon and color_2a71ff text, the others the gray icon
            // and color_default; the icon is drawn above the text.
            buttons[i].setCompoundDrawablesWithIntrinsicBounds(0, i == position ? icons[i] : iconsUncheck[i], 0, 0);
            buttons[i].setTextColor(getResources().getColor(i == position ? R.color.color_2a71ff : R.color.color_default));
        }
    }

    /**
     * The stored JSON is cleared before it is parsed, so each saved record prompts at most once. A
     * dialog appears only when compareVersion(stored, installed name) is positive; force "1"
     * chooses the non-cancelable forced dialog, and any other value the ordinary one.
     */
    private void checkVersion() {
        String appSplashVersion = SharedPreferencesUtils.getOrderData(this, "appSplashVersion");
        if (TextUtils.isEmpty(appSplashVersion)) {
            return;
        }
        SharedPreferencesUtils.putOrderData(this, "appSplashVersion", "");
        versonResponse = new Gson().fromJson(appSplashVersion, VersonResponse.class);
        if (AppVersionUtil.compareVersion(versonResponse.getVersion(), AppVersionUtil.getVersionName(this)) > 0) {
            if ("1".equals(versonResponse.getForce())) {
                forcedUpdateDialog = new ForcedUpdateDialog(this, this);
                forcedUpdateDialog.setCancelable(false);
                forcedUpdateDialog.show();
            } else {
                commonUpdateDialog = new CommonUpdateDialog(this, this);
                commonUpdateDialog.show();
            }
        }
    }


    /**
     * Without storage write permission it only makes the request, and the grant path calls it
     * again. Otherwise it prefers the forced dialog. Precondition: checkVersion has created one of
     * the two dialogs, because the ordinary one is used without a null check.
     */
    public void updateDialog() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE);
        } else if (forcedUpdateDialog != null) {
            forcedUpdateDialog.startUpdate();
        } else {
            commonUpdateDialog.startUpdate();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_STORAGE) {
            // Only the first result is checked because one permission was requested; a denial
            // shows a toast and stops there.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updateDialog();
            } else {
                ToastUtils.show("请允许读写权限进行版本升级");
            }
        }
    }
}
