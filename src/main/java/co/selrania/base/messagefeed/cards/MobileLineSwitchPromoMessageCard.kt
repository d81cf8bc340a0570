/*
 * Renders a fixed promotional feed card whose title, body and button label all come from string
 * resources. The message's data is not read. The single primary button navigates to the more
 * overview destination.
 */
package co.selrania.base.messagefeed.cards

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.findNavController
import co.selrania.base.R
import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.data.models.message.MessageType
import co.selrania.base.messagefeed.IFeedMessageView
import co.selrania.base.model.Text
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.card.MessageCardView
import co.selrania.base.ui.core.setMargin
import org.koin.core.component.KoinComponent

class MobileLineSwitchPromoMessageCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MessageCardView(context, attributeSet, defStyleAttr, defStyleRes),
    IFeedMessageView,
    KoinComponent {
    init {
        setMargin(top = 0, bottom = 0)
    }

    override fun bind(message: FeedMessage) {
        // Throws IllegalArgumentException for any other message type. Because the data is ignored,
        // every accepted message renders identically.
        require(message.type == MessageType.MobileLineSwitchPromo)

        setTitle(Text.fromStringRes(R.string.feed_message_mobilelineswitchpromo_title))

        setBody(Text.fromStringRes(R.string.feed_message_mobilelineswitchpromo_body))

        setButtonPrimary(PrimaryButtonModel(
            Text.fromStringRes(R.string.feed_message_mobilelineswitchpromo_primarycta_title)
        ) {
            // The controller is looked up from this view at click time, so the card must be inside
            // a navigation host's hierarchy when tapped, or findNavController throws.
            findNavController().navigate(R.id.moreOverview)
        })
        // Explicitly clears the secondary button, so no secondary action stays visible from an
        // earlier bind of this view.
        setButtonSecondary(null)
    }
}
