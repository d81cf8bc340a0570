/*
 * Fills a vertical card for an unlimited-data usage overview from a UsageOverviewModel whose
 * visualisation must be a BubbleVisualisation. bind sets the bubble, an optional bundle list, an
 * optional out-of-bundle alert and an optional fair-use warning, and wires both detail entry
 * points to onUsageDetailsClicked. Each optional section is shown or hidden on every call, so
 * calling bind again with a newer model replaces the old state. Analytics view events are sent
 * from inside bind each time an alert is shown, so each repeated bind reports them again.
 */
package co.selrania.base.usage.overview.usecases.baseunlimited

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.navigation.ExternalLink
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.data.models.usage.BubbleVisualisation
import co.selrania.base.data.models.usage.Warning
import co.selrania.base.databinding.UsageViewBaseunlimitedBinding
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.usage.overview.UsageOverviewModel
import co.selrania.base.usage.overview.visualisations.bubble.toBubbleModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BaseUnlimitedUsageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), KoinComponent {
    /**
     * Inflating with this as parent attaches the layout's children directly to this LinearLayout.
     */
    private val binding: UsageViewBaseunlimitedBinding =
        UsageViewBaseunlimitedBinding.inflate(LayoutInflater.from(context), this)

    private val analytics: MyBaseAnalytics by inject()

    init {
        // Set in code so the inflated sections stack top to bottom whatever the XML attributes
        // say.
        orientation = VERTICAL
    }

    fun bind(model: UsageOverviewModel) {
        // Bind the bubble view
        val visualisation = model.data.usageVisualisation
        // Throws IllegalArgumentException for any other visualisation type, and smart-casts
        // visualisation for the toBubbleModel call below.
        require(visualisation is BubbleVisualisation)

        val hasFairUsePolicy = model.data.warnings.contains(Warning.FAIR_USE_POLICY_DATA)
        val isDataBundleExceeded =
            model.data.warnings.contains(Warning.UNLIMITED_DATABUNDLE_EXCEEDED)

        // The bubble gets a "+" marker only when the UNLIMITED_DATABUNDLE_EXCEEDED warning is
        // present; otherwise null is passed.
        binding.bubbleView.bind(
            visualisation.toBubbleModel(
                if (isDataBundleExceeded) "+".toText() else null,
            )
        )

        // The bubble reports true and the details button reports false, so the handler can tell
        // which entry point was used.
        binding.bubbleView.setOnClickListener {
            model.onUsageDetailsClicked.invoke(true)
        }

        val bundleUsage = model.data.bundleUsage
        // Both null and an empty list hide the bundle list.
        val shouldShowBundleUsage = !bundleUsage.isNullOrEmpty()
        binding.bundleListView.isVisible = shouldShowBundleUsage
        if (shouldShowBundleUsage) {
            // The !! cannot fail here because shouldShowBundleUsage is true only for a non-null
            // list.
            binding.bundleListView.bind(model.data.bundleUsage!!)
        }

        val outOfBundle = model.data.outOfBundle
        // A null outOfBundle, a null amount, or an amount of zero or below hides the alert; for
        // example, 0.0 is hidden and 2.5 is shown.
        val shouldShowOutOfBundle = (outOfBundle?.amount ?: 0.0) > 0.0
        binding.outOfBundleAlert.isVisible = shouldShowOutOfBundle
        if (shouldShowOutOfBundle) {
            binding.outOfBundleAlert.bind(model.data.outOfBundle!!)
            // Reported on every bind that shows the alert, not once per screen.
            analytics.trackUsageOnTopView(MyBaseAnalytics.UsageOnTopViewDigitaldataEventEventinfoEventstatus.SUCCESS)
        }

        // Visibility is also reset to hidden when the warning is absent, which clears an alert
        // left over from an earlier bind.
        binding.alertFairUseData.isVisible = hasFairUsePolicy
        if (hasFairUsePolicy) {
            bindFairUseAlert()
        }

        binding.btnShowDetails.setOnClickListener {
            model.onUsageDetailsClicked.invoke(false)
        }
    }

    /**
     * Builds a warning alert whose button opens the fair-use link in a custom tab. The boolean
     * returned by openCustomTab picks SUCCESS or FAILED for the read-more event.
     */
    private fun bindFairUseAlert() {
        binding.alertFairUseData.bind(
            AlertModel(
                Text.fromStringRes(R.string.usage_overview_baseunlimited_fairusepolicyexceeded_alert_title),
                Text.fromStringRes(R.string.usage_overview_baseunlimited_fairusepolicyexceeded_alert_body),
                AlertType.WARNING,
                TertiaryButtonModel(
                    label = Text.fromStringRes(R.string.usage_overview_baseunlimited_fairusepolicyexceeded_alert_cta),
                    onClick = {
                        val success = ExternalNavigationUtil.openCustomTab(
                            it.context,
                            ExternalLink.USAGE_BASEUNLIMITED_FAIRUSEPOLICY
                        )
                        analytics.trackUsageExcessReadMore(
                            if (success) MyBaseAnalytics.UsageExcessReadMoreDigitaldataEventEventinfoEventstatus.SUCCESS
                            else MyBaseAnalytics.UsageExcessReadMoreDigitaldataEventEventinfoEventstatus.FAILED
                        )
                    }
                )
            )
        )
        // Sent as soon as the alert is bound, independent of whether the button is ever tapped.
        analytics.trackUsageExcessView(MyBaseAnalytics.UsageExcessViewDigitaldataEventEventinfoEventstatus.SUCCESS)
    }
}
