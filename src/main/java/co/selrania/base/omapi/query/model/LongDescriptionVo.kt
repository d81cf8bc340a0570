/*
 * Groups up to four optional description blocks into one serializable value, and two of the fields
 * share the TelenetVo type.
 */
package co.selrania.base.omapi.query.model


import co.selrania.base.data.models.product.query.BaseSohoVo
import co.selrania.base.data.models.product.query.BaseVo
import co.selrania.base.data.models.product.query.TelenetVo
import kotlinx.serialization.Serializable

/**
 * Each null default lets decoding succeed when that key is absent from the input.
 */
@Serializable
data class LongDescriptionVo(
    val base: BaseVo? = null,
    val baseSoho: BaseSohoVo? = null,
    val telenet: TelenetVo? = null,
    val telenetFleet: TelenetVo? = null
)
