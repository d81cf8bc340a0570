/*
 * Two constants that serialize by their own names, exactly "Male" and "Female".
 */
package co.selrania.base.data.models.onfido

import kotlinx.serialization.Serializable

@Serializable
enum class OnfidoGender {
    Male,
    Female,
}
