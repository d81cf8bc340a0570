/*
 * Renders the time left until a given start as days, hours, minutes and seconds, each padded to
 * two digits. The view is its own coroutine scope on the main thread. bind cancels any earlier
 * ticking job and launches a loop that redraws once a second. Once the start has passed,
 * updateCountDown cancels the scope, and detaching from the window cancels the running children.
 * setTextAppearance restyles the four numbers and three dividers, then recolours them with
 * colorOnPrimary when the theme resolves it.
 */
package co.selrania.base.freedataday

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import co.selrania.base.R
import co.selrania.base.ui.core.getThemeAttr
import com.google.android.material.textview.MaterialTextView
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

class FddCountdownTimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), CoroutineScope {
    fun bind(fddStart: ZonedDateTime) {
        // Cancelling first keeps a rebind from leaving two loops writing to the same text views.
        countDownJob?.cancel()
        // Refresh the remaining time every second
        countDownJob = CoroutineScope(coroutineContext).launch {
            while (true) {
                updateCountDown(fddStart)
                delay(1000)
            }
        }
    }

    private fun updateCountDown(fddDateTime: ZonedDateTime) {
        val now = LocalDateTime.now()
        // Duration.between takes the target's local date-time and ignores its zone, which matches
        // here because the activity builds the target in the system default zone.
        val diff = Duration.between(now, fddDateTime)
        // Stop ticking once the start time has passed
        if (diff.isNegative) {
            // Cancelling does not return, so the fields below still render once; coercing the
            // negative parts to zero makes that last frame read 00 in every box.
            coroutineContext.cancel()
        }

        // Example: 1 day 2 h 3 min 4 s left gives 01, 02, 03, 04; 120 days shows as 120, since
        // %02d only pads and never truncates.
        val days = diff.toDaysPart().coerceAtLeast(0)
        val hours = diff.toHoursPart().coerceAtLeast(0)
        val minutes = diff.toMinutesPart().coerceAtLeast(0)
        val seconds = diff.toSecondsPart().coerceAtLeast(0)

        findViewById<MaterialTextView>(R.id.txtTimerDays).text = String.format("%02d", days)
        findViewById<MaterialTextView>(R.id.txtTimerHours).text = String.format("%02d", hours)
        findViewById<MaterialTextView>(R.id.txtTimerMinutes).text = String.format("%02d", minutes)
        findViewById<MaterialTextView>(R.id.txtTimerSeconds).text = String.format("%02d", seconds)
    }

    fun setTextAppearance(@StyleRes resId: Int) {
        TextViewCompat.setTextAppearance(findViewById<MaterialTextView>(R.id.txtTimerDays), resId)
        TextViewCompat.setTextAppearance(findViewById<MaterialTextView>(R.id.dividerDays), resId)
        TextViewCompat.setTextAppearance(findViewById<MaterialTextView>(R.id.txtTimerHours), resId)
        TextViewCompat.setTextAppearance(findViewById<MaterialTextView>(R.id.dividerHours), resId)
        TextViewCompat.setTextAppearance(findViewById<MaterialTextView>(R.id.txtTimerMinutes), resId)
        TextViewCompat.setTextAppearance(
            findViewById<MaterialTextView>(R.id.dividerMinutes),
            resId
        )
        TextViewCompat.setTextAppearance(
            findViewById<MaterialTextView>(R.id.txtTimerSeconds),
            resId
        )

        // The explicit colour overrides the colour set by the text appearance; if the attribute
        // does not resolve, the appearance's own colour stays.
        val color = context.getThemeAttr(R.attr.colorOnPrimary)
        if (color != null) {
            findViewById<MaterialTextView>(R.id.txtTimerDays).setTextColor(color)
            findViewById<MaterialTextView>(R.id.dividerDays).setTextColor(color)
            findViewById<MaterialTextView>(R.id.txtTimerHours).setTextColor(color)
            findViewById<MaterialTextView>(R.id.dividerHours).setTextColor(color)
            findViewById<MaterialTextView>(R.id.txtTimerMinutes).setTextColor(color)
            findViewById<MaterialTextView>(R.id.dividerMinutes).setTextColor(color)
            findViewById<MaterialTextView>(R.id.txtTimerSeconds).setTextColor(color)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the children are cancelled, so the view's own Job stays active.
        coroutineContext.cancelChildren()
    }

    /**
     * Parent of every countdown job; Dispatchers.Main lets the loop update the text views
     * directly.
     */
    override val coroutineContext = Job() + Dispatchers.Main

    init {
        LayoutInflater.from(context).inflate(R.layout.fdd_view_countdown_timer, this)
    }

    /**
     * Holds the running loop so the next bind can cancel it.
     */
    private var countDownJob: Job? = null
}
