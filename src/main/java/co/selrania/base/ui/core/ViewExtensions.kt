/*
 * Extension helpers bind nullable image and text models to views, adjust layout params, find a
 * view's hosting Activity and apply system window insets. The two load functions hide their view
 * when given null and show it once content is set. Images either go straight to the ImageView or
 * through Coil's shared image loader. The margin, width and height helpers change the existing
 * layout params and then assign them back so the new values take effect.
 */
package co.selrania.base.ui.core

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import coil.Coil
import coil.request.ImageRequest
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.applyInsetter

/**
 * Load a [ImageView] with [Image].
 */
public fun ImageView.load(image: Image?, builder: (ImageRequest.Builder.() -> Unit)? = null) {
    // A null image clears the old drawable before hiding, so a recycled view never shows stale
    // content.
    if (image == null) {
        setImageDrawable(null)
        visibility = View.GONE
    } else {
        // The branches are checked in a fixed order: a drawable id wins over a URL, and a URL wins
        // over a bitmap. If all three are null, no branch runs, and the view keeps its earlier
        // drawable and visibility.
        when {
            image.drawableId != null -> {
                // Without a builder the resource is set at once; with one, the request goes
                // through Coil so the builder's options can apply.
                if (builder == null) {
                    setImageResource(image.drawableId!!)
                } else {
                    Coil.imageLoader(context).enqueue(
                        ImageRequest.Builder(context)
                            .data(image.drawableId)
                            .target(this)
                            .apply(builder)
                            .build()
                    )
                }
                visibility = View.VISIBLE
            }

            image.imageUrl != null -> {
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context)
                        .data(image.imageUrl)
                        .target(this)
                        .apply(builder ?: {})
                        .build()
                )
                visibility = View.VISIBLE
            }

            image.bitmap != null -> {
                if (builder == null) {
                    setImageBitmap(image.bitmap)
                } else {
                    Coil.imageLoader(context).enqueue(
                        ImageRequest.Builder(context)
                            .data(image.bitmap)
                            .target(this)
                            .apply(builder)
                            .build()
                    )
                }
                visibility = View.VISIBLE
            }
        }
    }
}

/**
 * Load a [TextView] with [Text].
 */
public fun TextView.load(text: Text?) {
    // A null text empties the view and hides it, mirroring the image overload.
    if (text == null) {
        setText(null)
        visibility = View.GONE
    } else {
        setText(text.getSpanned(context))
        visibility = View.VISIBLE
    }
}

/** Sets an alpha corresponding to the enabled state. */
public fun View.setEnabledStateAlpha(isEnabled: Boolean) {
    alpha = ContentAlpha.get(isEnabled)
}

/**
 * Set margins.
 */
public fun View.setMargin(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        // A null argument keeps the current margin, so setMargin(top = 8) changes only topMargin.
        leftMargin = left ?: this.leftMargin
        topMargin = top ?: this.topMargin
        rightMargin = right ?: this.rightMargin
        bottomMargin = bottom ?: this.bottomMargin
    }
    // Assigning the params back makes the view request a new layout for the changed margins. If
    // the params are not MarginLayoutParams, no margin changes.
    layoutParams = layoutParams
}

/**
 * Set the width of the view.
 */
public fun View.setWidth(newWidth: Int) {
    // The params are changed in place and then reassigned so the new size is laid out.
    layoutParams = layoutParams?.apply { width = newWidth }
}

/**
 * Set the height of the view.
 */
public fun View.setHeight(newHeight: Int) {
    layoutParams = layoutParams?.apply { height = newHeight }
}

public val View.parentView: ViewGroup?
    get() = parent as? ViewGroup

public fun ViewGroup.children(): List<View> {
    // Returns a snapshot in index order; children added or removed later are not reflected.
    return (0 until this.childCount).map { this.getChildAt(it) }
}

/** Walks up the [ContextWrapper] chain to find the hosting [Activity], if any. */
public val View.activity: Activity?
    get() {
        var context = context
        // Each wrapper is unwrapped in turn; the first non-wrapper context ends the search with
        // null.
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

public fun View.applySystemWindowInsetsToPadding(
    left: Boolean = false,
    top: Boolean = false,
    right: Boolean = false,
    bottom: Boolean = false,
    consume: Boolean = false
): Insetter {
    return this.applyInsetter {
        // Navigation bar, status bar and IME insets are combined and applied as padding only to
        // the sides that are enabled.
        type(navigationBars = true, statusBars = true, ime = true) {
            padding(
                left = left,
                top = top,
                right = right,
                bottom = bottom
            )
        }
        // When true, the handled insets are consumed rather than passed on.
        consume(consume)
    }
}

public fun View.applySystemWindowInsetsToMargin(
    left: Boolean = false,
    top: Boolean = false,
    right: Boolean = false,
    bottom: Boolean = false,
    consume: Boolean = false
): Insetter {
    return this.applyInsetter {
        // Same inset types as the padding variant, applied to margins instead.
        type(navigationBars = true, statusBars = true, ime = true) {
            margin(
                left = left,
                top = top,
                right = right,
                bottom = bottom
            )
        }
        consume(consume)
    }
}
