/*
 * Shows the live overlay screen for the free data day edge to edge and keeps its bottom button
 * from covering the scrolling content. On create it applies system window insets, then adds the
 * button's height plus bottom margin to the scroll view's bottom padding, either at once or after
 * the button's first layout. It then reads the current data from the injected manager. Only when
 * that data has the live overlay type does it load the background image, set a title that may
 * include the user's first name, and mark that overlay as seen; otherwise it closes straight away.
 */
package co.selrania.base.freedataday

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import co.selrania.base.R
import co.selrania.base.core.view.CoreActivity
import co.selrania.base.dataproviders.freedataday.FddOvelayType
import co.selrania.base.model.toText
import co.selrania.base.repositories.user.UserRepository
import co.selrania.base.ui.component.button.PrimaryButtonView
import co.selrania.base.ui.component.frame.InfoFrameView
import coil.Coil
import coil.request.ImageRequest
import dev.chrisbanes.insetter.applySystemWindowInsetsToMargin
import dev.chrisbanes.insetter.applySystemWindowInsetsToPadding
import dev.chrisbanes.insetter.setEdgeToEdgeSystemUiFlags
import org.koin.android.ext.android.inject

class FddOngoingActivity : CoreActivity(R.layout.fdd_activity_ongoing) {
    private val fddManager: FddManager by inject()
    private val userRepo: UserRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.setEdgeToEdgeSystemUiFlags(true)

        findViewById<NestedScrollView>(R.id.scrollView).applySystemWindowInsetsToPadding(top = true, bottom = true)
        findViewById<PrimaryButtonView>(R.id.button).applySystemWindowInsetsToMargin(bottom = true)

        // Dynamically increase scroll view padding to reserve space for the uncovered button
        if (ViewCompat.isLaidOut(findViewById<PrimaryButtonView>(R.id.button)) && !findViewById<PrimaryButtonView>(R.id.button).isLayoutRequested) {
            // The button's height and bottom margin are added on top of the scroll view's existing
            // bottom padding: for example, a 48 px button with a 16 px margin and 24 px of padding
            // gives 88 px.
            findViewById<NestedScrollView>(R.id.scrollView).setPadding(
                findViewById<NestedScrollView>(R.id.scrollView).paddingLeft,
                findViewById<NestedScrollView>(R.id.scrollView).paddingTop,
                findViewById<NestedScrollView>(R.id.scrollView).paddingRight,
                findViewById<PrimaryButtonView>(R.id.button).height + ((findViewById<PrimaryButtonView>(R.id.button).layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + findViewById<NestedScrollView>(R.id.scrollView).paddingBottom
            )
        } else {
            // Before layout the button's height is not yet known, so the padding is worked out in
            // the first layout callback instead.
            findViewById<PrimaryButtonView>(R.id.button).addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first means the padding is added only once; otherwise
                    // each later relayout would add the button's height again and the padding
                    // would keep growing.
                    view.removeOnLayoutChangeListener(this)
                    findViewById<NestedScrollView>(R.id.scrollView).setPadding(
                        findViewById<NestedScrollView>(R.id.scrollView).paddingLeft,
                        findViewById<NestedScrollView>(R.id.scrollView).paddingTop,
                        findViewById<NestedScrollView>(R.id.scrollView).paddingRight,
                        view.height + ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + findViewById<NestedScrollView>(R.id.scrollView).paddingBottom
                    )
                }
            })
        }

        findViewById<PrimaryButtonView>(R.id.button).setOnClickListener {
            finish()
        }

        val data = fddManager.currentFddData
        if (data != null && data.overlayType == FddOvelayType.LiveOverlay) {
            // A missing URL gives a null request, so Coil shows the fallback drawable; a load that
            // fails shows the same drawable through error.
            val uri = data.overlayBackgroundImageUrl?.let { Uri.parse(it) }
            val imgBackground = findViewById<AppCompatImageView>(R.id.imgBackground)
            val imageLoader = Coil.imageLoader(imgBackground.context)
            imageLoader.enqueue(
                ImageRequest.Builder(imgBackground.context)
                    .data(uri)
                    .target(imgBackground)
                    .apply {
                        crossfade(300)
                        fallback(R.drawable.bg_visual_free_data_day)
                        error(R.drawable.bg_visual_free_data_day)
                    }
                    .build()
            )
            // A null or blank first name selects the title without a name, and orEmpty then leaves
            // nothing to substitute for the placeholder.
            val name = userRepo.getCurrentUser()?.firstName
            findViewById<InfoFrameView>(R.id.viewInfoFrame).setTitle(
                toText(
                    getString(
                        if (name.isNullOrBlank()) {
                            R.string.freedataday_live_overlay_title_withoutname
                        } else {
                            R.string.freedataday_live_overlay_title_withname
                        }
                    ).replace("{{name}}", name.orEmpty())
                )
            )
            // The overlay is marked as seen only after it has actually been set up and shown.
            fddManager.setOverlaySeen(FddOvelayType.LiveOverlay)
        } else {
            // If there is no data or the type is not the live overlay, the screen closes without
            // marking anything as seen.
            finish()
        }
    }
}
