/*
 * Bundles the flat setting list, its grouped view and two account-level flags into one result.
 */
package co.selrania.base.dataproviders.barring

data class BarringSettingsOverview(
    val settings: List<BarringSetting>,
    val settingGroups: List<BarringSettingGroup>,
    val hasPendingChanges: Boolean,
    val hasTransactionsOrSubscriptions: Boolean
)
