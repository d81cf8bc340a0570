/*
 * Models where the mobile onboarding flow can begin, with each case naming the route it opens. The
 * two data cases also carry the number and contract or SIM details that this start needs, and
 * serialization lets a chosen start travel as data.
 */
package co.selrania.base.mobileonboarding

import co.selrania.base.data.models.customer.ContractType
import co.selrania.base.mobileonboarding.navigation.MODestination
import kotlinx.serialization.Serializable

@Serializable
sealed class MOStartDestination {
    abstract val route: String

    @Serializable
    object SimActivationSelection : MOStartDestination() {
        override val route: String = MODestination.SimActivationSelection.route
    }

    @Serializable
    object OrderActivateSelection : MOStartDestination() {
        override val route: String = MODestination.OrderActivateSelection.route
    }

    @Serializable
    data class SimActivationESim(
        val msisdn: String,
        val contractType: ContractType,
    ) : MOStartDestination() {
        /**
         * An eSIM start skips the selection screens and opens the summary route directly.
         */
        override val route: String = MODestination.Summary.route
    }

    @Serializable
    data class SimActivationPhysical(
        val msisdn: String,
        val simNumber: String?,
    ) : MOStartDestination() {
        /**
         * Opens the activation graph rather than one screen, and simNumber may be null.
         */
        override val route: String = MODestination.ActivationGraph.route
    }
}
