/*
 * Keeps the two environment lists apart; get returns prod when isProd is true and uat otherwise.
 */
package co.selrania.base.repositories.outages.model

import kotlinx.serialization.Serializable

/** The tariff plans that take part in the free data day, per environment; absent lists are empty. */
@Serializable
data class FDDEligiblePlans(
    val prod: List<String> = emptyList(),
    val uat: List<String> = emptyList()
) {
    fun get(isProd: Boolean): List<String> = if (isProd) prod else uat
}
