/*
 * Wraps the countdown timer in a frame inflated from its own layout and forwards bind and
 * text-appearance calls to that child timer view.
 */
package co.selrania.base.freedataday

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import co.selrania.base.R
import org.threeten.bp.ZonedDateTime

class FddCountdownFrameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    fun bind(fddStart: ZonedDateTime) {
        findViewById<FddCountdownTimerView>(R.id.viewCountdownTimer).bind(fddStart)
    }

    fun setTimerTextAppearance(@StyleRes resId: Int) {
        findViewById<FddCountdownTimerView>(R.id.viewCountdownTimer).setTextAppearance(resId)
    }

    /**
     * Must run before either forwarder is called, since both look the timer up by id among the
     * inflated children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.fdd_view_countdown_frame, this)
    }
}
