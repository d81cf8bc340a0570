/*
 * Holds a serializable record of optional text fields and an optional list of OptionVo values,
 * each null unless supplied.
 */
package co.selrania.base.ocapi.customer.model

import co.selrania.base.data.models.product.OptionVo

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that lacks any key and leaves that
 * property null.
 */
@Serializable
data class ActionVo(
    val description: String? = null,

    val interactionId: String? = null,

    val offeringId: String? = null,

    val options: List<OptionVo>? = null,

    val productIdentifier: String? = null,

    val rank: String? = null,

    val specurl: String? = null,

    val treatmentId: String? = null
)
