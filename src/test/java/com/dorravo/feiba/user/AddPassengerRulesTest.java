/*
 * Checks AddPersonValidation.isSuccess, the check on a passenger's name, card number, mobile
 * number and card type. idCard fixes every input except the number and uses card type "1", so its
 * cases test the identity-card rules alone. Card type "2" needs only a non-empty number.
 */
package com.dorravo.feiba.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorravo.feiba.AppTestBase;
import com.dorravo.feiba.utils.validation.AddPersonValidation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AddPassengerRulesTest extends AppTestBase {
    private final AddPersonValidation rules = new AddPersonValidation();
    private final Context context = RuntimeEnvironment.getApplication();

    private boolean idCard(String number) {
        // Card type "1" turns on the identity-card checks. The cases below show that a plain
        // number with type "2" passes.
        return rules.isSuccess("孙丽", number, "13900000021", "1", context);
    }

    @Test
    public void anIdCardMustCarryTheRightCheckCharacterAProvinceAndARealPastBirthday() {
        assertTrue(idCard("110105199003070025"));
        // Differs from the accepted number above only in its last character, so the rejection
        // comes from the check character.
        assertFalse("wrong check digit", idCard("110105199003070026"));
        assertTrue(idCard("44030519880610181X"));
        assertTrue("a lower-case x is taken as X", idCard("44030519880610181x"));
        // The first two digits, 99, are no province code.
        assertFalse("no such province", idCard("990105199003070029"));
        assertFalse("born in the future", idCard("110105209903070027"));
        // The birth-date digits read 30 February 1990, a day that does not exist.
        assertFalse("no 30 February", idCard("110105199002300028"));
        // A 15-digit number is accepted in the older format, while the 17-digit number below is
        // rejected as neither length.
        assertTrue("old 15-digit form", idCard("110105900307002"));
        assertFalse(idCard("11010519900307002"));
    }

    @Test
    public void otherCardsNeedOnlyANumberAndEveryPassengerANameAndAMobileNumber() {
        assertTrue(rules.isSuccess("孙丽", "E12345678", "13900000021", "2", context));
        assertFalse(rules.isSuccess("孙丽", "", "13900000021", "2", context));
        assertFalse(rules.isSuccess("", "110105199003070025", "13900000021", "1", context));
        // A mobile number one digit short is refused even though the other fields are valid.
        assertFalse(rules.isSuccess("孙丽", "110105199003070025", "1390000002", "1", context));
        assertFalse(rules.isSuccess("孙丽", "110105199003070025", "", "1", context));
    }
}
