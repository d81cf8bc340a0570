/*
 * Carries an optional list of LocalizedContentVo entries through kotlinx serialization.
 */
package co.selrania.base.omapi.query.model


import co.selrania.base.data.models.product.query.LocalizedContentVo
import kotlinx.serialization.Serializable

/**
 * Same shape as PromoDescriptionVo, and a missing key likewise decodes to null.
 */
@Serializable
internal data class PromoImageVo(
    val localizedContent: List<LocalizedContentVo>? = null,
)
