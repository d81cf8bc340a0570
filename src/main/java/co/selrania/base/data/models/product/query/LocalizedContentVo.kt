/*
 * Holds optional localized fields tagged by locale; each defaults to null, so keys missing from
 * the input decode as null.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class LocalizedContentVo(
    val data: String? = null,
    val key: String? = null,
    val locale: String? = null,
    val logo: String? = null,
    val name: String? = null,
    val value: List<String>? = null
)
