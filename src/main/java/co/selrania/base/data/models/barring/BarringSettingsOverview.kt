/*
 * Bundles the settings list, setting groups and two status flags into one value.
 */
package co.selrania.base.data.models.barring

data class BarringSettingsOverview(
    val settings: List<BarringSetting>,
    val settingGroups: List<BarringSettingGroup>,
    val hasPendingChanges: Boolean,
    val hasTransactionsOrSubscriptions: Boolean
)
