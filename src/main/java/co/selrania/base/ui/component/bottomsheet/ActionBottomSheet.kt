/*
 * Renders an ActionBottomSheetModel into an inflated vertical layout. Construction inflates the
 * binding into this view, sets full-width, wrap-content layout params and applies the theme
 * surface color. bind then pushes each model field into its matching child view. The tag and
 * button children are hidden when their model fields are null.
 */
package co.selrania.base.ui.component.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.view.isVisible
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.getThemeAttr
import co.selrania.base.ui.core.load
import co.selrania.base.ui.databinding.ComponentActionbottomsheetBinding

class ActionBottomSheet @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<ActionBottomSheetModel> {

    /**
     * The two-argument inflate attaches the layout's views directly under this LinearLayout
     * instead of nesting another root.
     */
    private val binding = ComponentActionbottomsheetBinding.inflate(LayoutInflater.from(context), this)

    init {
        this.orientation = VERTICAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The background is set only when the theme resolves colorSurface; otherwise the view
        // keeps its default background.
        context.getThemeAttr(R.attr.colorSurface)?.let(::setBackgroundColor)
    }

    override fun bind(model: ActionBottomSheetModel) {
        binding.txtTitle.load(model.title)
        binding.txtBody.load(model.body)
        binding.txtTrailingPrimary.load(model.textTrailingPrimary)
        binding.txtTrailingSecondary.load(model.textTrailingSecondary)
        binding.imgLeading.load(model.imageLeading)
        binding.txtBottom.load(model.textBottom)

        // Visibility is set before binding, and bind is skipped for a null tag. So when a view is
        // rebound, a tag left from an earlier model is hidden rather than cleared; the button
        // below follows the same pattern.
        binding.tagView.apply {
            isVisible = model.tag != null
            model.tag?.let(::bind)
        }

        binding.button.apply {
            isVisible = model.button != null
            model.button?.let(::bind)
        }
    }
}
