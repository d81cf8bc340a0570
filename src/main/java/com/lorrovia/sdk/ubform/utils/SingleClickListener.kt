/*
 * Drops clicks that land within interval milliseconds of the last accepted click, and runs the
 * callback for every other click.
 */
package com.lorrovia.sdk.ubform.utils

import android.os.SystemClock
import android.view.View

class SingleClickListener(private var interval: Int = 1000, private val onSafeCLick: (View) -> (Unit)) : View.OnClickListener {
    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < interval) {
            return
        }
        // The window is reset only by clicks that pass, so rejected clicks don't extend it.
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
