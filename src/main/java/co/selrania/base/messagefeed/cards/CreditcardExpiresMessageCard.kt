/*
 * Renders a feed card warning that a credit card will expire soon, with an action that depends on
 * the user's permissions. bind is the entry point: it checks the message, fills the title and body
 * templates from string resources, and sets a single primary button. Prepaid users are sent to the
 * top-up overview, and all other users to the invoices overview.
 */
package co.selrania.base.messagefeed.cards

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.findNavController
import co.selrania.base.ui.core.setMargin
import co.selrania.base.R
import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.core.util.DateTimeFormatUtil
import co.selrania.base.formatting.getQuantityStringWorkaround
import co.selrania.base.invoices.InvoicesCoordinator
import co.selrania.base.messagefeed.IFeedMessageView
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.mybase.user.UserFeatures
import co.selrania.base.repositories.feed.model.CreditCardExpiresSoonCardData
import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.repositories.feed.model.MessageType
import co.selrania.base.topup.TopUpCoordinator
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.card.MessageCardView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.format.FormatStyle

class CreditcardExpiresMessageCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MessageCardView(context, attributeSet, defStyleAttr, defStyleRes), IFeedMessageView, KoinComponent {
    /**
     * Lazy so findNavController runs only on the first tap, once the view sits in a navigation
     * hierarchy, not during construction.
     */
    private val invoiceCoordinator by lazy { InvoicesCoordinator(findNavController()) }
    private val topUpCoordinator by lazy { TopUpCoordinator(findNavController()) }
    /**
     * Resolved from Koin when bind first reads it.
     */
    private val userPermissionChecker: UserPermissionChecker by inject()

    init {
        setMargin(top = 0, bottom = 0)
    }

    override fun bind(message: FeedMessage) {
        // Binding any other message type or data class throws IllegalArgumentException.
        require(message.type == MessageType.CreditcardExpiresSoon)
        val cardData = message.data
        // This check also smart-casts cardData, so its brand, expiryDays and expiryDateMs can be
        // read below.
        require(cardData is CreditCardExpiresSoonCardData)
        setTitle(
            context.getString(R.string.feed_message_creditcardexpiressoon_title)
                .replace("{{brand}}", cardData.brand)
                .toText()
        )
        // expiryDays chooses the plural form and fills {{count}}; for 3 days, {{count}} becomes
        // "3". {{date}} is filled from expiryDateMs in medium format style.
        setBody(
            context.resources.getQuantityStringWorkaround(
                R.string.feed_message_creditcardexpiressoon_body_zero,
                R.plurals.feed_message_creditcardexpiressoon_body,
                cardData.expiryDays
            )
                .replace("{{count}}", cardData.expiryDays.toString())
                .replace(
                    "{{date}}",
                    DateTimeFormatUtil.formatDate(cardData.expiryDateMs, FormatStyle.MEDIUM)
                )
                .toText()
        )
        // Only the PREPAID feature selects top-up; any other user gets the postpaid invoices
        // action.
        if (userPermissionChecker.check(UserFeatures.PREPAID)) {
            setButtonPrimary(
                PrimaryButtonModel(
                    Text.fromStringRes(R.string.feed_message_creditcardexpiressoon_prepaid_primarycta_title),
                ) {
                    topUpCoordinator.onClickTopUpOverview()
                }
            )
        } else {
            //Default to PostPaid
            setButtonPrimary(
                PrimaryButtonModel(
                    Text.fromStringRes(R.string.feed_message_creditcardexpiressoon_postpaid_primarycta_title),
                ) {
                    invoiceCoordinator.onClickInvoicesOverview()
                }
            )
        }
        // Removes any secondary button, so the card shows only the primary action.
        setButtonSecondary(null)
    }
}
