/*
 * Renders the overview model into a vertical layout inflated into itself. The header shows only
 * when there is a first name, and containerUsage holds at most one plan-specific view, which is
 * bound with the same model.
 */
package co.selrania.base.usage.overview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import co.selrania.base.data.models.usage.converters.UsagePlanType
import co.selrania.base.databinding.UsageViewBinding
import co.selrania.base.model.toTextOrNull
import co.selrania.base.usage.overview.usecases.base0.Base0UsageView
import co.selrania.base.usage.overview.usecases.basestandard.BaseStandardUsageView
import co.selrania.base.usage.overview.usecases.baseunlimited.BaseUnlimitedUsageView
import co.selrania.base.usage.overview.usecases.boy.BoyUsageView
import co.selrania.base.usage.overview.usecases.prepaid.PrepaidUsageView

/**
 * The usage section of the overview: a header with the customer's first name, and below it the
 * visualisation that the plan type selects. A visualisation of the same type is bound again, not
 * rebuilt.
 */
class UsageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = UsageViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    fun bind(model: UsageOverviewModel) {
        val title = model.data.firstName.toTextOrNull()
        // When toTextOrNull gives null, the header is hidden and its title is set to null as well.
        binding.header.isVisible = title != null
        binding.header.setTitle(title)

        when (model.data.planType) {
            UsagePlanType.BasedOnYou -> showUsageView { BoyUsageView(context) }.bind(model)
            UsagePlanType.Base0 -> showUsageView { Base0UsageView(context) }.bind(model)
            UsagePlanType.BaseUnlimited -> showUsageView { BaseUnlimitedUsageView(context) }.bind(model)
            UsagePlanType.BaseStandard -> showUsageView { BaseStandardUsageView(context) }.bind(model)
            UsagePlanType.Prepaid -> showUsageView { PrepaidUsageView(context) }.bind(model)
            // A missing plan type empties the container, so no visualisation from an earlier bind
            // stays on screen.
            null -> binding.containerUsage.removeAllViews()
        }
    }

    /**
     * Inline and reified so the is T check can test the real class at runtime. create runs only
     * when the current child is missing or of another class.
     */
    private inline fun <reified T : View> showUsageView(create: () -> T): T {
        val current = binding.containerUsage.getChildAt(0)
        // Switching from Prepaid to Base0 removes the PrepaidUsageView and adds a new
        // Base0UsageView. Binding Prepaid twice keeps the same instance and only binds it again.
        if (current is T) return current
        binding.containerUsage.removeAllViews()
        return create().also { binding.containerUsage.addView(it) }
    }
}
