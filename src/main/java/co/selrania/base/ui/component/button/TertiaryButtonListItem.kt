/*
 * Wraps a TertiaryButtonView in a full-width FrameLayout with fixed margins so it can sit in a
 * list, forwarding each bind to the inner button.
 */
package co.selrania.base.ui.component.button

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import co.selrania.base.ui.core.setMargin
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R

/**
 * Wrapper for [TertiaryButtonView].
 */
class TertiaryButtonListItem @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
	defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), IComponentView<TertiaryButtonModel> {

	/**
	 * The inner button is built with the same attrs and style values this wrapper received.
	 */
	private val button = TertiaryButtonView(context, attrs, defStyleAttr, defStyleRes)

	init {
		// Fills the parent's width and wraps the button's height.
		layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		val horizontalMargin = resources.getDimension(R.dimen.grid_24).toInt()
		val verticalMargin = resources.getDimension(R.dimen.grid_20).toInt()
		// Uses grid_24 for the left and right margins and grid_20 for the top and bottom.
		setMargin(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
		addView(button)
	}

	override fun bind(model: TertiaryButtonModel) {
		button.bind(model)
	}

}
