/*
 * Carries an optional list of LocalizedContentVo entries through kotlinx serialization.
 */
package co.selrania.base.omapi.query.model


import co.selrania.base.data.models.product.query.LocalizedContentVo
import kotlinx.serialization.Serializable

/**
 * When the key is absent, decoding leaves localizedContent null through its default.
 */
@Serializable
internal data class PromoDescriptionVo(
    val localizedContent: List<LocalizedContentVo>? = null,
)
