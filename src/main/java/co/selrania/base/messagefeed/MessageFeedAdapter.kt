/*
 * Shows feed messages in a RecyclerView, with one card view class per message type. Lists reach it
 * through ListAdapter, which diffs them with MessageFeedDiffUtilCallback and then reports the
 * change through onCurrentListChanged to the optional listener. getItemViewType maps each
 * message's type to an integer code, onCreateViewHolder maps that code back to a card, and
 * onBindViewHolder binds the message and sets dismiss behaviour on cards that are
 * MessageCardViews. Both mappings must stay in step: a type or code missing from either one throws
 * IllegalArgumentException.
 */
package co.selrania.base.messagefeed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.data.models.message.MessageType
import co.selrania.base.messagefeed.cards.CreditAlmostEmptyMessageCard
import co.selrania.base.messagefeed.cards.CreditIncreasedMessageCard
import co.selrania.base.messagefeed.cards.CreditWillExpireMessageCard
import co.selrania.base.messagefeed.cards.FddCountdownMessageCard
import co.selrania.base.messagefeed.cards.FeelGoodMessageCard
import co.selrania.base.messagefeed.cards.InvoiceOverdueMessageCard
import co.selrania.base.messagefeed.cards.MobileLineSwitchPromoMessageCard
import co.selrania.base.messagefeed.cards.NewInvoiceMessageCard
import co.selrania.base.messagefeed.cards.OutOfBundleCheckupCard
import co.selrania.base.messagefeed.cards.PendingActivationMessageCard
import co.selrania.base.messagefeed.cards.RedeemRemainingCreditCard
import co.selrania.base.messagefeed.cards.RoamingMessageCard
import co.selrania.base.messagefeed.cards.SetUsageAlertMessageCard
import co.selrania.base.messagefeed.cards.UsageLimitReachedMessageCard
import co.selrania.base.ui.component.card.MessageCardView

class MessageFeedAdapter : ListAdapter<FeedMessage, MessageFeedAdapter.ViewHolder>(MessageFeedDiffUtilCallback()) {
    /**
     * Codes only need to be distinct, because RecyclerView uses them just to pool and reuse
     * holders that hold the same card class.
     */
    companion object ViewType {
        private const val NEW_INVOICE = 0
        private const val OVERDUE_INVOICE = 1
        private const val SET_USAGE_ALERT = 2
        private const val USAGE_LIMIT_REACHED = 3
        private const val CREDIT_WILL_EXPIRE = 4
        private const val CREDIT_ALMOST_EMPTY = 5
        private const val CREDIT_INCREASED = 6
        private const val ROAMING = 7
        private const val FEELGOOD = 9
        private const val FREEDATADAY_COUNTDOWN = 10
        private const val MOBILELINESWITCH_PROMO = 11
        private const val PENDING_ACTIVATION_CARD = 12
        private const val OUT_OF_BUNDLE_CHECKUP = 13
        private const val REDEEM_REMAINING_CREDIT = 14
    }

    /**
     * Called after each list commit with the old and new lists; when null, no one is notified.
     */
    var onListChangedListener: ((previousList: List<FeedMessage>, currentList: List<FeedMessage>) -> Unit)? = null

    /**
     * Any MessageType not listed here throws, so a new type needs a code, a branch here and a card
     * in onCreateViewHolder; for example a FeelGood item returns 9, which onCreateViewHolder turns
     * into a FeelGoodMessageCard.
     */
    override fun getItemViewType(position: Int) = when (getItem(position).type) {
        MessageType.NewInvoice -> NEW_INVOICE
        MessageType.InvoiceOverdue -> OVERDUE_INVOICE
        MessageType.SetUsageLimit -> SET_USAGE_ALERT
        MessageType.UsageLimitReached -> USAGE_LIMIT_REACHED
        MessageType.CreditWillExpire -> CREDIT_WILL_EXPIRE
        MessageType.CreditAlmostEmpty -> CREDIT_ALMOST_EMPTY
        MessageType.CreditIncreased -> CREDIT_INCREASED
        MessageType.UserRoaming -> ROAMING
        MessageType.FreeDataDayCountdown -> FREEDATADAY_COUNTDOWN
        MessageType.MobileLineSwitchPromo -> MOBILELINESWITCH_PROMO
        MessageType.PendingActivationCard -> PENDING_ACTIVATION_CARD
        MessageType.OutOfBundleCheckup -> OUT_OF_BUNDLE_CHECKUP
        MessageType.FeelGood -> FEELGOOD
        MessageType.RedeemRemainingCredit -> REDEEM_REMAINING_CREDIT
        else -> throw IllegalArgumentException("Unsupported message type ${getItem(position).type}")
    }

    /**
     * The card built for the code is passed straight in as the holder's itemView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        NEW_INVOICE -> NewInvoiceMessageCard(parent.context)
        OVERDUE_INVOICE -> InvoiceOverdueMessageCard(parent.context)
        SET_USAGE_ALERT -> SetUsageAlertMessageCard(parent.context)
        USAGE_LIMIT_REACHED -> UsageLimitReachedMessageCard(parent.context)
        CREDIT_WILL_EXPIRE -> CreditWillExpireMessageCard(parent.context)
        CREDIT_ALMOST_EMPTY -> CreditAlmostEmptyMessageCard(parent.context)
        CREDIT_INCREASED -> CreditIncreasedMessageCard(parent.context)
        ROAMING -> RoamingMessageCard(parent.context)
        FREEDATADAY_COUNTDOWN -> FddCountdownMessageCard(parent.context)
        MOBILELINESWITCH_PROMO -> MobileLineSwitchPromoMessageCard(parent.context)
        PENDING_ACTIVATION_CARD -> PendingActivationMessageCard(parent.context)
        OUT_OF_BUNDLE_CHECKUP -> OutOfBundleCheckupCard(parent.context)
        FEELGOOD -> FeelGoodMessageCard(parent.context)
        REDEEM_REMAINING_CREDIT -> RedeemRemainingCreditCard(parent.context)
        else -> throw IllegalArgumentException("Unsupported viewType $viewType")
    }.let { ViewHolder(it) }

    /**
     * Every card created above must implement IFeedMessageView, because this cast is not guarded,
     * while the MessageCardView settings below apply only to cards of that class.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as IFeedMessageView).bind(getItem(position))

        (holder.itemView as? MessageCardView)?.run {
            // Holders are reused, so this is set again on every bind: only the card now at
            // position 0 animates, and a card bound lower down stops animating.
            animateDismissHint = position == 0
            // Whether a card can be dismissed comes from the message type, not from the card
            // class.
            isDismissable = getItem(position).type.isDismissable
        }
    }

    /**
     * Runs once each submitted list has been diffed and applied, including the first list, where
     * previousList is empty.
     */
    override fun onCurrentListChanged(previousList: List<FeedMessage>, currentList: List<FeedMessage>) {
        super.onCurrentListChanged(previousList, currentList)
        onListChangedListener?.invoke(previousList, currentList)
    }

    /**
     * Plain holder with no cached child views; binding works on the item view itself.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
