/*
 * Logs in, then opens four BranchActivity routes with no extras and checks that each shows its
 * labels.
 */
package com.dorravo.feiba;

import static org.junit.Assert.assertTrue;

import com.dorravo.feiba.activity.BranchActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RoutesTest extends AppTestBase {

    @Test
    public void theFilterCommonInfoFeedbackAndRailAccountScreensOpenWithTheirTexts() throws Exception {
        loggedIn("13800000001", "Zw123456");
        shows(BranchActivity.SELECTFRA, "筛选", "起飞时间", "舱位", "航空公司", "确定");
        shows(BranchActivity.COMMONINFO, "常用信息", "常用出行人", "常用配送地址");
        shows(BranchActivity.FEEDBACK, "意见反馈", "使用问题", "功能建议", "其他原因", "提交");
        shows(BranchActivity.TRAINWEBSITE, "登录12306账号", "用户名/邮箱/手机号", "密码", "登录");
    }

    /**
     * containsAll ignores order and any extra texts; the failure message gives the route number
     * and everything that was shown.
     */
    private void shows(int route, String... expected) throws Exception {
        List<String> shown = texts(openRoute(route, null));
        assertTrue(route + " shows " + shown, shown.containsAll(Arrays.asList(expected)));
    }
}
