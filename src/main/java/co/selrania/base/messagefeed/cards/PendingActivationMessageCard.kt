/*
 * Shows a feed card that prompts the user to activate a pending SIM, with its title, body and
 * button label chosen by SIM type. bind expects a PendingActivationCard message and reads its data
 * as PendingActivationCardData. When the button is tapped, the card either starts the matching
 * activation flow and then hides and dismisses itself, or shows an error alert for eSIM on an
 * incompatible device. Dependencies are injected lazily through Koin, and the view acts as its own
 * main-thread coroutine scope for the dismiss call.
 */
package co.selrania.base.messagefeed.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View

import co.selrania.base.R
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.alert.postErrorBottomAlert
import co.selrania.base.core.util.requireActivity
import co.selrania.base.data.models.customer.SimType
import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.data.models.message.MessageType
import co.selrania.base.data.models.message.PendingActivationCardData
import co.selrania.base.domain.dataproviders.FeedDataProvider
import co.selrania.base.esim.ESimService
import co.selrania.base.messagefeed.IFeedMessageView
import co.selrania.base.mobileonboarding.MOActivity
import co.selrania.base.model.Text
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.card.MessageCardView

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * View that is responsible for displaying the Pending Activation feed card.
 */
class PendingActivationMessageCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MessageCardView(context, attributeSet, defStyleAttr, defStyleRes), IFeedMessageView, KoinComponent, CoroutineScope {

    private val feedDataProvider: FeedDataProvider by inject()
    /**
     * SupervisorJob keeps a failed dismiss coroutine from cancelling the scope, so later taps can
     * still launch.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main
    /**
     * Resolved lazily, so the activity is taken from this view's context only on the first eSIM
     * tap, not when the view is built.
     */
    private val eSimService: ESimService by inject { parametersOf(this.context.requireActivity()) }
    private val alertManager: AlertManager by inject()

    // Public methods

    override fun bind(message: FeedMessage) {
        // Rejects other message types before the cast below; the cast can still fail if the data
        // is of another class.
        if (message.type != MessageType.PendingActivationCard) throw IllegalArgumentException("Failed requirement.")
        val cardData = message.data as PendingActivationCardData

        setTitle(cardData.simType)
        setSubBody(Text.fromString(cardData.msisdn))
        setBody(cardData.simType)

        val buttonTheme = Text.fromStringRes(
            when (cardData.simType) {
                SimType.Unknown, SimType.Physical -> R.string.feed_message_pendingactivationcard_primarycta_title
                SimType.Esim -> R.string.feed_message_pendingactivationcard_esim_primarycta_title
            }
        )

        val primaryButtonModel = PrimaryButtonModel(
            label = buttonTheme,
            onClick = OnClickListener {
                // Hides the card at once, then dismisses the message in the background so it does
                // not come back on the next feed load.
                val removeMessageFromFeed = {
                    visibility = View.GONE
                    launch {
                        feedDataProvider.dismissMessage(message.id)
                    }
                }

                // Unknown is handled exactly like Physical, here and in the title, body and button
                // label.
                when (cardData.simType) {
                    SimType.Unknown, SimType.Physical -> {
                        MOActivity.startActivityForSimActivationPhysical(context, cardData.msisdn, cardData.simNumber)
                        removeMessageFromFeed()
                    }
                    SimType.Esim -> {
                        // On an incompatible device the card stays visible and the message is
                        // kept, so the alert is shown again on each tap.
                        if (eSimService.isDeviceESimCompatible()) {
                            MOActivity.startActivityForSimActivationESim(context, cardData.msisdn, cardData.contractType)
                            removeMessageFromFeed()
                        } else {
                            alertManager.postErrorBottomAlert(
                                title = Text.fromStringRes(R.string.esim_error_devicenotesimcompatible_title),
                                body = Text.fromStringRes(R.string.esim_error_devicenotesimcompatible_body)
                            )
                        }
                    }
                }
            }
        )

        setButtonPrimary(primaryButtonModel)
        // Only a primary action is offered; null clears any secondary button.
        setButtonSecondary(null)
        // Restores visibility, since a tap on this card sets it to GONE before any later bind.
        visibility = VISIBLE
    }

    /**
     * Private overload that maps the SIM type to a string resource, then calls the base class's
     * Text version.
     */
    private fun setTitle(simType: SimType) {
        val title = when (simType) {
            SimType.Unknown, SimType.Physical -> R.string.feed_message_pendingactivationcard_title
            SimType.Esim -> R.string.feed_message_pendingactivationcard_esim_title
        }
        setTitle(Text.fromStringRes(title))
    }

    /**
     * Same mapping as setTitle, using the body strings.
     */
    private fun setBody(simType: SimType) {
        val body = when (simType) {
            SimType.Unknown, SimType.Physical -> R.string.feed_message_pendingactivationcard_body
            SimType.Esim -> R.string.feed_message_pendingactivationcard_esim_body
        }
        setBody(Text.fromStringRes(body))
    }
}
