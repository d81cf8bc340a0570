// Stand-in for the Onfido capture SDK: the document step of a capture flow.
package com.onfido.android.sdk.capture.ui.options.stepbuilder

import com.onfido.android.sdk.capture.FlowStep
import com.onfido.android.sdk.capture.utils.CountryCode

class DocumentCaptureStepBuilder private constructor(private val document: String) {
    private var country: CountryCode? = null
    fun withCountry(country: CountryCode) = apply { this.country = country }
    fun build(): FlowStep = FlowStep(listOfNotNull("document", document, country?.name).joinToString(":"))

    companion object {
        fun forNationalIdentity() = DocumentCaptureStepBuilder("national_identity_card")
        fun forPassport() = DocumentCaptureStepBuilder("passport")
    }
}
