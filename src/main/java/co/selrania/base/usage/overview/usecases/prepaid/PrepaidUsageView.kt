/*
 * Renders the prepaid usage section: a credit view with an optional expiry text, either a bundle
 * list or an informational alert, an optional pay-by-mobile entry, and a details button. bind
 * needs a model whose usage visualisation is a CreditVisualisation. It first fills the credit view
 * through showCreditView, then picks the bundle list or an alert from the bundle usage, and
 * finally wires click handlers that call back into the model. The analytics and permission checker
 * are injected through Koin and read only during bind.
 */
package co.selrania.base.usage.overview.usecases.prepaid

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.core.util.DateTimeUtil
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.usage.CreditVisualisation
import co.selrania.base.databinding.UsageViewPrepaidBinding
import co.selrania.base.formatting.getQuantityTextWorkaround
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.core.setMargin
import co.selrania.base.usage.overview.UsageOverviewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PrepaidUsageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), KoinComponent {

    /**
     * Inflates the layout with this view as the parent, so the inflated children sit directly
     * inside this vertical LinearLayout.
     */
    private val binding = UsageViewPrepaidBinding.inflate(LayoutInflater.from(context), this)
    private val analytics: MyBaseAnalytics by inject()
    private val userPermissionChecker: UserPermissionChecker by inject()

    init {
        orientation = VERTICAL
    }

    fun bind(model: UsageOverviewModel) {
        val usageVisualisation = model.data.usageVisualisation
        // Any other visualisation type throws IllegalArgumentException, so callers must route only
        // credit-based models to this view.
        require(usageVisualisation is CreditVisualisation)
        showCreditView(usageVisualisation)

        val bundleUsage = model.data.bundleUsage
        val hasEmptyBundleUsage = bundleUsage.isNullOrEmpty()
        // Null bundle usage counts as empty, not used up. An empty list also makes all() true, but
        // the empty branch is checked first, so the no-bundles alert wins. For example, amounts
        // [0.0, 0.0] give the used-up alert, while [0.0, 1.5] show the list.
        val hasUsedUpBundleUsage = bundleUsage?.all { it.amount.amount == 0.0 } ?: false
        binding.bundleListView.isVisible = !hasEmptyBundleUsage && !hasUsedUpBundleUsage
        binding.alertView.isVisible = hasEmptyBundleUsage || hasUsedUpBundleUsage
        if (hasEmptyBundleUsage) {
            AlertModel(
                title = Text.fromStringRes(R.string.usage_overview_prepaid_nobundles_alert_title),
                body = Text.fromStringRes(R.string.usage_overview_prepaid_nobundles_alert_body),
                type = AlertType.INFORMATION
            ).also { binding.alertView.bind(it) }
            // The alert sits flush at the top, with a bottom gap of the grid_16 dimension
            // converted to whole pixels.
            binding.alertView.setMargin(top = 0, bottom = resources.getDimension(R.dimen.grid_16).toInt())
        } else if (hasUsedUpBundleUsage) {
            AlertModel(
                title = Text.fromStringRes(R.string.usage_overview_prepaid_bundlesusedup_alert_title),
                body = Text.fromStringRes(R.string.usage_overview_prepaid_bundlesusedup_alert_body),
                type = AlertType.INFORMATION
            ).also { binding.alertView.bind(it) }
            binding.alertView.setMargin(top = 0, bottom = resources.getDimension(R.dimen.grid_16).toInt())

            // Tracked on every bind that lands in the used-up case, so binding again records the
            // view again.
            analytics.trackUsageBundlesUsedUpView(MyBaseAnalytics.UsageBundlesUsedUpViewDigitaldataEventEventinfoEventstatus.SUCCESS)
        } else {
            // The non-null assertion holds because this branch is reached only when
            // hasEmptyBundleUsage is false.
            binding.bundleListView.bind(bundleUsage!!)
        }

        // Shown only when the permission is granted and the data reports transactions; otherwise
        // the entry is hidden explicitly, so an earlier bind cannot leave it visible.
        if (userPermissionChecker.hasPermissions(Permission.PAY_BY_MOBILE_NAVIGATION_USAGE_OVERVIEW) && model.data.hasTransactions) {
            binding.payByMobileView.bind(
                model = ListItemModel(
                    title = Text.fromStringRes(R.string.usage_overview_legend_paybymobile_title),
                    body = Text.fromStringRes(R.string.usage_overview_legend_paybymobile_description),
                    imageLeading = Image.fromDrawableRes(R.drawable.ico_24_currency),
                    imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                    onClick = {
                        analytics.trackUsageUsagepagePaybymobileAction(MyBaseAnalytics.UsageUsagepagePaybymobileActionDigitaldataEventEventinfoEventstatus.SUCCESS)
                        model.onPayByMobileClicked()
                    },
                    showDivider = false
                )
            )
            binding.payByMobileView.isVisible = true
        } else {
            binding.payByMobileView.isVisible = false
        }

        // The listener is replaced on each bind and always passes false.
        binding.btnShowDetails.setOnClickListener { model.onUsageDetailsClicked(false) }
    }

    private fun showCreditView(visual: CreditVisualisation) {
        // A days value above 30 or a null result leaves expirationText null, and that null is
        // still handed to the credit view.
        val daysLeft = DateTimeUtil.daysUntilPositive(visual.expirationTimestamp).takeIf { it != null && it <= 30 }
        val expirationText = daysLeft?.let {
            (resources.getQuantityTextWorkaround(
                idZero = R.string.usage_overview_header_expiration_daysuntil_zero,
                idPlural = R.plurals.usage_overview_header_expiration_daysuntil,
                quantity = daysLeft
            ) as SpannedString).run {
                // For zero or one day the resource text is used as returned. For more days, the
                // span from the first "{{" through the last "}}" is replaced with the count. For
                // example, with 12 days a text holding "{{n}}" gets "12" in its place.
                if (daysLeft > 1) {
                    SpannableStringBuilder()
                        .append(this)
                        .apply {
                            // Replace the {{...}} placeholder with the number of days
                            val startIndex = indexOf("{{")
                            val endIndex = lastIndexOf("}}") + 2
                            if (startIndex > -1 && endIndex > -1) {
                                replace(startIndex, endIndex, daysLeft.toString())
                            }
                        }.let {
                            // Wraps the builder back into an immutable SpannedString so both
                            // branches yield the same type before toText.
                            SpannedString(it)
                        }
                } else {
                    this
                }
            }.toText()
        }
        // The credit amount comes straight from the visualisation; only the expiry text is
        // computed here.
        binding.creditView.bind(visual.credit, expirationText)
    }
}
