package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

/** The screen-size facet of a product query; the app sets none of its fields. */
@Serializable
class FacetScreenSize
