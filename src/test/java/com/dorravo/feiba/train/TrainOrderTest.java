/*
 * Tests the train order screens. Some orders are posted straight to the server by book, and others
 * go through the seat list and order form in submittedOrderForm. The tests then move through the
 * list, detail, refund, change and approval screens by clicks, taking each new screen from
 * Start.follow. Confirm dialogs are answered by the first view whose text contains 确定. The tests
 * that reopen the detail route pass orderId "1", so they depend on their booking being order 1 on
 * the server.
 */
package com.dorravo.feiba.train;

import com.dorravo.feiba.AppTestBase;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.dorravo.feiba.R;
import com.dorravo.feiba.Start;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
        // The date is counted in the Asia/Shanghai zone, so twenty days ahead starts from the
        // calendar day there rather than from the JVM's default zone.
        String date = LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(20).toString();
        String json = "{\"trainNumber\":\"G1\",\"trainDate\":\"" + date + "\",\"fromStation\":\"北京南\",\"toStation\":\"南京南\","
                + "\"isPrivate\":\"0\",\"contactName\":\"张伟\",\"contactPhone\":\"13800000001\",\"passengerList\":[{\"passengerUserId\":\"1\","
                + "\"name\":\"张伟\",\"idcardType\":\"1\",\"idcardCode\":\"110101199001010011\",\"seatType\":\"3\"}]}";
        Request request = new Request.Builder().url(ConfigInterFace.Service + ConfigInterFace.TRAIN_ORDER_SUBMIT)
                .header("token", user.getToken()).post(RequestBody.create(ConfigInterFace.JSONREQY, json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The response body is the assertion message, so a rejected booking shows the server's
            // reply.
            assertTrue(response.body().string(), response.isSuccessful());
        }
    }

    @Test
    public void anIssuedTicketShowsInTheListAndDetailAndIsRefunded() throws Exception {
        book(loggedIn("13800000001", "Zw123456"));
        Activity list = openRoute(BranchActivity.TRAINORDERLIST, null);
        List<String> rows = texts(list.findViewById(R.id.list_all));
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("北京", "南京", "G1", "张伟", "已支付", "475.5")));

        ((RecyclerView) list.findViewById(R.id.list_all)).getChildAt(0).performClick();
        Activity detail = Start.follow(list, 2000);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList(
                "北京南", "G1", "南京南", "08:00", "11:33", "已出票", "已支付", "退票", "企业垫付")));

        detail.findViewById(R.id.rl_second).performClick();
        Activity refund = Start.follow(detail, 2000);
        ((RecyclerView) refund.findViewById(R.id.appaly_list)).getChildAt(0).findViewById(R.id.appalyup_ll).performClick();
        refund.findViewById(R.id.appalyup_chosebtn).performClick();
        Activity confirm = Start.follow(refund, 2000);
        assertTrue(texts(confirm).toString(), texts(confirm).contains("¥470.5"));
        confirm.findViewById(R.id.btn_refund).performClick();
        ArrayList<View> ok = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, ignoring case. The
        // first match is clicked, and an empty result fails with IndexOutOfBoundsException.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertTrue(texts(Start.follow(confirm, 2000)).contains("退票申请已提交!"));

        Bundle order = new Bundle();
        order.putString("orderId", "1");
        Activity refunded = openRoute(BranchActivity.TRAINORDERDETAIL, order);
        List<String> after = texts(refunded);
        // The detail is reopened by route so its status is reloaded: the refunded status must
        // appear and the issued status must be gone.
        assertTrue(after.toString(), after.contains("已退票") && !after.contains("已出票"));

        touch(((RecyclerView) laidOut(refunded.getWindow().getDecorView()).findViewById(R.id.orderwrite_coact)).getChildAt(0));
        String shown = texts(Start.follow(refunded, 2000)).toString();
        // The refund view must show its amount label, and none of its texts may read null.
        assertTrue(shown, shown.contains("退还金额") && !shown.contains("null"));
    }

    /**
     * Presses the first view in the latest dialog whose text contains 确定, and fails with
     * IndexOutOfBoundsException when there is none.
     */
    private static void confirm() {
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
    }

    /** Books a 二等座 on the first train of tomorrow's default search by the order form; the screen it ends on. */
    private Activity submittedOrderForm() throws Exception {
        Activity seats = seatsOfTomorrowsFirstTrain();
        ((RecyclerView) seats.findViewById(R.id.recycler_seat_list)).getChildAt(2).findViewById(R.id.tv_booking_ticket).performClick();
        Activity form = Start.follow(seats, 3000);
        form.findViewById(R.id.orderwrite_pays).performClick();
        confirm();
        // Returns the screen reached after confirming; the callers read the submit result from its
        // texts.
        return Start.follow(form, 3000);
    }

    @Test
    public void aTrainBookedWithTheCompanyPayingShowsInTheTrainOrderList() throws Exception {
        loggedIn("13800000005", "Cj123456");
        Activity paid = submittedOrderForm();
        // This user's booking ends with 提交成功. The same form used by the first user in the next
        // test ends with 提交审批成功 instead.
        assertTrue(texts(paid).toString(), texts(paid).contains("提交成功"));

        paid.findViewById(R.id.pay_state_ok).performClick();
        List<String> orders = texts(Start.follow(paid, 3000));
        assertTrue(orders.toString(), orders.containsAll(Arrays.asList("火车订单", "杭州-上海", "G7311 杭州东-上海虹桥", "已支付", "¥78")));
    }

    @Test
    public void aTrainSentForApprovalShowsUnderTheTrainOrdersAndIsIssuedWhenApproved() throws Exception {
        loggedIn("13800000001", "Zw123456");
        Activity sent = submittedOrderForm();
        assertTrue(texts(sent).toString(), texts(sent).contains("提交审批成功"));

        sent.findViewById(R.id.pay_state_ok).performClick();
        Activity main = Start.follow(sent, 3000);
        main.findViewById(R.id.tv_tab_order).performClick();
        Start.follow(main, 1000);
        main.findViewById(R.id.rl_select_order).performClick();
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rb_train)).setChecked(true);
        Start.follow(main, 2000);
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, "G7311 杭州东-上海虹桥", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertTrue(texts(row).toString(), texts(row).containsAll(Arrays.asList("杭州-上海", "出票中", "¥78")));
        row.performClick();
        List<String> detail = texts(Start.follow(main, 3000));
        assertTrue(detail.toString(), detail.containsAll(Arrays.asList("订单详情", "杭州东", "G7311", "上海虹桥", "出票中", "预订中")));

        // The approver logs in, and approvalType is stored before MainActivity is built with the
        // approval extra, because setup() creates, starts and resumes it right away.
        loggedIn("13800000003", "Wf123456");
        SharedPreferencesUtils.putOrderData(RuntimeEnvironment.getApplication(), "approvalType", "2");
        Intent approvals = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("approval", "approval");
        main = Start.follow(Robolectric.buildActivity(MainActivity.class, approvals).setup().get(), 2000);
        ((RecyclerView) main.findViewById(R.id.list_all)).getChildAt(0).performClick();
        Activity approval = Start.follow(main, 3000);
        approval.findViewById(R.id.btn_agree).performClick();
        Start.follow(approval, 1000);
        // Agreeing opens a dialog, and its rl_through view is pressed to complete the approval.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_through).performClick();
        Start.follow(approval, 3000);
        // Back as the booking user, the reopened order must now be both paid and issued.
        loggedIn("13800000001", "Zw123456");
        Bundle order = new Bundle();
        order.putString("orderId", "1");
        List<String> issued = texts(openRoute(BranchActivity.TRAINORDERDETAIL, order));
        assertTrue(issued.toString(), issued.containsAll(Arrays.asList("已支付", "已出票")));
    }

    @Test
    public void aChangeThatCostsMoreWaitsForPaymentAndIsPaidFromTheOrder() throws Exception {
        book(loggedIn("13800000001", "Zw123456"));
        Bundle order = new Bundle();
        order.putString("orderId", "1");
        Activity detail = openRoute(BranchActivity.TRAINORDERDETAIL, order);
        detail.findViewById(R.id.rl_first).performClick();
        Activity pick = Start.follow(detail, 2000);
        ((RecyclerView) pick.findViewById(R.id.appaly_list)).getChildAt(0).findViewById(R.id.appalyup_ll).performClick();
        pick.findViewById(R.id.appalyup_chosebtn).performClick();
        Activity list = Start.follow(pick, 2000);
        // The train list is a ListView, and it is laid out before its first row is touched.
        touch(((ListView) laidOut(list.getWindow().getDecorView()).findViewById(R.id.listview_train)).getChildAt(0));
        Activity seats = Start.follow(list, 2000);
        ((RecyclerView) seats.findViewById(R.id.recycler_seat_list)).getChildAt(1).findViewById(R.id.tv_booking_ticket).performClick();
        Activity change = Start.follow(seats, 3000);
        assertTrue(texts(change).toString(), texts(change).containsAll(Arrays.asList("08:00", "3h33m", "11:33", "一等座 x1人", "需补差价 ¥297")));
        change.findViewById(R.id.tv_submit).performClick();
        Activity checkstand = Start.follow(change, 3000);
        checkstand.findViewById(R.id.rl_enter_pay).performClick();
        Start.follow(checkstand, 3000);

        // The order is reopened after the checkstand step, and it is still expected to await the
        // change payment. That payment is then opened from the detail's rl_pay_change.
        forgetLastClick();
        detail = openRoute(BranchActivity.TRAINORDERDETAIL, order);
        assertTrue(texts(detail).toString(), texts(detail).contains("改签待付款"));
        detail.findViewById(R.id.rl_pay_change).performClick();
        List<String> pay = texts(Start.follow(detail, 2000));
        assertTrue(pay.toString(), pay.containsAll(Arrays.asList("改签支付", "G1", "3h33m", "一等座", "¥297", "去支付")));
    }
}
