package co.selrania.base.repositories.outages.model

import kotlinx.serialization.Serializable

/** The free data day's background image; nothing in the app reads its fields. */
@Serializable
class FddBackgroundImage
