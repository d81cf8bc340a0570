/*
 * Runs the order overview step: each public onOrderDataConfirmed overload chooses how a new
 * customer is created and which order is placed, then passes both as suspend lambdas to one
 * private routine. When the user is unauthenticated and did not identify by Login, that routine
 * searches for the customer, stops on a soft match or on a hard match that cannot log in
 * implicitly, and otherwise logs in with a search or creation token before creating the order.
 * Progress and outcome are published through the single state property, which the screen observes
 * and can reset. Failures are logged and mapped to messages by getErrorMessage.
 */
package co.selrania.base.mobileonboarding.order.overview

import co.selrania.base.mybase.mobileonboarding.model.CustomerCreateRequestData
import co.selrania.base.mybase.mobileonboarding.model.CustomerSearchResponseData
import co.selrania.base.mybase.mobileonboarding.model.CustomerStatus
import co.selrania.base.ocapi.onfido.model.OnfidoUserRegistrationRequest
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.R
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.dataproviders.mobileonboarding.MobileOnboardingDataProvider
import co.selrania.base.dataproviders.mobileonboarding.onfido.OnfidoDataProvider
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationMethod
import co.selrania.base.mobileonboarding.identification.onfido.model.OnfidoCheckIds
import co.selrania.base.model.Text
import co.selrania.base.mybase.mobileonboarding.exceptions.IncorrectVoucherException
import co.selrania.base.mybase.mobileonboarding.exceptions.InvalidEmailException
import co.selrania.base.mybase.mobileonboarding.exceptions.InvalidPortInMsisdnException
import co.selrania.base.mybase.mobileonboarding.exceptions.MaxProductQuantityException
import co.selrania.base.mybase.mobileonboarding.exceptions.ProductNotAvailableException
import co.selrania.base.mybase.mobileonboarding.exceptions.VoucherConsumedException
import co.selrania.base.mybase.mobileonboarding.model.CustomerMatchType
import co.selrania.base.mybase.mobileonboarding.model.DistributionChannel
import co.selrania.base.mybase.mobileonboarding.model.SimOrderResponseData
import co.selrania.base.mybase.mobileonboarding.model.StartVoucherActivationRequestData
import co.selrania.base.session.LoginRequestResult
import co.selrania.base.session.Session
import co.selrania.base.session.SessionState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * True only for a Prospect, Former or PendingActivation customer that also has a non-blank token;
 * for example a Former customer with a null token gives false, so the hard-match branch shows
 * CustomerHardMatch instead of logging in.
 */
internal fun CustomerSearchResponseData.shouldLoginImplicitly(): Boolean =
    (status == CustomerStatus.Prospect || status == CustomerStatus.Former || status == CustomerStatus.PendingActivation) && (token?.isNotBlank() == true)

/**
 * Copies the customer fields one to one, except that planType becomes initialPlanType, and adds
 * the given Onfido check id.
 */
internal fun CustomerCreateRequestData.toOnfidoUserRegistrationRequest(checkId: String) =
    OnfidoUserRegistrationRequest(
        firstName = firstName,
        lastName = lastName,
        customerCategory = customerCategory,
        salutation = salutation,
        gender = gender,
        email = email,
        birthday = birthday,
        contactPhoneNumber = contactPhoneNumber,
        language = language,
        addressId = addressId,
        identityDocument = identityDocument,
        initialPlanType = planType,
        checkId = checkId
    )

/**
 * ViewModel for the order overview screen
 */
internal class OrderViewModel(
    private val moDataProvider: MobileOnboardingDataProvider,
    private val onfidoDataProvider: OnfidoDataProvider,
    private val session: Session
) : ViewModel() {

    // Compose-observable so the screen recomposes on each change; only this class assigns it, and
    // resetState returns it to Idle.
    var state: State by mutableStateOf<State>(State.Idle)
        private set

    sealed class State {
        object Idle : State()

        /**
         * cancel is built in the shared onOrderDataConfirmed routine: it cancels the running
         * request scope and sets the state back to Idle, so the UI can abort a pending order.
         */
        data class Loading(val cancel: () -> Unit) : State()

        data class OrderCreated(val data: SimOrderResponseData) : State()

        object CustomerHardMatch : State()

        object CustomerSoftMatch : State()

        /**
         * message is the screen-specific text from getErrorMessage, or the generic message when
         * the exception has no mapping.
         */
        data class Error(val exception: Exception, val message: ErrorMessage) : State()
    }

    // region Order data confirmations
    fun onOrderDataConfirmed(
        identificationMethod: IdentificationMethod,
        customerData: CustomerCreateRequestData?,
        planType: MOPlanType,
        portInMsisdn: String?,
        skipCustomerSearch: Boolean = false
    ) = onOrderDataConfirmed(
        identificationMethod, customerData, skipCustomerSearch,
        createCustomer = {
            createCustomer(
                distributionChannel = DistributionChannel.App,
                data = customerData!!
            ).token!!
        },
        createOrder = {
            moDataProvider.createSimOrder(planType.planId, portInMsisdn)
                .unwrap()
                .first()
        }
    )

    // Onfido variant of the SIM order: the customer is registered through the Onfido data provider
    // with the applicant id and check id, and the returned token drives the implicit login. In the
    // App-channel SIM overload, customerData!! is only evaluated inside the lambda, after the
    // shared routine's null check, and a null token there ends in the Error state.
    fun onOrderDataConfirmed(
        onfidoCheckIds: OnfidoCheckIds,
        planType: MOPlanType,
        portInMsisdn: String?,
        customerData: CustomerCreateRequestData,
        skipCustomerSearch: Boolean = false
    ) = onOrderDataConfirmed(
        IdentificationMethod.Onfido, customerData, skipCustomerSearch,
        createCustomer = {
            createCustomer(onfidoCheckIds.applicantId, customerData.toOnfidoUserRegistrationRequest(onfidoCheckIds.checkId))
                .token
        },
        createOrder = {
            moDataProvider.createSimOrder(planType.planId, portInMsisdn)
                .unwrap()
                .first()
        }
    )

    // Start-voucher order with customer creation over the Homeflow channel; as in the App variant,
    // customerData!! and token!! are evaluated only when the lambda runs, and a null token ends in
    // the Error state.
    fun onOrderDataConfirmed(
        identificationMethod: IdentificationMethod,
        customerData: CustomerCreateRequestData?,
        orderData: StartVoucherActivationRequestData,
        skipCustomerSearch: Boolean = false
    ) = onOrderDataConfirmed(
        identificationMethod, customerData, skipCustomerSearch,
        createCustomer = {
            createCustomer(
                distributionChannel = DistributionChannel.Homeflow,
                data = customerData!!
            ).token!!
        },
        createOrder = {
            moDataProvider.createStartVoucherOrder(orderData).unwrap().first()
        }
    )

    // Same Onfido registration as the Onfido SIM overload, but the order comes from
    // createStartVoucherOrder with the prepared request data.
    fun onOrderDataConfirmed(
        onfidoCheckIds: OnfidoCheckIds,
        customerData: CustomerCreateRequestData,
        orderData: StartVoucherActivationRequestData,
        skipCustomerSearch: Boolean = false
    ) = onOrderDataConfirmed(
        IdentificationMethod.Onfido, customerData, skipCustomerSearch,
        createCustomer = {
            createCustomer(onfidoCheckIds.applicantId, customerData.toOnfidoUserRegistrationRequest(onfidoCheckIds.checkId))
                .token
        },
        createOrder = {
            moDataProvider.createStartVoucherOrder(orderData).unwrap().first()
        }
    )

    // Shared flow for all four overloads; createCustomer must return the token used for implicit
    // login, and it is only invoked when the search found no match or was skipped.
    private fun onOrderDataConfirmed(
        identificationMethod: IdentificationMethod,
        customerInputData: CustomerCreateRequestData?,
        skipCustomerSearch: Boolean,
        createCustomer: suspend () -> String,
        createOrder: suspend () -> SimOrderResponseData
    ) {
        viewModelScope.launch {
            // The inner scope is what the Loading cancel lambda cancels, and it provides the
            // return@coroutineScope exits that end the flow early without creating an order.
            coroutineScope {
                try {
                    // Cancelling makes the next suspension point throw CancellationException,
                    // which the first catch swallows, so the Idle state set by the lambda is kept.
                    state = State.Loading { cancel(); state = State.Idle }

                    // region Customer registration and login
                    if (identificationMethod != IdentificationMethod.Login &&
                        session.state == SessionState.UNAUTHENTICATED
                    ) {
                        // Registration needs customer input; a null here is thrown as
                        // IllegalStateException, logged, and shown with the generic message.
                        if (customerInputData == null) {
                            throw IllegalStateException("Customer data shouldn't be null for identification method $identificationMethod")
                        }

                        // With skipCustomerSearch the search is bypassed and the null result falls
                        // through to the no-match branch, so a new customer is always created.
                        val data = when {
                            skipCustomerSearch -> null
                            else -> moDataProvider
                                .searchCustomer(DistributionChannel.App, customerInputData)
                                .unwrap().first()
                        }

                        when {
                            // Soft match: the flow stops here with no order, leaving the screen to
                            // handle the CustomerSoftMatch state.
                            data?.match == CustomerMatchType.Soft -> {
                                state = State.CustomerSoftMatch
                                return@coroutineScope
                            }
                            // Hard match requires extra logic
                            data?.match == CustomerMatchType.Hard -> {
                                // Hard match: if the found customer qualifies for implicit login,
                                // its search token logs the user in and the flow continues to the
                                // order; otherwise the flow stops with CustomerHardMatch.
                                data.shouldLoginImplicitly()
                                    .also { loginImplicitly ->
                                        if (!loginImplicitly) {
                                            state = State.CustomerHardMatch
                                            return@coroutineScope
                                        } else {
                                            implicitLoginFromCode(data.token)
                                        }
                                    }
                            }
                            // No match, create a new customer and do an implicit login
                            data?.match == null || data?.match == CustomerMatchType.None -> {
                                // A failing create or login throws, so no order is created and the
                                // catch below sets the Error state.
                                val userToken = createCustomer()
                                implicitLoginFromCode(userToken)
                            }
                            // Any other match type stops the flow
                            else -> return@coroutineScope
                        }
                    }
                    // endregion

                    val orderResponse = createOrder()
                    // Reached when the user was already authenticated, chose Login, or was
                    // registered or logged in above.
                    state = State.OrderCreated(orderResponse)
                } catch (ex: CancellationException) {
                    // do not update the state
                } catch (ex: Exception) {
                    ExceptionLogger.logException(ex)
                    // Example: an InvalidEmailException gets the invalid-email title and body,
                    // while a ProductNotAvailableException or an unmapped exception such as the
                    // implicit-login RuntimeException gets the generic message.
                    state = State.Error(ex, getErrorMessage(ex) ?: ErrorMessage.generic)
                }
            }
        }
    }
    // endregion

    // region Create customer
    private suspend fun createCustomer(
        distributionChannel: DistributionChannel,
        data: CustomerCreateRequestData
    ) =
        moDataProvider
            .createCustomer(distributionChannel, data)
            .unwrap().first()

    private suspend fun createCustomer(applicantId: String, data: OnfidoUserRegistrationRequest) =
        onfidoDataProvider
            .registerUser(applicantId, data)
            .unwrap().first()
    // endregion

    // region Implicit login
    private suspend fun implicitLoginFromCode(code: String?) {
        // checkNotNull throws IllegalStateException for a null token, which ends the order flow in
        // the Error state.
        val result = session.implicitLoginFromCode(checkNotNull(code))

        when {
            // Login counts only when the result is SUCCESS and the session also reports
            // AUTHENTICATED; any other combination is treated as failure.
            result == LoginRequestResult.SUCCESS && session.state == SessionState.AUTHENTICATED -> return
            else -> {
                // The session is destroyed before throwing, and the RuntimeException has no
                // mapping in getErrorMessage, so the generic message is shown.
                session.destroy()
                throw RuntimeException("Implicit login from code (JWT token) failed")
            }
        }
    }
    // endregion

    private fun getErrorMessage(ex: Exception): ErrorMessage? = when (ex) {
        // region Email - Input data for customer
        is InvalidEmailException -> ErrorMessage(
            title = Text.fromStringRes(R.string.mobileonboarding_orderoverview_error_invalidemail_title),
            body = Text.fromStringRes(R.string.mobileonboarding_orderoverview_error_invalidemail_body)
        )
        // endregion

        // region MSISDN - Input data for porting an old phone number
        is InvalidPortInMsisdnException -> ErrorMessage(
            title = Text.fromStringRes(R.string.mobileonboarding_orderoverview_error_invalidportinmsisdn_title),
            body = Text.fromStringRes(R.string.mobileonboarding_orderoverview_error_invalidportinmsisdn_body)
        )
        // endregion

        // region Start Voucher activation
        is IncorrectVoucherException -> ErrorMessage(
            title = Text.fromStringRes(R.string.mobileonboarding_activationvoucher_error_vouchercode_title),
            body = Text.fromStringRes(R.string.mobileonboarding_activationvoucher_error_vouchercode_body)
        )
        is VoucherConsumedException -> ErrorMessage(
            title = Text.fromStringRes(R.string.mobileonboarding_activationvoucher_error_voucherconsumed_title),
            body = Text.fromStringRes(R.string.mobileonboarding_activationvoucher_error_voucherconsumed_body)
        )
        is ProductNotAvailableException -> ErrorMessage.generic
        is MaxProductQuantityException -> ErrorMessage(
            title = Text.fromStringRes(R.string.core_error_generic_title),
            body = Text.fromStringRes(R.string.mobileonboarding_order_error_maxproductexception)
        )
        // endregion

        else -> null
    }

    // Returns the screen to Idle, for example after it has handled a match, error or created-order
    // state.
    fun resetState() {
        state = State.Idle
    }
}
