/*
 * Drives business-trip applications from one user to another. apply fills and submits the
 * application form; the tests then switch users with loggedIn and read the approval lists through
 * approvals, whose "approvalType" preference selects the list: the applicant reads "1" and the
 * approver reads "2". Whatever was submitted before loggedIn switches users is what the next user
 * sees. rows reads the texts of the "all" list, and openFirstRow clicks its first child and
 * returns the screen reached. One test also follows an approved application through a train
 * booking to the passenger picker's travellers page.
 */
package com.dorravo.feiba.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorravo.feiba.AppTestBase;
import com.dorravo.feiba.R;
import com.dorravo.feiba.Start;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.fragment.BusinessTripApplyFragment;
import com.dorravo.feiba.fragment.NotificationDetailFragment;
import com.dorravo.feiba.fragment.model.bean.TrafficToolsBean;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

public class BusinessTripApprovalTest extends AppTestBase {

    /** Fills the application form as its pickers leave it and submits it; returns the screen reached. */
    private Activity apply(String purpose) throws Exception {
        BranchActivity branch = (BranchActivity) openRoute(BranchActivity.BUSINESSTRIPAPPLY, null);
        // After routing, the current fragment of the branch is the new application form.
        BusinessTripApplyFragment form = (BusinessTripApplyFragment) branch.getCurrentFragment();
        form.edit_business_purpose.setText(purpose);
        // The first pick is the departure and the second the destination, and the list later shows
        // them as "北京-上海".
        pickCity(form, 1, "北京");
        pickCity(form, 2, "上海");
        TrafficToolsBean tool = new TrafficToolsBean();
        tool.setToolType("1");
        tool.setGoBackType("1");
        tool.setGoCity("北京");
        tool.setDesCity("上海");
        // The traffic tool takes the departure date the form already shows, so the tool and the
        // trip carry the same date.
        tool.setGoDate(form.tv_departure_date.getText().toString());
        branch.setTrafficToolsBean(tool);
        // Setting addTrafficTool to 1 before onHiddenChanged(false) makes the form take the tool
        // stored on the branch, as it would on returning from the tool picker.
        form.addTrafficTool = 1;
        form.onHiddenChanged(false);
        branch.findViewById(R.id.btn_submit).performClick();
        // 3000 ms covers the submit and the return to MainActivity, which the first test checks.
        return Start.follow(branch, 3000);
    }

    private static void pickCity(BusinessTripApplyFragment form, int which, String city) {
        // The city goes into "hotelcitylist" before cityType is set and the form is shown again,
        // because the form takes the pick when it becomes visible; which is 1 for the first city
        // and 2 for the second.
        SharedPreferencesUtils.putOrderData(form.mContext, "hotelcitylist", city);
        form.cityType = which;
        form.onHiddenChanged(false);
    }

    /** The rows of the "all" page of the approvals tab. */
    private static List<String> rows(Activity main) {
        return texts(main.findViewById(R.id.list_all));
    }

    private Activity approvals(String type) throws Exception {
        SharedPreferencesUtils.putOrderData(RuntimeEnvironment.getApplication(), "approvalType", type);
        // The "approval" extra makes MainActivity open on its approvals view, which rows then
        // reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("approval", "approval");
        return Start.follow(Robolectric.buildActivity(MainActivity.class, intent).setup().get(), 2000);
    }

    @Test
    public void anApplicationIsSentAndShowsInTheApplicantsListAsWaiting() throws Exception {
        loggedIn("13800000002", "Ln123456");
        Activity main = apply("拜访上海客户");
        assertEquals(MainActivity.class, main.getClass());
        List<String> shown = rows(main);
        // One row must carry all four texts: the type, the purpose, the route and the waiting
        // status.
        assertTrue(shown.toString(), shown.contains("出差申请") && shown.contains("拜访上海客户")
                && shown.contains("北京-上海") && shown.contains("待审批"));
    }

    @Test
    public void theApproverSeesTheApplicationAgreesAndTheApplicantSeesItPassed() throws Exception {
        loggedIn("13800000002", "Ln123456");
        apply("拜访上海客户");
        loggedIn("13800000003", "Wf123456");
        Activity list = approvals("2");
        List<String> shown = rows(list);
        // The approver's list "2" shows the purpose and the applicant's name.
        assertTrue(shown.toString(), shown.contains("拜访上海客户") && shown.contains("李娜"));

        Activity detail = openFirstRow(list);
        assertEquals(BusinessTripApplyActivity.class, detail.getClass());
        assertTrue(texts(detail).toString(), texts(detail).contains("审批中"));
        detail.findViewById(R.id.btn_agree).performClick();
        // rl_through in the dialog opened by agree confirms the approval, after which the detail
        // screen gives way to MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_through).performClick();
        assertEquals(MainActivity.class, Start.follow(detail, 3000).getClass());

        loggedIn("13800000002", "Ln123456");
        shown = rows(approvals("1"));
        assertTrue(shown.toString(), shown.contains("已通过"));
        // The applicant's own list now shows the application as passed and no longer as waiting.
        assertFalse(shown.contains("待审批"));
    }

    @Test
    public void theApproverIsToldOfTheApplicationAndTheMessageOpensItForADecision() throws Exception {
        loggedIn("13800000002", "Ln123456");
        apply("拜访上海客户");
        loggedIn("13800000003", "Wf123456");
        BranchActivity branch = (BranchActivity) openRoute(BranchActivity.MESSAGECENTER, null);
        // One submitted application makes the approver's approval-notification count read exactly
        // "1".
        assertEquals("1", ((TextView) branch.findViewById(R.id.tv_approval_num)).getText().toString());
        branch.findViewById(R.id.rl_approval_notification).performClick();
        Start.follow(branch, 1500);
        // The first child of the notification list's RecyclerView is read as the message for this
        // application.
        View row = ((NotificationDetailFragment) branch.getCurrentFragment()).recyclerView.getChildAt(0);
        assertTrue(texts(row).toString(), texts(row).contains("李娜的申请待您审批。"));
        row.findViewById(R.id.rl_message_content).performClick();
        Activity detail = Start.follow(branch, 2000);
        assertEquals(BusinessTripApplyActivity.class, detail.getClass());
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("拜访上海客户", "审批中")));
        // The agree button is visible, so the approver can decide from the screen the message
        // opened.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_agree).getVisibility());
    }

    @Test
    public void aRefusedApplicationShowsAsNotPassedAndAnotherUserCannotDecideIt() throws Exception {
        loggedIn("13800000002", "Ln123456");
        apply("参加展会");
        loggedIn("13800000001", "Zw123456");
        // A user other than the approver does not see the application in list "2".
        assertFalse(rows(approvals("2")).contains("参加展会"));

        loggedIn("13800000003", "Wf123456");
        Activity detail = openFirstRow(approvals("2"));
        detail.findViewById(R.id.btn_refused).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // After the refusal the detail screen returns to a screen with list_all, whose rows must
        // show the application as not passed.
        List<String> shown = rows(Start.follow(detail, 3000));
        assertTrue(shown.toString(), shown.contains("参加展会") && shown.contains("未通过"));
    }

    @Test
    public void aTrainBookedUnderThePassedApplicationShowsItsTravellersPageWithoutEndlessLoading() throws Exception {
        // The company books trips only under a passed business-trip application.
        server.data.company.addProperty("travelAuditIsOpen", "1");
        loggedIn("13800000002", "Ln123456");
        apply("拜访上海客户");
        loggedIn("13800000003", "Wf123456");
        Activity detail = openFirstRow(approvals("2"));
        detail.findViewById(R.id.btn_agree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_through).performClick();
        Start.follow(detail, 3000);

        loggedIn("13800000002", "Ln123456");
        // The applicant books only after the application has passed.
        Activity seats = seatsOfTomorrowsFirstTrain();
        ((RecyclerView) seats.findViewById(R.id.recycler_seat_list)).getChildAt(2).findViewById(R.id.tv_booking_ticket).performClick();
        Start.follow(seats, 2000);
        touch(laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView()).findViewById(R.id.tv_enter));
        // Touching tv_enter in the booking dialog leads to a BranchActivity holding the order
        // form.
        BranchActivity form = (BranchActivity) Start.follow(seats, 3000);
        touch(laidOut(form.getWindow().getDecorView()).findViewById(R.id.orderwrite_addpeople_lay));
        Start.follow(form, 2000);
        // A finger swipes the picker from its employees' page to its travellers' page.
        ViewPager pager = laidOut(form.getWindow().getDecorView()).findViewById(R.id.order_list_viewpager);
        // The drag moves 400 px to the left with no vertical move, which turns the pager to its
        // next page.
        drag(pager, -400, 0);
        Start.follow(form, 1000);
        // Page 1 is the travellers page reached by the swipe.
        assertEquals(1, pager.getCurrentItem());
        View travellers = form.getCurrentFragment().getChildFragmentManager().getFragments().get(1).getView();
        // A GONE loading view means that the travellers page finished loading after the swipe.
        assertEquals(View.GONE, travellers.findViewById(R.id.loading_tops).getVisibility());
    }

    private static Activity openFirstRow(Activity list) throws Exception {
        // Only laid-out children exist in a RecyclerView, so getChildAt(0) is the first visible
        // row.
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.list_all);
        rows.getChildAt(0).performClick();
        return Start.follow(list, 3000);
    }
}
