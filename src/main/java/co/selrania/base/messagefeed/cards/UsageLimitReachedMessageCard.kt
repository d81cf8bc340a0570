/*
 * Fills the feed card shown when a usage alert threshold is hit, using the
 * UsageLimitReachedCardData carried by the message. bind takes the title from the card data or the
 * alert category. It picks one of four body strings from the alert type, value and category, then
 * fills the {{limit}} and {{title}} placeholders. A primary button opens the alert category, and
 * for the out-of-bundle category only, a secondary button opens plan migration; each depends on a
 * permission.
 */
package co.selrania.base.messagefeed.cards

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.findNavController
import co.selrania.base.R
import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.customer.UserFeatures
import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.data.models.message.MessageType
import co.selrania.base.data.models.message.UsageLimitReachedCardData
import co.selrania.base.data.models.usagealert.UsageAlertCategoryType
import co.selrania.base.data.models.usagealert.UsageAlertItemType
import co.selrania.base.messagefeed.IFeedMessageView
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.more.MoreCoordinator
import co.selrania.base.more.usagealerts.getAlertString
import co.selrania.base.more.usagealerts.getTitle
import co.selrania.base.plan.PlanCoordinator
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.ui.component.card.MessageCardView
import co.selrania.base.ui.core.setMargin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

class UsageLimitReachedMessageCard @JvmOverloads constructor(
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
     * Being lazy, findNavController runs on the first click, when the view is in the navigation
     * hierarchy, not when the card is created. The instance is then kept for the view's lifetime.
     */
    private val moreCoordinator: MoreCoordinator by lazy {
        MoreCoordinator(findNavController())
    }

    private val planCoordinator: PlanCoordinator by lazy {
        PlanCoordinator(findNavController())
    }

    private val userPermissionChecker: UserPermissionChecker by inject()

    init {
        setMargin(top = 0, bottom = 0)
    }

    override fun bind(message: FeedMessage) {
        require(message.type == MessageType.UsageLimitReached)
        require(message.data is UsageLimitReachedCardData)

        // The require above guarantees that this cast cannot fail.
        val data = message.data as UsageLimitReachedCardData

        setTitle(Text.fromStringRes(R.string.feed_message_usagelimitreached_title))

        val isPrepaid = userPermissionChecker.check(UserFeatures.PREPAID)

        // Elvis binds looser than the member calls, so getSpanned and toString apply only to the
        // category fallback. A null or blank custom title such as "  " falls through to that
        // fallback.
        val title = data.title?.takeIf { it.isNotBlank() } ?: data.category.getTitle(isPrepaid)
            .getSpanned(context).toString()

        // Use 'usedUp' alerts differently
        val body = when (data.alert.type) {
            UsageAlertItemType.DaysBeforeExpiration -> when (data.alert.value) {
                // A zero-day threshold means the bundle has expired. Any other day count, such as
                // 3.0, gives the almost-expired wording.
                0.0 -> context.getString(R.string.feed_message_usagelimitreached_body_expired)
                else -> context.getString(R.string.feed_message_usagelimitreached_body_almostexpired)
            }

            // If the usedUp alert relates to an out-of-bundle category,
            // refer to the out-of-bundle threshold alert logic below.
            // Otherwise use the usedUp alert specific body.
            else -> when {
                // A value of 0.0 on a category other than outOfBundle gives the used-up body. A
                // value of 0.0 on outOfBundle, or any nonzero value, takes the generic body with
                // the alert string inserted, its first letter lowered.
                data.alert.value == 0.0 && data.category != UsageAlertCategoryType.outOfBundle -> context.getString(
                    R.string.feed_message_usagelimitreached_body_usedup
                )

                else -> context.getString(R.string.feed_message_usagelimitreached_body)
                    .replace("{{limit}}", data.alert.getAlertString(context).decapitalize(Locale.getDefault()))
            }
        }.replace("{{title}}", title.capitalize(Locale.getDefault()))

        // {{title}} is replaced after the branch, so every body variant already carries the
        // capitalized title.
        setBody(body.toText())

        // Primary
        if (userPermissionChecker.hasPermissions(Permission.USAGE_NOTIFICATIONS_VIEW)) {
            setButtonPrimary(
                PrimaryButtonModel(
                    label = Text.fromStringRes(R.string.feed_message_usagelimitreached_primarycta_title),
                    onClick = { moreCoordinator.onClickUsageAlertCategory(data.category) }
                )
            )
        } else {
            // The button is reset explicitly so that one from an earlier bind on the same view
            // does not stay.
            setButtonPrimary(null)
        }

        // Secondary
        if (data.category == UsageAlertCategoryType.outOfBundle) {
            // Plan migration is offered only for out-of-bundle usage and only with the
            // eligible-plans permission. Every other case clears the secondary button.
            if (userPermissionChecker.hasPermissions(Permission.MIGRATIONS_SEE_ELIGIBLE_PLANS)) {
                setButtonSecondary(
                    TertiaryButtonModel(
                        label = Text.fromStringRes(R.string.feed_message_usagelimitreached_secondarycta),
                        onClick = { planCoordinator.onClickPlanMigration() },
                    )
                )
            } else {
                setButtonSecondary(null)
            }
        } else {
            setButtonSecondary(null)
        }
    }
}
