/*
 * Lists the selling points an eligible plan can advertise, serializable for transport.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
enum class EligiblePlanUSP {
    FreeData,
    DataJump,
    OutOfPlanLimit,
}
