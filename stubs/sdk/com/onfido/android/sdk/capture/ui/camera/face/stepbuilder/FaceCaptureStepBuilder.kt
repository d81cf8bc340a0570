// Stand-in for the Onfido capture SDK: the face (selfie) step of a capture flow.
package com.onfido.android.sdk.capture.ui.camera.face.stepbuilder

import com.onfido.android.sdk.capture.FlowStep

class FaceCaptureStepBuilder private constructor() {
    private var intro = false
    fun withIntro(intro: Boolean) = apply { this.intro = intro }
    fun build(): FlowStep = FlowStep(if (intro) "face:photo:intro" else "face:photo")

    companion object {
        fun forPhoto() = FaceCaptureStepBuilder()
    }
}
