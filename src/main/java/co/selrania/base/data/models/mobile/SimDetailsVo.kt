/*
 * Holds one SIM's details (identifiers, plan type, PIN/PUK and activation data) as a serializable
 * value object; every property is nullable and defaults to null.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

/**
 * Because every property has a default, the generated serializer treats each field as optional, so
 * input missing any of them still decodes, leaving that property null.
 */
@Serializable
data class SimDetailsVo(
    val iccid: String? = null,

    val label: String? = null,

    val mobile: String? = null,

    val name: String? = null,

    val orderType: String? = null,

    val simType: String? = null,

    /** SIM PIN code */
    val pin: String? = null,
    /** PIN Unblocking Key of the SIM */
    val puk: String? = null,

    val sim: String? = null,

    val specurl: String? = null,

    val status: String? = null,

    val isDataOnlyPlan: Boolean? = null,

    val qrCodeValue: String? = null,

    val activationCode: String? = null,
)
