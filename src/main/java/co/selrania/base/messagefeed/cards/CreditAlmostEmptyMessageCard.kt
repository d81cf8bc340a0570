/*
 * Shows a feed card warning that credit is running low. bind accepts only a CreditAlmostEmpty
 * message carrying CreditCardData, sets the title, puts the formatted credit into the body and
 * gives the card one primary button that opens the top-up overview through a TopUpCoordinator.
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

class CreditAlmostEmptyMessageCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MessageCardView(context, attributeSet, defStyleAttr, defStyleRes), IFeedMessageView, KoinComponent {

    /**
     * This is lazy so findNavController runs only on the first button tap. By then the card is
     * attached inside a navigation host, which findNavController needs; during construction the
     * view is not attached yet.
     */
    private val coordinator: TopUpCoordinator by lazy {
        TopUpCoordinator(findNavController())
    }

    init {
        setMargin(top = 0, bottom = 0)
    }

    override fun bind(message: FeedMessage) {
        // A wrong type or wrong data makes require throw IllegalArgumentException, so callers must
        // send only matching messages here.
        require(message.type == MessageType.CreditAlmostEmpty)
        require(message.data is CreditCardData)

        val data = message.data as CreditCardData

        setTitle(Text.fromStringRes(R.string.feed_message_creditalmostempty_title))
        // The body template's {{amount}} placeholder is replaced with the credit formatted by
        // formatAsCurrency. A template without that placeholder is shown unchanged.
        setBody(context.getString(R.string.feed_message_creditalmostempty_body)
            .replace("{{amount}}", data.credit.formatAsCurrency())
            .toText())
        setButtonPrimary(PrimaryButtonModel(
            label = Text.fromStringRes(R.string.feed_message_creditalmostempty_primarycta_title),
            onClick = { coordinator.onClickTopUpOverview() }
        ))
        setButtonSecondary(null)
    }
}
