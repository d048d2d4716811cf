package com.dorravo.feiba;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.PostLogin;
import com.dorravo.feiba.utils.RSAClientUtil;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.Utils;
import com.dorravo.feiba.utils.apputils.AppStatus;
import com.dorravo.feiba.utils.apputils.AppStatusManager;
import com.google.gson.Gson;

import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/** Runs each test against the backend stand-in on loopback, with the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startBackend() throws Exception {
        server = StubServer.start();
        StubServer.pointApp(server.getBaseUrl());
        Start.noPushChannel(RuntimeEnvironment.getApplication());
        forgetLastClick();
    }

    /** The app's double-click guard keeps its last time in a static field, while the clock restarts. */
    protected static void forgetLastClick() throws Exception {
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
    }

    /** Logs in through the stand-in and keeps the answer as LoginPresenter does. */
    protected LoginUserString loggedIn(String phone, String password) throws Exception {
        String json = new Gson().toJson(new PostLogin("DEMO", phone, RSAClientUtil.encrypt(password)));
        Request request = new Request.Builder().url(ConfigInterFace.Service + ConfigInterFace.LOGO_POST)
                .post(RequestBody.create(ConfigInterFace.JSONREQY, json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            LoginUserString user = new Gson().fromJson(response.body().string(), LoginUserString.class);
            SharedPreferencesUtils.putUserLogoData(RuntimeEnvironment.getApplication(), user);
            AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
            return user;
        }
    }

    /** Opens a route of BranchActivity as BaseActivity.openActivity does, and lets it load. */
    protected Activity openRoute(int branchType, Bundle extras) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BranchActivity.class)
                .putExtra(BranchActivity.BRANCH_TYPE, branchType);
        if (extras != null) intent.putExtras(extras);
        return Start.follow(Robolectric.buildActivity(BranchActivity.class, intent).setup().get(), 2000);
    }

    /** Searches the train screen's default cities, goes on to the next day, and opens the seats of its first train. */
    protected Activity seatsOfTomorrowsFirstTrain() throws Exception {
        Activity search = openRoute(BranchActivity.TRAIN, null);
        search.findViewById(R.id.tv_search).performClick();
        Activity list = Start.follow(search, 2000);
        list.findViewById(R.id.rl_train_list_next).performClick();
        list = Start.follow(list, 2000);
        touch(((ListView) laidOut(list.getWindow().getDecorView()).findViewById(R.id.listview_train)).getChildAt(0));
        return Start.follow(list, 2000);
    }

    /** The texts that the activity shows. */
    protected static List<String> texts(Activity activity) {
        return Start.texts(activity.getWindow().getDecorView());
    }

    /** The texts of each row of the list, scrolling it row by row. */
    protected static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            rows.add(texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return rows;
    }

    /** Lays the screen out as a tall phone's, so that its views further down can be touched too. */
    protected static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2400);
        return root;
    }

    /** A finger's tap on a view of a laid-out screen: down and up at its centre, dispatched to the screen. */
    protected static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger's drag on a laid-out screen from a view's centre by dx and dy, in ten moves. */
    protected static void drag(View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, i == 0 ? MotionEvent.ACTION_DOWN
                : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
    }

    protected static List<String> texts(View view) {
        return Start.texts(view);
    }
}
