package com.dorravo.feiba;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class RoutesBTest extends AppTestBase {

    @Test
    public void theInternationalRequestTrainAfterAndFlightChangeScreensOpenWithTheirTexts() throws Exception {
        loggedIn("13800000001", "Zw123456");
        List<String> shown = texts(openRoute(BranchActivity.INTERNATIONALAIRTICKET, null));
        assertTrue(shown.toString(), shown.contains("国际机票预订") && shown.contains("经停")
                && shown.contains("提交需求后，客服将尽快与您联系确认行程并出票，您也可拨打客服电话"));

        // The train-after screen shows its search from the order preferences, so these are written
        // before it opens; 2030-03-08 with 周五 is expected back as 03月08号 周五.
        for (String[] kv : new String[][]{{"trainDate", "2030-03-08"}, {"startweeks", "周五"}, {"trainCityStart", "北京"},
                {"trainCityEnd", "上海"}, {"trainCodeAfter", "G1"}}) {
            SharedPreferencesUtils.putOrderData(RuntimeEnvironment.getApplication(), kv[0], kv[1]);
        }
        shown = texts(openRoute(BranchActivity.TRAINTICKETAFTER, null));
        assertTrue(shown.toString(), shown.contains("03月08号 周五") && shown.contains("时间排序"));

        // This route needs no stored data or extras to show its labels.
        Activity change = openRoute(BranchActivity.CHANGEAIRORDERDETAIL, null);
        assertTrue(texts(change).toString(), texts(change).contains("改签确认") && texts(change).contains("提交改签"));
    }
}
