/*
 * Wraps the countdown timer view in an inflated frame layout and passes calls straight through to
 * it: bind forwards the start time that drives the ticking, and setTimerTextAppearance forwards
 * the style for every timer digit and divider.
 */
package co.selrania.base.freedataday.countdown

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import co.selrania.base.databinding.FddViewCountdownFrameBinding
import org.threeten.bp.ZonedDateTime

class FddCountdownFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var binding = FddViewCountdownFrameBinding.inflate(LayoutInflater.from(context), this)

    fun bind(fddStart: ZonedDateTime) {
        binding.viewCountdownTimer.bind(fddStart)
    }

    fun setTimerTextAppearance(@StyleRes resId: Int) {
        binding.viewCountdownTimer.setTextAppearance(resId)
    }

}
