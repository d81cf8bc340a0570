package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

/** The categories of a queried product; the app reads none of their fields. */
@Serializable
class CategoriesVo
