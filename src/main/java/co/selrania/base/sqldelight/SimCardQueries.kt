/*
 * Declares access to the SimCard table on top of Transacter, so callers can group inserts and
 * clears in one transaction, and it returns reads as sqldelight Query objects.
 */
package co.selrania.base.sqldelight

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface SimCardQueries : Transacter {
    fun <T : Any> getSimcards(mapper: (msisdn: String, label: String, cardNumber: String, pukCode: String, status: String?) -> T): Query<T>

    fun getSimcards(): Query<SimCard>

    fun addSimcard(simCard: SimCard)

    fun clearSimcards()
}
