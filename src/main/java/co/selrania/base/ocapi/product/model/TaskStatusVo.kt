package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

/** The status of a product task; nothing in the app reads its fields. */
@Serializable
class TaskStatusVo
