/*
 * Checks that a new passenger and a new delivery address are saved and listed. openList opens the
 * common-info route and then one of its two entries. Both lists show in CommonAddressFrament, so
 * list reads either one. Each test fills the add form, saves, and expects to land back on the list
 * with both the old and new entries.
 */
package com.dorravo.feiba.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dorravo.feiba.AppTestBase;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.AddPersonFragment;
import com.dorravo.feiba.fragment.CommonAddressFrament;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class PassengerAndAddressTest extends AppTestBase {

    /** Opens the common-info screen and one of its two lists. */
    private BranchActivity openList(int item) throws Exception {
        BranchActivity branch = UserScreens.open(BranchActivity.COMMONINFO);
        // The clicked id chooses the list: the passenger entry or the address entry.
        branch.findViewById(item).performClick();
        UserScreens.next(branch, 1500);
        // Both entries must land on CommonAddressFrament, since list casts to it.
        assertEquals(CommonAddressFrament.class, branch.getCurrentFragment().getClass());
        return branch;
    }

    private static List<String> list(BranchActivity branch) {
        return texts(((CommonAddressFrament) branch.getCurrentFragment()).list);
    }

    @Test
    public void aNewPassengerIsSavedAndListedAmongTheUsersPassengers() throws Exception {
        loggedIn("13800000001", "Zw123456");
        BranchActivity branch = openList(R.id.commoninfo_passenger);
        assertTrue(list(branch).toString(), list(branch).contains("赵敏"));
        // The new passenger is not listed yet, so finding it later proves the save.
        assertFalse(list(branch).contains("孙丽"));

        // This view opens the add-passenger form.
        branch.findViewById(R.id.shipaddress_lay).performClick();
        UserScreens.next(branch, 1000);
        AddPersonFragment form = (AddPersonFragment) branch.getCurrentFragment();
        form.name.setText("孙丽");
        // This identity number is also accepted by AddPersonValidation, so the form's check
        // passes.
        form.number.setText("110105199003070025");
        form.phone.setText("13900000021");
        branch.findViewById(R.id.add_person_btn).performClick();
        UserScreens.next(branch, 2000);

        // Saving must return to the list rather than stay on the form.
        assertEquals(CommonAddressFrament.class, branch.getCurrentFragment().getClass());
        assertTrue(list(branch).toString(), list(branch).contains("孙丽") && list(branch).contains("赵敏"));
    }

    @Test
    public void aNewDeliveryAddressIsSavedAndListed() throws Exception {
        loggedIn("13800000001", "Zw123456");
        BranchActivity branch = openList(R.id.commoninfo_address);
        assertTrue(list(branch).toString(), list(branch).contains("北京市直辖区东城区东长安街1号"));

        branch.findViewById(R.id.tv_add_address).performClick();
        UserScreens.next(branch, 1000);
        ((EditText) branch.findViewById(R.id.addshipdist_name)).setText("孙丽");
        ((EditText) branch.findViewById(R.id.addshipdist_phone)).setText("13900000021");
        ((EditText) branch.findViewById(R.id.addshipdist_details)).setText("文三路90号");
        // Opens the city picker dialog.
        branch.findViewById(R.id.addshipdist_dist_lays).performClick();
        UserScreens.next(branch, 500);
        // Confirms the picker's default region without changing it, so the region becomes
        // 北京市直辖区东城区.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_citypicker_btn).performClick();
        branch.findViewById(R.id.addshipdist_save).performClick();
        UserScreens.next(branch, 2000);

        assertEquals(CommonAddressFrament.class, branch.getCurrentFragment().getClass());
        List<String> shown = list(branch);
        // Each listed address is the picked region followed by the typed detail.
        assertTrue(shown.toString(), shown.contains("北京市直辖区东城区文三路90号") && shown.contains("北京市直辖区东城区东长安街1号"));
    }
}
