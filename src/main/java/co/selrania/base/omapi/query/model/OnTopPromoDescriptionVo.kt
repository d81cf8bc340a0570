/*
 * Serializable holder for an optional list of LocalizedContentVo entries.
 */
package co.selrania.base.omapi.query.model


import co.selrania.base.data.models.product.query.LocalizedContentVo
import kotlinx.serialization.Serializable

/**
 * The null default lets kotlinx.serialization decode input that omits localizedContent.
 */
@Serializable
data class OnTopPromoDescriptionVo(

    val localizedContent: List<LocalizedContentVo>? = null,
)
