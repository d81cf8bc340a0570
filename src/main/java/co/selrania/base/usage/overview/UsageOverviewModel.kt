/*
 * Bundles the usage data with three click handlers for the overview's visualisations. The
 * constructor's handlers are stored unchanged under the on…Clicked names.
 */
package co.selrania.base.usage.overview

import co.selrania.base.data.models.usage.OutOfBundleState
import co.selrania.base.data.models.usage.UsageOverviewUsageData

/**
 * What the usage overview shows: the usage data and the actions its visualisations lead to.
 * onClickUsageDetail gets true when the visualisation itself was clicked, false for the details
 * button.
 */
class UsageOverviewModel(
    val data: UsageOverviewUsageData,
    onClickUsageDetail: (Boolean) -> Unit,
    onClickOutOfBundleLimit: (OutOfBundleState) -> Unit,
    onClickPayByMobile: () -> Unit,
) {
    val onUsageDetailsClicked: (Boolean) -> Unit = onClickUsageDetail
    val onManageOutOfBundleClicked: (OutOfBundleState) -> Unit = onClickOutOfBundleLimit
    val onPayByMobileClicked: () -> Unit = onClickPayByMobile
}
