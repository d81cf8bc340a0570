package co.selrania.base.usage.history

import androidx.annotation.StringRes
import co.selrania.base.R

/**
 * Lists the date buckets usage history can be grouped under, from Today to Earlier, each carrying
 * the string resource for its heading.
 */
enum class UsageHistorySection(@StringRes val title: Int) {
    Today(R.string.usage_history_section_today_title),
    Yesterday(R.string.usage_history_section_yesterday_title),
    ThisWeek(R.string.usage_history_section_thisweek_title),
    ThisMonth(R.string.usage_history_section_thismonth_title),
    Earlier(R.string.usage_history_section_earlier_title)
}
