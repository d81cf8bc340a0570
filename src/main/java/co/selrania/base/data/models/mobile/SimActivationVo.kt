/*
 * Holds SIM activation data for kotlinx serialization; every field is nullable and defaults to
 * null, so any subset of ICCID, number, order and zip may be present.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

@Serializable
data class SimActivationVo(
    val accountNumber3dParty: String? = null,
    val accountType: String? = null,
    val futureDate: String? = null,
    val iccid: String? = null,
    val iccid3dParty: String? = null,
    val mobileNumber: String? = null,
    val msisdnList: List<MsisdnVo>? = null,
    val orderNumber: String? = null,
    val salesOrderId: String? = null,
    val zipCode: String? = null
)
