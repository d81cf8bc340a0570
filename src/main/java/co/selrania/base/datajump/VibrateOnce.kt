/*
 * Coroutine block that triggers a single 200 ms vibration at the device's default amplitude. The
 * coroutine scope argument is unused, and the block does not suspend.
 */
package co.selrania.base.datajump

import android.os.VibrationEffect
import android.os.Vibrator
import kotlinx.coroutines.CoroutineScope

private class VibrateOnce(private val vibrator: Vibrator) : suspend CoroutineScope.() -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val vibrationDurationInMilliseconds: Long = 200

        vibrator.vibrate(
            VibrationEffect.createOneShot(vibrationDurationInMilliseconds, VibrationEffect.DEFAULT_AMPLITUDE)
        )
    }
}
