/*
 * A vertical footer view that shows a title above one list item view per model entry, styled
 * through a footer theme overlay. The constructor inflates the layout into the view and sets its
 * size, padding and background. bind then fills the title, rebuilds the item list, and applies
 * insets when the model asks for it.
 */
package co.selrania.base.ui.component.footer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import co.selrania.android.application.util.ScreenUtils
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.component.listitem.ListItemView
import co.selrania.base.ui.core.applySystemWindowInsetsToPadding
import co.selrania.base.ui.core.getThemeAttrResId
import co.selrania.base.ui.core.load
import co.selrania.base.ui.databinding.ComponentFooterListBinding

class FooterListView @JvmOverloads constructor(
    context: Context, attributeSet:
    AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : LinearLayout(
    ContextThemeWrapper(context, R.style.ThemeOverlay_MyBase_Footer),
    attributeSet,
    defStyleAttr,
    defStyleRes
), IComponentView<FooterListModel> {

    /**
     * Inflated with this view as the parent, so the layout's views become children of this
     * LinearLayout.
     */
    private val binding = ComponentFooterListBinding.inflate(
        LayoutInflater.from(this.context),
        this
    )

    init {
        orientation = VERTICAL

        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Top padding is 40dp and bottom padding is 48dp, each converted to pixels and truncated
        // to whole pixels.
        val paddingVertical40 = ScreenUtils.dp2px(context, 40f).toInt()
        val paddingStart48 = ScreenUtils.dp2px(context, 48f).toInt()
        setPadding(0, paddingVertical40, 0, paddingStart48)

        // The background is set only when the overlay's colorSurface attribute yields a resource
        // id; otherwise the view keeps its default background.
        ContextThemeWrapper(context, R.style.ThemeOverlay_MyBase_Footer)
            .getThemeAttrResId(R.attr.colorSurface)
            ?.let {
                setBackgroundResource(it)
            }
    }

    override fun bind(model: FooterListModel) {
        binding.txtTitle.load(model.title)

        // Clearing first makes a repeated bind replace the items instead of adding to the earlier
        // ones.
        binding.layoutListItems.removeAllViews()
        model.listItems.forEach {
            ListItemView(context).run {
                bind(it)
                binding.layoutListItems.addView(this)
            }
        }

        if (model.shouldApplyWindowInsets) {
            applySystemWindowInsetsToPadding(false, false, false, false, true)
        }
    }
}
