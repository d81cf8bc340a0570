/*
 * Bundles optional string-list facets with price and screen-size facets into one
 * kotlinx-serializable value.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

/**
 * All fields default to null, so missing keys decode as null instead of failing.
 */
@Serializable
data class Facets(
    val colors: List<String>? = null,
    val internalMemory: List<String>? = null,
    val manBrands: List<String>? = null,
    val operatingSystem: List<String>? = null,
    val prices: FacetPrice? = null,
    val screensize: FacetScreenSize? = null
)
