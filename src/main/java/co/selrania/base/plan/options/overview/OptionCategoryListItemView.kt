/*
 * A list row that inflates its binding into itself and shows one option category: a title, a
 * status icon, a one-line body and an optional change tag. `bind` first works out which options
 * will be enabled once pending changes apply. It does this by merging each option's server status
 * with the ADDED and REMOVED modifications, then passes that list to both the icon tint and the
 * body text. The tag, by contrast, is built from the modifications alone. `setEnabled` dims every
 * child view together with the row.
 */
package co.selrania.base.plan.options.overview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import co.selrania.base.R
import co.selrania.base.data.models.migration.EligibleOption
import co.selrania.base.data.models.migration.EligibleOptionCategory
import co.selrania.base.data.models.migration.EligibleOptionStatus
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.databinding.PlanComponentListitemOptioncategoryBinding
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.plan.formatAsMonthlyCurrency
import co.selrania.base.plan.getName
import co.selrania.base.plan.options.OptionModification
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.component.tag.TagModel
import co.selrania.base.ui.core.getThemeAttr
import co.selrania.base.ui.core.getThemeAttrResId
import co.selrania.base.ui.core.load
import co.selrania.base.ui.core.setEnabledStateAlpha

internal class OptionCategoryListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), IComponentView<OptionCategoryListItemModel> {
    private val binding: PlanComponentListitemOptioncategoryBinding = PlanComponentListitemOptioncategoryBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Fills the parent's width and wraps its height, so the row has usable layout params even
        // when the adapter creates it without a parent.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The ripple background is only applied when the theme resolves
        // `selectableItemBackground`; otherwise the row keeps no background.
        context.getThemeAttrResId(R.attr.selectableItemBackground)?.let {
            setBackgroundResource(it)
        }

        val paddingHorizontal = resources.getDimension(R.dimen.grid_24).toInt()
        val paddingTop = resources.getDimension(R.dimen.grid_20).toInt()

        // Bottom padding is zero, so only the top and sides get spacing.
        setPadding(paddingHorizontal, paddingTop, paddingHorizontal, 0)
    }

    override fun bind(model: OptionCategoryListItemModel) {
        val category = model.optionCategory
        with(binding) {
            txtTitle.text = category.getName(context)

            // An option counts as enabled if a pending modification adds it, or if it is Active
            // and no pending modification removes it. For example, an Active option with a REMOVED
            // modification is excluded, and an inactive option with an ADDED modification is
            // included.
            val enabledOptions = category.options.filter { option ->
                model.modifications
                    .filter { it.status == OptionModification.Status.ADDED }
                    .map { it.optionId }
                    .contains(option.id)
                        || (option.status == EligibleOptionStatus.Active && !model.modifications
                    .filter { it.status == OptionModification.Status.REMOVED }
                    .map { it.optionId }.contains(option.id))
            }
            // The tint is still computed while the icon is hidden, so it is already correct when a
            // later bind shows the icon.
            imgStatus.isVisible = enabledOptions.isNotEmpty()
            setStatusIconTint(enabledOptions)

            // True when no option has a OneTime price; a category with no options, or only
            // unpriced options, also counts as postpaid.
            val isPostpaid = category.options.any { it.price?.type == PriceType.OneTime }
                .not()

            setBody(category, enabledOptions, isPostpaid)

            // Unlike `enabledOptions`, these ids come straight from the modifications and ignore
            // the options' current statuses.
            val activeOptions = model.modifications
                .filter { it.status == OptionModification.Status.ADDED }
                .map { it.optionId }
            val inactiveOptions = model.modifications
                .filter { it.status == OptionModification.Status.REMOVED }
                .map { it.optionId }

            setTag(optionsToActivate = activeOptions, optionsToDeactivate = inactiveOptions)
        }

        setOnClickListener(model.onClick)
        // `setOnClickListener` with a non-null listener makes the view clickable, so clickability
        // is reset afterwards to match whether this model has a callback.
        isClickable = model.onClick != null
    }

    private fun setBody(category: EligibleOptionCategory, enabledOptions: List<EligibleOption>, isPostpaid: Boolean) {
        with(binding) {
            val body = when {
                // With nothing enabled, the first option without a price is shown as included.
                // Failing that, postpaid categories say "not included", and any other category
                // gets no body.
                enabledOptions.isEmpty() -> {
                    val includedOption = category.options.firstOrNull { it.price == null }
                    if (includedOption != null) {
                        "${includedOption.name}, ${context.getString(R.string.options_overview_optioncategory_body_included)}"
                    } else if (isPostpaid) {
                        context.getString(R.string.options_overview_optioncategory_body_notincluded)
                    } else null
                }
                enabledOptions.size > 1 -> {
                    // With three enabled options, the placeholder `{{count}}` becomes "3".
                    context.getString(R.string.options_overview_optioncategory_body_multipleenabled)
                        .replace("{{count}}", enabledOptions.size.toString())
                }
                else -> {
                    val activeOption = enabledOptions.first()
                    when (activeOption.price?.type) {
                        PriceType.OneTime -> activeOption.name
                        PriceType.Recurrent -> {
                            // The price cannot be null in this branch, because its own type
                            // matched Recurrent.
                            val price = activeOption.price!!.formatAsMonthlyCurrency(context, true)
                            "${activeOption.name}, $price"
                        }
                        null -> "${activeOption.name}, ${context.getString(R.string.options_overview_optioncategory_body_included)}"
                    }
                }
            }

            txtBody.load(body?.toText())
        }
    }

    private fun setTag(optionsToActivate: List<String>, optionsToDeactivate: List<String>) {
        with(binding) {
            // Only additions shows "added", only removals shows "removed", and both shows
            // "updated". With no modifications the tag is hidden and is not rebound.
            val tagText = when {
                optionsToActivate.isNotEmpty() && optionsToDeactivate.isEmpty() -> R.string.core_tag_added
                optionsToActivate.isEmpty() && optionsToDeactivate.isNotEmpty() -> R.string.core_tag_removed
                optionsToActivate.isNotEmpty() && optionsToDeactivate.isNotEmpty() -> R.string.core_tag_updated
                else -> null
            }

            viewTag.isVisible = tagText != null
            tagText?.let {
                viewTag.bind(TagModel(Text.fromStringRes(it), TagModel.Type.BASE))
            }
        }
    }

    private fun setStatusIconTint(enabledOptions: List<EligibleOption>) {
        // The primary colour is used when any enabled option has a price; included options, or
        // none enabled, use grey.
        val tintColor = (if (enabledOptions.any { it.price != null }) {
            context.getThemeAttr(android.R.attr.colorPrimary)
        } else {
            ContextCompat.getColor(context, R.color.grey_mid)
        }) ?: return

        with(binding) {
            imgStatus.imageTintList = ColorStateList.valueOf(tintColor)
        }
    }

    /**
     * Dims each child along with the row, so a disabled row looks disabled as a whole.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        with(binding) {
            txtTitle.setEnabledStateAlpha(enabled)
            txtBody.setEnabledStateAlpha(enabled)
            imgStatus.setEnabledStateAlpha(enabled)
            imgTrailing.setEnabledStateAlpha(enabled)
            viewTag.setEnabledStateAlpha(enabled)
        }
    }
}
