/*
 * Maps each AmountUnit to the label shown beside an amount, taking localized strings or plurals
 * from the context's resources, except for percentage and currency symbols.
 */
package co.selrania.base.core.sharedcodebase

import android.content.Context
import co.selrania.base.core.R
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.formatting.MyBaseNumberFormat

/**
 * The amount only selects the plural form, so 1 and 5 can give different words; abbreviated
 * matters only for Seconds, Minutes and Sms, and currencyCode only for Monetary.
 */
fun AmountUnit.toString(context: Context, amount: Int = 1, abbreviated: Boolean = false, currencyCode: String? = null) = when (this) {
    AmountUnit.Seconds -> if (abbreviated) {
        context.getString(R.string.core_unit_second_short)
    } else {
        context.resources.getQuantityString(R.plurals.core_unit_seconds, amount)
    }
    AmountUnit.Minutes -> if (abbreviated) {
        context.getString(R.string.core_unit_minute_short)
    } else {
        context.resources.getQuantityString(R.plurals.core_unit_minutes, amount)
    }
    // A fixed symbol that is the same in every locale.
    AmountUnit.Percentage -> "%"
    AmountUnit.Monetary -> MyBaseNumberFormat.getCurrencySymbol(currencyCode)
    AmountUnit.GB -> context.resources.getQuantityString(R.plurals.core_unit_gigabytes, amount)
    AmountUnit.MB -> context.resources.getQuantityString(R.plurals.core_unit_megabytes, amount)
    AmountUnit.KB -> context.resources.getQuantityString(R.plurals.core_unit_kilobytes, amount)
    AmountUnit.Sms -> if (abbreviated) {
        context.getString(R.string.core_unit_sms_short)
    } else {
        context.resources.getQuantityString(R.plurals.core_unit_sms, amount)
    }
    AmountUnit.Mms -> context.resources.getQuantityString(R.plurals.core_unit_mms, amount)
}
