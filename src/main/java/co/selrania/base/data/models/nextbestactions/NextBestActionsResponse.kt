/*
 * Serializable wrapper whose nextBestActions field has no default, so decoding fails when that key
 * is absent.
 */
package co.selrania.base.data.models.nextbestactions

import kotlinx.serialization.Serializable

@Serializable
data class NextBestActionsResponse(
    val nextBestActions: NextBestActions,
)
