/*
 * When serialized, each entry is written by its name, Male or Female; value holds the one-letter
 * code.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

/**
 * A customer's gender, derived from the salutation or read from an identity check report; value is
 * what the customer API is sent.
 */
@Serializable
enum class Gender(val value: String) {
    Male("M"),
    Female("F")
}
