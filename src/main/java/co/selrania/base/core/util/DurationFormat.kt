/*
 * Formats a count of seconds as zero-padded clock text wrapped in Text, with the field split
 * chosen by the enum constant.
 */
package co.selrania.base.core.util

import co.selrania.base.model.Text
import co.selrania.base.model.toText

import org.threeten.bp.Duration

enum class DurationFormat(private val pattern: String) {
    HH_MM_SS("%02d:%02d:%02d"), MM_SS("%02d:%02d");

    fun format(inSeconds: Long): Text {
        val duration = Duration.ofSeconds(inSeconds)

        return if (this == HH_MM_SS) {
            String.format(
                pattern, duration.toHours(), duration.toMinutesPart(), duration.toSecondsPart()
            ).toText()
        } else {
            // Minutes are the total and are not wrapped at 60, so 3725 seconds gives 62:05 here
            // but 01:02:05 under HH_MM_SS.
            String.format(
                pattern,
                duration.toMinutes(),
                duration.toSecondsPart()
            ).toText()
        }
    }
}
