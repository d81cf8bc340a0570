/*
 * Renders an overdue-invoice feed message as a card with a title, a pluralised body and two
 * actions. When the card is attached, a coordinator is fetched from Koin using the view's
 * navigation controller, and it is dropped again on detach. bind fills the card from the message.
 * The button callbacks reach the coordinator only while it is set, so taps on a detached card do
 * nothing.
 */
package co.selrania.base.messagefeed.cards

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.findNavController
import co.selrania.base.R
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvent
import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.core.util.DateTimeFormatUtil
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.data.models.message.InvoiceCardData
import co.selrania.base.data.models.message.MessageType
import co.selrania.base.formatting.getQuantityStringWorkaround
import co.selrania.base.invoices.InvoicesCoordinator
import co.selrania.base.messagefeed.IFeedMessageView
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.plan.formatAsCurrency
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.ui.component.card.MessageCardView
import co.selrania.base.ui.core.setMargin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.threeten.bp.format.FormatStyle

class InvoiceOverdueMessageCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MessageCardView(context, attributeSet, defStyleAttr, defStyleRes),
    IFeedMessageView,
    KoinComponent {
    /**
     * Set only between attach and detach. While it is null, every click handler below skips its
     * coordinator call.
     */
    private var coordinator: InvoicesCoordinator? = null
    /**
     * Resolved lazily from Koin on first access, which is the permission check in bind.
     */
    private val userPermissionChecker: UserPermissionChecker by inject()

    init {
        setMargin(top = 0, bottom = 0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The navigation controller can only be found once the view sits in a hierarchy, so the
        // coordinator is requested here rather than in init, and again on each re-attach.
        coordinator = get { parametersOf(findNavController()) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        coordinator = null
    }

    override fun bind(message: FeedMessage) {
        // Throws IllegalArgumentException if another message type is routed here. The next require
        // also smart-casts data to InvoiceCardData for the rest of the method, including the click
        // lambdas.
        require(message.type == MessageType.InvoiceOverdue)

        val data = message.data
        require(data is InvoiceCardData)

        setTitle(context.getString(R.string.feed_message_invoiceoverdue_title)
            .replace("{{amount}}", data.amount.formatAsCurrency())
            .toText())

        // A missing or negative overdue count becomes 0, so null or -3 both give 0. That count
        // goes to getQuantityStringWorkaround together with the separate zero string, and it also
        // replaces {{count}}.
        val days = (data.invoice.overdueDays ?: 0).coerceAtLeast(0)
        val date = DateTimeFormatUtil.formatDate(context, data.invoice.dueDate, FormatStyle.MEDIUM)

        setBody(resources
            .getQuantityStringWorkaround(
                R.string.feed_message_invoiceoverdue_body_zero,
                R.plurals.feed_message_invoiceoverdue_body,
                days
            )
            .replace("{{count}}", days.toString())
            .replace("{{date}}", date)
            .toText())

        // Users with per-invoice payment permission pay this one invoice. Everyone else is sent to
        // pay the account's whole outstanding amount.
        if (userPermissionChecker.hasPermissions(Permission.INVOICES_PAY_PER_INVOICE)) {
            setButtonPrimary(PrimaryButtonModel(
                Text.fromStringRes(R.string.feed_message_invoiceoverdue_primarycta_title_invoice)
            ) {
                coordinator?.onClickPayInvoice(
                    accountId = data.invoice.accountNumber,
                    invoiceId = data.invoice.invoiceId,
                )
                // Both branches post the same feedback event and action, so the feedback cannot
                // tell the two payment paths apart.
                postFeedbackEvent(
                    FeedbackEvent.NPS_Q3_2022,
                    FeedbackAction.START_OUTSTANDING_AMOUNT_PAYMENT
                )
            })
        } else {
            setButtonPrimary(PrimaryButtonModel(
                Text.fromStringRes(R.string.feed_message_invoiceoverdue_primarycta_title_outstandingamount)
            ) {
                coordinator?.onClickPayOutstandingAmount(
                    accountId = data.invoice.accountNumber
                )
                postFeedbackEvent(
                    FeedbackEvent.NPS_Q3_2022,
                    FeedbackAction.START_OUTSTANDING_AMOUNT_PAYMENT
                )
            })
        }
        setButtonSecondary(TertiaryButtonModel(
            Text.fromStringRes(R.string.feed_message_invoiceoverdue_secondarycta_title)
        ) {
            // The secondary action opens the invoice by id, regardless of the payment permission.
            coordinator?.onClickInvoice(data.invoice.invoiceId)
        })
    }
}
