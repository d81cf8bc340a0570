/*
 * Shows a trail of text labels separated by chevron icons in a wrapping, vertically centered flex
 * row. bind removes all children and rebuilds them from the model each time, so repeated binds
 * never accumulate views. In the layout editor, a placeholder label is added at construction
 * instead.
 */
package co.selrania.base.ui.component.breadcrumb

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toTextOrNull
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.getThemeAttr
import co.selrania.base.ui.core.getThemeAttrResId
import co.selrania.base.ui.core.load
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textview.MaterialTextView

class BreadcrumbView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FlexboxLayout(context, attributeSet, defStyleAttr), IComponentView<BreadcrumbModel> {

    /**
     * Pixel width and height of each chevron; toInt truncates any fractional dimension.
     */
    private val iconSize = resources.getDimension(R.dimen.grid_16).toInt()

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        alignItems = AlignItems.CENTER
        flexWrap = FlexWrap.WRAP

        if (isInEditMode) {
            addView(createBreadcrumbTextView("Breadcrumbs go here".toTextOrNull()!!))
        }
    }

    override fun bind(model: BreadcrumbModel) {
        removeAllViews()

        model.breadcrumbs.forEachIndexed { index, text ->

            addView(createBreadcrumbTextView(text))

            // With three breadcrumbs, only indices 0 and 1 are followed by a chevron, giving five
            // children. An empty list leaves the view empty.
            if(index < model.breadcrumbs.lastIndex){
                // We're not the last breadcrumb, so we add a separator
                addView(createChevronImageView())
            }
        }
    }

    private fun createBreadcrumbTextView(text: Text) = MaterialTextView(context).apply {
        load(text)
        // The text appearance is applied only when the theme defines textAppearanceBody2.
        context.getThemeAttrResId(R.attr.textAppearanceBody2)?.let(::setTextAppearance)
    }

    private fun createChevronImageView() = AppCompatImageView(context).apply {
        load(Image.fromDrawableRes(R.drawable.ico_24_chevron_right))
        layoutParams = LayoutParams(iconSize, iconSize)
        // The chevron tint follows the theme's secondary text color; if that attribute does not
        // resolve, no tint is set.
        context.getThemeAttr(android.R.attr.textColorSecondary)
            ?.let { imageTintList = ColorStateList.valueOf(it) }
    }
}
