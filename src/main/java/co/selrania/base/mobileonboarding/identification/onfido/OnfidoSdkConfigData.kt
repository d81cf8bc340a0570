/*
 * Bundles the document type, SDK token and pinning hash needed to start one capture.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import co.selrania.base.mobileonboarding.identification.onfido.documenttype.OnfidoDocumentType

data class OnfidoSdkConfigData(
    val documentType: OnfidoDocumentType,
    val token: String,
    val certificatePinningHash: String,
)
