/*
 * Derives the parts of a usage history row from a UsageHistoryEntry: an icon, a title and, for
 * amounts measured in time, an hh:mm:ss duration. Each value is chosen by switching on the entry's
 * type or its amount unit, and UsageHistoryListItemView reads them when it binds a row.
 */
package co.selrania.base.usage.history

import android.content.Context
import androidx.annotation.DrawableRes
import co.selrania.base.R
import co.selrania.base.core.model.to04
import co.selrania.base.core.sharedcodebase.toString
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.usage.UsageHistoryEntry
import co.selrania.base.data.models.usage.UsageHistoryType
import co.selrania.base.formatting.format
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.model.toTextOrNull
import kotlin.math.roundToInt
import org.threeten.bp.Duration

@get:DrawableRes
internal val UsageHistoryEntry.iconRes: Int
    get() {
        // The when covers every UsageHistoryType with no else branch, so a new type will not
        // compile until it is given an icon here.
        return when (type) {
            UsageHistoryType.TEXT -> R.drawable.ico_24_message
            UsageHistoryType.VOICE -> R.drawable.ico_24_call
            UsageHistoryType.DATA -> R.drawable.ico_24_data
            UsageHistoryType.PAY_BY_MOBILE -> R.drawable.ico_32_plan
        }
    }

internal fun UsageHistoryEntry.getTitle(context: Context): Text {
    return when (type) {
        UsageHistoryType.TEXT -> recipient?.to04().toTextOrNull() ?: Text.fromStringRes(R.string.usage_history_filter_type_texts)
        UsageHistoryType.VOICE -> recipient?.to04().toTextOrNull() ?: Text.fromStringRes(R.string.usage_history_filter_type_calls)
        // Data rows show the amount from format(0, 2) followed by the unit label, which is passed
        // the amount rounded to an Int; an entry with no amount shows the generic data label.
        UsageHistoryType.DATA -> amount?.let { "${it.amount.format(0, 2)} ${it.unit.toString(context, it.amount.roundToInt(), true)}" }.toTextOrNull()
            ?: Text.fromStringRes(R.string.usage_history_filter_type_data)
        UsageHistoryType.PAY_BY_MOBILE -> Text.fromStringRes(R.string.usage_history_type_paybymobile)
    }
}

internal val UsageHistoryEntry.duration: Text?
    get() {
        // amount expressed in seconds
        val value = when (amount?.unit) {
            AmountUnit.Seconds -> amount?.amount
            AmountUnit.Minutes -> amount?.amount?.times(60)
            else -> null
        }
        // Units other than seconds or minutes, or a missing amount, give no duration.
        if (value == null) return null

        val duration = Duration.ofSeconds(value.toLong())
        // toHours is the total and not capped at 24, so 2.5 minutes (150 seconds) prints 00:02:30
        // and 90000 seconds prints 25:00:00; toLong drops fractional seconds.
        val formatted = "%02d:%02d:%02d".format(duration.toHours(), duration.toMinutesPart(), duration.toSecondsPart())
        return formatted.toText()
    }
