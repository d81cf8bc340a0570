/*
 * Renders a full-width primary button whose content comes either from XML attributes read once in
 * init or from a PrimaryButtonModel passed to bind. Loading mode swaps the label, icon and counter
 * for a loader, disables the view and adds a custom drawable state so the background can react.
 * The counter is state shared between setCounter and the animation listeners: lastCounterValue
 * tracks what is on screen, and an animated change moves one step per run, chaining runs until the
 * requested value is reached.
 */
package co.selrania.base.ui.component.button

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import androidx.core.content.ContextCompat
import androidx.core.content.res.getBooleanOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.load
import co.selrania.base.ui.databinding.ComponentButtonPrimaryBinding
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast

class PrimaryButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Widget_MyBase_Button_Primary
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),
    IComponentView<PrimaryButtonModel> {

    private val binding = ComponentButtonPrimaryBinding.inflate(LayoutInflater.from(context), this)
    private var currentRunningAnimation: AnimatorSet? = null
    /**
     * Entering loading hides every content view and disables the button; leaving it shows the
     * icon, counter container and counter texts again only when they hold content, so empty views
     * stay hidden.
     */
    var isLoading: Boolean = false
        set(value) {
            field = value
            binding.loader.isVisible = value
            binding.txtLabel.isVisible = !value
            binding.imgTrailing.isVisible = !value && binding.imgTrailing.drawable != null
            binding.countersContainer.isVisible = !value && lastCounterValue != null
            binding.mainTxtCounter.isVisible = !value && !binding.mainTxtCounter.text.isNullOrBlank()
            binding.nextTxtCounter.isVisible = !value && !binding.nextTxtCounter.text.isNullOrBlank()
            // Overwrites isEnabled in both directions, so any caller that also sets isEnabled must
            // do so after setting this.
            isEnabled = !value
            // Makes onCreateDrawableState run again, which adds or drops the loading state.
            refreshDrawableState()
        }

    /**
     * Value shown by the counter, or being animated to; null means no counter and also prevents
     * animation on the next change.
     */
    private var lastCounterValue: Int? = null

    companion object {
        private const val COUNTER_ANIMATION_DELAY = 650L
        private const val COUNTER_ANIMATION_DURATION = 300L
        /**
         * Cubic Bezier easing shared by every counter step; the durations above are in
         * milliseconds.
         */
        private val animationInterpolator = PathInterpolatorCompat.create(0.6f, 0.0f, 0.4f, 1.0f)
        private val STATE_LOADING = intArrayOf(R.attr.state_loading)
    }

    init {
        // Default size is the parent's width and the content's height.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        background = ContextCompat.getDrawable(context, R.drawable.bg_button_primary)
        // obtainStyledAttributes needs attribute IDs in ascending order, so the array is sorted
        // and each value is read at its ID's index after sorting, not its position in the literal.
        val attrsToObtain = intArrayOf(
            android.R.attr.text, // label
            android.R.attr.drawableEnd, // trailing icon
            android.R.attr.state_enabled, // isEnabled
            R.attr.state_loading, // isLoading
        ).also {
            // TODO Incorrect if array is not ordered, is there a better way?
            it.sort()
        }
        context.obtainStyledAttributes(attrs, attrsToObtain, defStyleAttr, defStyleRes).apply {
            getString(attrsToObtain.indexOf(android.R.attr.text))?.run { setLabel(this.toText()) }
            // The OrThrow getters throw when an attribute is absent; runCatching swallows that,
            // keeping the default image, loading flag or enabled flag.
            runCatching {
                setTrailingImage(Image.fromDrawableRes(getResourceIdOrThrow(attrsToObtain.indexOf(android.R.attr.drawableEnd))))
            }
            runCatching {
                isLoading = getBooleanOrThrow(attrsToObtain.indexOf(R.attr.state_loading))
            }
            // Read after the loading flag because the loading setter overwrites isEnabled.
            runCatching {
                isEnabled = getBooleanOrThrow(attrsToObtain.indexOf(android.R.attr.state_enabled))
            }
            // Hands the TypedArray back; no getter may be called on it after this.
            recycle()
        }
    }

    /**
     * The counter is applied without animation, so a bind shows the new number at once.
     */
    override fun bind(model: PrimaryButtonModel) {
        setLabel(model.label)
        setTrailingImage(model.imageTrailing)
        setCounter(model.counter)
        isLoading = model.state.isLoading
        // Must follow isLoading: a model that is neither loading nor enabled would otherwise end
        // up enabled, because clearing loading re-enables the view.
        isEnabled = model.state.isEnabled
        setOnClickListener(model.onClick)
    }

    fun setState(state: IComponentModel.State) {
        isLoading = state.isLoading
        isEnabled = state.isEnabled
    }

    fun setLabel(label: Text) {
        binding.txtLabel.load(label)
    }

    fun setTrailingImage(image: Image?) {
        binding.imgTrailing.load(image)
    }

    /**
     * Null hides the counter and forgets its value; an unchanged value returns early so a running
     * animation is not restarted.
     */
    fun setCounter(counter: Int?, animate: Boolean = false) {
        if (counter == null) {
            binding.countersContainer.isVisible = false
            lastCounterValue = null
            return
        } else if (counter == lastCounterValue) {
            return
        }

        binding.countersContainer.isVisible = true
        setCounters(counter, animate)
    }

    /**
     * Cancels any running step first; its cancel and end listeners reset the views before the new
     * run begins.
     */
    private fun setCounters(newCounterValue: Int, animate: Boolean) {
        currentRunningAnimation?.cancel()
        currentRunningAnimation = null

        // Without a known previous value there is nothing to animate from, so the text is set
        // directly.
        if (animate && lastCounterValue != null) {
            val old = lastCounterValue ?: 0
            val incrementing = old < newCounterValue
            // Hides the outgoing text when the old value is zero, so a 0 is never seen sliding
            // away.
            binding.mainTxtCounter.isInvisible = old == 0

            // Incrementing moves the old number down by the view's height while the next one comes
            // in from above; decrementing mirrors both.
            val mainAnim = ObjectAnimator.ofFloat(binding.mainTxtCounter, "translationY", 0f, if (incrementing) height.toFloat() else -height.toFloat())
            val nextAnim = ObjectAnimator.ofFloat(binding.nextTxtCounter, "translationY", if (incrementing) -height.toFloat() else height.toFloat(), 0f)

            // Each run moves one step: going from 3 to 6 shows 4, then onEnd recurses to 5 and
            // then 6; decrements stop at 0.
            val newCt = if (incrementing) old + 1 else (old - 1).coerceAtLeast(0)
            val newVisiText = newCt.toString().toText()

            val animset = AnimatorSet().apply {
                interpolator = animationInterpolator
                // Only the first appearance, 0 to 1, is delayed.
                startDelay = if (old == 0 && newCt == 1) COUNTER_ANIMATION_DELAY else 0L
                duration = COUNTER_ANIMATION_DURATION
                playTogether(mainAnim, nextAnim)
            }
            // Set New Text AFTER Animation Starts
            animset.addListener(
                onStart = {
                    binding.nextTxtCounter.load(newVisiText)
                    lastCounterValue = newCt  // animate to newValue, even if real value is not newVal
                }
            )
            // After Animation Ends (or Cancelled) -> Cleanup, Recurse Recursively
            var cancelled = false
            // Android calls onEnd after onCancel, so this flag keeps onEnd from starting another
            // step once the run is cancelled.
            animset.addListener(
                onCancel = {
                    cancelled = true
                    binding.mainTxtCounter.isVisible = true
                    binding.nextTxtCounter.isVisible = true
                    binding.nextTxtCounter.translationY = 0f
                    currentRunningAnimation = null
                }
            )
            animset.addListener(
                onEnd = {
                    // Cleanup
                    binding.mainTxtCounter.load(newVisiText)
                    binding.mainTxtCounter.translationY = 0f

                    // Recurse using real value (not accumulated...)
                    if (!cancelled && abs(newCt - newCounterValue) >= 1) {
                        // onStart already set lastCounterValue to newCt, so the next run starts
                        // from that value.
                        setCounters(newCounterValue, true)
                    }
                }
            )
            animset.start()
            // Stored so a later call can cancel this run.
            currentRunningAnimation = animset
        } else {
            lastCounterValue = newCounterValue
            binding.mainTxtCounter.load(newCounterValue.toString().toText())
        }
    }

    /**
     * Reserves one extra slot so STATE_LOADING can be merged into the array built by the parent
     * class.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isLoading) {
            mergeDrawableStates(drawableState, STATE_LOADING)
        }
        return drawableState
    }
}
