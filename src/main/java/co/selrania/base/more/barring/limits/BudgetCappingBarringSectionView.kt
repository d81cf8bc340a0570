/*
 * Renders the spending-limits section by collecting the model's state flow and switching between a
 * loading skeleton, the loaded rows and an error alert. On success it binds a header and up to two
 * list items, whose visibility and text come from the two permission flags and the loaded limits.
 * The same flags decide which skeleton rows show while loading. Row taps are forwarded to the
 * model's callbacks, and errors go to the injected alert manager as a bottom alert.
 */
package co.selrania.base.more.barring.limits

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible

import co.selrania.base.R
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.alert.postBottomAlert
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.launchIn
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.databinding.BudgetCappingBarringSectionBinding
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.component.alert.Alert
import co.selrania.base.ui.component.header.SectionHeaderModel
import co.selrania.base.ui.component.listitem.ListItemModel

import kotlinx.coroutines.flow.onEach

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BudgetCappingBarringSectionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<BudgetCappingBarringSectionModel>, KoinComponent {

    /**
     * The binding is inflated with this FrameLayout as its parent, so the section's child views
     * live directly inside this view.
     */
    private val binding = BudgetCappingBarringSectionBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    /**
     * Resolved lazily through Koin, so the alert manager is only looked up when the first Error
     * state is rendered.
     */
    private val alertManager by inject<AlertManager>()

    init {
        // The section spans the parent's width and sizes its height to its rows; a parent that
        // supplies its own layout params when adding the view replaces these.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bind(model: BudgetCappingBarringSectionModel) {
        // Every emission re-renders the section, reading the permission flags from the same model
        // each time; an Error only posts an alert and leaves visibility as the previous state set
        // it.
        model.state.onEach {
            when (it) {
                is GenericState.Success -> {
                    // Content and skeleton are mutually exclusive: Success shows only the content
                    // container, and Loading shows only the skeleton.
                    binding.budgetCappingBarringSectionLoading.isVisible = false
                    binding.budgetCappingBarringSectionViews.isVisible = true

                    binding.sectionHeader.bind(
                        SectionHeaderModel(
                            Text.fromStringRes(
                                when {
                                    // Budget-capping permission wins. With only prepaid
                                    // permission, or with neither, the premium header is used, and
                                    // with neither both rows below end up hidden.
                                    model.hasBudgetCappingPermissions -> R.string.budget_capping_section_group_header
                                    else -> R.string.premium_service_section_group_header
                                }
                            )
                        )
                    )

                    val limits = it.value

                    with(binding.outOfBundleLimitListItem) {
                        if (model.hasBudgetCappingPermissions) {
                            bind(
                                ListItemModel(
                                    title = Text.fromStringRes(R.string.out_of_bundle_limit_title),
                                    body = limits.outOfBundleLimit?.let {
                                        // A set limit only counts when it is enabled. For an
                                        // outOfBundleLimit of 50 with the flag on, the body shows
                                        // 50 formatted as currency with no fraction digits in
                                        // place of {{value}}. With the flag off, the null falls
                                        // through to the no-limit text below, as does a null
                                        // limit.
                                        if (limits.isOutOfBundleLimitEnabled) {
                                            Text.fromString(
                                                context.getString(R.string.out_of_bundle_limit_with_limit_body).replace(
                                                    "{{value}}",
                                                    MyBaseNumberFormat.formatAsCurrency(
                                                        it.toDouble(),
                                                        minFractionDigits = 0,
                                                        maxFractionDigits = 0
                                                    )
                                                )
                                            ) ?: Text.fromStringRes(R.string.out_of_bundle_limit_no_limit_body)
                                        } else {
                                            null
                                        }
                                    } ?: Text.fromStringRes(R.string.out_of_bundle_limit_no_limit_body),
                                    imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                                    onClick = {
                                        model.onOutOfBundleLimitClicked()
                                    }
                                )
                            )
                        }
                        // Visibility is set outside the if, so without budget-capping permission
                        // the row is hidden and not rebound.
                        isVisible = model.hasBudgetCappingPermissions
                    }

                    binding.premiumServiceLimitListItem.apply {
                        // Shown for either permission, unlike the out-of-bundle row, which needs
                        // budget-capping permission.
                        val isListItemVisible =
                            model.hasBudgetCappingPermissions || model.hasPremiumServicePrepaidPermissions

                        if (isListItemVisible) {
                            bind(
                                ListItemModel(
                                    title = Text.fromStringRes(R.string.premium_service_limit_title),
                                    body = Text.fromStringRes(
                                        when {
                                            // Only the presence of a premium limit picks the text;
                                            // its value is not shown in the body.
                                            limits.premiumServiceLimit != null -> R.string.premium_service_limit_body
                                            else -> R.string.premium_service_limit_without_value_title
                                        }
                                    ),
                                    imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                                    onClick = {
                                        model.onPremiumServiceLimitClicked()
                                    }
                                )
                            )
                        }
                        isVisible = isListItemVisible
                    }
                }
                is GenericState.Loading -> {
                    binding.budgetCappingBarringSectionViews.isVisible = false
                    binding.budgetCappingBarringSectionLoading.isVisible = true

                    // Skeleton rows follow the same visibility rules as the real rows, so the
                    // placeholder layout matches what Success will show.
                    binding.budgetCappingBarringSectionLoadingOutOfBundleItem.isVisible =
                        model.hasBudgetCappingPermissions

                    binding.budgetCappingBarringSectionLoadingPremiumItem.isVisible =
                        model.hasBudgetCappingPermissions || model.hasPremiumServicePrepaidPermissions
                }
                is GenericState.Error -> alertManager.postBottomAlert(
                    it.message.toAlertModel(),
                    Alert.Type.Error
                )
                else -> {
                    // Any other state hides the content and all skeleton rows, leaving the section
                    // empty.
                    binding.budgetCappingBarringSectionViews.isVisible = false
                    binding.budgetCappingBarringSectionLoading.isVisible = false

                    binding.budgetCappingBarringSectionLoadingOutOfBundleItem.isVisible = false

                    binding.budgetCappingBarringSectionLoadingPremiumItem.isVisible = false
                }
            }
        }.launchIn(this)
    }
}
