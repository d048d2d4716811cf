/*
 * Checks the new-reimbursement form: saving a draft, refusing a submission without a detail, the
 * display of the advance amount, and refusing a detail whose amount was cleared. Each test logs in
 * as the same user and routes BranchActivity to NEWREIMBURSE. The reimbursements helper adds a
 * ReimbursPagerFragment for one status to any given activity and returns the texts of its list,
 * the way the main screen's pager would show it. Status 0 is the list that holds drafts and status
 * 1 the ongoing list, as the first test uses them.
 */
package com.dorravo.feiba.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.dorravo.feiba.AppTestBase;
import com.dorravo.feiba.R;
import com.dorravo.feiba.Start;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.fragment.NewReimburseFragment;
import com.dorravo.feiba.fragment.ReimburseAddDetailFragment;
import com.dorravo.feiba.fragment.ReimbursPagerFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ReimbursementTest extends AppTestBase {

    /** Shows the reimbursement list page of the given status in the activity, as its pager would. */
    private List<String> reimbursements(Activity host, int status) throws Exception {
        ReimbursPagerFragment page = ReimbursPagerFragment.newInstance(status);
        ((FragmentActivity) host).getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Start.follow(host, 1500);
        return texts(page.listView);
    }

    @Test
    public void aSavedDraftShowsInTheListToSubmitAndNotInTheOngoingOne() throws Exception {
        loggedIn("13800000002", "Ln123456");
        BranchActivity branch = (BranchActivity) openRoute(BranchActivity.NEWREIMBURSE, null);
        NewReimburseFragment form = (NewReimburseFragment) branch.getCurrentFragment();
        form.edit_reimbursable_reason.setText("办公用品采购");
        form.tv_save.performClick();
        // btn_ok in the save confirmation saves the draft, and the branch then returns to
        // MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Activity main = Start.follow(branch, 3000);
        assertEquals(MainActivity.class, main.getClass());

        List<String> shown = reimbursements(main, 0);
        assertTrue(shown.toString(), shown.contains("办公用品采购") && shown.contains("草稿"));
        // A draft is not submitted, so the ongoing list stays empty.
        assertTrue(reimbursements(main, 1).isEmpty());
    }

    @Test
    public void submittingWithoutADetailIsRefusedOnTheForm() throws Exception {
        loggedIn("13800000002", "Ln123456");
        BranchActivity branch = (BranchActivity) openRoute(BranchActivity.NEWREIMBURSE, null);
        NewReimburseFragment form = (NewReimburseFragment) branch.getCurrentFragment();
        form.edit_reimbursable_reason.setText("办公用品采购");
        form.tv_submit_approval.performClick();
        // The refused submission keeps the user on the BranchActivity form.
        assertEquals(BranchActivity.class, Start.follow(branch, 1000).getClass());
        // Reading status 0 on the branch itself shows that the refused submission saved nothing,
        // not even as a draft.
        assertTrue(reimbursements(branch, 0).isEmpty());
    }

    @Test
    public void anAdvanceTypedFromItsDecimalPointIsCounted() throws Exception {
        loggedIn("13800000002", "Ln123456");
        BranchActivity branch = (BranchActivity) openRoute(BranchActivity.NEWREIMBURSE, null);
        NewReimburseFragment form = (NewReimburseFragment) branch.getCurrentFragment();
        form.edit_advance_amount.setText(".");
        // Typing "." and then "5" leaves ".5" in the field, which the total shows as "¥0.50", with
        // a leading zero and two decimals.
        form.edit_advance_amount.append("5");
        assertEquals("¥0.50", form.tv_advance_amount.getText().toString());
    }

    @Test
    public void anAmountErasedFromADetailIsRefusedOnSaving() throws Exception {
        loggedIn("13800000002", "Ln123456");
        BranchActivity branch = (BranchActivity) openRoute(BranchActivity.NEWREIMBURSE, null);
        // The touch needs laid-out views, so the tree is laid out first; rl_add_detail opens a
        // dialog of detail kinds.
        touch(laidOut(branch.getWindow().getDecorView()).findViewById(R.id.rl_add_detail));
        Start.follow(branch, 300);
        // ll_fly in that dialog opens the detail form, which becomes the branch's current
        // fragment.
        touch(laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView()).findViewById(R.id.ll_fly));
        Start.follow(branch, 1000);
        ReimburseAddDetailFragment detail = (ReimburseAddDetailFragment) branch.getCurrentFragment();
        // The tree is laid out again so that the new detail form has been measured before it is
        // touched.
        laidOut(branch.getWindow().getDecorView());
        View row = detail.getView();
        ((EditText) row.findViewById(R.id.edittext_travel_person)).setText("李娜");
        EditText amount = (EditText) row.findViewById(R.id.edittext_reimbursable_amount);
        amount.setText("100");
        // The amount is typed and then cleared, so the field ends empty after having held a value,
        // and the save must catch that.
        amount.getText().clear();
        touch(row.findViewById(R.id.ll_save));
        Start.follow(branch, 300);
        // The refusal arrives as a toast, not as a dialog.
        assertEquals("报销金额不能为空", ShadowToast.getTextOfLatestToast());
    }
}
