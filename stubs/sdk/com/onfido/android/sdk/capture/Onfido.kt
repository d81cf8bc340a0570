// Stand-in for the Onfido capture SDK (not served by any registry): only the members the app calls.
// The capture screen is OnfidoCaptureActivity, which ends at once as a finished capture does.
package com.onfido.android.sdk.capture

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.onfido.android.sdk.capture.errors.OnfidoException
import com.onfido.android.sdk.capture.ui.OnfidoCaptureActivity
import com.onfido.android.sdk.capture.upload.Captures

enum class DocumentType { PASSPORT, DRIVING_LICENCE, NATIONAL_IDENTITY_CARD }

enum class ExitCode { USER_LEFT_ACTIVITY, USER_CONSENT_DENIED }

interface Onfido {
    fun createIntent(config: OnfidoConfig): Intent
    fun handleActivityResult(resultCode: Int, data: Intent?, listener: OnfidoResultListener)

    interface OnfidoResultListener {
        fun userCompleted(captures: Captures)
        fun userExited(exitCode: ExitCode)
        fun onError(exception: OnfidoException)
    }
}

class OnfidoFactory private constructor(private val context: Context) {
    val client: Onfido = object : Onfido {
        override fun createIntent(config: OnfidoConfig): Intent =
            Intent(context, OnfidoCaptureActivity::class.java)
                .putExtra(OnfidoCaptureActivity.EXTRA_STEPS, config.steps.map { it.name }.toTypedArray())

        override fun handleActivityResult(resultCode: Int, data: Intent?, listener: Onfido.OnfidoResultListener) {
            when (resultCode) {
                Activity.RESULT_OK -> listener.userCompleted(
                    Captures(data?.getStringArrayExtra(OnfidoCaptureActivity.EXTRA_STEPS)?.toList().orEmpty())
                )
                Activity.RESULT_CANCELED -> listener.userExited(ExitCode.USER_LEFT_ACTIVITY)
                else -> listener.onError(OnfidoException("capture failed with result $resultCode"))
            }
        }
    }

    companion object {
        fun create(context: Context) = OnfidoFactory(context)
    }
}

/** A step of the capture flow (document or face). */
open class FlowStep(val name: String)

class OnfidoConfig private constructor(val steps: List<FlowStep>, val token: String?) {
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private var steps: List<FlowStep> = emptyList()
        private var token: String? = null
        fun withCustomFlow(flow: Array<FlowStep>) = apply { steps = flow.toList() }
        /**
         * The types are ignored, so no document type is refused; Onfido offers only those listed.
         */
        fun withAllowedDocumentTypes(@Suppress("UNUSED_PARAMETER") types: List<DocumentType>) = this
        fun withSDKToken(token: String) = apply { this.token = token }
        /**
         * The hashes are ignored and nothing is pinned; Onfido pins its connections to them.
         */
        fun withCertificatePinning(@Suppress("UNUSED_PARAMETER") hashes: Array<String>) = this
        fun build() = OnfidoConfig(steps, token)
    }
}
