/*
 * Checks EmailAddressValidationUtil on sample inputs: isEmailValid accepts a plus-tagged address
 * with a two-part country domain and rejects a domain without a dot, a space where the at sign
 * belongs, and null.
 */
package co.selrania.base.more

import co.selrania.base.core.util.validation.EmailAddressValidationUtil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the More screens rest on: which email addresses are taken. */
class MoreRulesTest {

    @Test
    fun emailAddressesAreValidatedBeforeTheyAreSent() {
        assertTrue(EmailAddressValidationUtil.isEmailValid("lien.peeters+base@example.co.uk"))
        assertFalse(EmailAddressValidationUtil.isEmailValid("lien@example"))
        assertFalse(EmailAddressValidationUtil.isEmailValid("lien example.com"))
        assertFalse(EmailAddressValidationUtil.isEmailValid(null))
        // validateEmailAddress answers the other way round from isEmailValid: null for a good
        // address and a non-null result for the empty string.
        assertNotNull(EmailAddressValidationUtil.validateEmailAddress(""))
        assertNull(EmailAddressValidationUtil.validateEmailAddress("lien@example.com"))
    }
}
