/*
 * Checks the flight order list and the order detail screen against an order placed directly over
 * HTTP with OkHttp, then cancels the order from the detail and checks that both screens show the
 * new status. The order id parsed from the server's reply goes into the extras Bundle that opens
 * the detail route, so the request must finish before either screen is opened.
 */
package com.dorravo.feiba.flight;

import com.dorravo.feiba.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.Start;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FlightOrderTest extends AppTestBase {

    @Test
    public void aNewOrderShowsInTheListAndItsDetailCancelsIt() throws Exception {
        LoginUserString user = loggedIn("13800000001", "Zw123456");
        // The order is placed as the order screen posts it; the screens under test are the list and the detail.
        String day = LocalDate.now().plusDays(5).toString();
        // The flight id joins the ISO date, the two city codes and the flight number, and the
        // ticket id adds "_M" to it.
        String flightId = day + "_BJS_SHA_CA1501";
        String json = "{\"tickets\":[{\"flightId\":\"" + flightId + "\",\"ticketId\":\"" + flightId + "_M\",\"serialNumber\":\"1\"}],"
                + "\"passengers\":[{\"userId\":\"1\",\"passengerId\":\"101\",\"name\":\"张伟\",\"idcardType\":\"1\",\"idcardCode\":\"110101199001010011\",\"phone\":\"13800000001\"}],"
                + "\"contacts\":[{\"name\":\"张伟\",\"phone\":\"13800000001\"}]}";
        Request request = new Request.Builder().url(ConfigInterFace.Service + "/order/flight").header("token", user.getToken())
                .post(RequestBody.create(ConfigInterFace.JSONREQY, json)).build();
        String orderId;
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            // Picks the string inside the orderId array, so a reply holding "orderId":["X1"]
            // yields X1. If the pattern does not match, replaceAll returns the body unchanged and
            // that whole text becomes the id.
            orderId = body.replaceAll(".*\"orderId\":\\[\"([^\"]+)\".*", "$1");
        }

        Activity list = openRoute(BranchActivity.ORDERLIST, null);
        List<String> shown = texts(list);
        // Texts 5 to 10 of the list screen are the order's route, city, date, airline, pending
        // status and price. The texts before index 5 are not checked.
        assertEquals(Arrays.asList("北京 - 上海", "上海", day, "国航", "待支付", "¥940"), shown.subList(5, 11));

        Bundle extras = new Bundle();
        extras.putString("orderId", orderId);
        Activity detail = openRoute(BranchActivity.MeORDERDET, extras);
        shown = texts(detail);
        assertTrue(shown.containsAll(Arrays.asList("08:00", "10:10", "国航CA1501", "经济舱", "首都国际机场T3", "张伟", "取消订单")));
        detail.findViewById(R.id.rl_second).performClick();
        // The helper keeps walking after a match, so every TextView in the dialog whose text
        // equals the confirm label gets clicked.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Start.follow(detail, 1000);
        assertTrue(texts(detail).contains("已取消"));
        list = openRoute(BranchActivity.ORDERLIST, null);
        // After the cancel, the same slice must carry the cancelled status, and one more text must
        // follow it.
        assertEquals(Arrays.asList("北京 - 上海", "上海", day, "国航", "已取消", "¥940", "暂无数据"), texts(list).subList(5, 12));
    }

    private static void click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
