/*
 * Bundles what the limits section view needs: a flow of loaded usage-limit state, two permission
 * flags that decide which rows appear, and the click callbacks for those rows.
 */
package co.selrania.base.more.barring.limits

import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.data.models.usage.ActiveUsageLimits
import co.selrania.base.ui.IComponentModel
import kotlinx.coroutines.flow.StateFlow

data class BudgetCappingBarringSectionModel(
    val state: StateFlow<GenericState<ActiveUsageLimits>>,
    val hasBudgetCappingPermissions: Boolean,
    val hasPremiumServicePrepaidPermissions: Boolean,
    val onOutOfBundleLimitClicked: () -> Unit,
    val onPremiumServiceLimitClicked: () -> Unit,
) : IComponentModel
