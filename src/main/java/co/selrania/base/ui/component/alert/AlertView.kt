/*
 * Shows one alert as a vertical strip whose colors, icon, button, close control and placement come
 * from an AlertModel. The constructor inflates the layout, sets default padding and reads the
 * alertPosition attribute. bind then applies the model, optionally overrides that position, wires
 * click listeners, adjusts insets or margins and makes the view visible, possibly after a delay.
 * An Alert.LifecycleCallback stored by bind(Alert) is told when the alert is displayed and when
 * its close button is tapped, until hide clears it.
 */
package co.selrania.base.ui.component.alert

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.applySystemWindowInsetsToPadding
import co.selrania.base.ui.core.load
import co.selrania.base.ui.core.setMargin
import co.selrania.base.ui.databinding.ComponentAlertBinding

class AlertView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<AlertModel> {

    private val binding: ComponentAlertBinding
    private var position: AlertPosition? = null
    private var lifecycleCallback: Alert.LifecycleCallback? = null
    /**
     * Main-thread handler that holds the delayed show, so hide can cancel it.
     */
    private val animationHandler = Handler(Looper.getMainLooper())

    init {
        binding = ComponentAlertBinding.inflate(LayoutInflater.from(context), this)

        orientation = VERTICAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )

        // Default padding is 20 grid horizontally and 16 vertically. Inline placements later
        // replace it with 16 on every side, while TOP and BOTTOM pass the view to
        // applySystemWindowInsetsToPadding.
        resources.getDimension(R.dimen.grid_20).toInt().also { inset ->
            val verticalInset = resources.getDimension(R.dimen.grid_16).toInt()
            setPadding(
                inset,
                verticalInset,
                inset,
                verticalInset,
            )
        }

        context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.AlertView, defStyleAttr, defStyleRes
        ).apply {
            try {
                // The attribute is stored as an ordinal and defaults to INLINE. first throws
                // NoSuchElementException if the value matches no AlertPosition ordinal.
                val positionId = getInt(R.styleable.AlertView_alertPosition, AlertPosition.INLINE.ordinal)

                position = AlertPosition.values().first { it.ordinal == positionId }
            } finally {
                recycle()
            }
        }

        if (isInEditMode) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.error_100))
        }
    }

    /**
     * Stores the callback before binding, so the onDisplayed call at the end of bind reaches it.
     */
    fun bind(alert: Alert) {
        lifecycleCallback = alert.lifecycleCallback
        bind(alert.model)
    }

    override fun bind(model: AlertModel): Unit = with(model) {
        // A model position replaces the stored one and stays in effect for later binds whose model
        // has none.
        position?.let { this@AlertView.position = it }

        // INLINE_CLOSABLE counts as non-inline here, so it too needs a body or a button.
        if (body == null && button == null && this@AlertView.position != AlertPosition.INLINE) {
            throw IllegalArgumentException("Top or bottom alerts must have a body text or a button.")
        }

        binding.txtTitle.apply {
            load(model.title)
            setTextColor(model.type.getTitleTextColor(context))
        }
        binding.txtBody.apply {
            load(model.body)
            movementMethod = LinkMovementMethod.getInstance()
            setTextColor(model.type.getBodyTextColor(context))
        }
        val foregroundColor = model.type.getForegroundColor(context)
        binding.imgIcon.setImageResource(type.icon)
        binding.imgIcon.imageTintList = ColorStateList.valueOf(foregroundColor)
        binding.btnCta.isVisible = button != null
        button?.let { buttonModel ->
            binding.btnCta.bind(buttonModel)
            binding.btnCta.setColor(ContextCompat.getColorStateList(binding.btnCta.context, model.type.colorButton)!!)
        }
        // Example: isClosable true with INLINE_CLOSABLE shows the close button, while the same
        // model with INLINE hides it.
        binding.btnClose.isVisible = isClosable && this@AlertView.position != AlertPosition.INLINE
        if (this@AlertView.position != AlertPosition.INLINE) {
            binding.btnClose.imageTintList = ColorStateList.valueOf(foregroundColor)
            // The lifecycle callback is notified before the model's own close listener.
            binding.btnClose.setOnClickListener {
                lifecycleCallback?.onCloseClick(this@AlertView)
                onCloseClick?.onClick(this@AlertView)
            }
        }

        setBackgroundColor(model.type.getBackgroundColor(context))

        when (this@AlertView.position) {
            AlertPosition.TOP -> this@AlertView.applySystemWindowInsetsToPadding(
                top = true
            )
            AlertPosition.INLINE, AlertPosition.INLINE_CLOSABLE -> {
                resources.getDimension(R.dimen.grid_24).toInt().also { inset ->
                    this@AlertView.setMargin(inset, right = inset)
                    resources.getDimension(R.dimen.grid_16).toInt().also { padding ->
                        this@AlertView.setPadding(padding, padding, padding, padding)
                    }
                }
            }
            AlertPosition.BOTTOM -> this@AlertView.applySystemWindowInsetsToPadding(
                bottom = true
            )
            else -> {
            }
        }

        this@AlertView.setOnClickListener(onClick)

        // With an animation, the view becomes visible 700 ms later, when the animation starts.
        // onDisplayed below still fires right away.
        if (animation != null) {
            animationHandler.postDelayed({
                startAnimation(animation)
                this@AlertView.isVisible = true
            }, 700)
        } else {
            this@AlertView.isVisible = true
        }

        lifecycleCallback?.onDisplayed(this@AlertView)
    }

    fun hide() {
        // Drops a pending delayed show, so it cannot make the view visible again after hiding.
        animationHandler.removeCallbacksAndMessages(null)
        this@AlertView.isVisible = false
        this@AlertView.lifecycleCallback = null
    }

    private companion object {
        private const val TAG = "AlertView"
    }
}
