/*
 * Provides an abstract fragment that pairs a RecyclerView list with a bottom row of primary and
 * secondary buttons, which can be shown or hidden with or without a slide animation. The view
 * binding exists only between onViewCreated and onDestroyView, so topBar, list and
 * showFullScreenLoading work only in that window. onViewCreated finds the button views, pads the
 * container for system insets, then calls showButtons with the subclass's initial visibility.
 * showButtons first cancels any animation held in the shared currentRunningAnimation field, and
 * then sets the list's bottom padding so content clears either the buttons or the system bars.
 */
package co.selrania.base.core.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Interpolator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.selrania.base.R
import co.selrania.base.databinding.MainFragmentListButtonBinding
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.button.PrimaryButtonView
import co.selrania.base.ui.component.button.SecondaryButtonModel
import co.selrania.base.ui.component.button.SecondaryButtonView
import co.selrania.base.ui.component.topbar.TopBarView
import co.selrania.base.ui.core.getThemeAttr
import dev.chrisbanes.insetter.applyInsetter

/**
 * Base fragment showing a list with a bottom row of primary and secondary buttons.
 */
abstract class MainListButtonFragment :
    MainFragment(R.layout.main_fragment_list_button, false) {

    /**
     * Non-null only between onViewCreated and onDestroyView; the getters below dereference it with
     * !! and throw outside that window.
     */
    private var binding: MainFragmentListButtonBinding? = null

    protected val topBar: TopBarView get() = binding!!.topBar
    protected val list: RecyclerView get() = binding!!.list
    /**
     * Created with the fragment rather than the view, so the same adapter is reattached each time
     * the view is recreated.
     */
    protected val adapter: MyBaseAdapter = MyBaseAdapter()

    private lateinit var btnContainer: LinearLayout
    private lateinit var btnShadow: View

    protected lateinit var primaryButton: PrimaryButtonView
    internal lateinit var secondaryButton: SecondaryButtonView
    internal lateinit var btnGroup: Group

    /**
     * Holds the slide animation started by showButtons so that a later call can cancel it; it is
     * set back to null when cancelled.
     */
    internal var currentRunningAnimation: AnimatorSet? = null

    /**
     * Override this value to customize the initial visibility of the buttons on the
     * main list button fragment.
     */
    protected open val isPrimaryButtonInitiallyVisible: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any view exists, so the flag is already in place when onViewCreated attaches
        // the adapter to the list.
        adapter.isLandingPage = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MainFragmentListButtonBinding.bind(view)
        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(requireContext())

        // These lateinit fields are assigned here, so showButtons and showButtonsShadow must not
        // run before onViewCreated.
        primaryButton = view.findViewById(R.id.bottomSubmissionRowButton)
        secondaryButton = view.findViewById(R.id.bottomSubmissionRowSecondaryButton)
        btnContainer = view.findViewById(R.id.bottomSubmissionRowBtnContainer)
        btnGroup = view.findViewById(R.id.bottomSubmissionRowBtnGroup)
        btnShadow = view.findViewById(R.id.bottomSubmissionRowBtnShadow)

        // Pads the container's bottom by the navigation bar, IME and status bar insets so the
        // buttons sit above them; consume(false) passes the insets on to other views such as the
        // list.
        btnContainer.applyInsetter {
            type(navigationBars = true, ime = true, statusBars = true) {
                padding(bottom = true)
            }
            consume(false)
        }

        // animate defaults to false, so the initial state is applied immediately without sliding.
        showButtons(isPrimaryButtonInitiallyVisible)
    }

    /**
     * Show the button container.
     */
    fun showButtons(
        show: Boolean,
        animate: Boolean = false,
        primaryButtonModel: PrimaryButtonModel? = null,
        secondaryButtonModel: SecondaryButtonModel? = null,
    ) {
        // Cancel any ongoing animation
        currentRunningAnimation?.cancel()

        // Show/hide the button container
        if (animate && show != (btnContainer.visibility == View.VISIBLE)) {
            // Set visible immediately so that translation animation can get the height of the layouts
            btnGroup.visibility = View.VISIBLE
            btnContainer.visibility = View.VISIBLE
            btnShadow.visibility = View.VISIBLE

            // Wait for the next layout pass so that the container height is known
            var observer: ViewTreeObserver.OnGlobalLayoutListener? = null
            // The listener removes itself on its first call, so the animation starts once, after
            // the container has a measured height.
            observer = ViewTreeObserver.OnGlobalLayoutListener {
                btnContainer.viewTreeObserver.removeOnGlobalLayoutListener(observer)
                val animation = AnimatorSet().apply {
                    interpolator = animationInterpolator
                    duration = ANIMATION_DURATION
                    // Showing moves both views from translationY equal to the container height
                    // (for example 120 px, fully below) to 0; hiding moves them from 0 to 120,
                    // over 400 ms.
                    playTogether(
                        ObjectAnimator.ofFloat(btnContainer, "translationY", if (show) btnContainer.height.toFloat() else 0f, if (show) 0f else btnContainer.height.toFloat()),
                        ObjectAnimator.ofFloat(btnShadow, "translationY", if (show) btnContainer.height.toFloat() else 0f, if (show) 0f else btnContainer.height.toFloat())
                    )
                }
                // Binding the models here defers content changes until the slide actually begins
                // after layout.
                animation.doOnStart {
                    btnGroup.visibility = View.VISIBLE
                    secondaryButton.visibility = if (secondaryButtonModel == null) View.GONE else View.VISIBLE
                    primaryButtonModel?.let { primaryButton.bind(it) }
                    secondaryButtonModel?.let { secondaryButton.bind(it) }
                }
                // On cancel the group returns to the opposite of the requested state, that is,
                // where it was before this call.
                animation.doOnCancel {
                    btnGroup.visibility = if (show) View.GONE else View.VISIBLE
                    currentRunningAnimation = null
                }
                animation.doOnEnd { btnGroup.visibility = if (show) View.VISIBLE else View.GONE }
                animation.start()

                // Stored after starting so the next showButtons call can cancel it.
                currentRunningAnimation = animation
            }
            btnContainer.viewTreeObserver.addOnGlobalLayoutListener(observer)
        } else {
            // Used when animation is off or the container is already in the requested state; any
            // earlier secondary content is hidden when no secondary model is passed.
            btnGroup.visibility = if (show) View.VISIBLE else View.GONE
            secondaryButton.visibility = if (secondaryButtonModel == null) View.GONE else View.VISIBLE
            primaryButtonModel?.let { primaryButton.bind(it) }
            secondaryButtonModel?.let { secondaryButton.bind(it) }
        }

        // Apply the bottom inset to the list only while the buttons are hidden
        binding!!.list.apply {
            // Reinstalled on every call: the list takes bottom system-bar padding only while the
            // buttons are hidden, because the container handles those insets when shown.
            applyInsetter {
                type(navigationBars = true, ime = true, statusBars = true) {
                    padding(bottom = !show)
                }
                consume(false)
            }

            if (show) {
                // While the buttons are shown, this dimension, truncated to whole pixels, replaces
                // the list's bottom padding.
                val marginBottom = resources.getDimension(R.dimen.core_list_marginBottom).toInt()
                setPadding(paddingLeft, paddingTop, paddingRight, marginBottom)
            }
        }
    }

    /**
     * Set the visibility of the shadow below the button container.
     */
    fun showButtonsShadow(isShadowVisible: Boolean = true) {
        btnShadow.isVisible = isShadowVisible
        if (isShadowVisible) {
            // With the shadow on, the container gets the theme's colorSurface so list items do not
            // show through; if the attribute resolves to null, the background is left unchanged.
            requireContext().getThemeAttr(R.attr.colorSurface)?.let { backgroundColor ->
                btnContainer.setBackgroundColor(backgroundColor)
            }

        } else {
            btnContainer.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Show a loading view that covers the entire screen.
     */
    protected fun showFullScreenLoading(isLoading: Boolean) {
        binding!!.loadingView.isVisible = isLoading
    }

    override fun onDestroyView() {
        // Detaching the adapter before dropping the binding lets the destroyed RecyclerView
        // release the adapter that outlives it.
        binding!!.list.adapter = null
        binding = null
        super.onDestroyView()
    }

    companion object {

        private const val ANIMATION_DURATION = 400L
        /**
         * Cubic curve with control points (0, 0) and (0.4, 1), which starts fast and eases out at
         * the end.
         */
        private val animationInterpolator: Interpolator = PathInterpolatorCompat.create(.0f, .0f, .4f, 1f)
    }
}
