package co.selrania.base.ocapi.mobile.model

import kotlinx.serialization.Serializable

/** A block option of a mobile subscription; nothing in the app reads its fields. */
@Serializable
class BlockOptionVo
