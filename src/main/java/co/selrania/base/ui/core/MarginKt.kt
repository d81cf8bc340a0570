/*
 * Spreads a Margin's four nullable sides, in left-top-right-bottom order, into the four-argument
 * setMargin.
 */
package co.selrania.base.ui.core

import android.view.View

fun View.setMargin(margin: Margin) {
    setMargin(margin.left, margin.top, margin.right, margin.bottom)
}
