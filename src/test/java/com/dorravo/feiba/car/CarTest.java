/*
 * Tests the trip screen of a car order across a phone call to the driver. backend sends OkHttp
 * requests with the user's token directly to the ConfigInterFace.Service address: first to create
 * an order, then to read it back, and the first element of that answer goes into the "carIsExist"
 * extra of CarThirdActivity. An ActivityController drives the screen, so the test can replay
 * leaving for the dialer and coming back through the lifecycle calls.
 */
package com.dorravo.feiba.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorravo.feiba.AppTestBase;
import com.dorravo.feiba.R;
import com.dorravo.feiba.Start;
import com.dorravo.feiba.activity.CarThirdActivity;
import com.dorravo.feiba.activity.model.bean.CarIsExistResponse;
import com.dorravo.feiba.config.ConfigInterFace;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CarTest extends AppTestBase {

    @Test
    public void tripScreenGoesOnAfterTheUserCallsTheDriverAndComesBack() throws Exception {
        String token = loggedIn("13800000001", "Zw123456").getToken();
        backend(token, "/car/caocao/create/order", "{\"orderType\":\"1\",\"startName\":\"文三路90号\",\"endName\":\"杭州东站\",\"estimatePrice\":\"36\","
                + "\"fromLatitude\":\"30.28\",\"fromLongitude\":\"120.13\",\"toLatitude\":\"30.29\",\"toLongitude\":\"120.21\"}");
        // isExist answers with an array, and its first element is taken as the order just created.
        CarIsExistResponse order = new Gson().fromJson(backend(token, "/car/caocao/order/isExist", null), CarIsExistResponse[].class)[0];
        ActivityController<CarThirdActivity> trip = Robolectric.buildActivity(CarThirdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarThirdActivity.class).putExtra("carIsExist", order)).setup();
        Start.follow(trip.get(), 1500);
        // The permission is granted before the touch, so the phone icon starts ACTION_CALL instead
        // of asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        touch(laidOut(trip.get().getWindow().getDecorView()).findViewById(R.id.image_phone));
        // Idling the main looper runs the work that the touch posted before the started intent is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_CALL, shadowOf(trip.get()).getNextStartedActivity().getAction());
        // The waiting time shown before the screen is covered, compared after the return.
        String waited = seconds(trip);

        // The dialer covers the screen, then the user comes back. The waiting time and the order's
        // status checks run on one timer.
        trip.pause().stop();
        // restart, start and resume follow the order in which Android brings a stopped activity
        // back.
        trip.restart().start().resume();
        Start.follow(trip.get(), 2000);
        // A different seconds text after 2000 ms shows that the timer runs again after the return.
        assertNotEquals(waited, seconds(trip));
    }

    private static String seconds(ActivityController<CarThirdActivity> trip) {
        return ((TextView) trip.get().findViewById(R.id.tv_seconds)).getText().toString();
    }

    private static String backend(String token, String path, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(ConfigInterFace.Service + path).header("token", token);
        // With no JSON body the request stays a GET; otherwise it is a POST with the JSONREQY
        // media type.
        if (json != null) request.post(RequestBody.create(ConfigInterFace.JSONREQY, json));
        // try-with-resources closes the response once its body has been read.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
