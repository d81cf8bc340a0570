/*
 * Holds the state for the top-up header component: current credit, optional expiry days and
 * eligible amounts, a click callback, and an optional promo and after-bind hook.
 */
package co.selrania.base.topup.overview

import android.view.View
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.topup.EligibleTopUpAmount
import co.selrania.base.data.models.topup.FirstTopUpPromoData
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.core.AfterBindFunction

/**
 * As a data class, its equality also compares the lambda properties.
 */
data class TopUpHeaderModel(
    val credit: Price,
    val daysUntilCreditExpiration: Int?,
    val eligibleTopUpAmounts: List<EligibleTopUpAmount>?,
    val onTopUpAmountClickListener: (View, EligibleTopUpAmount) -> Unit,
    val isActionable: Boolean,
    val afterBind: AfterBindFunction<TopUpHeaderView>? = null,
    val firstTopUpPromoData: FirstTopUpPromoData? = null,
) : IComponentModel
