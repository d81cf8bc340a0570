/*
 * Defines the onboarding steps as singleton objects, each with a string id; valueOf maps an id
 * back to its step and throws NoSuchElementException for an unknown id.
 */
package co.selrania.base.mobileonboarding

sealed class MOFlowStep private constructor(val id: String) {

    object NumberPortIn : MOFlowStep(id = "numberportin")
    object Identification : MOFlowStep(id = "identification")
    object Activation : MOFlowStep(id = "activation")
    object TopUp : MOFlowStep(id = "topup")
    object Voucher : MOFlowStep(id = "voucher")

    companion object {

        private val allSteps by lazy {
            listOf(
                NumberPortIn,
                Identification,
                Activation,
                TopUp,
                Voucher
            )
        }

        fun valueOf(value: String): MOFlowStep = allSteps.first { it.id == value }
    }
}
