/*
 * Renders a SpannedTextModel as a full-width text view with tappable links. The constructor sets
 * the default padding once. bind then replaces the text and installs link handling. It applies
 * each theme attribute only when the current theme resolves it.
 */
package co.selrania.base.ui.component.text

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.getThemeAttr
import co.selrania.base.ui.core.getThemeAttrResId
import com.google.android.material.textview.MaterialTextView

class SpannedTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : MaterialTextView(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<SpannedTextModel> {

    /**
     * Default padding comes from the grid_24 dimension (horizontal) and the grid_16 dimension
     * (vertical), read in pixels and truncated to Int.
     */
    init {
        val verticalPadding = resources.getDimension(R.dimen.grid_16).toInt()
        val horizontalPadding = resources.getDimension(R.dimen.grid_24).toInt()
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    @SuppressLint("RestrictedApi")
    override fun bind(model: SpannedTextModel) = with(model) {
        this@SpannedTextView.text = text.getSpanned(context)
        // Without LinkMovementMethod, link spans in the text are drawn but do not respond to taps.
        movementMethod = LinkMovementMethod.getInstance()

        // The appearance is applied before the colors so the explicit colors below override any
        // color the appearance style sets; a null lookup leaves the current value unchanged.
        context.getThemeAttrResId(this.textAppearance)?.let {
            setTextAppearance(it)
        }

        context.getThemeAttr(this.textColor)?.let {
            setTextColor(it)
        }

        context.getThemeAttr(this.textLinkColor)?.let {
            setLinkTextColor(it)
        }

        // This can only zero the padding; the default padding is set solely in init.
        if (noPadding) setPadding(0, 0, 0, 0)
    }
}
