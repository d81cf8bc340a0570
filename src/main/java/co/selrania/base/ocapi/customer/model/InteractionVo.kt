/*
 * Serializable interaction holding optional attachments, SMS and web-form parts; every field
 * defaults to null.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

@Serializable
data class InteractionVo(
    val attachments: List<AttachmentVo>? = null,
    val smsInteraction: SmsInteractionVo? = null,
    val webFormInteraction: WebFormInteractionVo? = null,
)
