/*
 * Shows a feed card saying how many days remain before credit expires. bind accepts only a
 * CreditWillExpire message with CreditExpiresCardData and builds the body from a count-dependent
 * string. The primary button opens the top-up overview through a TopUpCoordinator that is created
 * lazily, once the view can reach its NavController.
 */
package co.selrania.base.messagefeed.cards

import android.content.Context
import android.util.AttributeSet

import androidx.navigation.findNavController

import co.selrania.base.R
import co.selrania.base.data.models.message.CreditExpiresCardData
import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.data.models.message.MessageType
import co.selrania.base.formatting.getQuantityStringWorkaround
import co.selrania.base.messagefeed.IFeedMessageView
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.topup.TopUpCoordinator
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.card.MessageCardView
import co.selrania.base.ui.core.setMargin

import org.koin.core.component.KoinComponent

class CreditWillExpireMessageCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MessageCardView(context, attributeSet, defStyleAttr, defStyleRes), IFeedMessageView, KoinComponent {


    private val coordinator: TopUpCoordinator by lazy {
        TopUpCoordinator(findNavController())
    }

    init {
        setMargin(top = 0, bottom = 0)
    }

    override fun bind(message: FeedMessage) {
        // Both checks throw IllegalArgumentException on mismatch, so only messages of this type
        // and data shape may be bound.
        require(message.type == MessageType.CreditWillExpire)
        require(message.data is CreditExpiresCardData)

        val data = message.data as CreditExpiresCardData

        setTitle(Text.fromStringRes(R.string.feed_message_creditwillexpire_title))
        // Both a zero string and a plural resource are passed, and getQuantityStringWorkaround
        // picks between them using expirationDays. The chosen text then has {{count}} replaced by
        // the plain number. For example, with 3 days the plural text gets "3" where {{count}} was.
        setBody(context.resources.getQuantityStringWorkaround(
            idZero = R.string.feed_message_creditwillexpire_body_zero,
            idPlural = R.plurals.feed_message_creditwillexpire_body,
            data.expirationDays
        )
            .replace("{{count}}", data.expirationDays.toString()).toText())
        setButtonPrimary(PrimaryButtonModel(
            label = Text.fromStringRes(R.string.feed_message_creditwillexpire_primarycta_title),
            onClick = { coordinator.onClickTopUpOverview() }
        ))
        // Null is passed so the card carries only the primary action.
        setButtonSecondary(null)
    }
}
