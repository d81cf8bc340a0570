/*
 * Fills a vertical card for a donut-based usage overview from a UsageOverviewModel whose
 * visualisation must be a DonutVisualisation. bind renders the donut, an optional legend built by
 * toBoyLegendModel, and an optional out-of-bundle alert. The legend carries the out-of-bundle
 * state only when the user holds OUT_OF_BUNDLE_LIMIT_VIEW and the state is eligible. The two
 * extension functions below convert the visualisation data into the donut and legend models.
 */
package co.selrania.base.usage.overview.usecases.boy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.usage.DonutVisualisation
import co.selrania.base.data.models.usage.OutOfBundleState
import co.selrania.base.databinding.UsageViewBoyBinding
import co.selrania.base.model.toText
import co.selrania.base.usage.overview.UsageOverviewModel
import co.selrania.base.usage.overview.visualisations.donut.DonutGraphModel
import co.selrania.base.usage.overview.visualisations.donut.DonutLegendModel
import co.selrania.base.usage.overview.visualisations.donut.DonutModel
import co.selrania.base.usage.overview.visualisations.toString
import co.selrania.base.usage.overview.visualisations.toTagModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BoyUsageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), KoinComponent {
    private val binding = UsageViewBoyBinding.inflate(LayoutInflater.from(context), this)

    private val analytics: MyBaseAnalytics by inject()
    private val userPermissionChecker: UserPermissionChecker by inject()

    /**
     * Lazy, so the permission is checked on first use and then cached for the life of this view; a
     * later permission change is not picked up.
     */
    private val hasBudgetCappingPermissions: Boolean by lazy {
        userPermissionChecker.hasPermissions(Permission.OUT_OF_BUNDLE_LIMIT_VIEW)
    }

    init {
        orientation = VERTICAL
    }

    fun bind(model: UsageOverviewModel) {
        val visualisation = model.data.usageVisualisation
        // Throws IllegalArgumentException for other visualisation types and smart-casts
        // visualisation for the conversions below.
        require(visualisation is DonutVisualisation)

        binding.donutView.bind(visualisation.toDonutModel(context))
        binding.donutView.setOnClickListener {
            model.onUsageDetailsClicked.invoke(true)
        }

        // The out-of-bundle state is only shown when the user may view the limit and it is eligible
        val legendaModel = visualisation.toBoyLegendModel(
            if (hasBudgetCappingPermissions && model.data.outOfBundleState?.isEligible == true) model.data.outOfBundleState else null,
            model.onManageOutOfBundleClicked,
        )
        // The legend is hidden when toBoyLegendModel returns null, which happens when any of its
        // three source fields is missing.
        binding.legendaView.isVisible = legendaModel != null
        if (legendaModel != null) {
            binding.legendaView.bind(legendaModel)
        }

        val outOfBundle = model.data.outOfBundle
        // Hidden when outOfBundle or its amount is null or the amount is not above zero; for
        // example, 0.0 hides the alert and 1.2 shows it.
        val shouldShowOutOfBundle = (outOfBundle?.amount ?: 0.0) > 0.0
        binding.outOfBundleAlert.isVisible = shouldShowOutOfBundle
        if (shouldShowOutOfBundle) {
            binding.outOfBundleAlert.bind(model.data.outOfBundle!!)
            analytics.trackUsageOnTopView(MyBaseAnalytics.UsageOnTopViewDigitaldataEventEventinfoEventstatus.SUCCESS)
        }

        binding.btnShowDetails.setOnClickListener {
            model.onUsageDetailsClicked.invoke(false)
        }
    }
}

/**
 * Converts the percentages into graph fractions by dividing by 100; for example, a percentageUsed
 * of 40.0 gives onPrimary 0.4f. primaryDark is fixed at 1.0f.
 */
fun DonutVisualisation.toDonutModel(context: Context) = DonutModel(
    graph = DonutGraphModel(
        primary = percentageDataJump.div(100).toFloat(),
        primaryDark = 1.0f,
        onPrimary = percentageUsed.div(100).toFloat()
    ),
    usage = remainingAmount,
    subTitle = context.run {
        // Fills the {{amount}} placeholder of the string resource with totalAmount formatted
        // through the toString(context, true) helper.
        getString(R.string.usage_overview_subtitle_remaining)
            .replace("{{amount}}", totalAmount.toString(this, true))
            .toText()
    },
    null,
    tag = usageLabel.toTagModel()
)

fun DonutVisualisation.toBoyLegendModel(
    outOfBundleState: OutOfBundleState?,
    onManageOutOfBundleClicked: (OutOfBundleState) -> Unit
): DonutLegendModel? {
    // Local copies let the null checks below smart-cast the values, which Kotlin does not allow on
    // the properties directly.
    val originalCarriedOver = originalCarriedOver
    val originalBundle = originalBundle
    val currentPlan = currentPlan

    // The legend is built only when all three values are present.
    return if (originalCarriedOver != null && originalBundle != null && currentPlan != null) {
        DonutLegendModel.Boy(
            dataJumpAmount = originalCarriedOver,
            planAmount = originalBundle,
            planName = currentPlan,
            outOfBundleState = outOfBundleState,
            onManageOutOfBundleClicked = onManageOutOfBundleClicked
        )
    } else {
        // A null result tells bind to hide the legend view.
        null
    }
}
