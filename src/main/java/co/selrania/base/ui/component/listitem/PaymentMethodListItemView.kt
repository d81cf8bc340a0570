/*
 * Shows a payment-method row with a title, a leading icon and a trailing image, filled from a
 * PaymentMethodListItemModel. bind sets the title and icon, the click listener and the enabled
 * state. The overridden setEnabled turns that state into dimming of all three views.
 */
package co.selrania.base.ui.component.listitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.getThemeAttrResId
import co.selrania.base.ui.core.load
import co.selrania.base.ui.core.setEnabledStateAlpha
import co.selrania.base.ui.databinding.ComponentListitemPaymentmethodBinding

class PaymentMethodListItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<PaymentMethodListItemModel> {

    private val binding = ComponentListitemPaymentmethodBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Setup Layout
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        context.getThemeAttrResId(R.attr.selectableItemBackground)?.let {
            setBackgroundResource(it)
        }

        val defaultPadding = resources.getDimension(R.dimen.grid_24).toInt()
        // Only the sides get padding, so the row's height comes from the inflated content alone.
        setPadding(defaultPadding, 0, defaultPadding, 0)
    }

    override fun bind(model: PaymentMethodListItemModel) {
        binding.txtTitle.load(model.title)
        binding.imgLeading.load(model.icon)

        setOnClickListener(model.onClick)
        // Needed because setOnClickListener(null) does not reset the clickability left on by an
        // earlier binding.
        isClickable = model.onClick != null
        isEnabled = model.state.isEnabled
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.txtTitle.setEnabledStateAlpha(enabled)
        binding.imgLeading.setEnabledStateAlpha(enabled)
        // The trailing image is never set in bind, yet it is dimmed along with the rest.
        binding.imgTrailing.setEnabledStateAlpha(enabled)
    }
}
