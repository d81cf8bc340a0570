package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

/** The price facet of a product query; the app sets none of its fields. */
@Serializable
class FacetPrice
