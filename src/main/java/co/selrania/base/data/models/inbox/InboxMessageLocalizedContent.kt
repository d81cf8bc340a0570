/*
 * Carries an inbox message's text, header image, nested call-to-action and language tag; every
 * field defaults to null, so absent keys still decode.
 */
package co.selrania.base.data.models.inbox

import kotlinx.serialization.Serializable

@Serializable
data class InboxMessageLocalizedContent(
    val title: String? = null,
    val intro: String? = null,
    val body: String? = null,
    val summary: String? = null,
    val headerImage: String? = null,
    val cta: InboxMessageCtaVo? = null,
    val lang: String? = null
)
