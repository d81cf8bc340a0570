/*
 * Shows one usage bundle as a list row: an icon from the bundle's type, a title with either an
 * unlimited label or the amount left, a capitalised subtitle and at most one tag built from the
 * usage label. The binding is inflated once when the view is built, and init sets the row's size
 * and vertical padding. bind can be called again on the same view, since each call reloads every
 * child view from the given UsageListItemModel.
 */
package co.selrania.base.usage.overview.visualisations

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import co.selrania.base.R
import co.selrania.base.databinding.UsageViewUsagelistitemBinding
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.model.toTextOrNull
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.component.tag.setTags
import co.selrania.base.ui.core.load

import java.util.Locale

class UsageListItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<UsageListItemModel> {

    /**
     * The two-argument inflate attaches the inflated layout to this view.
     */
    private val binding: UsageViewUsagelistitemBinding =
        UsageViewUsagelistitemBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = resources.getDimension(R.dimen.grid_8).toInt()
        // Only top and bottom take the grid_8 dimension, truncated to whole pixels, while the
        // current left and right padding stay as they are.
        setPadding(paddingLeft, padding, paddingRight, padding)
    }

    override fun bind(model: UsageListItemModel) {
        binding.imgLeading.load(Image.fromDrawableRes(model.bundle.type.icon))

        binding.txtTitle.load(
            if (model.bundle.isUnlimited) {
                Text.fromStringRes(R.string.usage_unlimited)
            } else {
                // The {{amount}} placeholder in the resource string is replaced with the bundle
                // amount, formatted through its context-aware toString.
                context.getString(R.string.usage_amountleft).replace(
                    "{{amount}}", model.bundle.amount.toString(context, true)
                ).toText()
            }
        )

        binding.txtBody.load(model.bundle.subTitle.capitalize(Locale.getDefault()).toTextOrNull())
        // listOfNotNull gives an empty tag list when toTagModel returns null, so the row shows no
        // tag in that case.
        binding.tagFlow.setTags(listOfNotNull(model.bundle.usageLabel.toTagModel()))
    }
}
