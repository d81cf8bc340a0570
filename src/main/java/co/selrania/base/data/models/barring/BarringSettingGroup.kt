/*
 * Pairs a group category with its barring settings.
 */
package co.selrania.base.data.models.barring

data class BarringSettingGroup(
    val type: BarringSettingGroupType,
    val settings: List<BarringSetting>
)
