/*
 * Full-page error display. Construction inflates the page layout, stacks its children vertically,
 * sets horizontal padding and applies the theme background. bind copies an ErrorModel's title and
 * body into their text views. The retry button is bound only when the model has one; otherwise it
 * is set to GONE, so it takes up no space.
 */
package co.selrania.base.ui.component.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.getThemeAttr
import co.selrania.base.ui.core.load
import co.selrania.base.ui.databinding.ComponentErrorPageBinding

class ErrorPageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<ErrorModel> {

    private val binding = ComponentErrorPageBinding.inflate(LayoutInflater.from(context), this)

    override fun bind(model: ErrorModel) {
        binding.txtTitle.load(model.title)
        binding.txtBody.load(model.body)
        binding.button.run {
            // Binding happens before the visibility change. With a null button, the view keeps
            // whatever it was last bound to but is hidden.
            model.button?.also { bind(it) }
            visibility = if (model.button != null) VISIBLE else GONE
        }
    }

    init {
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // equal horizontal padding
        val padding = resources.getDimension(R.dimen.grid_24).toInt()
        // Only left and right are replaced; top and bottom keep the values already on the view.
        setPadding(padding, paddingTop, padding, paddingBottom)

        // use the theme's background colour
        context.getThemeAttr(android.R.attr.colorBackground)?.also { setBackgroundColor(it) }
    }
}
