/*
 * Shows a days, hours, minutes and seconds countdown to a given start time, redrawn about once a
 * second on the main thread. bind cancels any earlier loop and launches a new one in the view's
 * own scope, whose Job is built in init. Each tick calls updateCountDown to format the remaining
 * time into the four text views, and detaching from the window cancels the running loop.
 */
package co.selrania.base.freedataday.countdown

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import co.selrania.base.R
import co.selrania.base.databinding.FddViewCountdownTimerBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

class FddCountdownTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), CoroutineScope {

    /**
     * Handle of the current tick loop, kept so that a new bind can stop the old one first; it is
     * null before the first bind.
     */
    private var countDownJob: Job? = null

    override val coroutineContext: CoroutineContext

    private val binding = FddViewCountdownTimerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The Main dispatcher is needed because each tick writes to views.
     */
    init {
        val job = Job()
        coroutineContext = job + Dispatchers.Main
    }

    fun bind(fddStart: ZonedDateTime) {
        countDownJob?.cancel()
        countDownJob = CoroutineScope(coroutineContext).launch {
            // Loops until cancelled; the delay is the suspension point where cancellation takes
            // effect.
            while (true) {
                updateCountDown(fddStart)
                delay(1000)
            }
        }
    }

    private fun updateCountDown(fddDateTime: ZonedDateTime) {
        val duration = Duration.between(LocalDateTime.now(), fddDateTime)
        if (duration.isNegative) {
            coroutineContext.cancel()
        }
        // Each part is the remainder within its unit, so 1 day 2 h 3 min 4 s gives 1, 2, 3, 4;
        // once the time has passed, negative parts are clamped to 0 and every field shows 00.
        val days = duration.toDaysPart().coerceAtLeast(0L)
        val hours = duration.toHoursPart().coerceAtLeast(0)
        val minutes = duration.toMinutesPart().coerceAtLeast(0)
        val seconds = duration.toSecondsPart().coerceAtLeast(0)

        // %02d pads to at least two digits, so 7 shows as 07 while 120 days shows as 120.
        binding.txtTimerDays.text = String.format("%02d", days)
        binding.txtTimerHours.text = String.format("%02d", hours)
        binding.txtTimerMinutes.text = String.format("%02d", minutes)
        binding.txtTimerSeconds.text = String.format("%02d", seconds)
    }

    fun setTextAppearance(@StyleRes resId: Int) {
        TextViewCompat.setTextAppearance(binding.txtTimerDays, resId)
        TextViewCompat.setTextAppearance(binding.dividerDays, resId)
        TextViewCompat.setTextAppearance(binding.txtTimerHours, resId)
        TextViewCompat.setTextAppearance(binding.dividerHours, resId)
        TextViewCompat.setTextAppearance(binding.txtTimerMinutes, resId)
        TextViewCompat.setTextAppearance(binding.dividerMinutes, resId)
        TextViewCompat.setTextAppearance(binding.txtTimerSeconds, resId)

        // Set after the text appearance so that white overrides any color the style sets.
        val white = ContextCompat.getColor(context, R.color.white)
        binding.txtTimerDays.setTextColor(white)
        binding.dividerDays.setTextColor(white)
        binding.txtTimerHours.setTextColor(white)
        binding.dividerHours.setTextColor(white)
        binding.txtTimerMinutes.setTextColor(white)
        binding.dividerMinutes.setTextColor(white)
        binding.txtTimerSeconds.setTextColor(white)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the running loop only, so a later bind can start ticking again.
        coroutineContext.cancelChildren()
    }
}
