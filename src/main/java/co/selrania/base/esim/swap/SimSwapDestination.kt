/*
 * Defines the SIM swap flow's navigation routes as a sealed set of singleton destinations. Each
 * destination holds a route template with an {msisdn} placeholder, and some also have an
 * activation-data or error placeholder. The createRoute overloads fill these placeholders in.
 * Activation data is serialized to JSON and URI-encoded so it can travel as a query value.
 */
package co.selrania.base.esim.swap

import android.net.Uri
import co.selrania.base.core.util.myBaseJson
import co.selrania.base.core.util.replaceIfNotNull
import co.selrania.base.esim.activation.model.ESimSwapActivationData
import co.selrania.base.esim.order.ESimOrderError
import kotlinx.serialization.encodeToString

sealed class SimSwapDestination(val route: String) {

    /**
     * Replaces every {msisdn} occurrence, so "sim-swap/{msisdn}/esim/order" with "123" gives
     * "sim-swap/123/esim/order". Routes without the placeholder, such as ESimIncompatibleError or
     * ExitFlowConfirmationDialog, come back unchanged.
     */
    fun createRoute(msisdn: String): String = route.replace("{msisdn}", msisdn)

    /**
     * Uri.encode escapes the JSON's quotes, braces and any ?, & or / so they cannot split the path
     * or query. A null activationData yields a null newValue for replaceIfNotNull.
     */
    fun createRoute(msisdn: String, activationData: ESimSwapActivationData?) =
        createRoute(msisdn).replaceIfNotNull(
            oldValue = "{$PARAM_ACTIVATION_DATA}",
            newValue = activationData?.let { Uri.encode(myBaseJson.encodeToString(it)) }
        )

    object ActivationSteps : SimSwapDestination("sim-swap/{msisdn}/esim/activation-steps?$PARAM_ACTIVATION_DATA={$PARAM_ACTIVATION_DATA}")

    object ESimCompatibleConfirmation : SimSwapDestination("sim-swap/{msisdn}/esim/compatible")

    object ESimIncompatibleError : SimSwapDestination("sim-swap/esim/incompatible")

    object ESimReadyForActivationView : SimSwapDestination("sim-swap/{msisdn}/esim/readyforactivation")

    object ExitFlowConfirmationDialog : SimSwapDestination("sim-swap/exit-flow-confirmation")

    object SimTypeSelection : SimSwapDestination("sim-swap/{msisdn}/sim-type-selection")

    object Order : SimSwapDestination("sim-swap/{msisdn}/esim/order")

    /**
     * The error is inserted through its toString() with no URI encoding.
     */
    object OrderError : SimSwapDestination("sim-swap/{msisdn}/esim/order?error={error}") {

        fun createRoute(msisdn: String, error: ESimOrderError) =
            createRoute(msisdn).replace("{error}", error.toString())
    }

    object EmailInput : SimSwapDestination("sim-swap/{msisdn}/esim/email-input")

    object OrderConfirmation : SimSwapDestination("sim-swap/{msisdn}/esim/order/confirmation?$PARAM_ACTIVATION_DATA={$PARAM_ACTIVATION_DATA}")

    object SmsVerification : SimSwapDestination("sim-swap/{msisdn}/esim/sms-verification?$PARAM_ACTIVATION_DATA={$PARAM_ACTIVATION_DATA}")

    object Activation : SimSwapDestination("sim-swap/{msisdn}/esim/activation?$PARAM_ACTIVATION_DATA={$PARAM_ACTIVATION_DATA}")

    object ActivationConfirmation : SimSwapDestination("sim-swap/{msisdn}/esim/activation/confirmation?$PARAM_ACTIVATION_DATA={$PARAM_ACTIVATION_DATA}")

    /**
     * PARAM_ACTIVATION_DATA is used both as the query key and as the placeholder name, so routes
     * read "?activation-data={activation-data}".
     */
    companion object Params {

        const val PARAM_ACTIVATION_DATA = "activation-data"
    }
}
