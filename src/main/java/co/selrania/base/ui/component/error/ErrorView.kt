/*
 * Standard-size error view. bind wraps the ErrorModel's title and body in a SectionHeaderModel for
 * the inflated header component, then shows or hides the retry button. Finally it makes this view
 * visible. Callers can therefore keep the view hidden until an error is bound.
 */
package co.selrania.base.ui.component.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.component.header.SectionHeaderModel
import co.selrania.base.ui.databinding.ComponentErrorBinding

class ErrorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<ErrorModel> {

    private val binding = ComponentErrorBinding.inflate(LayoutInflater.from(context), this)

    override fun bind(model: ErrorModel) {
        binding.text.bind(SectionHeaderModel(model.title, body = model.body))
        binding.button.run {
            model.button?.also { bind(it) }
            visibility = if (model.button != null) VISIBLE else GONE
        }
        // VISIBLE is set on every bind, so a hidden instance reappears as soon as a model is
        // bound. Hiding it again is left to the caller.
        visibility = VISIBLE
    }

    init {
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = resources.getDimension(R.dimen.grid_8).toInt()
        // Only the top padding is replaced, with grid_8; the other three sides keep their existing
        // values.
        setPadding(paddingLeft, padding, paddingRight, paddingBottom)
    }
}
