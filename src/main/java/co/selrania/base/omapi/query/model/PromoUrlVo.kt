/*
 * Carries an optional list of LocalizedContentVo entries through kotlinx serialization.
 */
package co.selrania.base.omapi.query.model


import co.selrania.base.data.models.product.query.LocalizedContentVo
import kotlinx.serialization.Serializable

/**
 * Same shape as PromoImageVo, and an absent localizedContent key decodes to null.
 */
@Serializable
internal data class PromoUrlVo(
    val localizedContent: List<LocalizedContentVo>? = null,
)
