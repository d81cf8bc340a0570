/*
 * Orders contacts by a full name built as family then given name, compared case-insensitively.
 * Names starting with a digit sort after all others and are compared case-sensitively among
 * themselves.
 */
package co.selrania.base.payment.someoneelse

import co.selrania.base.core.contacts.Contact
import java.util.Comparator

internal class ContactNameComparator : Comparator<Contact> {

    /**
     * Uses "family given" only when both parts are non-blank; otherwise it falls back to whichever
     * part is non-blank, then to displayName. For example, family "Ng" with a blank given name
     * gives "Ng".
     */
    private fun Contact.getFullName(): String {
        return if (familyName.isNullOrBlank() || givenName.isNullOrBlank()) {
            if (!familyName.isNullOrBlank()) {
                familyName!!
            } else if (!givenName.isNullOrBlank()) {
                givenName!!
            } else {
                displayName
            }
        } else {
            "$familyName $givenName"
        }
    }

    override fun compare(a: Contact, b: Contact): Int {
        val aIsNumber = a.getFullName().first().isDigit()
        val bIsNumber = b.getFullName().first().isDigit()

        return when {
            aIsNumber and bIsNumber -> a.getFullName().compareTo(b.getFullName())
            // Only a is digit-led, so it sorts after b.
            aIsNumber -> 1
            bIsNumber -> -1
            else -> a.getFullName().compareTo(b.getFullName(), true)
        }
    }
}
