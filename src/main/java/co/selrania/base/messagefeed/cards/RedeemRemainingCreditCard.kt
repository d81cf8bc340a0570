/*
 * Shows a feed card for RedeemRemainingCredit messages with fixed title and body texts and a
 * single primary button. Clicking the button passes the message's option category id to a
 * PlanCoordinator, which is built from the view's NavController, and then records a click event.
 * bind must receive a message of the matching type whose data is RedeemRemainingCreditCardData.
 */
package co.selrania.base.messagefeed.cards

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.findNavController
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.data.models.message.MessageType
import co.selrania.base.data.models.message.RedeemRemainingCreditCardData
import co.selrania.base.messagefeed.IFeedMessageView
import co.selrania.base.model.Text
import co.selrania.base.plan.PlanCoordinator
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.card.MessageCardView
import co.selrania.base.ui.core.setMargin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RedeemRemainingCreditCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : MessageCardView(context, attributeSet, defStyleAttr, defStyleRes), IFeedMessageView, KoinComponent {

    private val analytics: MyBaseAnalytics by inject()

    /**
     * The coordinator is built on first access, which is the first click, because
     * findNavController only works once the view sits in a navigation host. After that the same
     * instance, with the controller it found first, is reused for the view's lifetime.
     */
    private val coordinator: PlanCoordinator by lazy { PlanCoordinator(findNavController()) }

    init {
        setMargin(top = 0, bottom = 0)
    }

    override fun bind(message: FeedMessage) {
        // If the feed passes a message of any other type, this throws IllegalArgumentException
        // before the card changes.
        require(message.type == MessageType.RedeemRemainingCredit)

        val data = message.data
        // Besides failing on the wrong payload, this require smart-casts data so the click lambda
        // can read optionCategoryId.
        require(data is RedeemRemainingCreditCardData)

        setTitle(Text.fromStringRes(R.string.feed_message_remainingcallcredit_title))
        setBody(Text.fromStringRes(R.string.feed_message_remainingcallcredit_body))
        setButtonPrimary(
            PrimaryButtonModel(
                label = Text.fromStringRes(R.string.feed_message_remainingcallcredit_cta),
                onClick = {
                    coordinator.onClickOptionCategory(data.optionCategoryId)

                    analytics.trackUsageRedeemcreditClick(MyBaseAnalytics.UsageRedeemcreditClickDigitaldataEventEventinfoEventstatus.SUCCESS)
                },
            ),
        )
        // Passing null clears the secondary button, so the card shows only the primary action.
        setButtonSecondary(null)
    }
}
