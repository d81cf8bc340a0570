/*
 * Serializable outage notice with a status, title, message and an optional call-to-action link.
 */
package co.selrania.base.data.models.remoteconfig

import kotlinx.serialization.Serializable

@Serializable
data class Outage(
    val status: Status,
    val title: String,
    val message: String,
    val cta: Cta? = null
) {

    @Serializable
    data class Cta(
        val label: String,
        val url: String
    )

    enum class Status {
        Inactive,
        Upcoming,
        Ongoing,
        ;

        companion object {
            fun from(value: String): Status? {
                // Matching ignores case, so "ongoing" yields Ongoing, while an unknown name such
                // as "down" yields null.
                return entries.find { it.name.equals(value, ignoreCase = true) }
            }
        }
    }
}
