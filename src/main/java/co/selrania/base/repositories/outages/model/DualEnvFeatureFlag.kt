/*
 * Stores one feature flag per environment, each false when missing from the decoded input; get
 * returns the production value for true, otherwise the UAT value.
 */
package co.selrania.base.repositories.outages.model

import kotlinx.serialization.Serializable

@Serializable
data class DualEnvFeatureFlag(
    val enabledProd: Boolean = false,
    val enabledUat: Boolean = false,
) {

    fun get(isProd: Boolean): Boolean = when (isProd) {
        true -> enabledProd
        false -> enabledUat
    }

}
