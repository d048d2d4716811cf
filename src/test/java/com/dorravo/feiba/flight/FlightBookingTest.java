/*
 * Books domestic flights through the app's screens and checks what reaches the backend in
 * server.data; it also covers refunds, a change that needs approval, an international request and
 * same-day return filtering. The helpers build on each other: mClassOf stores a search as
 * preferences, opens the flight list and touches the M舱 row of one flight; passengerPicker opens
 * the passenger picker on that order form; formForZhangWeiAndLiNa picks two people and confirms
 * them. issuedOrder instead posts an order and its approval straight to the backend and returns
 * the order id for the order-detail route. Text lookups go through found, which lays out the tree
 * and idles the main looper first.
 */
package com.dorravo.feiba.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorravo.feiba.AppTestBase;
import com.dorravo.feiba.R;
import com.dorravo.feiba.Start;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.AddPersonFragment;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FlightBookingTest extends AppTestBase {

    @Test
    public void twoPassengersBookedOnBusinessGoToApprovalWithBothAndTheShownAmount() throws Exception {
        Activity screen = formForZhangWeiAndLiNa();
        // The total is read before submitting, so the amounts the backend stores can be compared
        // with the one the user saw.
        String amount = ((TextView) shown(screen, R.id.orderwrite_allpays)).getText().toString();
        assertTrue(texts(screen).containsAll(Arrays.asList("(共2人)", "张伟", "李娜", "提交审批")));
        assertEquals("1880", amount);

        shown(screen, R.id.orderwrite_pays).performClick();
        dialogTap("确定");
        // The success text must appear within 2000 ms of confirming the submit.
        assertTrue(texts(Start.follow(screen, 2000)).contains("提交审批成功"));
        // The first stored approval is taken as the one this submit created.
        JsonObject approval = server.data.approvals.get(0).getAsJsonObject();
        // The first auditor of the approval must be user id "3".
        assertEquals("3", approval.getAsJsonArray("auditors").get(0).getAsJsonObject().get("userId").getAsString());
        JsonObject detail = approval.getAsJsonObject("detail");
        // The approval's total must match the shown amount text exactly.
        assertEquals(amount, detail.get("totalAmount").getAsString());
        assertEquals("张伟", detail.getAsJsonObject("flightDetail").getAsJsonArray("passengers").get(0).getAsJsonObject().get("name").getAsString());
        // Passengers keep the order in which they were picked, the first picked at index 0.
        assertEquals("李娜", detail.getAsJsonObject("flightDetail").getAsJsonArray("passengers").get(1).getAsJsonObject().get("name").getAsString());
        JsonObject order = server.data.orders.get(0).getAsJsonObject();
        assertEquals(amount, order.get("orderPay").getAsString());
        // Both passengers belong to a single order, whose pay equals the shown amount.
        assertEquals(2, order.getAsJsonArray("passengers").size());
    }

    @Test
    public void aTravellerWhoseNameHasAMiddleDotIsAddedToTheBooking() throws Exception {
        Activity screen = passengerPicker();
        // found returns every view whose text contains "出行人", including "新增出行人", so only the tab
        // whose text is exactly "出行人" is touched.
        for (View tab : found(screen, "出行人")) if (((TextView) tab).getText().toString().equals("出行人")) touch(tab);
        // The pager slides to the tab's page over the frames that a phone draws.
        for (int frame = 0; frame < 20; frame++) {
            // Twenty frames drawn into a 480×2400 bitmap, each followed by 20 ms, give the pager
            // about 400 ms to finish sliding.
            screen.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 2400, Bitmap.Config.ARGB_8888)));
            Start.follow(screen, 20);
        }
        // Each pager page can hold a "新增出行人" button, so only the visible one is touched.
        for (View add : found(screen, "新增出行人")) if (add.isShown()) touch(add);
        Start.follow(screen, 1000);
        AddPersonFragment form = (AddPersonFragment) ((BranchActivity) screen).getCurrentFragment();
        form.name.setText("阿依·买买提");
        form.number.setText("110105199003070025");
        form.phone.setText("13900000021");
        // The button is found after a fresh layout, so the touch lands on measured bounds.
        touch(laidOut(screen.getWindow().getDecorView()).findViewById(R.id.add_person_btn));
        List<String> shown = texts(Start.follow(screen, 2000));
        // The middle dot must survive in the listed name, and the document line joins its type and
        // number with one space.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("(共1人)", "阿依·买买提", "身份证 110105199003070025")));
    }

    @Test
    public void cardNumbersTypedAboveAndBelowAScrollAreAllKept() throws Exception {
        Activity screen = passengerPicker();
        // tap clicks the nearest clickable, shown ancestor of each name, which picks five people.
        for (String name : Arrays.asList("张伟", "李娜", "王芳", "赵强", "陈静")) tap(screen, name);
        shown(screen, R.id.tv_enter).performClick();
        Start.follow(screen, 1500);
        // orderwrite_sorcelay opens the list of rows whose score_airlines_score field takes a card
        // number.
        touch(laidOut(screen.getWindow().getDecorView()).findViewById(R.id.orderwrite_sorcelay));
        Start.follow(screen, 1500);
        RecyclerView cards = (RecyclerView) shown(screen, R.id.list);
        ((TextView) cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.score_airlines_score)).setText("CA0001");
        // A finger drags the list up to its last passenger, 陈静.
        drag((View) cards.getParent(), 0, -350);
        Start.follow(screen, 500);
        ((TextView) cards.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.score_airlines_score)).setText("CA0005");
        // bt_ok closes the list with both numbers typed.
        touch(screen.findViewById(R.id.bt_ok));
        Start.follow(screen, 1000);

        touch(laidOut(screen.getWindow().getDecorView()).findViewById(R.id.orderwrite_sorcelay));
        Start.follow(screen, 1500);
        // The list is reopened, so the rows show what was kept rather than what was typed.
        List<List<String>> rows = rows((RecyclerView) shown(screen, R.id.list));
        // Rows 0 and 4 must each hold their passenger and the number typed for that passenger.
        assertTrue(rows.toString(), rows.get(0).containsAll(Arrays.asList("张伟", "CA0001")) && rows.get(4).containsAll(Arrays.asList("陈静", "CA0005")));
    }

    @Test
    public void anApprovedOrderIsIssuedAndItsRefundIsSubmitted() throws Exception {
        Bundle extras = new Bundle();
        // The same extras bundle opens the order detail again later, so each reopening shows the
        // same order.
        extras.putString("orderId", issuedOrder());
        Activity screen = openRoute(BranchActivity.MeORDERDET, extras);
        assertTrue(texts(screen).containsAll(Arrays.asList("已出票", "改签", "退票")));
        // rl_second starts the flow whose result this test later sees as "退票中".
        shown(screen, R.id.rl_second).performClick();
        Start.follow(screen, 1000);
        // inRow finds the row holding the passenger's name and clicks its appalyup_ll view to
        // select that passenger.
        inRow(screen, "李娜", R.id.appalyup_ll).performClick();
        shown(screen, R.id.appalyup_chosebtn).performClick();
        Start.follow(screen, 1500);
        shown(screen, R.id.rl_choose_reasons_resign).performClick();
        // radio_ziyuan is the reason chosen in the dialog, after which the refund amount "¥833" is
        // shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_ziyuan).performClick();
        Start.follow(screen, 1000);
        assertTrue(texts(screen).contains("¥833"));
        shown(screen, R.id.btn_confirm_change).performClick();
        dialogTap("确定");
        assertTrue(texts(Start.follow(screen, 1500)).contains("提交成功"));

        // Reopening the detail reads the order state after the submit.
        screen = openRoute(BranchActivity.MeORDERDET, extras);
        assertTrue(texts(screen).contains("退票中"));
        // ll_ticket_type in the passenger's row opens the details that are checked next.
        inRow(screen, "李娜", R.id.ll_ticket_type).performClick();
        List<String> refund = texts(Start.follow(screen, 1500));
        assertTrue(refund.toString(), refund.containsAll(Arrays.asList("退改详情", "退票中", "¥833")));
    }

    @Test
    public void aChangeOverPolicyGoesToApprovalAndApprovedIsMade() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("orderId", issuedOrder());
        Activity screen = openRoute(BranchActivity.MeORDERDET, extras);
        // rl_first starts the change flow on the same issued order.
        shown(screen, R.id.rl_first).performClick();
        Start.follow(screen, 1000);
        inRow(screen, "李娜", R.id.appalyup_ll).performClick();
        shown(screen, R.id.appalyup_chosebtn).performClick();
        Start.follow(screen, 1500);
        tap(screen, "东航MU5102");
        Start.follow(screen, 1500);
        // Picking Y舱 on the new flight leads to the over-policy notice and the approver's name.
        inRow(screen, "Y舱", R.id.ll_orders).performClick();
        Start.follow(screen, 2000);
        assertTrue(texts(screen).containsAll(Arrays.asList("改签航班超出差旅标准，需要审批", "王芳", "提交审批")));
        shown(screen, R.id.rl_choose_reasons_resign).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_ziyuan).performClick();
        shown(screen, R.id.orderwrite_layspolic).performClick();
        // The over-policy reason is tapped inside the dialog that orderwrite_layspolic opened.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "行程时间紧张");
        shown(screen, R.id.btn_confirm_change).performClick();
        dialogTap("确定");
        assertTrue(texts(Start.follow(screen, 2000)).contains("提交审批成功"));
        // The reopened order shows the change as both waiting for approval and in progress.
        assertTrue(texts(openRoute(BranchActivity.MeORDERDET, extras)).containsAll(Arrays.asList("改签审批中", "改签中")));

        loggedIn("13800000003", "Wf123456");
        // Type "2" opens the approver's list of approvals to decide on.
        SharedPreferencesUtils.putOrderData(RuntimeEnvironment.getApplication(), "approvalType", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("approval", "approval");
        Activity main = Start.follow(Robolectric.buildActivity(MainActivity.class, intent).setup().get(), 2000);
        RecyclerView approvals = main.findViewById(R.id.list_all);
        assertTrue(texts(approvals).containsAll(Arrays.asList("国内机票", "待处理", "李娜")));
        approvals.getChildAt(0).performClick();
        Activity detail = Start.follow(main, 3000);
        List<String> shown = texts(detail);
        // toString is searched because the flight and the cabin must appear in one text, separated
        // by two spaces.
        assertTrue(shown.toString(), shown.contains("待审批") && shown.toString().contains("东航MU5102  经济舱") && shown.contains("标准差旅政策"));
        touch(laidOut(detail.getWindow().getDecorView()).findViewById(R.id.tv_violation));
        List<String> violation = texts(Start.follow(detail, 1500));
        // The violation details must name the passenger, and somewhere in their texts the broken
        // rule about the economy discount.
        assertTrue(violation.toString(), violation.containsAll(Arrays.asList("违规详情", "李娜")) && violation.toString().contains("经济舱折扣不高于7折"));
        // Back leaves the violation details and returns to the approval detail, where agree is
        // found.
        detail.onBackPressed();
        Start.follow(detail, 500);
        detail.findViewById(R.id.btn_agree).performClick();
        Start.follow(detail, 1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_through).performClick();
        // After agreeing, the screen reached holds list_all, where the approval shows as passed.
        assertTrue(texts(Start.follow(detail, 3000).findViewById(R.id.list_all)).contains("已通过"));

        loggedIn("13800000002", "Ln123456");
        screen = openRoute(BranchActivity.MeORDERDET, extras);
        assertTrue(texts(screen).contains("改签中"));
        inRow(screen, "李娜", R.id.ll_ticket_type).performClick();
        List<String> change = texts(Start.follow(screen, 1500));
        // After approval the passenger's details show the new departure time, the airport and the
        // extra amount.
        assertTrue(change.toString(), change.containsAll(Arrays.asList("退改详情", "改签中", "11:30", "大兴国际机场", "¥174")));
    }

    @Test
    public void anInternationalRequestAppearsInTheLists() throws Exception {
        loggedIn("13800000002", "Ln123456");
        Activity screen = openRoute(BranchActivity.INTERNATIONALAIRTICKET, null);
        // The departure date is twelve days ahead, in ISO form, and it must be shown as the same
        // text in both lists.
        String date = LocalDate.now().plusDays(12).toString();
        // As the city and date pickers leave the form.
        ((TextView) shown(screen, R.id.tv_start_city_name)).setText("北京");
        ((TextView) shown(screen, R.id.tv_arrive_city_name)).setText("东京");
        ((TextView) shown(screen, R.id.tv_start_date)).setText(date);
        ((TextView) shown(screen, R.id.edit_person_num)).setText("2");
        shown(screen, R.id.rl_submit_reservation).performClick();
        // The confirmation dialog's button text here is "确认", not "确定".
        dialogTap("确认");
        assertTrue(texts(Start.follow(screen, 1500)).contains("预订提交成功"));

        List<String> list = texts(openRoute(BranchActivity.INTERNATIONALORDERLIST, null));
        assertTrue(list.toString(), list.containsAll(Arrays.asList("未处理", "北京-东京", date, "单程")));
        // A new MainActivity is built for the user who is still logged in, to read its order tab.
        Activity main = Start.follow(Robolectric.buildActivity(MainActivity.class).setup().get(), 500);
        main.findViewById(R.id.tv_tab_order).performClick();
        List<String> orders = texts(Start.follow(main, 1000));
        // The order tab must show the route as "东京-北京", while the international list shows
        // "北京-东京".
        assertTrue(orders.toString(), orders.containsAll(Arrays.asList("东京-北京", date, "未处理")));
    }

    @Test
    public void theDeleteIconOfAPassengerAsksBeforeRemovingHim() throws Exception {
        Activity screen = formForZhangWeiAndLiNa();

        // orderwriteinfo_updates in the row of "张伟" is the delete icon, and touching it only opens
        // a dialog.
        touch(inRow(screen, "张伟", R.id.orderwriteinfo_updates));
        Start.follow(screen, 500);
        // Until the delete is confirmed, both passengers stay on the form.
        assertTrue(texts(screen).containsAll(Arrays.asList("(共2人)", "张伟")));
        View dialog = laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts(dialog).contains("确定要删除吗?"));
        touch(dialog.findViewById(R.id.btn_ok));
        List<String> shown = texts(Start.follow(screen, 500));
        // After confirming, the count drops to one and the removed name is gone.
        assertTrue(shown.toString(), shown.contains("(共1人)") && !shown.contains("张伟"));
    }

    @Test
    public void aSameDayReturnListsNoFlightThatLeavesBeforeTheOutboundLands() throws Exception {
        // The outbound and the return flights share one date, three days ahead.
        String date = LocalDate.now().plusDays(3).toString();
        // HU7603, the third flight, lands at 21:20; both 上海-北京 flights of that day leave earlier.
        Activity screen = mClassOf(2, new String[][] {{"airStarttime", date}, {"airEndtime", date}, {"datastart", date}, {"dataend", date},
                {"airStartcityOne", "北京"}, {"airStartcityTwo", "上海"}, {"airStartcityOnecode", "BJS"}, {"airStartcityTwocode", "SHA"},
                {"wayMark", "1"}, {"government", "0"}, {"typeStyle", "0"}});
        // Only the current fragment's view is read, since BranchActivity keeps its earlier
        // screens.
        List<String> shown = texts(laidOut(((BranchActivity) screen).getCurrentFragment().getView()));
        // The list must show its empty notice and neither of the two departure times.
        assertTrue(shown.toString(), shown.contains("暂无数据") && !shown.contains("09:30") && !shown.contains("16:00"));
    }

    /** 李娜 on the order form of the first 北京-上海 flight three days ahead in M, its passenger picker open. */
    private Activity passengerPicker() throws Exception {
        // A one-way search, wayMark "0", three days ahead; the list entry at position 0 is opened.
        Activity screen = mClassOf(0, new String[][] {{"airStarttime", LocalDate.now().plusDays(3).toString()}, {"airStarttimeweek", "周一"},
                {"airStartcityOne", "北京"}, {"airStartcityTwo", "上海"}, {"airStartcityOnecode", "BJS"}, {"airStartcityTwocode", "SHA"},
                {"wayMark", "0"}, {"government", "0"}, {"typeStyle", "0"}});
        touch(laidOut(screen.getWindow().getDecorView()).findViewById(R.id.orderwrite_addpeople_lay));
        Start.follow(screen, 1500);
        // The picker lists the company's people once the backend answers, later on a cold start.
        for (int wait = 0; wait < 10 && found(screen, "张伟").stream().noneMatch(View::isShown); wait++) Start.follow(screen, 500);
        return screen;
    }

    /** The order form of passengerPicker once 张伟 and 李娜 are picked and confirmed. */
    private Activity formForZhangWeiAndLiNa() throws Exception {
        Activity screen = passengerPicker();
        tap(screen, "张伟");
        tap(screen, "李娜");
        shown(screen, R.id.tv_enter).performClick();
        Start.follow(screen, 1500);
        return screen;
    }

    /** 李娜, with the search stored, on what a touch on M舱 of the listed flight at that position opens. */
    private Activity mClassOf(int position, String[][] search) throws Exception {
        loggedIn("13800000002", "Ln123456");
        // Each pair is stored as an order preference before the list opens, as the list's search.
        for (String[] pref : search) SharedPreferencesUtils.putOrderData(RuntimeEnvironment.getApplication(), pref[0], pref[1]);
        Activity screen = openRoute(BranchActivity.AIRLIST, null);
        // The chosen position must already have a view holder, that is, be laid out on screen, or
        // the touch fails.
        touch(((RecyclerView) laidOut(screen.getWindow().getDecorView()).findViewById(R.id.list)).findViewHolderForAdapterPosition(position).itemView);
        Start.follow(screen, 1500);
        // The row holding "M舱" on the opened flight is touched through its ll_orders view to reach
        // the order form.
        touch(inRow(screen, "M舱", R.id.ll_orders));
        Start.follow(screen, 1500);
        return screen;
    }

    /** 李娜's order of CA1501 in M five days ahead, approved by 王芳 and so issued; 李娜 is logged in again. */
    private String issuedOrder() throws Exception {
        String token = loggedIn("13800000002", "Ln123456").getToken();
        // The flight id joins the date five days ahead with "_BJS_SHA_CA1501"; the ticket id adds
        // "_M" to it.
        String flightId = LocalDate.now().plusDays(5) + "_BJS_SHA_CA1501";
        String booking = "{\"isPrivate\":\"0\",\"tickets\":[{\"flightId\":\"" + flightId + "\",\"ticketId\":\"" + flightId + "_M\",\"serialNumber\":\"1\"}],"
                + "\"passengers\":[{\"userId\":\"2\",\"name\":\"李娜\",\"idcardType\":\"1\",\"idcardCode\":\"310101199202020022\",\"phone\":\"13800000002\"}],"
                + "\"contacts\":[{\"name\":\"李娜\",\"phone\":\"13800000002\"}]}";
        // The submit returns the new order's id under "orderId", taken as a string.
        String orderId = post(token, "/corp/auditing/order/submit", "{\"businessType\":\"1\",\"totalAmount\":\"940\",\"orderFlightParams\":" + booking + "}").get("orderId").getAsString();
        // A second login gives the approver's token, under which the order is posted with type "1"
        // as the decision.
        post(loggedIn("13800000003", "Wf123456").getToken(), "/corp/auditing/order/operator", "{\"orderId\":\"" + orderId + "\",\"type\":\"1\"}");

        // The last login leaves the applicant logged in for the screens the test then opens.
        loggedIn("13800000002", "Ln123456");
        return orderId;
    }

    private static JsonObject post(String token, String path, String json) throws Exception {
        Request request = new Request.Builder().url(ConfigInterFace.Service + path).header("token", token)
                .post(RequestBody.create(ConfigInterFace.JSONREQY, json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The body must parse as a JSON object, or getAsJsonObject throws.
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** The view with this id in the screen shown (BranchActivity keeps earlier screens, hidden). */
    private static View shown(Activity screen, int id) {
        // Earlier fragments stay in the view tree, hidden, so lookups start from the current
        // fragment's view to avoid their views.
        return ((BranchActivity) screen).getCurrentFragment().getView().findViewById(id);
    }

    /** The view with this id in the shown row that holds the text. */
    private static View inRow(Activity screen, String text, int id) {
        // The parent of each view holding the text is treated as its row; the first visible one
        // that contains the id gives the result.
        for (View found : found(screen, text)) {
            View row = (View) found.getParent();
            if (found.isShown() && row.findViewById(id) != null) return row.findViewById(id);
        }
        // Finding no such row fails the test with the text it looked for.
        throw new AssertionError(text);
    }

    /** Taps the shown row that holds the text. */
    private static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    private static void tap(View root, String text) {
        for (View found : found(root, text)) {
            // Walks up from each view holding the text to its nearest ancestor that is both
            // clickable and shown, clicks it and stops there.
            for (View v = found; v.getParent() instanceof View; v = (View) v.getParent()) {
                if (v.isClickable() && v.isShown()) {
                    v.performClick();
                    return;
                }
            }
        }
        throw new AssertionError(text);
    }

    private static List<View> found(Activity screen, String text) {
        return found(screen.getWindow().getDecorView(), text);
    }

    private static List<View> found(View root, String text) {
        // Laying out and idling the main looper first lets pending posts add their views before
        // the text search.
        laidOut(root);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, so a result can also
        // hold longer texts.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    private static void dialogTap(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first match in the latest dialog is clicked; with no match, get(0) throws.
        found.get(0).performClick();
    }
}
