/*
 * Serializable pair of optional notification contact and method strings, each null when absent.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

@Serializable
public data class NotificationVo (
    val notificationContact: String? = null,
    val notificationMethod: String? = null
)
