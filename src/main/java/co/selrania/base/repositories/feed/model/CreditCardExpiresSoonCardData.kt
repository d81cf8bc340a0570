/*
 * Feed card data for a card brand and expiry time, with the days left worked out again on each
 * read.
 */
package co.selrania.base.repositories.feed.model


import co.selrania.base.date.DateTime
import kotlinx.serialization.Serializable
import kotlin.math.ceil

@Serializable
data class CreditCardExpiresSoonCardData(val brand: String, val expiryDateMs: Long) : CardData() {

    val expiryDays: Int get() {
        val now = DateTime.currentTimeMillis
        val diff = expiryDateMs - now
        // One day in milliseconds
        val ms = 86400000L

        // Partial days round up, so 1.5 days left gives 2; an expiry that has passed gives zero or
        // less.
        return ceil(diff.toFloat() / ms).toInt()
    }
}
