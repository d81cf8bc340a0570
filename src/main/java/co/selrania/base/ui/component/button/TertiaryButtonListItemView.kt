/*
 * Wraps a single TertiaryButtonView in a full-width row. The button is built with the row's own
 * attributes and style, so XML attributes set on the row reach the button. The row starts with
 * default margins, and bind forwards the button model, replacing the margins only when the model
 * gives some.
 */
package co.selrania.base.ui.component.button

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.setMargin

class TertiaryButtonListItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<TertiaryButtonListItemModel> {

    private val button = TertiaryButtonView(
        context,
        attributeSet,
        defStyleAttr,
        defStyleRes,
    )

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )

        val defaultHorizontal = resources.getDimension(R.dimen.grid_24).toInt()
        val defaultVertical = resources.getDimension(R.dimen.grid_20).toInt()

        setMargin(defaultHorizontal, defaultVertical, defaultHorizontal, defaultVertical)
        addView(button)
    }

    override fun bind(model: TertiaryButtonListItemModel) {
        button.bind(model.button)

        // A null margin keeps the current margins, which may come from an earlier bind.
        model.margin?.let {
            setMargin(it)
        }
    }
}
