/*
 * Serializable task with an optional status and topic, each null when missing.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
public data class TaskVo(
    val status: TaskStatusVo? = null,
    val topic: String? = null
)
