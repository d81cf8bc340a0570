/*
 * Serializable feature flags where qrscanner maps to the key qrScannerEnabled and stays false when
 * that key is absent.
 */
package co.selrania.base.repositories.remoteconfig.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Features(
    @SerialName("qrScannerEnabled")
    val qrscanner: Boolean = false
)
