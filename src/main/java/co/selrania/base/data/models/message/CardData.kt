package co.selrania.base.data.models.message

import kotlinx.serialization.Serializable

/** The content of a feed message; each card type is one subclass, encoded with its type. */
@Serializable
sealed class CardData
