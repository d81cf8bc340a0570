/*
 * Serializable message card that holds an expiry timestamp in milliseconds and works out the days
 * left against the current time each time the property is read.
 */
package co.selrania.base.data.models.message

import co.selrania.base.util.DateTime
import kotlinx.serialization.Serializable
import kotlin.math.ceil

@Serializable
data class CreditExpiresCardData(val expirationDateMs: Long) : CardData() {

    val expirationDays: Int
        get() {
            val timeDiff = expirationDateMs - DateTime.currentTimeMillis
            // Partial days round up, so 36 hours left gives 2; once the expiry has passed, the
            // result is zero or negative.
            return ceil(timeDiff / (1000f * 60 * 60 * 24)).toInt()
        }
}
