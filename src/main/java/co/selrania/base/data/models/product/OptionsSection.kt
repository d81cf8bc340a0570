/*
 * Serializable pairing of the active product options with their optional total monthly price.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class OptionsSection(
    val totalMonthlyPrice: Price?,
    val activeOptions: List<ProductOption>,
)
