/*
 * Shows one usage row in the detail list: a title, an amount or an unlimited label, and, for
 * limited usage with a known percentage, a progress bar with a tag and a renewal line. bind first
 * drops the attach listener left by the previous model, then hands off to the overload for the
 * model's subtype. For a limited row, layout and scroll callbacks sit on the view tree while the
 * bar is attached. The first time the bar's position falls within the display size, they run
 * animateProgress, which drains the bar from full, fades the tag in and may tint the bar, delayed
 * by the row's distance from the first visible item. lastAnimatedModel is the shared flag that
 * limits this to once per view.
 */
package co.selrania.base.usage.detail

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Point
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Interpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.animation.PathInterpolatorCompat
import co.selrania.base.R
import co.selrania.base.databinding.UsageViewUsagedetaillistitemBinding
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.ListPositions
import co.selrania.base.ui.core.load

class UsageDetailListItemView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0): LinearLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<UsageDetailListItemModel> {

    companion object {
        /**
         * Length of the whole animation; tint, progress and tag fade all run this long, together,
         * after the start delay.
         */
        private const val animationDuration = 1200L
        // Multiplier for a finer-grained progress, ProgressBar only takes integers
        private const val animationFactor = 10000

        /**
         * Cubic Bezier with control points (0.6, 0) and (0.1, 1), easing in and out; it is set on
         * the AnimatorSet, so it applies to all three animations.
         */
        private val animationDurationInterpolator: Interpolator = PathInterpolatorCompat.create(0.6f, 0.0f, 0.1f, 1.0f)
        /**
         * Start delay per row of distance from the first visible item; see animateProgress.
         */
        private const val animationDelay = 800L
    }

    private val binding = UsageViewUsagedetaillistitemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Set when this view's animation starts and never cleared in the shown code, so a view
     * animates once and later binds draw the bar straight at its final value.
     */
    private var lastAnimatedModel: UsageDetailListItemModel? = null
    /**
     * Listener from the last limited bind, kept so the next bind can remove it together with its
     * view-tree callbacks.
     */
    private var progressBarAttachListener: OnAttachStateChangeListener? = null

    init {
        orientation = VERTICAL

        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val paddingTop = resources.getDimension(R.dimen.grid_20).toInt()
        val paddingLeftRight = resources.getDimension(R.dimen.grid_24).toInt()

        setPadding(paddingLeftRight, paddingTop, paddingLeftRight, 0)
    }

    override fun bind(model: UsageDetailListItemModel) {
        // The listeners of the model bound before go, so they don't pile up holding old models.
        progressBarAttachListener?.let {
            binding.progressBar.removeOnAttachStateChangeListener(it)
            // Removing the listener does not fire its detach callback, so it is called here to
            // take the layout and scroll callbacks off the view tree.
            if (binding.progressBar.isAttachedToWindow) it.onViewDetachedFromWindow(binding.progressBar)
        }
        progressBarAttachListener = null
        when (model) {
            is UsageDetailListItemModel.Limited -> {
                bind(model)
            }
            is UsageDetailListItemModel.Unlimited -> {
                bind(model)
            }
        }
    }

    private fun bind(model: UsageDetailListItemModel.Unlimited) {
        binding.apply {
            txtTitle.load(model.title)

            txtUsage.setUnlimited()

            tagView.isGone = true
            layoutProgress.isGone = true
            txtRenewal.isGone = true
        }
    }

    private fun bind(model: UsageDetailListItemModel.Limited) {
        binding.apply {
            txtTitle.load(model.title)

            txtUsage.bind(model.usage)

            val percentageLeft = model.percentageLeft
            layoutProgress.isGone = percentageLeft == null

            percentageLeft?.let {
                txtProgress.text = "${it}%"

                progressBar.apply {
                    // Max is 1,000,000, so each whole percent is 10,000 steps; 35% left gives a
                    // progress of 350,000.
                    max = 1 * animationFactor * 100
                    // Before the animation has run, the bar starts full, the value the animation
                    // drains it from; afterwards it shows the final value at once.
                    progress = when (lastAnimatedModel) {
                        null -> { 1 * animationFactor * 100 }
                        else -> { percentageLeft * animationFactor }
                    }
                    progressTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary))
                }

                // Starts the animation once the progress bar is fully on screen
                val onPositionChangedListener = {
                    if (progressBar.isAttachedToWindow) {
                        val currentLocation = IntArray(2)
                        progressBar.getLocationInWindow(currentLocation)

                        val isVisible = isFullyVisible(currentLocation[0], currentLocation[1])
                        if (isVisible && lastAnimatedModel == null) {
                            lastAnimatedModel = model
                            animateProgress(model.getListPositions(), model.ordinal, percentageLeft)
                        }
                    }
                }

                val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                    onPositionChangedListener()
                }
                val onScrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
                    onPositionChangedListener()
                }

                // Added on every attach and removed on every detach, so a row the list attaches
                // again without a new bind still animates.
                progressBarAttachListener = object : OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(view: View) {
                        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
                        view.viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)
                    }

                    override fun onViewDetachedFromWindow(view: View) {
                        view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
                        view.viewTreeObserver.removeOnScrollChangedListener(onScrollChangedListener)
                    }
                }.also {
                    progressBar.addOnAttachStateChangeListener(it)
                    // If the bar is already attached, no attach callback will come for this
                    // attachment, so the callbacks are added directly.
                    if (progressBar.isAttachedToWindow) it.onViewAttachedToWindow(progressBar)
                }
            }

            // The tag starts transparent and fades in with the progress animation when one is still
            // pending; otherwise it is shown directly.
            tagView.apply {
                this.alpha = if (percentageLeft != null && lastAnimatedModel == null) 0f else 1f
                val tag = model.tag
                if (tag != null) {
                    bind(tag)
                } else {
                    isGone = true
                }
            }

            txtRenewal.load(model.bottomText)
        }
    }

    @Suppress("DEPRECATION")
    private fun isFullyVisible(x: Int, y: Int): Boolean {
        // Stays (0, 0) when no window manager or display is available, so any non-negative
        // position counts as not visible.
        val size = Point()
        when {
            // Before Android R the real display size is read; from R on, the largest size of the
            // current size range is written into size.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
                ?.defaultDisplay?.getRealSize(size)
            else -> context.display?.getCurrentSizeRange(Point(), size)
        }

        // Only the bar's top-left corner is compared with the display size; an x at or past the
        // width fails first.
        if (x >= size.x) {
            return false
        }

        return y < size.y
    }

    private fun animateProgress(currentPositions: ListPositions, ordinal: Int, percentage: Int) {
        val progressBarAnimation = ObjectAnimator.ofInt(binding.progressBar,
            "progress",
            1 * animationFactor * 100,
            percentage * animationFactor);

        val tagAlphaAnimation = ObjectAnimator.ofFloat(binding.tagView,
            "alpha",
            0f, 1f)

        // Switch to the warning colour from 10% left downwards
        val tintColorAnimation = ValueAnimator.ofArgb(
            ContextCompat.getColor(context, R.color.colorPrimary),
            when {
                // At 10% or less the tint ends on the warning colour; above that it starts and
                // ends on the primary colour, so nothing visibly changes.
                percentage > 10 -> ContextCompat.getColor(context, R.color.colorPrimary)
                else -> ContextCompat.getColor(context, R.color.warning)
            }
        )

        tintColorAnimation.addUpdateListener {
            val value = tintColorAnimation.animatedValue
            if (value is Int) {
                binding.progressBar.progressTintList = ColorStateList.valueOf(value)
            }
        }

        // Rows at or below the first visible item wait 800 ms per row of distance; ordinal 3 with
        // first visible 1 waits 1600 ms.
        val extraAnimationLength = (ordinal - currentPositions.firstVisibleItemPosition) * animationDelay
        val startDelayCorrection = when {
            // Rows above the first visible one wait half as long per row; ordinal 0 with first
            // visible 2 waits 800 ms.
            extraAnimationLength < 0 -> {
                (currentPositions.firstVisibleItemPosition - ordinal) * animationDelay / 2
            }
            else -> extraAnimationLength
        }

        AnimatorSet().apply {
            interpolator = animationDurationInterpolator
            startDelay = startDelayCorrection
            duration = animationDuration
            playTogether(tintColorAnimation, progressBarAnimation, tagAlphaAnimation)
        }.start()
    }
}
