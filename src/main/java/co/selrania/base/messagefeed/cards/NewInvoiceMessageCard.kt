/*
 * Renders a new-invoice feed message as a card with a currency-formatted amount in the title, a
 * due-day count and medium-style due date in the body, and two buttons that forward clicks to an
 * InvoicesCoordinator. The coordinator is fetched from Koin with this view's NavController on
 * attach and cleared on detach, so the button handlers only act while the card is attached. The
 * user's INVOICES_PAY_PER_INVOICE permission decides whether the primary button pays the single
 * invoice or the account's outstanding amount. Both pay paths post the same feedback event.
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

class NewInvoiceMessageCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MessageCardView(context, attrs, defStyleAttr, defStyleRes), KoinComponent, IFeedMessageView {

    init {
        setMargin(top = 0, bottom = 0)
    }

    private val userPermissionChecker by inject<UserPermissionChecker>()
    /**
     * Set only between attach and detach. Click handlers use a safe call, so a click with no
     * coordinator does nothing.
     */
    private var coordinator: InvoicesCoordinator? = null
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resolved here rather than in the constructor because View.findNavController needs the
        // view inside a navigation host. It throws IllegalStateException if no NavController is
        // found.
        coordinator = get { parametersOf(findNavController()) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detach, clicks are ignored until the view is attached again and gets a new
        // coordinator.
        coordinator = null
    }

    override fun bind(message: FeedMessage) {
        // Both checks throw IllegalArgumentException on a mismatched message. Together they
        // guarantee that the cast below cannot fail.
        require(message.type == MessageType.NewInvoice)
        require(message.data is InvoiceCardData)

        val data = message.data as InvoiceCardData

        // Only the {{amount}} placeholder is substituted. If the string lacks it, replace leaves
        // the text unchanged.
        setTitle(context
            .getString(R.string.feed_message_newinvoice_title)
            .replace(
                "{{amount}}",
                data.amount.formatAsCurrency()
            ).toText())

        // A null or negative value becomes 0 (null → 0, -3 → 0), while 5 stays 5. The same clamped
        // number drives the plural choice and the {{count}} text.
        val dueInDays = (data.invoice.dueInDays ?: 0).coerceAtLeast(0)
        // The helper receives a separate zero string alongside the plurals resource and the count.
        // Both placeholders are then filled in the chosen text.
        setBody(resources.getQuantityStringWorkaround(
            R.string.feed_message_newinvoice_body_zero,
            R.plurals.feed_message_newinvoice_body,
            dueInDays
        )
            .replace("{{count}}", dueInDays.toString())
            .replace(
                "{{date}}",
                DateTimeFormatUtil.formatDate(
                    context,
                    data.invoice.dueDate,
                    FormatStyle.MEDIUM
                )
            ).toText())

        // This permission picks the payment flow. The two branches differ in label and in which
        // coordinator method receives the account and invoice identifiers.
        if (userPermissionChecker.hasPermissions(Permission.INVOICES_PAY_PER_INVOICE)) {
            setButtonPrimary(PrimaryButtonModel(
                label = Text.fromStringRes(R.string.feed_message_newinvoice_primarycta_title_invoice),
                onClick = {
                    coordinator?.onClickPayInvoice(
                        accountId = data.invoice.accountNumber,
                        invoiceId = data.invoice.invoiceId
                    )
                    postFeedbackEvent(FeedbackEvent.NPS_Q3_2022, FeedbackAction.START_INVOICE_PAYMENT)
                }
            ))
        } else {
            // This branch passes only the account number, so no specific invoice is targeted.
            setButtonPrimary(PrimaryButtonModel(
                label = Text.fromStringRes(R.string.feed_message_newinvoice_primarycta_title_outstandingamount),
                onClick = {
                    coordinator?.onClickPayOutstandingAmount(accountId = data.invoice.accountNumber)
                    postFeedbackEvent(FeedbackEvent.NPS_Q3_2022, FeedbackAction.START_INVOICE_PAYMENT)
                }
            ))
        }

        // The secondary button opens the invoice by its id and posts no feedback event.
        setButtonSecondary(TertiaryButtonModel(
            label = Text.fromStringRes(R.string.feed_message_newinvoice_secondarycta_title),
            onClick = {
                coordinator?.onClickInvoice(invoiceId = data.invoice.invoiceId)
            }
        ))
    }
}
