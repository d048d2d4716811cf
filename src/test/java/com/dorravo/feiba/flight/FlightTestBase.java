package com.dorravo.feiba.flight;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Binder;

import com.dorravo.feiba.AppTestBase;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

abstract class FlightTestBase extends AppTestBase {

    /** The push SDK binds a service; without a name Robolectric's answer makes it throw in any idle. */
    @Before
    public void answerPushBinding() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), "push"), new Binder());
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
    }
}
