/*
 * Models one product limit as a serializable record of nullable text fields and an optional flag.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode as null instead of
 * failing.
 */
@Serializable
data class LimitsVo(
    val enabled: Boolean? = null,
    val expenditureLimit: String? = null,
    val id: String? = null,
    val originalUnitType: String? = null,
    val unitType: String? = null,
    val value: String? = null
)
