// Stand-in for the Onfido capture SDK: the capture screen. It takes no pictures; it ends at once
// with RESULT_OK and the steps it was given, as a finished capture does.
package com.onfido.android.sdk.capture.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class OnfidoCaptureActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, Intent().putExtra(EXTRA_STEPS, intent.getStringArrayExtra(EXTRA_STEPS)))
        finish()
    }

    companion object {
        const val EXTRA_STEPS = "onfido.steps"
    }
}
