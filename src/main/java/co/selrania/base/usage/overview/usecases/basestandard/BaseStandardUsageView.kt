/*
 * Custom vertical layout that fills the usage overview card from a UsageOverviewModel whose
 * visualisation is a donut. bind fills the child views in order: the donut and bundle name, the
 * bundle list, the out-of-bundle limit row, the out-of-bundle alert, and then the details button.
 * Clicks go back to callbacks on the model: the donut passes true and the details button passes
 * false. The permission checker and analytics come from Koin.
 */
package co.selrania.base.usage.overview.usecases.basestandard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.usage.DonutVisualisation
import co.selrania.base.databinding.UsageViewBasestandardBinding
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.model.toTextOrNull
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.core.load
import co.selrania.base.usage.overview.UsageOverviewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BaseStandardUsageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), KoinComponent {
    /**
     * Inflating with this as the parent attaches the layout's children directly to this
     * LinearLayout, so the vertical orientation set in init stacks them.
     */
    private val binding = UsageViewBasestandardBinding.inflate(LayoutInflater.from(context), this)
    private val analytics: MyBaseAnalytics by inject()

    init {
        orientation = VERTICAL
    }

    private val userPermissionChecker: UserPermissionChecker by inject()
    /**
     * The permission is checked on first access only, so a later change in permissions is not
     * picked up by this view instance.
     */
    private val hasBudgetCappingPermissions by lazy {
        userPermissionChecker.hasPermissions(Permission.OUT_OF_BUNDLE_LIMIT_VIEW)
    }

    /**
     * Bind this [BaseStandardUsageView] to a [UsageOverviewModel]. Only works with the [DonutVisualisation]
     */
    fun bind(
        model: UsageOverviewModel
    ) {
        val visualisation = model.data.usageVisualisation
        // Any other visualisation type throws IllegalArgumentException before any child view is
        // touched.
        require(visualisation is DonutVisualisation)

        binding.apply {
            donutView.bind(visualisation.toDonutModel(context))
            donutView.setOnClickListener { model.onUsageDetailsClicked.invoke(true) }
            txtBundleName.load(visualisation.bundleName.toTextOrNull())

            // Toggle visibility depending on if we have any bundle usage.
            val hasData = !model.data.bundleUsage.isNullOrEmpty()
            // isNullOrEmpty treats a null list the same as an empty one, so the list is hidden in
            // both cases; the non-null assertion below relies on this check.
            bundleListView.visibility = if (hasData) VISIBLE else GONE
            if (hasData) {
                bundleListView.bind(model.data.bundleUsage!!)
            }

            val outOfBundleState = model.data.outOfBundleState
            // The row is bound only with the limit-view permission and an eligible state; a null
            // state counts as not eligible.
            if (hasBudgetCappingPermissions && outOfBundleState?.isEligible == true) {
                // The body shows the limit only when it is enabled and currentLimit is non-null;
                // for example, a limit of 50 fills {{value}} with the currency text for 50.0.
                // Otherwise the no-limit text is used.
                outOfBundleView.bind(
                    ListItemModel(
                        title = Text.fromStringRes(R.string.out_of_bundle_limit_title),
                        body = outOfBundleState.currentLimit?.takeIf { outOfBundleState.isEnabled }?.let { limitAmount ->
                            context.getString(R.string.out_of_bundle_limit_with_limit_body)
                                .replace("{{value}}", MyBaseNumberFormat.formatAsCurrency(limitAmount.toDouble()))
                                .toText()
                        } ?: Text.fromStringRes(R.string.out_of_bundle_limit_no_limit_body),
                        imageLeading = Image.fromDrawableRes(R.drawable.ico_24_budget),
                        imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                        onClick = {
                            model.onManageOutOfBundleClicked(outOfBundleState)
                        },
                        showDivider = false
                    )
                )
            } else {
                outOfBundleView.visibility = GONE
            }

            // Toggle visibility of warning depending on state of out of bundle. Hide if there's nothing to display
            val hasOutOfBundle = (model.data.outOfBundle?.amount ?: 0.0) > 0.0
            // A missing out-of-bundle entry counts as 0.0, so the alert appears only for a
            // strictly positive amount.
            outOfBundleAlert.visibility = if (hasOutOfBundle) VISIBLE else GONE

            if (hasOutOfBundle) {
                // The event is sent on every bind that shows the alert, so rebinding the same
                // model sends it again.
                outOfBundleAlert.bind(model.data.outOfBundle!!)
                // Tracking
                analytics.trackUsageOnTopView(MyBaseAnalytics.UsageOnTopViewDigitaldataEventEventinfoEventstatus.SUCCESS)
            }

            btnShowDetails.setOnClickListener { model.onUsageDetailsClicked.invoke(false) }
        }
    }
}
