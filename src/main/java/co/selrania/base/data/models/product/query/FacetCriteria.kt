/*
 * Carries the optional category, brand, locale, facet, excluded-field and paging inputs for a
 * product query; every property defaults to null, so callers set only what applies.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

/**
 * The annotation makes kotlinx.serialization generate the serializer that encodes and decodes
 * these criteria.
 */
@Serializable
data class FacetCriteria(
    val category: String? = null,
    val customerBrand: String? = null,
    val customerCategory: String? = null,
    val excludeFields: List<String>? = null,
    val facets: Facets? = null,
    val locale: String? = null,
    val onTopPromoEPC: List<String>? = null,
    val page: Long? = null,
    val pageoffset: Long? = null,
    val subCategory: String? = null,
)
