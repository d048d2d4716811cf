/*
 * Checks the message centre and policy screens opened as BranchActivity routes. The message-centre
 * tests read the unread counts, open a category and come back. The policy test logs in a different
 * user and reads that user's policy rules. Screens move on through UserScreens.next, and the lists
 * are read through public fragment fields.
 */
package com.dorravo.feiba.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dorravo.feiba.AppTestBase;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.MessageCenterFragment;
import com.dorravo.feiba.fragment.MyPolicFrament;
import com.dorravo.feiba.fragment.NotificationDetailFragment;

import org.junit.Test;

import java.util.List;

public class MessagesAndPolicyTest extends AppTestBase {

    @Test
    public void theMessageCentreCountsTheUsersUnreadMessagesAndReadingThemClearsTheCount() throws Exception {
        loggedIn("13800000001", "Zw123456");
        BranchActivity branch = UserScreens.open(BranchActivity.MESSAGECENTER);
        View system = branch.findViewById(R.id.tv_system_num);
        // This user has one unread system message and one unread order message.
        assertEquals("1", ((TextView) system).getText().toString());
        assertEquals("1", ((TextView) branch.findViewById(R.id.tv_order_num)).getText().toString());
        // The approval count is hidden for this user rather than shown.
        assertEquals(View.GONE, branch.findViewById(R.id.tv_approval_num).getVisibility());

        branch.findViewById(R.id.rl_system_notification).performClick();
        UserScreens.next(branch, 1500);
        List<String> shown = texts(((NotificationDetailFragment) branch.getCurrentFragment()).recyclerView);
        assertTrue(shown.toString(), shown.contains("系统升级通知"));
        // Only system messages are listed; the order message stays in its own category.
        assertFalse(shown.toString(), shown.contains("出票成功"));

        // Going back must return to the message centre.
        branch.onBackPressed();
        UserScreens.next(branch, 1500);
        assertEquals(MessageCenterFragment.class, branch.getCurrentFragment().getClass());
        // Reading the system messages hides their count, while the unread order count stays
        // visible.
        assertEquals(View.GONE, system.getVisibility());
        assertEquals(View.VISIBLE, branch.findViewById(R.id.tv_order_num).getVisibility());
    }

    @Test
    public void myPolicyShowsTheRulesOfTheUsersOwnPolicy() throws Exception {
        // A different user whose policy is the manager travel policy.
        loggedIn("13800000003", "Wf123456");
        BranchActivity branch = UserScreens.open(BranchActivity.MYPOLIC);
        MyPolicFrament policy = (MyPolicFrament) branch.getCurrentFragment();
        assertEquals("经理差旅政策", policy.mypolic_desc.getText().toString());
        List<String> rules = texts(policy.list);
        assertTrue(rules.toString(), rules.contains("国内酒店：每晚不高于700元"));
        // The 450 hotel limit belongs to another policy, so its absence shows only the user's own
        // rules are listed.
        assertFalse(rules.toString(), rules.contains("国内酒店：每晚不高于450元"));
    }

    @Test
    public void anOrderMessageOpensItsOrder() throws Exception {
        loggedIn("13800000001", "Zw123456");
        BranchActivity branch = UserScreens.open(BranchActivity.MESSAGECENTER);
        branch.findViewById(R.id.rl_order_notification).performClick();
        UserScreens.next(branch, 1500);
        NotificationDetailFragment messages = (NotificationDetailFragment) branch.getCurrentFragment();
        // Clicking the first order message must open the detail of that order, checked below by
        // train, stations, order number and status.
        messages.recyclerView.getChildAt(0).findViewById(R.id.rl_message_content).performClick();
        List<String> order = texts(UserScreens.next(branch, 2000));
        assertTrue(order.toString(), order.containsAll(java.util.Arrays.asList("订单详情", "G1", "北京南", "南京南", "TR202405010501", "已完成")));
    }
}
