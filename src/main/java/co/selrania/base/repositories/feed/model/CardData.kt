package co.selrania.base.repositories.feed.model

import kotlinx.serialization.Serializable

/** The content of a feed message of this layer; each card type is one subclass, encoded with its type. */
@Serializable
sealed class CardData
