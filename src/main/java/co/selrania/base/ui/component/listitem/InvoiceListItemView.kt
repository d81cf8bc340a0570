/*
 * Renders an InvoiceListItemModel as a full-width row. The constructor inflates the layout,
 * applies the theme's selectable background and sets the default padding. After that, bind copies
 * each model field onto its child view. Enabled state goes from bind through the overridden
 * setEnabled, which passes it on to the text and image children.
 */
package co.selrania.base.ui.component.listitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.getThemeAttrResId
import co.selrania.base.ui.core.load
import co.selrania.base.ui.core.setEnabledStateAlpha
import co.selrania.base.ui.databinding.ComponentListitemInvoiceBinding

class InvoiceListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),
    IComponentView<InvoiceListItemModel> {

    /**
     * The two-argument inflate attaches the layout's children directly to this view.
     */
    private val binding: ComponentListitemInvoiceBinding =
        ComponentListitemInvoiceBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Update layout
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Add ripple
        val attrResId = context.getThemeAttrResId(R.attr.selectableItemBackground)
        // If the theme attribute does not resolve, the row keeps its default background.
        if (attrResId != null) {
            setBackgroundResource(attrResId)
        }

        // Default paddings
        val paddingHorizontal = resources.getDimension(R.dimen.grid_24).toInt()
        val paddingTop = resources.getDimension(R.dimen.grid_20).toInt()
        setPadding(paddingHorizontal, paddingTop, paddingHorizontal, 0)
    }

    override fun bind(model: InvoiceListItemModel) {
        // Text
        binding.txtTitle.load(model.title)
        binding.txtTrailingPrimary.load(model.amount)
        binding.txtTrailingSecondary.load(model.amountPaid)

        // Images
        binding.imgLeading.load(model.imageLeading)

        // Tag
        binding.tagView.apply {
            // When there is no tag, the tag view is hidden without being bound, so a reused row
            // keeps its previous tag content while hidden.
            visibility = model.tag?.let { View.VISIBLE } ?: View.GONE
            model.tag?.let { bind(it) }
        }

        // Callbacks
        setOnClickListener(model.onClick)
        // Needed because passing a null listener does not clear clickability on its own.
        isClickable = model.onClick != null

        // State
        isEnabled = model.state.isEnabled
    }

    /**
     * Runs whenever bind assigns isEnabled, so any caller that toggles the row also updates the
     * text and image children.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.txtTitle.setEnabledStateAlpha(enabled)
        binding.txtTrailingPrimary.setEnabledStateAlpha(enabled)
        binding.txtTrailingSecondary.setEnabledStateAlpha(enabled)
        binding.imgLeading.setEnabledStateAlpha(enabled)
        binding.imgTrailing.setEnabledStateAlpha(enabled)
    }
}
