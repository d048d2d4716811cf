package com.dorravo.feiba.train;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorravo.feiba.AppTestBase;
import com.dorravo.feiba.utils.Utils;

import org.junit.Before;

import java.lang.reflect.Field;

/** What the train tests share. */
abstract class TrainTestBase extends AppTestBase {

    /**
     * Forgets the last click of an earlier test (Utils keeps it in a static field while the fake
     * clock starts anew each test), then lets the start settle: the push SDK's service binding it
     * queued expects a phone's service.
     */
    @Before
    public void settle() throws Exception {
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -100000);
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (NullPointerException e) {
            if (!e.getStackTrace()[0].getClassName().startsWith("com.taobao.")) throw e;
        }
    }
}
