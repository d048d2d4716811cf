package com.dorravo.feiba.user;

import android.app.Activity;
import android.content.Intent;

import com.dorravo.feiba.Start;
import com.dorravo.feiba.activity.BranchActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the user tests share. */
final class UserScreens {
    private UserScreens() {
    }

    /** Opens a route as AppTestBase.openRoute does. */
    static BranchActivity open(int branchType) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BranchActivity.class)
                .putExtra(BranchActivity.BRANCH_TYPE, branchType);
        return (BranchActivity) Start.follow(Robolectric.buildActivity(BranchActivity.class, intent).setup().get(), 2000);
    }

    /** Lets the screen work for millis; returns the screen it opens, set up, or itself. */
    static Activity next(Activity screen, long millis) throws Exception {
        return Start.follow(screen, millis);
    }
}
