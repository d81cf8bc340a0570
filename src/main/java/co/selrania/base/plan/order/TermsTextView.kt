/*
 * Text view that shows the order overview's legal text with tappable links, styled from the theme;
 * init applies style and layout once, and bind sets the text and link handling.
 */
package co.selrania.base.plan.order

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.ViewGroup

import co.selrania.base.R
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.core.getThemeAttr
import co.selrania.base.ui.core.getThemeAttrResId

import com.google.android.material.textview.MaterialTextView

class TermsTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : MaterialTextView(
    context,
    attributeSet,
    defStyleAttr,
    defStyleRes,
), IComponentView<TermsTextModel> {

    /**
     * Theme lookups can return null; that style is then skipped and the view keeps its default.
     */
    init {
        context.getThemeAttrResId(R.attr.textAppearanceBody2)?.let { setTextAppearance(it) }
        context.getThemeAttr(android.R.attr.textColorSecondary)?.let { setTextColor(it) }
        // Pixel dimensions are truncated to ints for setPadding.
        val verticalPadding = resources.getDimension(R.dimen.grid_16).toInt()
        val horizontalPadding = resources.getDimension(R.dimen.grid_24).toInt()
        setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding
        )
        // Width matches the parent and height wraps the text, so the terms span the container.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(model: TermsTextModel) {
        text = context.getText(R.string.order_overview_legal)
        // Without LinkMovementMethod, links in the resource text would be drawn but not respond to
        // taps.
        movementMethod = LinkMovementMethod.getInstance()
        context.getThemeAttr(R.attr.colorPrimary)?.let { setLinkTextColor(it) }
    }
}
