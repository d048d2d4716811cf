package com.dorravo.feiba.train;

import com.dorravo.feiba.AppTestBase;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.Start;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TrainOrderTest extends AppTestBase {

    /** Books a company-paid 二等座 on G1 北京南-南京南 twenty days ahead, as the order form sends it. */
    private void book(LoginUserString user) throws Exception {
        String date = LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(20).toString();
        String json = "{\"trainNumber\":\"G1\",\"trainDate\":\"" + date + "\",\"fromStation\":\"北京南\",\"toStation\":\"南京南\","
                + "\"isPrivate\":\"0\",\"contactName\":\"张伟\",\"contactPhone\":\"13800000001\",\"passengerList\":[{\"passengerUserId\":\"1\","
                + "\"name\":\"张伟\",\"idcardType\":\"1\",\"idcardCode\":\"110101199001010011\",\"seatType\":\"3\"}]}";
        Request request = new Request.Builder().url(ConfigInterFace.Service + ConfigInterFace.TRAIN_ORDER_SUBMIT)
                .header("token", user.getToken()).post(RequestBody.create(ConfigInterFace.JSONREQY, json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string(), response.isSuccessful());
        }
    }

    @Test
    public void anIssuedTicketShowsInTheListAndDetailAndIsRefunded() throws Exception {
        book(loggedIn("13800000001", "Zw123456"));
        Activity list = openRoute(57, null);
        List<String> rows = texts(list.findViewById(R.id.list_all));
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("北京", "南京", "G1", "张伟", "已完成", "475.5")));

        ((RecyclerView) list.findViewById(R.id.list_all)).getChildAt(0).performClick();
        Activity detail = Start.follow(list, 2000);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList(
                "北京南", "G1", "南京南", "08:00", "11:33", "已出票", "已完成", "退票", "企业垫付")));

        detail.findViewById(R.id.rl_second).performClick();
        Activity refund = Start.follow(detail, 2000);
        ((RecyclerView) refund.findViewById(R.id.appaly_list)).getChildAt(0).findViewById(R.id.appalyup_ll).performClick();
        refund.findViewById(R.id.appalyup_chosebtn).performClick();
        Activity confirm = Start.follow(refund, 2000);
        assertTrue(texts(confirm).toString(), texts(confirm).contains("¥470.5"));
        confirm.findViewById(R.id.btn_refund).performClick();
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertTrue(texts(Start.follow(confirm, 2000)).contains("退票申请已提交!"));

        Bundle order = new Bundle();
        order.putString("orderId", "1");
        List<String> after = texts(openRoute(60, order));
        assertTrue(after.toString(), after.contains("已退票") && !after.contains("已出票"));
    }
}
