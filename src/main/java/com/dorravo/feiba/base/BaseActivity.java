/*
 * Base for the app's screens. onCreate runs createView then stepView, which subclasses supply.
 * onResume records the foreground instance, sets the process default time zone to Asia/Shanghai,
 * and, when AppStatusManager reports STATUS_RECYVLE, restarts the app from SplashActivity in a
 * cleared task. The openActivity family builds Intents from a class, a Bundle or single extras,
 * and most variants then apply a transition through startAnimotion.
 */
package com.dorravo.feiba.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentActivity;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.SplashActivity;
import com.dorravo.feiba.fragment.model.bean.ApprovalListResponse;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeResponse;
import com.dorravo.feiba.fragment.model.bean.ReimbursableResponse;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.StatusBarUtil;
import com.dorravo.feiba.utils.apputils.AppStatus;
import com.dorravo.feiba.utils.apputils.AppStatusManager;

import java.util.ArrayList;
import java.util.TimeZone;

public abstract class BaseActivity extends FragmentActivity implements
        IBaseActivity {

    /**
     * Called right after super.onCreate and before stepView, so views it creates are ready for
     * stepView.
     */
    protected abstract void createView();

    protected abstract void stepView();

    /**
     * Selects the transition in startAnimotion; any other value keeps the system default.
     */
    public final static int ANIM_WX = 1; // 动画方式
    public final static int ANIM_COMMON = 2;
    private static ArrayList<BaseActivity> activitys = new ArrayList<BaseActivity>();
    public boolean isHeavySet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView();
        stepView();
    }


    /**
     * Passes the requested color and the theme's colorPrimary to StatusBarUtil.setTranslucent.
     */
    protected void setStatusBar(int colors) {
        StatusBarUtil.setTranslucent(this, colors, getResources().getColor(R.color.colorPrimary));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume and not cleared on pause or destroy, so getForegroundActivity
        // returns the most recently resumed screen.
        mForegroundActivity = this;
        // A failure here is only logged, so the resume still completes.
        try{
            System.setProperty("user.timezone", "Asia/Shanghai");
            TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
            TimeZone.setDefault(tz);
            int appStatus = AppStatusManager.getInstance().getAppStatus();
            // 应用被系统回收后重新从启动页进入
            if (appStatus==AppStatus.STATUS_RECYVLE){
                Intent intent = new Intent(BaseActivity.this, SplashActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the task, leaving the splash
                // screen alone; finish() also ends this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void openActivity(Class<?> pClass) {
        // The one-argument form passes no extras and uses the fade transition.
        openActivity(pClass, null, ANIM_WX);
    }

    @Override
    public void openActivity(Class<?> pClass, int animType) {
        openActivity(pClass, null, animType);
    }

    @Override
    public void openActivity(Intent intent) {
        // A null Intent is ignored instead of being started.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void openActivity(Intent intent, int animType) {
        if (intent != null) {
            startActivity(intent);
            startAnimotion(animType);
        }
    }

    @Override
    public void openActivity(Class<?> pClass, Bundle bundle, int animType) {
        Intent intent = new Intent(this, pClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        startAnimotion(animType);
    }

    @Override
    public void openActivity(Class<?> pClass, String tag, String stringArgument,
                             int animType) {
        Intent intent = new Intent(this, pClass);
        // The extra is added only when the string is non-null; the tag is used as the key.
        if (stringArgument != null) {
            intent.putExtra(tag, stringArgument);
        }
        startActivity(intent);
        startAnimotion(animType);
    }

    @Override
    public void openActivity(Class<?> pClass, String tag, int intArgument,
                             int animType) {
        Intent intent = new Intent(this, pClass);
        // Unlike the overloads that call startAnimotion, this one does not apply animType.
        intent.putExtra(tag, intArgument);
        startActivity(intent);

    }

    /**
     * 以序列化方式传递行程数据
     */
    public void openActivitySchedule(Class<?> pClass, String tag, int intArgument,
                             int animType,   ScheduleBeanString.SheduleResponse data) {
        // The item travels as a Serializable under the "schedulekeysdata" key, beside the int
        // under tag, so the receiving screen must read that key.
        Intent intent = new Intent(this, pClass);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("schedulekeysdata", data);
        intent.putExtra(tag, intArgument);
		/*把bundle对象assign给Intent*/
        intent.putExtras(mBundle);
        startActivity(intent);

    }

    public void openActivityApproval(Class<?> pClass, String tag, int intArgument,
                                     int animType, ApprovalListResponse data) {
        Intent intent = new Intent(this, pClass);
        Bundle mBundle = new Bundle();
        // Same pattern as the schedule variant, under the "approvalkeysdata" key.
        mBundle.putSerializable("approvalkeysdata", data);
        intent.putExtra(tag, intArgument);
        //把bundle对象assign给Intent
        intent.putExtras(mBundle);
        startActivity(intent);

    }
    public void openActivityOrderListHome(Class<?> pClass, String tag, int intArgument,
                                          int animType, OrderListHomeResponse data) {
        Intent intent = new Intent(this, pClass);
        Bundle mBundle = new Bundle();
        // Same pattern, under the "orderListHomekeysdata" key.
        mBundle.putSerializable("orderListHomekeysdata", data);
        intent.putExtra(tag, intArgument);
        //把bundle对象assign给Intent
        intent.putExtras(mBundle);
        startActivity(intent);

    }

    public void openActivityReimburse(Class<?> pClass, String tag, int intArgument,
                                        int animType, ReimbursableResponse data) {
        Intent intent = new Intent(this, pClass);
        Bundle mBundle = new Bundle();
        // Same pattern, under the "reimbursablekeysdata" key.
        mBundle.putSerializable("reimbursablekeysdata", data);
        intent.putExtra(tag, intArgument);
        //把bundle对象assign给Intent
        intent.putExtras(mBundle);
        startActivity(intent);

    }

    /**
     * 打开BranchActivity(branchType 8)并等待返回结果
     */
    @Override
    public void openActivityResult(Class<?> pClass, String tag, int intArgument, int animType, Context context) {
        // The target is always BranchActivity, and pClass, tag, intArgument, animType and context
        // are not used; the result comes back to onActivityResult with request code 100.
        Intent intent = new Intent(getApplicationContext(), BranchActivity.class);
        intent.putExtra("branchType", BranchActivity.DATALIST);

        startActivityForResult(intent, 100);
    }


    @Override
    public void openActivity(Class<?> pClass, String tag, int intArgument, int animType, String tags, String values) {
        Intent intent = new Intent(this, pClass);
        intent.putExtra(tag, intArgument);
        intent.putExtra(tags, values);
        startActivity(intent);
        startAnimotion(animType);

    }

    private void startAnimotion(int animType) {
        // ANIM_WX fades in and out, and ANIM_COMMON plays img_open with no_anim for the outgoing
        // screen.
        switch (animType) {
            case ANIM_WX:
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                break;
            case ANIM_COMMON:
                overridePendingTransition(R.anim.img_open, R.anim.no_anim);

                break;
            default:
                break;
        }
    }

    /**
     * Reads a string extra from the given Activity's launch Intent; context must be an Activity,
     * and an Intent without extras makes getExtras return null, so getString then throws.
     */
    public String getActivitysPartment(Context context,String FromConetnets) {
        Intent intent = ((Activity) context).getIntent();
        Bundle bundle = intent.getExtras();
        return bundle.getString(FromConetnets);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /** 获得当前app运行的Activity **/
    private static BaseActivity mForegroundActivity = null;

    /**
     * Returns null until some BaseActivity has been resumed.
     */
    public static BaseActivity getForegroundActivity() {
        return mForegroundActivity;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }


}
