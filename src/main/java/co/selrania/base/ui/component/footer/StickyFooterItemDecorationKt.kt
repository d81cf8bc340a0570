/*
 * Adds a StickyFooterItemDecoration to the RecyclerView, passing the activity's bottom system
 * window inset only when addSystemWindowInsets is true.
 */
@file:JvmName("StickyFooterItemDecorationKt")

package co.selrania.base.ui.component.footer

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setHasStickyFooter(activity: Activity?, addSystemWindowInsets: Boolean) {
    // This is null when the activity, window or insets are missing, and the decoration then counts
    // it as zero.
    val bottomSystemWindowInset = activity?.window?.decorView?.rootWindowInsets?.systemWindowInsetBottom
    addItemDecoration(
        StickyFooterItemDecoration(
            bottomSystemWindowInset = bottomSystemWindowInset.takeIf { addSystemWindowInsets }
        )
    )
}
