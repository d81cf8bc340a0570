/*
 * Compact error view with the same binding flow as ErrorPageView. The title and body are loaded
 * into text views, and the retry button is bound when present and otherwise set to GONE.
 * Construction stacks the children vertically at full width and applies padding taken from the
 * grid dimensions.
 */
package co.selrania.base.ui.component.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.load
import co.selrania.base.ui.databinding.ComponentErrorCompactBinding

class ErrorViewCompact @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<ErrorModel> {

    private val binding = ComponentErrorCompactBinding.inflate(LayoutInflater.from(context), this)

    override fun bind(model: ErrorModel) {
        binding.txtTitle.load(model.title)
        binding.txtBody.load(model.body)
        binding.button.run {
            model.button?.also { bind(it) }
            visibility = if (model.button != null) VISIBLE else GONE
        }
    }

    init {
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val marginHorizontal = resources.getDimension(R.dimen.grid_24).toInt()
        val marginVertical = resources.getDimension(R.dimen.grid_16).toInt()
        // Despite the margin names, these values are applied as padding inside the view: grid_24
        // on the left and right, grid_16 on the top and bottom.
        setPadding(marginHorizontal, marginVertical, marginHorizontal, marginVertical)
    }
}
