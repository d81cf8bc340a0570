/*
 * Shows a feed card for UserRoaming messages whose primary button opens usage alerts through a
 * MoreCoordinator. The coordinator is taken from Koin with the view's NavController each time the
 * view is attached and dropped on detach, so clicks while detached do nothing. bind sets a fixed
 * id, and onVisibilityChange uses it to send the roaming view event at most once per id stored in
 * CorePrefsManager. bind must run before the first visible callback, because the id is lateinit.
 */
package co.selrania.base.messagefeed.cards

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.findNavController
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.data.models.message.MessageType
import co.selrania.base.messagefeed.IFeedMessageView
import co.selrania.base.model.Text
import co.selrania.base.more.MoreCoordinator
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.card.MessageCardView
import co.selrania.base.ui.core.setMargin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class RoamingMessageCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : MessageCardView(context, attributeSet, defStyleAttr, defStyleRes), IFeedMessageView, KoinComponent {

    /**
     * Read in onVisibilityChange before any bind would throw UninitializedPropertyAccessException.
     */
    private lateinit var id: String

    private val analytics: MyBaseAnalytics by inject()
    private val corePrefsManager: CorePrefsManager by inject()

    /**
     * Non-null only between onAttachedToWindow and onDetachedFromWindow.
     */
    private var coordinator: MoreCoordinator? = null

    init {
        setMargin(top = 0, bottom = 0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Resolved again on every attach with the current NavController as a parameter, so a
        // re-attached card never keeps an old controller.
        coordinator = get<MoreCoordinator> { parametersOf(findNavController()) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Releases the coordinator, and with it the NavController reference, while the view is off
        // screen.
        coordinator = null
    }

    override fun bind(message: FeedMessage) {
        require(message.type == MessageType.UserRoaming)

        // Every roaming card gets this same id, so they all share one tracked entry, and the view
        // event fires once in total, not once per message.
        id = "roaming-message-card"

        setTitle(Text.fromStringRes(R.string.feed_message_userroaming_title))
        setBody(Text.fromStringRes(R.string.feed_message_userroaming_body))
        setButtonPrimary(
            PrimaryButtonModel(
                label = Text.fromStringRes(R.string.feed_message_userroaming_primarycta_title),
                onClick = {
                    coordinator?.onClickUsageAlerts()
                },
            ),
        )
        setButtonSecondary(null)
    }

    override fun onVisibilityChange(isVisible: Boolean) {
        super.onVisibilityChange(isVisible)

        if (isVisible) {
            // For example, the first time the card is visible the id is missing: it is stored and
            // the event is sent. On later visible callbacks contains is true and nothing is sent.
            // Hidden callbacks are ignored.
            val idsViewTracked = corePrefsManager.feedMessageIdsViewTracked
            if (!idsViewTracked.contains(id)) {
                // The id is stored before tracking, and the combined collection is assigned back
                // through the property so the prefs manager holds the new value.
                corePrefsManager.feedMessageIdsViewTracked += id

                analytics.trackUsageRoamingView(MyBaseAnalytics.UsageRoamingViewDigitaldataEventEventinfoEventstatus.SUCCESS)
            }
        }
    }
}
