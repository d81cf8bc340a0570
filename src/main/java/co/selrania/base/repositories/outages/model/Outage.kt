/*
 * Serializable value for one outage notice, with a status enum parsed from text.
 */
package co.selrania.base.repositories.outages.model

import kotlinx.serialization.Serializable

@Serializable
data class Outage(
    val status: Status,
    val title: String,
    val message: String,
) {
    enum class Status {
        Inactive,

        Upcoming,

        Ongoing;

        companion object {
            /**
             * Case-insensitive name match: "ONGOING" gives Ongoing, and unknown text gives null.
             */
            fun from(value: String) = values().firstOrNull { it.name.equals(value, ignoreCase = true) }
        }
    }
}
