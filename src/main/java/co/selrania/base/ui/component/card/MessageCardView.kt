/*
 * A card view that inflates its layout into itself, and whose bind copies a MessageCardModel's
 * image, title, body and buttons into the child views while always clearing the sub-body. When
 * attached to a window, if animateDismissHint is set and the card is dismissable, it plays a
 * one-time bounce that slides the card and its swipe hint left and back. The hasBeenAnimated flag
 * keeps that hint from replaying on later attaches of the same instance. setImage switches the
 * loading and error placeholders from image-load callbacks, and onVisibilityChange records
 * visibility in isVisibleOnScreen for subclasses.
 */
package co.selrania.base.ui.component.card

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.ui.core.load
import co.selrania.base.ui.databinding.ComponentCardMessageBinding
import com.google.android.material.shape.CornerFamily

open class MessageCardView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = 0,
        @StyleRes defStyleRes: Int = 0
): ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<MessageCardModel> {

    /**
     * Passing this as parent attaches the inflated child views directly into this
     * ConstraintLayout, so every setter below works on views inside the card itself.
     */
    internal val binding = ComponentCardMessageBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Within this class it is only read as a gate for the swipe hint in onAttachedToWindow.
     */
    var isDismissable: Boolean = true
    var isVisibleOnScreen = false
        private set

    /**
     * Defaults to false, so the hint never plays unless the caller enables it before the view is
     * attached.
     */
    var animateDismissHint: Boolean = false
    /**
     * Lives as long as the instance, so detaching and reattaching the same card does not replay
     * the hint.
     */
    private var hasBeenAnimated: Boolean = false

    init {
        // Requests full width and content height; a parent that adds this view with its own layout
        // params replaces these.
        this.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Only the top two corners of the image are rounded, which leaves its bottom edge square
        // against the text below.
        val radius =  resources.getDimension(R.dimen.messagecard_corner_radius)
        val shape = binding.imageView.shapeAppearanceModel.toBuilder()
                .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                .setTopRightCorner(CornerFamily.ROUNDED, radius)
                .build()
        binding.imageView.shapeAppearanceModel = shape
        // Makes link spans in the body text respond to taps.
        binding.txtBody.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun bind(model: MessageCardModel) {
        // image
        setImage(model.image)

        setTitle(model.title)

        // hide subBody
        setSubBody(null)
        
        setBody(model.body)

        setButtonPrimary(model.buttonPrimary)

        setButtonSecondary(model.buttonSecondary)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // check if isDismissable and not animated before , then animate

        if (!animateDismissHint) return
        if (!hasBeenAnimated && isDismissable) {
            animateSlideHint()
        }
    }

    open fun onDismissed() { /* Override for extension*/ }

    open fun onVisibilityChange(isVisible: Boolean) {
        isVisibleOnScreen = isVisible
    }

    private fun animateSlideHint() {
        // Set before starting rather than at the end, so an attach during a running hint does not
        // start a second one.
        hasBeenAnimated = true
        // Keyframes 0, -176, 0 over 1400 ms with a bounce interpolator move the card 176 pixels
        // left and back to rest.
        ObjectAnimator.ofFloat(binding.messageCardContainer,
                "translationX",
                0f, -176f, 0f).apply {
            duration = 1400
            interpolator = BounceInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The swipe hint is shown only while the card animation runs and is hidden
                    // again on end or cancel.
                    binding.messageCardSwipeHint.visibility = View.VISIBLE
                }
                override fun onAnimationCancel(animation: Animator) {
                    binding.messageCardSwipeHint.visibility = View.GONE
                }
                override fun onAnimationEnd(animation: Animator) {
                    binding.messageCardSwipeHint.visibility = View.GONE
                }
                override fun onAnimationRepeat(animation: Animator) { }
            })
            start()
        }

        // Same path, duration and interpolator as the card animation so both move together; this
        // animator has no listener, so the hint's visibility follows the card animator.
        ObjectAnimator.ofFloat(binding.messageCardSwipeHint,
                "translationX",
                0f, -176f, 0f).apply {
            duration = 1400
            interpolator = BounceInterpolator()
            start()
        }
    }

    fun cancelSlideHintAnimation() {
        // Hides the swipe hint at once and clears any view animation on the card and the hint.
        binding.messageCardContainer.clearAnimation()
        binding.messageCardSwipeHint.apply {
            visibility = View.GONE
            clearAnimation()
        }
    }

    fun setImage(image: Image?) {
        // Load callbacks drive the placeholders: start shows the loading view, cancel or error
        // swap it for the error view, and success hides both.
        binding.imageView.load(image) {
            crossfade(resources.getInteger(R.integer.motion_duration_small))
            listener(
                    onStart = {
                        binding.imageView.isVisible = true
                        binding.imageLoadingView.isVisible = true
                        binding.imageErrorView.isVisible = false
                    },
                    onCancel = {
                        binding.imageLoadingView.isVisible = false
                        binding.imageErrorView.isVisible = true
                    },
                    onError = { _, _ ->
                        binding.imageLoadingView.isVisible = false
                        binding.imageErrorView.isVisible = true
                    },
                    onSuccess = { _, _ ->
                        binding.imageLoadingView.isVisible = false
                        binding.imageErrorView.isVisible = false
                    }
            )
        }

        // Runs after the load call, so for a null image the image, loading and error views are all
        // left hidden and the image area collapses.
        if (image == null) {
            binding.imageView.visibility = View.GONE
            binding.imageLoadingView.visibility = View.GONE
            binding.imageErrorView.visibility = View.GONE
        }
    }

    fun setTitle(title: Text) {
        binding.txtTitle.load(title)
    }

    fun setSubBody(body: Text?) {
        binding.txtSubBody.load(body)
    }

    fun setBody(body: Text?) {
        binding.txtBody.load(body)
    }

    fun setButtonPrimary(button: PrimaryButtonModel?) {
        // A null button hides the view and skips bind; bind always passes a non-null primary
        // button, so there it is always shown.
        binding.btnPrimary.visibility = if (button != null) View.VISIBLE else View.GONE
        button?.let { binding.btnPrimary.bind(it) }
    }

    fun setButtonSecondary(button: TertiaryButtonModel?) {
        binding.btnSecondary.visibility = if (button != null) View.VISIBLE else View.GONE
        button?.let { binding.btnSecondary.bind(it) }
    }
}
