/*
 * Four 5G activation states; kotlinx.serialization encodes them by name, so renaming one breaks
 * stored data.
 */
package co.selrania.base.data.models.fiveg

import kotlinx.serialization.Serializable

@Serializable
enum class FiveGActivationStatus {
    NONE, PENDING, SUCCESS, FAILED
}
