package co.selrania.base.more.usagealerts

import android.content.Context
import androidx.annotation.PluralsRes
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics.GeneralUsagealertDetailDigitaldataEventAttributesItemname
import co.selrania.base.analytics.MyBaseAnalytics.GeneralUsagealertSaveDigitaldataEventAttributesItemname
import co.selrania.base.data.models.usagealert.UsageAlertCategoryType
import co.selrania.base.data.models.usagealert.UsageAlertData
import co.selrania.base.data.models.usagealert.UsageAlertItem
import co.selrania.base.data.models.usagealert.UsageAlertItemType
import co.selrania.base.formatting.formatAsCurrency
import co.selrania.base.more.usagealerts.UsageAlertCategoryTypeApp.ForBundle
import co.selrania.base.more.usagealerts.UsageAlertCategoryTypeApp.InBundle
import co.selrania.base.more.usagealerts.UsageAlertCategoryTypeApp.Options
import co.selrania.base.more.usagealerts.UsageAlertCategoryTypeApp.OutBundle

/**
 * Exactly 0.0 shows the used-up text. Any other value is truncated by toInt, so 2.9 picks the
 * plural for 2 and displays as 2. The non-breaking space keeps the number and unit on one line.
 */
private fun UsageAlertItem.getQuantityOrUsedUp(context: Context, @PluralsRes unitId: Int) =
    if (value == 0.0) context.getString(R.string.more_usagealerts_detail_alert_usedup) else
		context.resources.getQuantityString(unitId, value.toInt()).let { unit ->
    context.getString(R.string.more_usagealerts_detail_alert_almostusedup).replace("{{amount}}", "${value.toInt()}\u00a0${unit}")
  }

fun UsageAlertItem.getAlertString(context: Context): String = when(type) {
    UsageAlertItemType.Currency -> value.formatAsCurrency(unit)
    // The value is truncated and the unit appended with no space, so 80.0 with "%" gives "80%".
    UsageAlertItemType.Percentage,
    UsageAlertItemType.Custom -> "${value.toInt()}${unit}"
    UsageAlertItemType.Min -> getQuantityOrUsedUp(context, R.plurals.core_unit_minutes)
    UsageAlertItemType.Sms -> getQuantityOrUsedUp(context, R.plurals.core_unit_sms)
    UsageAlertItemType.Mb -> getQuantityOrUsedUp(context, R.plurals.core_unit_megabytes)
    UsageAlertItemType.Gb -> getQuantityOrUsedUp(context, R.plurals.core_unit_gigabytes)
    // Zero days means already expired. Otherwise the count is truncated and paired with its day
    // plural, as the volume types do.
    UsageAlertItemType.DaysBeforeExpiration -> if (value == 0.0) context.getString(R.string.more_usagealerts_detail_alert_expired) else
		context.resources.getQuantityString(R.plurals.core_days, value.toInt()).let { days ->
      context.getString(R.string.more_usagealerts_detail_alert_almostexpired).replace("{{amount}}", "${value.toInt()} $days")
    }
  }

/**
 * Both analytics mappings go through toAppType, so a prepaid user's inBundle category is reported
 * as FOR_BUNDLE.
 */
internal fun UsageAlertCategoryType.toScreenViewAnalyticsType(isPrepaid: Boolean) =
    when(toAppType(isPrepaid)) {
      InBundle -> GeneralUsagealertDetailDigitaldataEventAttributesItemname.WITHIN_BUNDLE
      ForBundle -> GeneralUsagealertDetailDigitaldataEventAttributesItemname.FOR_BUNDLE
      OutBundle -> GeneralUsagealertDetailDigitaldataEventAttributesItemname.OUTSIDE_BUNDLE
      Options -> GeneralUsagealertDetailDigitaldataEventAttributesItemname.OPTIONS
    }

internal fun UsageAlertCategoryType.toSaveActionAnalyticsType(isPrepaid: Boolean) =
    when(toAppType(isPrepaid)) {
      InBundle -> GeneralUsagealertSaveDigitaldataEventAttributesItemname.WITHIN_BUNDLE
      ForBundle -> GeneralUsagealertSaveDigitaldataEventAttributesItemname.FOR_BUNDLE
      OutBundle -> GeneralUsagealertSaveDigitaldataEventAttributesItemname.OUTSIDE_BUNDLE
      Options -> GeneralUsagealertSaveDigitaldataEventAttributesItemname.OPTIONS
    }

/**
 * Lists every enabled alert across all categories and groups, joined by commas with no spaces.
 * trim drops the trailing space a null title leaves. Enabled "80%" in group "Data" plus "50%" with
 * no title gives "80% Data,50%". With no enabled alerts the result is an empty string.
 */
internal fun UsageAlertData.getItemDataForSaveAction(context: Context): String =
    // Add alerts of all active alerts formatted as "X category"
    categories.flatMap { it.groups }.flatMap { group ->
      group.items.filter { it.isEnabled }.map { "${it.getAlertString(context)} ${group.title.orEmpty()}".trim() }
    }.joinToString(",")
