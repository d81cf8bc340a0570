/*
 * Shows an edge-to-edge countdown to the start of a free data day and records that the countdown
 * overlay was seen. onCreate first pads the scroll view by the system insets and by the button's
 * height plus bottom margin, wires the button to close the screen and styles the timer. It then
 * reads the current data from the injected FddManager. If that data is missing, is not a countdown
 * overlay, or has no start, the activity finishes at once. Otherwise the start, in epoch
 * milliseconds, becomes a time in the device's default zone and is passed to the frame view.
 */
package co.selrania.base.freedataday

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import co.selrania.base.R
import co.selrania.base.core.view.CoreActivity
import co.selrania.base.dataproviders.freedataday.FddOvelayType
import co.selrania.base.ui.component.button.PrimaryButtonView
import co.selrania.base.ui.core.getThemeAttrResId
import dev.chrisbanes.insetter.applySystemWindowInsetsToMargin
import dev.chrisbanes.insetter.applySystemWindowInsetsToPadding
import dev.chrisbanes.insetter.setEdgeToEdgeSystemUiFlags
import org.koin.android.ext.android.inject
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

class FddCountdownActivity : CoreActivity(R.layout.fdd_activity_countdown) {

    /**
     * Resolved lazily through Koin; supplies currentFddData and records which overlay has been
     * seen.
     */
    private val fddManager: FddManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.setEdgeToEdgeSystemUiFlags(true)

        val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
        scrollView.applySystemWindowInsetsToPadding(top = true, bottom = true)

        val button = findViewById<PrimaryButtonView>(R.id.button)
        button.applySystemWindowInsetsToMargin(bottom = true)
        // Keep the scroll content clear of the button once its size is known
        if (ViewCompat.isLaidOut(button) && !button.isLayoutRequested) {
            scrollView.updatePadding(
                bottom = button.height + ((button.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + scrollView.paddingBottom
            )
        } else {
            button.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed on the first call so the padding is added once; each later layout
                    // would otherwise stack the button height onto the padding again.
                    v.removeOnLayoutChangeListener(this)
                    findViewById<NestedScrollView>(R.id.scrollView).updatePadding(
                        bottom = v.height + ((v.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + scrollView.paddingBottom
                    )
                }
            })
        }

        findViewById<PrimaryButtonView>(R.id.button).setOnClickListener { finish() }
        // Applied only when the theme resolves the attribute; otherwise the timer keeps its
        // layout's text style.
        getThemeAttrResId(R.attr.textAppearanceHeadline1)?.let {
            findViewById<FddCountdownFrameView>(R.id.viewCountDownFrame).setTimerTextAppearance(
                it
            )
        }

        val settings = fddManager.currentFddData
        val fddStart = settings?.freeDataDayStart

        // Any missing piece closes the screen without marking the overlay as seen, because
        // setOverlaySeen is reached only in the other branch.
        if (settings == null || settings.overlayType != FddOvelayType.Countdown || fddStart == null) {
            finish()
        } else {
            findViewById<FddCountdownFrameView>(R.id.viewCountDownFrame).bind(
                Instant.ofEpochMilli(fddStart).atZone(ZoneId.systemDefault())
            )
            fddManager.setOverlaySeen(FddOvelayType.Countdown)
        }
    }
}
