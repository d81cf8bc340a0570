/*
 * Serializable installation data holding two optional addresses and a location, each null when
 * absent from the input.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

@Serializable
data class InstallationVo(
    val address: AddressVo? = null,
    val location: LocationVo? = null,
    val manualAddress: AddressVo? = null
)
