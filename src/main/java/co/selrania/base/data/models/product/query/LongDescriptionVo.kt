/*
 * Serializable long-description holder with four optional variants, all defaulting to null;
 * telenet and telenetFleet share one type.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

/**
 * Null defaults let kotlinx.serialization decode input that omits any of these keys.
 */
@Serializable
@Suppress("ConstructorParameterNaming")
data class LongDescriptionVo(
    val base: BaseVo? = null,
    val baseSoho: BaseSohoVo? = null,
    val telenet: TelenetVo? = null,
    val telenetFleet: TelenetVo? = null,
)
