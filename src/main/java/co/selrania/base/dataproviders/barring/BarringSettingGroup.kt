/*
 * Pairs a group category with the barring settings listed under it.
 */
package co.selrania.base.dataproviders.barring

data class BarringSettingGroup(val type: BarringSettingGroupType, val settings: List<BarringSetting>)
