/*
 * Holds one serializable contact with its phone numbers and name parts, and derives a two-letter
 * initials label from the name parts present.
 */
package co.selrania.base.core.contacts

import kotlinx.serialization.Serializable

@Serializable
data class Contact(
    val id: Long,
    val phoneNumbers: List<String>,
    val displayName: String,
    val givenName: String?,
    val familyName: String?
) {

    val initials: String
        get() = when {
            // Given "Ada" and family "Lovelace" yield "AL"; with only one part, its first two
            // letters are used.
            givenName != null && familyName != null -> "${givenName.first()}${familyName.first()}"
            givenName != null -> givenName.take(2)
            familyName != null -> familyName.take(2)
            else -> displayName.take(2)
        }

}
