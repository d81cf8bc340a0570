/*
 * Shows a usage overview for bubble-style usage data: a bubble chart, an optional bundle list, a
 * details button and an out-of-bundle limit row. The view inflates its layout into itself and lays
 * it out vertically. Callers must pass bind a model whose visualisation is a BubbleVisualisation.
 * The permission check comes from a Koin-injected checker and is read lazily on the first bind.
 * Taps are not handled here; each one is forwarded to a callback on the model.
 */
package co.selrania.base.usage.overview.usecases.base0

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import co.selrania.base.R
import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.usage.BubbleVisualisation
import co.selrania.base.databinding.UsageViewBase0Binding
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.usage.overview.UsageOverviewModel
import co.selrania.base.usage.overview.visualisations.bubble.toBubbleModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * JvmOverloads generates a Java overload for each trailing default parameter, so the view can be
 * built from code or from a layout.
 */
class Base0UsageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), KoinComponent {

    private val binding = UsageViewBase0Binding.inflate(LayoutInflater.from(context), this)

    init {
        this.orientation = VERTICAL
    }

    private val userPermissionChecker: UserPermissionChecker by inject()
    /**
     * Evaluated once, on the first bind, then cached for the lifetime of this view instance.
     */
    private val hasBudgetCappingPermissions by lazy {
        userPermissionChecker.hasPermissions(Permission.OUT_OF_BUNDLE_LIMIT_VIEW)
    }

    fun bind(model: UsageOverviewModel) {
        // Throws IllegalArgumentException for any other visualisation type; the cast on the next
        // line relies on this check.
        require(model.data.usageVisualisation is BubbleVisualisation)
        binding.bubbleView.bind((model.data.usageVisualisation as BubbleVisualisation).toBubbleModel())
        binding.bubbleView.setOnClickListener {
            // The bubble passes true and the details button passes false, so the callback can tell
            // which one was tapped.
            model.onUsageDetailsClicked.invoke(true)
        }

        binding.bundleListView.isVisible = !model.data.bundleUsage.isNullOrEmpty()
        // The !! relies on the same null-or-empty check that sets visibility above.
        if (!model.data.bundleUsage.isNullOrEmpty()) binding.bundleListView.bind(model.data.bundleUsage!!)

        binding.btnShowDetails.setOnClickListener {
            model.onUsageDetailsClicked.invoke(false)
        }

        val outOfBundleState = model.data.outOfBundleState
        // The row is only bound when all three conditions hold; otherwise it is hidden below.
        if (hasBudgetCappingPermissions && outOfBundleState != null && outOfBundleState.isEligible) {

            // The limit is only shown while the out-of-bundle limit is enabled
            val text = if (outOfBundleState.isEnabled) {
                // Example: enabled with currentLimit 50 replaces {{value}} with 50 formatted as
                // currency with no fraction digits; a null limit falls back to the no-limit text.
                outOfBundleState.currentLimit?.let {
                    context.getString(R.string.out_of_bundle_limit_with_limit_body).replace(
                        "{{value}}",
                        MyBaseNumberFormat.formatAsCurrency(
                            it.toDouble(),
                            minFractionDigits = 0,
                            maxFractionDigits = 0
                        )
                    ).toText()
                } ?: Text.fromStringRes(R.string.out_of_bundle_limit_no_limit_body)
            } else Text.fromStringRes(R.string.out_of_bundle_limit_no_limit_body)

            binding.outOfBundleView.bind(
                ListItemModel(
                    title = Text.fromStringRes(R.string.out_of_bundle_limit_title),
                    body = text,
                    imageLeading = Image.fromDrawableRes(R.drawable.ico_24_budget),
                    imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                    onClick = {
                        model.onManageOutOfBundleClicked.invoke(outOfBundleState)
                    },
                    showDivider = false
                )
            )
        } else {
            binding.outOfBundleView.isGone = true
        }
    }
}
