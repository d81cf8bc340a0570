/*
 * Serializable pair of optional day-of-month values, one per environment.
 */
package co.selrania.base.repositories.outages.model

import kotlinx.serialization.Serializable

@Serializable
data class FddDayOfMonth(
    val prod: Int? = null,
    val uat: Int? = null
) {
    /**
     * Null if that environment's value is unset.
     */
    fun get(isProd: Boolean): Int? {
        return if (isProd) prod else uat
    }
}
