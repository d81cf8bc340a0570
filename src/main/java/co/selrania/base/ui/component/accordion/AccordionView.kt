/*
 * Renders an AccordionModel as a vertical layout holding an expand button, a container filled with
 * the model-built expanded view, and an optional right button. The expansion state lives in this
 * view and is kept across rebinds. The expand button either toggles that state directly or reports
 * the requested state to the model's callback, whose owner must then call setExpanded.
 */
package co.selrania.base.ui.component.accordion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import co.selrania.base.model.Image
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.ui.databinding.ComponentAccordionBinding

class AccordionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    LinearLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<AccordionModel> {

    /**
     * The two-argument inflate attaches the inflated layout to this view.
     */
    private val binding: ComponentAccordionBinding =
        ComponentAccordionBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * bind reads this for the button label and icon but never resets it.
     */
    private var expandedState: Boolean = false
    /**
     * Kept so setExpanded can look up label texts; null until the first bind.
     */
    private var model: AccordionModel? = null

    override fun bind(model: AccordionModel) {
        this.model = model
        // The factory receives this view as parent; every bind replaces the content of the
        // expandable container with its result.
        val expandedView = model.expandedView.invoke(this)

        binding.layoutExpandable.removeAllViews()
        binding.layoutExpandable.addView(expandedView)

        // The label and chevron follow the current expandedState, so rebinding an expanded
        // accordion keeps the expanded label and up arrow.
        binding.btnExpand.bind(
            TertiaryButtonModel(
                label = model.label.getText(expandedState),
                imageTrailing = getArrowIcon(expandedState),
                onClick = {
                    val callback = model.onExpansionStateChanged
                    if (callback != null) {
                        // This only reports the requested state; nothing changes until setExpanded
                        // is called.
                        callback.invoke(!expandedState)
                    } else {
                        // Without a callback the view toggles itself.
                        setExpanded(!expandedState)
                    }
                }
            )
        )

        // Hidden when the model has no right button.
        binding.componentAccordionRightBtn.apply {
            if (model.rightButton != null) {
                this.isVisible = true
                this.bind(model.rightButton)
            } else {
                this.isVisible = false
            }
        }
    }

    /**
     * Sets the expanded state of the accordion.
     * @param expanded The new expanded state.
     *
     * Use this method to update the expanded state of the accordion when you handle the expansion state change callback
     * in your view model / fragment.
     */
    fun setExpanded(expanded: Boolean) {
        expandedState = expanded
        binding.layoutExpandable.isVisible = expanded
        with(binding.btnExpand) {
            // Before the first bind the model is null, so only the visibility and icon change.
            this@AccordionView.model?.let { setLabel(it.label.getText(isExpanded = expanded)) }
            setTrailingImage(getArrowIcon(expanded))
        }
    }

    private fun getArrowIcon(expanded: Boolean): Image {
        val iconRes = if (expanded) R.drawable.ico_24_chevron_up else R.drawable.ico_24_chevron_down
        return Image.fromDrawableRes(iconRes)
    }

    fun isExpanded(): Boolean = expandedState
}
