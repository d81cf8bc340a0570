/*
 * Helpers for inbox message text. They pick a preview string from a payload and build a localized
 * expiry label that appears only when the end date is five days away or less. Promo and non-promo
 * messages get separate wording, and a sample message is kept for UI previews.
 */
package co.selrania.base.inboxmessages.common

import android.content.Context

import co.selrania.base.R
import co.selrania.base.core.util.DateTimeUtil
import co.selrania.base.data.models.inbox.InboxMessage
import co.selrania.base.data.models.inbox.InboxMessageCta
import co.selrania.base.data.models.inbox.InboxMessagePayload
import co.selrania.base.formatting.getQuantityStringWorkaround
import co.selrania.base.util.DateTime

import kotlin.time.Duration.Companion.days

object InboxMessageUtil {
    /**
     * Falls back in order from summary to intro to body. Body is used only when both summary and
     * intro are null, and empty strings are not skipped because the elvis operator checks only for
     * null.
     */
    fun getPreview(payload: InboxMessagePayload): String {
        return payload.summary ?: payload.intro ?: payload.body
    }

    fun getExpiration(endDate: Long, type: InboxMessagePayload.Type, context: Context): String? {
        val daysUntil = DateTimeUtil.daysUntil(endDate)
        when {
            // Any daysUntil above 5 yields null, and any value of 5 or less produces a label. For
            // example, an end date 6 days away gives null and one 4 days away gives a label.
            daysUntil > 5 -> return null
            else -> {
                // Promo messages use promo-specific resources, and every other type shares the
                // generic message resources, both for the zero string and for the plural.
                val singularStringId = when (type) {
                    InboxMessagePayload.Type.Promo -> R.string.inboxmessages_overview_promo_expiresin_label_zero
                    else -> R.string.inboxmessages_overview_message_expiresin_label_zero
                }

                val pluralStringId = when (type) {
                    InboxMessagePayload.Type.Promo -> R.plurals.inboxmessages_overview_promo_expiresin_label
                    else -> R.plurals.inboxmessages_overview_message_expiresin_label
                }

                // Both ids go to getQuantityStringWorkaround along with the count. The returned
                // text then has every "{{days}}" placeholder replaced by the number, so with
                // daysUntil 4 each placeholder becomes "4".
                return context.resources.getQuantityStringWorkaround(
                    singularStringId,
                    pluralStringId,
                    daysUntil
                ).replace("{{days}}", daysUntil.toString())
            }
        }
    }

    /**
     * Sample data read from the clock when this object is first used. It is an unread, unseen
     * Promo message with every text field set, and its end date is four days after its start,
     * inside the five-day window where getExpiration returns a label.
     */
    object Preview {
        val fixture = InboxMessageCta(label = "Doe de My Budget Control", url = "acme-app://inbox").let { cta ->
            InboxMessagePayload(
                title = "Levenslange jhasas korting op je mahs ipsum sed  jhasd abonnement dolor",
                intro = "5G is het netwerk van de toekomst: het is superstabiel en vele keren sneller! Daarom maken we 5G gratis beschikbaar op onze abonnementen. Ben jij er ook klaar voor? Uiteraard! Want het 5G-netwerk is al beschikbaar in jouw regio én je hebt een 5G-toestel, goed nieuws dus. Je moet nu enkel nog 5G activeren in de My ACME-app!",
                body = "Overtuig iemand om een van deze ACME-abonnementen te nemen met een levenslange korting: ACME 20 aan € 15 (- € 5), ACME 29 aan € 24 (- € 5) of ACME 39 aan € 29 (- € 10)\n\nLaat je vriend(in) bevestigen dat hij/zij door jou is doorverwezen. Hoe? Door op het einde van het bestelproces jouw ACME-nummer in op het inschrijvingsformulier in te vullen.\n\nZodra je vriend(in) de simkaart activeert, profiteer jij ook elke maand mee van een levenslange korting! We sturen je een sms als de korting start.\n\nJullie blijven beiden de levenslange korting krijgen zolang je doorverwezen vriend(in) zijn/haar ACME-abonnement behoudt.",
                summary = "5G is het netwerk van de toekomst: het is superstabiel en vele keren sneller! Daarom maken we 5G gratis beschikbaar op onze abonnementen. Ben jij er ook klaar voor? Uiteraard! Want het 5G-netwerk is al beschikbaar in jouw regio én je hebt een 5G-toestel, goed nieuws dus. Je moet nu enkel nog 5G activeren in de My ACME-app!",
                headerImage = "https://cdn.example/content/dam/common/image/preview-world.jpg",
                cta = cta,
                type = InboxMessagePayload.Type.Promo,
            )
        }.let { payload ->
            InboxMessage(
                messageUuid = "ABC123",
                payload = payload,
                startDate = DateTime.currentTimeMillis,
                null,
                endDate = DateTime.currentTimeMillis + 4.days.inWholeMilliseconds,
                seen = false,
                read = false
            )
        }
    }
}
