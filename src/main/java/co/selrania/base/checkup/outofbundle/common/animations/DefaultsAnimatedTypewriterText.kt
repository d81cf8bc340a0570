/*
 * Default constants for typewriter text animation: a 220 ms duration, an ellipsis, a delay factor
 * and a single space as the word separator.
 */
package co.selrania.base.checkup.outofbundle.common.animations

import org.threeten.bp.Duration
import org.threeten.bp.temporal.ChronoUnit

object DefaultsAnimatedTypewriterText {
    val duration: Duration = Duration.of(220, ChronoUnit.MILLIS)
    const val dots = "..."
    const val delayFactor = 80
    const val wordSeparator = " "
}
