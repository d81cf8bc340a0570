/*
 * Builds the header above the top-up overview from a TopUpHeaderModel. The header has a title, an
 * optional first-top-up promo alert, an optional credit-expiry line and an optional two-column
 * grid of eligible amount cards. The title depends on promo eligibility and the remaining credit.
 * bind first applies system-window insets to the title's top margin. It then sets each section's
 * visibility from the model before filling it, so a reused view hides any section a later model
 * lacks, and finally hands the view to the model's afterBind callback.
 */
package co.selrania.base.topup.overview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import co.selrania.base.R
import co.selrania.base.core.grid.GridListModel
import co.selrania.base.databinding.TopupViewHeaderBinding
import co.selrania.base.formatting.format
import co.selrania.base.formatting.getQuantityStringWorkaround
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.plan.formatAsCurrency
import co.selrania.base.topup.eligibletopup.EligibleTopUpAmountCardModel
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertPosition
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.core.getThemeAttr
import co.selrania.base.ui.core.load
import co.selrania.base.ui.core.setMargin
import dev.chrisbanes.insetter.applyInsetter
import kotlin.math.roundToInt

/**
 * Renders the header view of the top up overview.
 * Whether it is the first top up card or a grid of eligible top up cards.
 */
class TopUpHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes),
    IComponentView<TopUpHeaderModel> {

    /**
     * Passing this as the parent attaches the inflated layout's views directly to this
     * LinearLayout.
     */
    private val binding = TopupViewHeaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL

        val verticalMargin = resources.getDimension(R.dimen.grid_24).toInt()
        val topMargin = context.resources.getDimension(R.dimen.core_landingpage_margintop).toInt()
        // Left and right padding are kept; the top uses the landing-page margin and the bottom
        // uses grid_24.
        setPadding(paddingLeft, topMargin, paddingRight, verticalMargin)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The background is set only when the theme resolves colorBackground; otherwise it stays
        // unchanged.
        context.getThemeAttr(android.R.attr.colorBackground)?.let { colorBackground ->
            setBackgroundColor(colorBackground)
        }
    }

    override fun bind(model: TopUpHeaderModel) {
        applySystemWindowInsetsToMarginTop(true)

        // Null promo data counts as not eligible, so the title falls back to the credit-based
        // texts.
        val isFirstTopUp = model.firstTopUpPromoData?.isEligible == true
        binding.txtTitle.load(
            if (isFirstTopUp) {
                Text.fromStringRes(R.string.topup_overview_header_firsttopup)
            } else {
                // Zero or negative credit shows the no-credit text; positive credit is formatted
                // as currency and put in place of the {{credit}} placeholder, matched
                // case-sensitively.
                if (model.credit.amount <= 0) {
                    Text.fromStringRes(R.string.topup_overview_header_nocreditleft)
                } else {
                    context.getString(R.string.topup_overview_header_creditleft)
                        .replace("{{credit}}", model.credit.formatAsCurrency(), false)
                        .toText()
                }
            }
        )

        binding.firstTopUpPromoBanner.isVisible = isFirstTopUp
        if (isFirstTopUp) {
            // The !! below holds only because isFirstTopUp is true just when firstTopUpPromoData
            // is non-null. The minimum amount is rounded to a whole number, so 9.6 becomes 10.
            binding.firstTopUpPromoBanner.bind(
                AlertModel(
                    title = Text.fromStringRes(R.string.topup_overview_promo_alert_title),
                    body = Text.fromString(
                        context.getString(R.string.topup_overview_promo_alert_body)
                            .replace(
                                "{{additionalValue}}",
                                model.firstTopUpPromoData!!.dataVolume.format(),
                                false
                            )
                            .replace(
                                "{{minimumTopupAmount}}",
                                model.firstTopUpPromoData.minTopUpAmount.roundToInt().toString(),
                                false
                            )
                    ),
                    type = AlertType.INFORMATION,
                    position = AlertPosition.INLINE
                )
            )
        }

        // The expiry line shows only for a non-null day count. The count goes to
        // getQuantityStringWorkaround along with both a zero-days string and the plurals resource,
        // and the same count then replaces {{days}}.
        binding.txtBody.isVisible = model.daysUntilCreditExpiration != null
        if (model.daysUntilCreditExpiration != null) {
            binding.txtBody.load(
                context.resources.getQuantityStringWorkaround(
                    R.string.topup_overview_header_expiry_zero,
                    R.plurals.topup_overview_header_expiry,
                    model.daysUntilCreditExpiration
                )
                    .replace("{{days}}", model.daysUntilCreditExpiration.toString(), false)
                    .toText()
            )
        }

        // A null or empty list hides both the section heading and the grid.
        val hasEligibleTopUpAmounts = model.eligibleTopUpAmounts.isNullOrEmpty().not()
        binding.txtTopUpHeader.isVisible = hasEligibleTopUpAmounts
        binding.listTopUpAmounts.isVisible = hasEligibleTopUpAmounts
        if (hasEligibleTopUpAmounts) {
            // The spacing values are dimension resource ids, not pixel sizes. Every card shares
            // the model's click listener and its isActionable flag.
            binding.listTopUpAmounts.bind(
                GridListModel(
                    columnCount = 2,
                    verticalSpacing = R.dimen.grid_16,
                    horizontalSpacing = R.dimen.grid_8,
                    items = model.eligibleTopUpAmounts!!.map {
                        EligibleTopUpAmountCardModel(
                            eligibleTopUpAmount = it,
                            onTopUpAmountClickListener = model.onTopUpAmountClickListener,
                            isInActionableHeader = model.isActionable
                        )
                    }
                )
            )
        }

        // This callback runs last, so it sees the fully bound view.
        model.afterBind?.invoke(this)
    }

    /**
     * When apply is true, the insetter adds the IME, navigation-bar and status-bar top insets to
     * the title's top margin, and consume(false) leaves those insets for other views. When apply
     * is false, no inset margin is requested and the top margin is set to 0 explicitly; bind
     * always passes true.
     */
    fun applySystemWindowInsetsToMarginTop(apply: Boolean) {
        binding.txtTitle.applyInsetter {
            type(ime = true, navigationBars = true, statusBars = true) {
                margin(left = false, top = apply, right = false, bottom = false)
            }

            consume(false)
        }
        if (apply.not()) {
            binding.txtTitle.setMargin(top = 0)
        }
    }
}
