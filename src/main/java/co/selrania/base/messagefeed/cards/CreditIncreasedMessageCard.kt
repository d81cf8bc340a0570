/*
 * Shows a feed card announcing that credit went up. bind accepts only a CreditIncreased message
 * with CreditCardData, puts the formatted credit amount into the body text and routes the primary
 * button to the top-up history through a TopUpCoordinator. The card has no secondary button.
 */
package co.selrania.base.messagefeed.cards

import android.content.Context
import android.util.AttributeSet

import androidx.navigation.findNavController

import co.selrania.base.R
import co.selrania.base.data.models.message.CreditCardData
import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.data.models.message.MessageType
import co.selrania.base.messagefeed.IFeedMessageView
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.plan.formatAsCurrency
import co.selrania.base.topup.TopUpCoordinator
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.card.MessageCardView
import co.selrania.base.ui.core.setMargin

import org.koin.core.component.KoinComponent

class CreditIncreasedMessageCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MessageCardView(context, attributeSet, defStyleAttr, defStyleRes), IFeedMessageView, KoinComponent {

    /**
     * This is created lazily on the first click, when the card is inside a navigation host;
     * findNavController would fail on a view that is not attached yet.
     */
    private val coordinator: TopUpCoordinator by lazy {
        TopUpCoordinator(findNavController())
    }

    init {
        setMargin(top = 0, bottom = 0)
    }

    override fun bind(message: FeedMessage) {
        require(message.type == MessageType.CreditIncreased)
        require(message.data is CreditCardData)

        // An explicit cast is used because require does not smart-cast message.data here; it
        // cannot fail after the check above.
        val data = message.data as CreditCardData

        setTitle(Text.fromStringRes(R.string.feed_message_creditincreased_title))
        // For example, with a template "Added {{amount}}", the placeholder becomes whatever
        // formatAsCurrency returns for data.credit.
        setBody(context.getString(R.string.feed_message_creditincreased_body)
            .replace("{{amount}}", data.credit.formatAsCurrency())
            .toText())
        setButtonPrimary(PrimaryButtonModel(
            label = Text.fromStringRes(R.string.feed_message_creditincreased_primarycta_title),
            onClick = { coordinator.onTopUpHistoryClick() }
        ))
        setButtonSecondary(null)
    }
}
