/*
 * Stateless singleton CardData with no fields, used for the out-of-bundle checkup card.
 */
package co.selrania.base.data.models.message

import kotlinx.serialization.Serializable

@Serializable
object OutOfBundleCheckupCardData : CardData()
