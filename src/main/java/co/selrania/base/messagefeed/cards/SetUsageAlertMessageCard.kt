/*
 * Shows the feed card for a SetUsageLimit message, with a fixed title and body and an optional
 * button that leads to usage alerts. The navigation coordinator exists only while the view is
 * attached to a window. It is fetched from Koin with the view's NavController on attach and
 * cleared on detach, so the click handler reaches it only through a null-safe call. bind uses the
 * user's permissions to decide whether that button appears, and it always removes the secondary
 * button.
 */
package co.selrania.base.messagefeed.cards

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.findNavController
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.data.models.message.MessageType
import co.selrania.base.messagefeed.IFeedMessageView
import co.selrania.base.model.Text
import co.selrania.base.more.MoreCoordinator
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.card.MessageCardView
import co.selrania.base.ui.core.setMargin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class SetUsageAlertMessageCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MessageCardView(
    context,
    attributeSet,
    defStyleAttr,
    defStyleRes
),
    IFeedMessageView,
    KoinComponent {

    /**
     * This is null before attach and after detach. A click in those states does not navigate and
     * does not fail, but the analytics event is still sent.
     */
    private var coordinator: MoreCoordinator? = null

    private val analytics: MyBaseAnalytics by inject()
    private val userPermissionChecker: UserPermissionChecker by inject()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // This runs on attach rather than at construction because findNavController only finds a
        // controller once the view sits in a navigation hierarchy, and it throws otherwise.
        coordinator = get { parametersOf(findNavController()) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        coordinator = null
    }

    init {
        setMargin(top = 0, bottom = 0)
    }

    override fun bind(message: FeedMessage) {
        // Any other message type makes this throw IllegalArgumentException.
        require(message.type == MessageType.SetUsageLimit)

        setTitle(Text.fromStringRes(R.string.feed_message_setusagelimit_title))
        setBody(Text.fromStringRes(R.string.feed_message_setusagelimit_body))

        // Primary
        if (userPermissionChecker.hasPermissions(Permission.USAGE_NOTIFICATIONS_VIEW)) {
            setButtonPrimary(
                PrimaryButtonModel(
                    label = Text.fromStringRes(R.string.feed_message_setusagelimit_primarycta_title),
                    onClick = {
                        coordinator?.onClickUsageAlerts()
                        analytics.trackUsageAlertsDetails(MyBaseAnalytics.UsageAlertsDetailsDigitaldataEventEventinfoEventstatus.SUCCESS)
                    }
                )
            )
        } else {
            // The button is cleared explicitly so that one set by an earlier bind on this same
            // view does not remain.
            setButtonPrimary(null)
        }

        // Secondary
        setButtonSecondary(null)
    }
}
