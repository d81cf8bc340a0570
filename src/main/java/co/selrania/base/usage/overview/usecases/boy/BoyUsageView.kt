package co.selrania.base.usage.overview.usecases.boy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.usage.DonutVisualisation
import co.selrania.base.databinding.UsageViewBoyBinding
import co.selrania.base.usage.overview.UsageOverviewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BoyUsageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), KoinComponent {
    private val binding = UsageViewBoyBinding.inflate(LayoutInflater.from(context), this)

    private val analytics: MyBaseAnalytics by inject()
    private val userPermissionChecker: UserPermissionChecker by inject()

    /**
     * The permission is read once on first access and cached for the life of the view, so later
     * permission changes are not picked up.
     */
    private val hasBudgetCappingPermissions: Boolean by lazy {
        userPermissionChecker.hasPermissions(Permission.OUT_OF_BUNDLE_LIMIT_VIEW)
    }

    init {
        orientation = VERTICAL
    }

    fun bind(model: UsageOverviewModel) {
        val visualisation = model.data.usageVisualisation
        // Only donut data is accepted here; any other visualisation type throws
        // IllegalArgumentException.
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
        // A null legend model hides the legend entirely instead of binding stale content.
        binding.legendaView.isVisible = legendaModel != null
        if (legendaModel != null) {
            binding.legendaView.bind(legendaModel)
        }

        val outOfBundle = model.data.outOfBundle
        // A missing or non-positive amount hides the alert; the on-top event fires on every bind
        // that shows it.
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
