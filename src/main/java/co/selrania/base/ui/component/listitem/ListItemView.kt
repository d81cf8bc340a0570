/*
 * Renders a ListItemModel into an inflated row layout. The constructor sets full-width sizing, the
 * theme's selectable background and padding. bind then pushes each model field into its child
 * views, wires click and enabled state, and sets the title margin from whichever trailing views
 * are visible afterwards. The setEnabled override dims the children whenever enabled state
 * changes, including when bind assigns it.
 */
package co.selrania.base.ui.component.listitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.component.tag.setTags
import co.selrania.base.ui.core.getThemeAttrResId
import co.selrania.base.ui.core.load
import co.selrania.base.ui.core.setEnabledStateAlpha
import co.selrania.base.ui.core.setMargin
import co.selrania.base.ui.databinding.ComponentListitemBinding

class ListItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes),
    IComponentView<ListItemModel> {

    /**
     * The two-argument inflate attaches the layout's children directly to this view.
     */
    private val binding = ComponentListitemBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        context.getThemeAttrResId(R.attr.selectableItemBackground)?.let {
            setBackgroundResource(it)
        }

        val horizontalPadding = resources.getDimension(R.dimen.grid_24).toInt()
        val verticalPadding = resources.getDimension(R.dimen.grid_20).toInt()
        // Bottom padding is left at zero, unlike the other three sides.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, 0)
    }

    override fun bind(model: ListItemModel) {
        setTitle(model.title)
        binding.txtBody.load(model.body)

        binding.txtTrailingPrimary.load(model.textTrailingPrimary)
        binding.txtTrailingSecondary.load(model.textTrailingSecondary)

        binding.imgLeading.load(model.imageLeading)

        // While loading, the trailing image is cleared and the progress indicator is shown in its
        // place.
        binding.imgTrailing.load(if(model.state.isLoading) null else model.imageTrailing)
        binding.progressTrailing.isVisible = model.state.isLoading

        binding.headerTextTrailing.load(model.headerTextTrailing)

        // Null tag lists are passed as empty lists, so setTags is still called for them.
        binding.headerTagsFlow.setTags(model.headerTags ?: emptyList())
        binding.footerTagsFlow.setTags(model.footerTags ?: emptyList())

        setOnClickListener(model.onClick)
        // setOnClickListener marks the view clickable even when given null, so clickability is
        // reset from whether a listener exists.
        isClickable = model.onClick != null

        // Assigning isEnabled goes through the overridden setEnabled below, which also dims the
        // children.
        isEnabled = model.state.isEnabled

        val trailingViews = listOf(
            binding.txtTrailingPrimary,
            binding.txtTrailingSecondary,
            binding.imgTrailing,
            binding.progressTrailing
        )

        // Keep space between the title and any visible trailing content
        binding.txtTitle.setMargin(
            right = if (trailingViews.any { it.isVisible }) {
                // This runs after all the loads above, so it reads the visibility each trailing
                // view has for this model. For example, a lone trailing image gives an 8-grid
                // margin, and no visible trailing view gives 0.
                resources.getDimension(R.dimen.grid_8).toInt()
            } else 0
        )

        // isInvisible keeps the divider's space in the layout, so hiding it does not change the
        // row height.
        binding.divider.isInvisible = !model.showDivider
    }

    fun setTitle(title: Text) {
        binding.txtTitle.load(title)
    }

    /**
     * Only the content children are dimmed; the divider and tag flows keep their alpha.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.txtTitle.setEnabledStateAlpha(enabled)
        binding.txtBody.setEnabledStateAlpha(enabled)

        binding.txtTrailingPrimary.setEnabledStateAlpha(enabled)
        binding.txtTrailingSecondary.setEnabledStateAlpha(enabled)

        binding.imgLeading.setEnabledStateAlpha(enabled)
        binding.imgTrailing.setEnabledStateAlpha(enabled)
        binding.progressTrailing.setEnabledStateAlpha(enabled)
    }
}
