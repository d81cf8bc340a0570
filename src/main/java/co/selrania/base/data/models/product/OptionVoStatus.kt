/*
 * Gathers string constants for option status values, grouped into activation, disconnection,
 * suspension, resuming, cancellation and modification stages.
 */
package co.selrania.base.data.models.product

/**
 * A const-val object rather than an enum keeps each value a plain String, matching the String type
 * of OptionVo.status with no conversion.
 */
object OptionVoStatus {
    const val ACTIVE = "ACTIVE"
    const val ACTIVATION_IN_PROGRESS = "ACTIVATION_IN_PROGRESS"
    const val ACTIVATION_PASSED_PONR = "ACTIVATION_PASSED_PONR"
    const val ACTIVATION_CANCELLED = "ACTIVATION_CANCELLED"
    const val PENDING = "PENDING"
    const val COMPLETED = "COMPLETED"
    const val DEACTIVATED = "DEACTIVATED"
    const val PLANNED = "PLANNED"

    /**
     * Each constant's text equals its own name, and each later group pairs an IN_PROGRESS value
     * with a PASSED_PONR one.
     */
    const val DISCONNECTED = "DISCONNECTED"
    const val DISCONNECTION_IN_PROGRESS = "DISCONNECTION_IN_PROGRESS"
    const val DISCONNECTION_PASSED_PONR = "DISCONNECTION_PASSED_PONR"

    const val SUSPENDED = "SUSPENDED"
    const val SUSPENSION_IN_PROGRESS = "SUSPENSION_IN_PROGRESS"
    const val SUSPENSION_PASSED_PONR = "SUSPENSION_PASSED_PONR"

    const val RESUMING_IN_PROGRESS = "RESUMING_IN_PROGRESS"
    const val RESUMING_PASSED_PONR = "RESUMING_PASSED_PONR"

    const val CANCELLING_OF_ACTIVATION = "CANCELLING_OF_ACTIVATION"
    const val CANCELLING_OF_SUSPENSION = "CANCELLING_OF_SUSPENSION"
    const val CANCELLING_OF_RESUMING = "CANCELLING_OF_RESUMING"

    const val MODIFICATION_IN_PROGRESS = "MODIFICATION_IN_PROGRESS"
    const val MODIFICATION_PASSED_PONR = "MODIFICATION_PASSED_PONR"
}
