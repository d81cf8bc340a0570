/*
 * Draws a square donut chart of up to three arcs that start at the top and run clockwise, each
 * sized by a fraction from 0 to 1. onMeasure fits the view to the smaller of the available width
 * and height, derives the stroke width from that size and fills the shared circle bounds that
 * onDraw reads. bind applies the first two fractions at once. When the third fraction changes,
 * bind animates it from zero over 1.5 seconds on a decelerating curve.
 */
package co.selrania.base.usage.overview.visualisations.donut

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import co.selrania.base.R
import co.selrania.base.ui.core.getThemeAttr

class DonutGraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Each arc has its own stroke paint. BUTT caps end each arc exactly at its sweep angle instead
     * of extending past it.
     */
    private val paintPrimary = Paint().apply {
        color = context.getThemeAttr(R.attr.colorPrimary)!!
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.BUTT
        isAntiAlias = true
    }

    private val paintPrimaryDark = Paint().apply {
        color = context.getThemeAttr(R.attr.colorPrimaryDark)!!
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.BUTT
        isAntiAlias = true
    }

    private val paintOnPrimary = Paint().apply {
        color = context.getThemeAttr(android.R.attr.colorBackground)!!
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.BUTT
        isAntiAlias = true
    }

    /**
     * This setter and the next clamp to 0 through 1 and redraw only when the clamped value
     * actually changes.
     */
    private var valuePrimary: Float = 0f
        set(value) {
            val newValue = value.coerceIn(0f, 1f)
            if (newValue != field) {
                field = newValue
                invalidate()
            }
        }
    private var valuePrimaryDark: Float = 0f
        set(value) {
            val newValue = value.coerceIn(0f, 1f)
            if (newValue != field) {
                field = newValue
                invalidate()
            }
        }
    /**
     * Unlike the two setters above, this one redraws on every assignment, which the animator's
     * update listener triggers on every frame.
     */
    private var valueOnPrimary: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    /**
     * Holds the target of the third arc apart from the animated valueOnPrimary, so bind compares a
     * new model against the target rather than against a value reached partway through an
     * animation.
     */
    private var valueOnPrimaryFinal: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
        }

    /**
     * Setting this pushes the width into all three paints. The third arc gets 70% of it, so 8f
     * becomes 5.6f and draws as a thinner band on the same circle.
     */
    private var strokeWidth = 0f
        set(value) {
            field = value
            paintPrimary.strokeWidth = value
            paintPrimaryDark.strokeWidth = value
            paintOnPrimary.strokeWidth = (value * 0.7f)
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthRequested = MeasureSpec.getSize(widthMeasureSpec)
        val heightRequested = MeasureSpec.getSize(heightMeasureSpec)
        val horizontalPadding = paddingLeft + paddingRight
        val verticalPadding = paddingTop + paddingBottom
        val widthWithoutPadding = widthRequested - horizontalPadding
        // If the requested height is zero or less, the width is used instead, which still produces
        // a square.
        val heightWithoutPadding = when {
            heightRequested <= 0 -> widthRequested - verticalPadding
            else -> heightRequested - verticalPadding
        }
        // For example, 400 wide, 300 high and no padding gives a side of 300, a stroke of 0.08 ×
        // 300 = 24 and a circle from 12 to 288, so the whole stroke stays inside the view.
        val widthAndHeightWithoutPadding = widthWithoutPadding.coerceAtMost(heightWithoutPadding)
        strokeWidth = strokeToDiameterRatio * widthAndHeightWithoutPadding
        val strokeOffset = strokeWidth / 2
        circle.set(
            strokeOffset,
            strokeOffset,
            widthAndHeightWithoutPadding - strokeOffset,
            widthAndHeightWithoutPadding - strokeOffset
        )
        // The circle is computed in content coordinates and then shifted by the left and top
        // padding.
        circle.offset(paddingLeft.toFloat(), paddingTop.toFloat())
        setMeasuredDimension(
            widthAndHeightWithoutPadding + horizontalPadding,
            widthAndHeightWithoutPadding + verticalPadding
        )
    }

    private val circle = RectF()

    /**
     * Converts a fraction to a sweep in degrees, so 0.25 becomes 90.
     */
    private fun Float.toAngle() = coerceIn(0f, 1f) * 360

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A start angle of 270 is the top of the circle. Arcs are drawn dark first, then primary,
        // then background-coloured, so each later arc covers the earlier ones.
        canvas.drawArc(circle, 270f, valuePrimaryDark.toAngle(), false, paintPrimaryDark)
        canvas.drawArc(circle, 270f, valuePrimary.toAngle(), false, paintPrimary)
        canvas.drawArc(circle, 270f, valueOnPrimary.toAngle(), false, paintOnPrimary)
        // In the layout editor preview, fixed sample arcs are drawn on top of the bound ones.
        if (isInEditMode) {
            canvas.drawArc(circle, 270f, 360f, false, paintPrimaryDark)
            canvas.drawArc(circle, 270f, 120f, false, paintPrimary)
            canvas.drawArc(circle, 270f, 90f, false, paintOnPrimary)
        }
    }

    fun bind(model: DonutGraphModel) {
        valuePrimary = model.primary
        valuePrimaryDark = model.primaryDark
        if (shouldAnimateOnPrimaryValue(model)) {
            // The target is stored before the animation starts, so a later bind with the same
            // value does not animate again.
            valueOnPrimaryFinal = model.onPrimary
            animateOnPrimaryValue(model)
        } else {
            valueOnPrimaryFinal = model.onPrimary
            valueOnPrimary = model.onPrimary
        }
    }

    private fun shouldAnimateOnPrimaryValue(model: DonutGraphModel): Boolean {
        return animationEnabled && valueOnPrimaryFinal != model.onPrimary
    }

    private fun animateOnPrimaryValue(model: DonutGraphModel) {
        // The animation always starts from 0, not from the value currently drawn.
        ValueAnimator.ofFloat(0f, model.onPrimary).apply {
            duration = animationDuration
            interpolator = animationInterpolator
            addUpdateListener { animation ->
                valueOnPrimary = animation.animatedValue as Float
            }
            start()
        }
    }

    companion object {
        private const val animationEnabled = true
        private const val animationDuration = 1500L
        /**
         * Sets the stroke width as a fraction of the donut's side, which onMeasure applies.
         */
        private const val strokeToDiameterRatio = 0.08f
        private val animationInterpolator = DecelerateInterpolator(2f)
    }
}
