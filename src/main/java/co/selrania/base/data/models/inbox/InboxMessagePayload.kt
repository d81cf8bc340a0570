/*
 * Turns a serialized payload VO string into a flat payload for one language. It returns null if
 * the string cannot be parsed, if contents is missing, if there is no content for that language,
 * or if that content lacks a title or body. A call-to-action is kept only when it has both a label
 * and a url. The type string maps to the enum without regard to case.
 */
package co.selrania.base.data.models.inbox

import co.selrania.base.data.models.customer.Language
import kotlinx.serialization.Serializable

/**
 * Inbox message payload built from the payload VO, using the content for a given language.
 */
@Serializable
data class InboxMessagePayload(
    val title: String,
    val intro: String? = null,
    val body: String,
    val summary: String? = null,
    val headerImage: String? = null,
    val cta: InboxMessageCta? = null,
    val type: Type
) {
    enum class Type(private val value: String) {
        Promo("promo"),
        Unknown("unknown");

        companion object {
            /**
             * "PROMO" or "promo" yields Promo, while null or any unmatched string, such as "news",
             * yields Unknown.
             */
            fun from(value: String?): Type =
                values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Unknown
        }
    }

    companion object {
        fun from(inboxMessagePayloadVoString: String, language: Language): InboxMessagePayload? {

            val payloadVo = InboxMessagePayloadVo.from(inboxMessagePayloadVoString) ?: return null

            payloadVo.contents?.run {
                val payloadVoContent = forLanguage(language = language)

                val title = payloadVoContent?.title
                val body = payloadVoContent?.body

                if (payloadVoContent == null || title == null || body == null) {
                    return null
                }

                val intro = payloadVoContent.intro
                val summary = payloadVoContent.summary
                val headerImage = payloadVoContent.headerImage

                var cta: InboxMessageCta? = null

                // A CTA that is present but lacks its label or url rejects the whole message
                // rather than dropping the CTA. An absent CTA leaves cta null.
                payloadVoContent.cta?.run {
                    cta = if (label == null || url == null) {
                        return null
                    } else {
                        InboxMessageCta(
                            label = label,
                            url = url
                        )
                    }

                }

                val type = Type.from(payloadVo.type)

                return InboxMessagePayload(
                    title = title,
                    intro = intro,
                    body = body,
                    summary = summary,
                    headerImage = headerImage,
                    cta = cta,
                    type = type
                )
            }

            return null
        }
    }
}
