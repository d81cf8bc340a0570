/*
 * Defines the onboarding screens' navigation routes as one sealed class, with one object per
 * destination, each holding a route pattern in which `{name}` placeholders stand for query or path
 * arguments. Destinations that take arguments add a `createRoute` helper that builds the matching
 * concrete string. Most helpers use `android.net.Uri.Builder` with a relative path and no scheme,
 * so the output has no leading slash. Each helper's query keys are spelled to match the
 * placeholders in that object's pattern, so a renamed key must be changed in both places.
 */
package co.selrania.base.mobileonboarding.navigation

import android.net.Uri
import co.selrania.base.data.models.customer.CustomerMatchType
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.activation.input.SimActivationInputError
import co.selrania.base.mobileonboarding.identification.manual.steps.idcard.IdentityCardInputError
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationError
import co.selrania.base.mobileonboarding.order.edit.OrderEditError
import co.selrania.base.mobileonboarding.planselection.PlanType

/**
 * Because the class is sealed, every destination is one of the objects below; `route` holds the
 * placeholder pattern, not a navigable address.
 */
sealed class MODestination(val route: String) {
    // Order
    object MsisdnPortInGraph: MODestination(route = "order/msisdn-portin")
    object MsisdnPortInSelection: MODestination(route = "order/msisdn-portin-selection")
    object MsisdnPortInInput: MODestination(route = "order/msisdn-portin-input")
    /**
     * The error is appended by its enum `name`, and only when it is non-null. Null gives plain
     * "order/edit"; a constant named X gives "order/edit?error=X".
     */
    object OrderEdit: MODestination(route = "order/edit?error={error}") {
        fun createRoute(error: OrderEditError?): String {
            return Uri.Builder().apply {
                path("order/edit")
                error?.let {
                    appendQueryParameter("error", it.name)
                }
            }.build().toString()
        }
    }
    /**
     * Unlike the error helpers, the plan type is always appended, so the built route always
     * carries a `type` value.
     */
    object OrderEditPlanSelection: MODestination(route = "order/edit/plan-selection?type={type}") {
        fun createRoute(type: PlanType): String {
            return Uri.Builder().apply {
                path("order/edit/plan-selection")
                appendQueryParameter("type", type.name)
            }.build().toString()
        }
    }
    /**
     * `appendQueryParameter` percent-encodes the id, so an id "a b" becomes
     * "order/edit/plan-detail?planId=a%20b".
     */
    object OrderEditPlanDetail: MODestination(route = "order/edit/plan-detail?planId={planId}") {
        fun createRoute(planId: String): String {
            return Uri.Builder().apply {
                path("order/edit/plan-detail")
                appendQueryParameter("planId", planId)
            }.build().toString()
        }
    }
    /**
     * The flag is always written, so the default call yields
     * "order/order-creation-loading?skip-customer-search=false" rather than a bare path.
     */
    object OrderCreationLoadingDialog: MODestination(route = "order/order-creation-loading?skip-customer-search={skip-customer-search}") {
        fun createRoute(skipCustomerSearch: Boolean = false): String {
            return Uri.Builder().apply {
                path("order/order-creation-loading")
                appendQueryParameter("skip-customer-search", skipCustomerSearch.toString())
            }.build().toString()
        }
    }
    object OrderConfirmation: MODestination(route = "order/confirmation")

    /**
     * The msisdn is placed in the path rather than the query. `path()` keeps '/' and encodes other
     * characters, so the value must contain no slash or it would add segments.
     */
    object SmsVerification: MODestination(route = "order/sms-verification/{msisdn}") {
        fun createRoute(msisdn: String): String {
            return Uri.Builder().apply {
                path("order/sms-verification/$msisdn")
            }.build().toString()
        }
    }

    /**
     * `require` runs before anything is built and throws IllegalArgumentException for
     * `CustomerMatchType.None`. Other types are appended by their `value` property, not their enum
     * name.
     */
    object CustomerMatch: MODestination(route = "order/customer-match?match-type={match-type}") {
        fun createRoute(type: CustomerMatchType): String {
            return Uri.Builder().apply {
                require(type != CustomerMatchType.None)
                path("order/customer-match")
                appendQueryParameter("match-type", type.value)
            }.build().toString()
        }
    }

    // Intent
    object IntentSelection: MODestination(route = "intent-selection")

    // Identification
    object IdentificationGraph: MODestination(route = "identification")
    object IntentGraph: MODestination(route = "intent")

    /**
     * `hardMatch` is written under the key "open-login" as "true" or "false". The error, when
     * present, is written with `toString()`, so its text is whatever `IdentificationError` returns
     * from that call.
     */
    object ExistingIdentificationSelection: MODestination(route = "identification/existing-identification-selection?open-login={open-login}&error={error}") {
        fun createRoute(hardMatch: Boolean, error: IdentificationError? = null): String {
            return Uri.Builder().apply {
                path("identification/existing-identification-selection")
                appendQueryParameter("open-login", hardMatch.toString())
                error?.let {
                    appendQueryParameter("error", it.toString())
                }
            }.build().toString()
        }
    }

    /**
     * Null error gives "identification/methodselection". Otherwise the error's `toString()` text
     * is appended, percent-encoded.
     */
    object IdentificationMethodSelection: MODestination(route = "identification/methodselection?error={error}") {
        fun createRoute(error: IdentificationError?): String {
            return Uri.Builder().apply {
                path("identification/methodselection")
                error?.let {
                    appendQueryParameter("error", it.toString())
                }
            }.build().toString()
        }
    }

    object MissingInfo: MODestination(route = "identification/missing-info")

    // Itsme
    object ItsmeLaunch: MODestination(route = "identification/itsme/launch")
    /**
     * `state` is always appended, while `code` and `error` are appended only when non-null. For
     * example, code "abc", state "s1" and a null error give
     * "identification/itsme?code=abc&state=s1".
     */
    object ItsMeIdentification: MODestination(route = "identification/itsme?code={code}&state={state}&error={error}") {
        fun createRoute(code: String?, state: String, error: String?): String {
            return Uri.Builder().apply {
                path("identification/itsme")
                code?.let {
                    appendQueryParameter("code", it)
                }
                appendQueryParameter("state", state)
                error?.let {
                    appendQueryParameter("error", it)
                }
            }.build().toString()
        }
    }

    // Onfido
    object OnfidoGraph: MODestination(route = "identification/onfido")
    object OnfidoStepOverview: MODestination(route = "identification/onfido/step-overview")
    object OnfidoTerms: MODestination(route = "identification/onfido/terms")
    object OnfidoContactInfoInput: MODestination(route = "identification/onfido/contact-info-input")
    object OnfidoDocumentTypeSelection: MODestination(route = "identification/onfido/document-type-selection")
    object OnfidoDocumentCaptureSuccess: MODestination(route = "identification/onfido/document-capture-success")
    object OnfidoDocumentCapture: MODestination(route = "identification/onfido/document-capture-launch")
    object OnfidoOrderMethodReselection: MODestination(route = "identification/onfido/order-method-reselection")
    /**
     * A null token gives the bare awaiting path. A non-null token is appended under the key "jwt"
     * and percent-encoded where needed.
     */
    object OnfidoWaitingScreen: MODestination(route = "identification/onfido/awaiting?jwt={jwt}") {
        fun createRoute(token: String?): String {
            return Uri.Builder().apply {
                path("identification/onfido/awaiting")
                token?.let {
                    appendQueryParameter("jwt", it)
                }
            }.build().toString()
        }
    }

    // Manual Identification
    object ManualIdentification: MODestination(route = "identification/manual")
    object ManualIdentificationContactInfoInput: MODestination(route = "identification/manual/contact-info")
    object ManualIdentificationAddressInput: MODestination(route = "identification/manual/address")
    object ManualIdentificationValidationDialog: MODestination(route = "identification/manual/validation")
    object ManualIdentificationDateOfBirthInput: MODestination(route = "identification/manual/date-of-birth")
    object ManualIdentificationCompanyInfoInput: MODestination(route = "identification/manual/company-info")
    /**
     * The default null error leaves the query empty. Otherwise the error enum's `name` is
     * appended.
     */
    object ManualIdentificationIdentityCardInput: MODestination(route = "identification/manual/identity-card?error={error}") {
        fun createRoute(error: IdentityCardInputError? = null): String {
            return Uri.Builder().apply {
                path("identification/manual/identity-card")
                error?.let {
                    appendQueryParameter("error", it.name)
                }
            }.build().toString()
        }
    }

    // SIM & eSIM
    object SimTypeSelection: MODestination(route = "sim-type-selection")
    object SimActivationSelection: MODestination(route = "sim-activation-selection")
    /**
     * This route is the "sim-selection" prefix that the overview route below extends.
     */
    object SimSelectionGraph: MODestination(route = "sim-selection")
    object SimSelectionOverview: MODestination(route = "sim-selection/overview")
    object ESimActivation: MODestination(route = "activation/esim-activation")
    object ESimActivationSteps: MODestination(route = "activation/esim-activation-steps")
    object ESimValidationDialog: MODestination(route = "activation/esim-validation")
    object ESimPinConfirmation: MODestination(route = "activation/esim-pin-confirmation")
    /**
     * The pattern declares four keys, but neither overload writes them all. The first writes only
     * "o", "m" and "s", and the second writes only "error".
     */
    object SimActivationInput: MODestination(route = "activation/sim-activation-input?o={o}&m={m}&s={s}&error={error}") {
        /**
         * Each argument is appended only when non-null. For example, `createRoute(msisdn =
         * "0470")` gives "activation/sim-activation-input?m=0470", and a call with no arguments
         * gives the bare path.
         */
        fun createRoute(
            orderNumber: String? = null,
            msisdn: String? = null,
            simNumber: String? = null
                        ): String {
            return Uri.Builder().apply {
                path("activation/sim-activation-input")
                orderNumber?.let {
                    appendQueryParameter("o", it)
                }
                msisdn?.let {
                    appendQueryParameter("m", it)
                }
                simNumber?.let {
                    appendQueryParameter("s", it)
                }
            }.build().toString()
        }

        /**
         * Calling `createRoute()` with no arguments picks the first overload, so this one runs
         * only when an error is passed. It appends just the error's enum `name`.
         */
        fun createRoute(
            error: SimActivationInputError
                       ): String {
            return Uri.Builder().apply {
                path("activation/sim-activation-input")
                appendQueryParameter("error", error.name)
            }.build().toString()
        }
    }

    object SimActivationLoadingDialog: MODestination(route = "activation/sim-activation-loading")
    object SimActivationPortInSimNumberInput: MODestination(route = "activation/sim-activation-portin-simnumber-input")
    object SimActivationPortInTypeSelection: MODestination(route = "activation/sim-activation-portin-type-selection")
    /**
     * The flag is always written, so the default yields "error=false" and a failed attempt yields
     * "error=true".
     */
    object SimActivationVoucherInput: MODestination(route = "activation/sim-activation-voucher-input?error={error}") {
        fun createRoute(error: Boolean = false): String {
            return Uri.Builder().apply {
                path("activation/sim-activation-voucher-input")
                appendQueryParameter("error", error.toString())
            }.build().toString()
        }
    }
    object SimActivationConfirmation: MODestination(route = "activation/sim-activation-confirmation")

    // Order
    object OrderMethodSelection: MODestination(route = "order-method-selection")
    object PlanSelection: MODestination(route = "plan-selection")
    /**
     * Takes the same `planId` key as `OrderEditPlanDetail` but builds a top-level "plan-detail"
     * path, so the two helpers are not interchangeable.
     */
    object PlanDetail: MODestination(route = "plan-detail?planId={planId}") {
        fun createRoute(planId: String): String {
            return Uri.Builder().apply {
                path("plan-detail")
                appendQueryParameter("planId", planId)
            }.build().toString()
        }
    }
    /**
     * Builds the string by plain concatenation instead of `Uri.Builder`, so `step.id` is inserted
     * without percent-encoding. For example, a step whose id is "sim" gives
     * "onboarding-summary?previous-step=sim", and a null step gives "onboarding-summary".
     */
    object Summary: MODestination(route = "onboarding-summary?previous-step={previous-step}") {
        fun createRoute(prevStep: MOFlowStep? = null): String {
            return buildString {
                append("onboarding-summary")
                prevStep?.let { step -> append("?previous-step=${step.id}") }
            }
        }
    }

    // Other
    object ExitFlowConfirmationDialog: MODestination(route = "exit-flow-confirmation")

    // TopUp
    object TopUpGraph: MODestination(route = "topup")
    /**
     * The top-up routes all extend the "topup" route of `TopUpGraph`, and none takes arguments.
     */
    object TopUpAmountSelection: MODestination(route = "topup/amount")
    object TopUpPaymentMethodSelection: MODestination(route = "topup/payment-method-selection")
    object TopUpPayment: MODestination(route = "topup/payment")

    // Activation
    object ActivationGraph: MODestination(route = "activation")

    // Terms
    object OrderTerms: MODestination(route = "order/terms")

    object FaqOverview: MODestination(route = "faq-overview")

    /**
     * This route shares the "order/" prefix with the edit and confirmation routes above.
     * `OrderActivateSelection` below uses a top-level path instead.
     */
    object OrderOverview: MODestination(route = "order/overview")
    object OrderActivateSelection: MODestination(route = "order-activate-selection")
}
