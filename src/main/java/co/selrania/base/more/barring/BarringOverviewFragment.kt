package co.selrania.base.more.barring

import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.data.models.barring.BarringSettingGroupType

/**
 * Exhaustive over the group types, so a new group must be given an analytics item name here.
 */
private fun BarringSettingGroupType.toAnalyticsItemName() = when (this) {
  BarringSettingGroupType.General -> MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoItemname.GENERAL
  // PayByMobile reports the same item name as General, so analytics cannot tell these two groups
  // apart.
  BarringSettingGroupType.PayByMobile -> MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoItemname.GENERAL
  BarringSettingGroupType.Roaming -> MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoItemname.FROM_ABROAD
  BarringSettingGroupType.PremiumVoice -> MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoItemname.PREMIUM_RATE_NUMBERS
  BarringSettingGroupType.PremiumSms -> MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoItemname.PREMIUM_SMSES
  BarringSettingGroupType.Other -> MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoItemname.OTHER
}
