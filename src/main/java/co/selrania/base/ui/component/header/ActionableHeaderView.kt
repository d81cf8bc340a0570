/*
 * Renders an ActionableHeaderModel as a vertical header with a title, a body and an optional
 * primary button. The constructor sets padding, full-width layout params and the theme background
 * once. Each bind then refreshes the title's inset margin, fills the children, and finally passes
 * the view to the model's afterBind hook.
 */
package co.selrania.base.ui.component.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.applySystemWindowInsetsToMargin
import co.selrania.base.ui.core.getThemeAttr
import co.selrania.base.ui.core.load
import co.selrania.base.ui.core.setMargin
import co.selrania.base.ui.databinding.ComponentHeaderActionableBinding

/**
 * A [LinearLayout] that represents an [ActionableHeaderView]
 */
class ActionableHeaderView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attr, defStyleAttr, defStyleRes), IComponentView<ActionableHeaderModel> {

    /**
     * The binding is inflated with this view as parent, so the header's children sit inside this
     * LinearLayout.
     */
    private val binding = ComponentHeaderActionableBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        val padding = resources.getDimension(R.dimen.grid_24).toInt()
        this.setPadding(
            padding,
            context.resources.getDimension(R.dimen.core_landingpage_margintop).toInt(),
            padding,
            padding
        )
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The !! throws if getThemeAttr returns null for the background attribute.
        setBackgroundColor(context.getThemeAttr(android.R.attr.colorBackground)!!)
    }

    override fun bind(model: ActionableHeaderModel) {
        applySystemWindowInsetsToMarginTop(true)

        binding.txtTitle.load(model.title)
        binding.txtBody.load(model.body)
        binding.btn.isVisible = model.button != null
        model.button?.let { binding.btn.bind(it) }
        model.afterBind?.invoke(this)
    }

    fun applySystemWindowInsetsToMarginTop(apply: Boolean) {
        binding.txtTitle.applySystemWindowInsetsToMargin(top = apply)

        // Passing false only stops inset handling, and the explicit zero also clears any top
        // margin that is already set.
        if (!apply) {
            binding.txtTitle.setMargin(top = 0)
        }
    }
}
