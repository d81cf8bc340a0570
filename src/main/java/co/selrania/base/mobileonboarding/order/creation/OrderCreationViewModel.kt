/*
 * Turns the onboarding data in MODataHolder into customer, Onfido and voucher request payloads,
 * and runs the order creation flow that uses them. createOrder sets Loading, optionally searches
 * for an existing customer, and stops with CustomerMatch for a soft match or a tokenless hard
 * match. Otherwise it gets a bearer token from the hard match or from customer creation for the
 * identification method, logs in with it, and then places a SIM order or a start-voucher order
 * depending on the flow type. Each run ends in OrderCreated or Error, published through a
 * Compose-observable state. getErrorMessage maps the known failures to user-facing text.
 */
package co.selrania.base.mobileonboarding.order.creation

import co.selrania.base.data.models.customer.CompanyData
import co.selrania.base.data.models.customer.ContractType
import co.selrania.base.data.models.customer.CustomerCreateRequestData
import co.selrania.base.data.models.onfido.OnfidoCustomerCreateRequestData
import co.selrania.base.data.models.sales.StartVoucherActivationRequestData
import co.selrania.base.mobileonboarding.MODataHolder
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import org.threeten.bp.format.DateTimeFormatter
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.R
import co.selrania.base.api.authentication.Session
import co.selrania.base.api.authentication.SessionState
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.customer.CustomerMatchType
import co.selrania.base.data.models.customer.DistributionChannel
import co.selrania.base.data.models.customer.InvalidEmailException
import co.selrania.base.data.models.customer.MaxProductQuantityException
import co.selrania.base.data.models.mobile.IncorrectVoucherException
import co.selrania.base.data.models.mobile.InflightOrderException
import co.selrania.base.data.models.mobile.InvalidPortInMsisdnException
import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.data.models.mobile.VoucherConsumedException
import co.selrania.base.data.models.sales.SimOrder
import co.selrania.base.domain.usecases.authentication.ImplicitLoginUseCase
import co.selrania.base.domain.usecases.customer.CreateCustomerUseCase
import co.selrania.base.domain.usecases.customer.SearchCustomerUseCase
import co.selrania.base.domain.usecases.customer.UpdateCustomerContactInfoUseCase
import co.selrania.base.domain.usecases.onfido.CreateOnfidoCustomerUseCase
import co.selrania.base.domain.usecases.simOrder.CreateSimOrderUseCase
import co.selrania.base.domain.usecases.simOrder.CreateStartVoucherOrderUseCase
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.getDistributionChannel
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationMethod
import co.selrania.base.model.Text
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

internal fun MODataHolder.getCustomerCreateRequestDataOrThrow(): CustomerCreateRequestData {
    // The !! reads below throw NullPointerException for any missing field, and createOrder turns
    // that into State.Error.
    checkUserDataOrThrow()
    return when (orderPlanType) {
        is MOPlanType.Prepaid -> {
            // Prepaid and residential postpaid both build a Residential request, and business
            // postpaid builds a Business one. The birth date is written as dd/MM/yyyy, so 5 March
            // 1990 becomes "05/03/1990".
            CustomerCreateRequestData.Residential(
                contractType = ContractType.Prepaid,
                salutation = salutation!!,
                firstName = firstName!!,
                lastName = lastName!!,
                email = email!!,
                contactPhoneNumber = contactPhoneNumber!!,
                dateOfBirth = dateOfBirth!!.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                addressId = address!!.addressID!!,
                identityDocument = identityDocument!!,
                navsScore = navsScore,
                encryptedData = encryptedData,
            )
        }

        is MOPlanType.PostPaidResidential -> {
            // Inside this branch the plan type is PostPaidResidential, so the inner when always
            // yields ContractType.Postpaid.
            CustomerCreateRequestData.Residential(
                contractType = when (orderPlanType) {
                    is MOPlanType.Prepaid -> ContractType.Prepaid
                    is MOPlanType.PostPaidBusiness, is MOPlanType.PostPaidResidential -> ContractType.Postpaid
                },
                salutation = salutation!!,
                firstName = firstName!!,
                lastName = lastName!!,
                email = email!!,
                contactPhoneNumber = contactPhoneNumber!!,
                dateOfBirth = dateOfBirth!!.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                addressId = address!!.addressID!!,
                identityDocument = identityDocument!!,
                navsScore = navsScore,
                encryptedData = encryptedData,
            )
        }

        is MOPlanType.PostPaidBusiness -> {
            // A Business request has no personal address id or identity document; the customer and
            // billing address ids come from companyInfo, and the legal form is the business
            // entity's name.
            CustomerCreateRequestData.Business(
                salutation = salutation!!,
                firstName = firstName!!,
                lastName = lastName!!,
                email = email!!,
                contactPhoneNumber = contactPhoneNumber!!,
                dateOfBirth = dateOfBirth!!.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                navsScore = navsScore,
                encryptedData = encryptedData,
                companyData = CompanyData(
                    belgianEnterpriseNumber = companyInfo!!.enterpriseNumber!!,
                    companyName = companyInfo!!.name,
                    customerAddressId = companyInfo!!.deliveryAddress.addressID!!,
                    billingAddressId = companyInfo!!.billingAddress.addressID!!,
                    legalForm = companyInfo!!.businessEntity!!.name,
                ),
            )
        }
    }
}

internal fun MODataHolder.getOnfidoCustomerCreateRequestDataOrThrow(): OnfidoCustomerCreateRequestData {
    // For a PostPaidBusiness plan the builder returns Business, so this cast throws
    // ClassCastException. checkNotNull below throws IllegalStateException when onfidoCheckIds is
    // null.
    val createRequestData = getCustomerCreateRequestDataOrThrow() as CustomerCreateRequestData.Residential

    return createRequestData.toOnfidoCustomerCreateRequestData(checkId = checkNotNull(onfidoCheckIds).checkId)
}

/**
 * Copies the residential fields and adds the Onfido check id; navsScore and encryptedData are not
 * carried into the Onfido request.
 */
private fun CustomerCreateRequestData.Residential.toOnfidoCustomerCreateRequestData(checkId: String): OnfidoCustomerCreateRequestData {
    return OnfidoCustomerCreateRequestData(
        contractType = contractType,
        customerCategory = customerCategory,
        salutation = salutation,
        firstName = firstName,
        lastName = lastName,
        email = email,
        contactPhoneNumber = contactPhoneNumber,
        addressId = addressId,
        dateOfBirth = dateOfBirth,
        identityDocument = identityDocument,
        checkId = checkId,
    )
}

/**
 * Only simNumber and voucherCode are forced non-null here; msisdn and the third-party port-in
 * fields are passed through as they are.
 */
internal fun MODataHolder.getStartVoucherActivationRequestDataOrThrow(): StartVoucherActivationRequestData {
    return StartVoucherActivationRequestData(
        msisdn = msisdn,
        simNumber = simNumber!!,
        portInTypeThirdParty = portInType,
        accountNumberThirdParty = portInAccountNumber,
        simNumberThirdParty = portInSimNumber,
        voucherCode = voucherCode!!,
    )
}

/**
 * Runs one order creation flow per createOrder call and exposes its progress through state for the
 * dialog.
 */
class OrderCreationViewModel(
    private val searchCustomerUseCase: SearchCustomerUseCase,
    private val createCustomerUseCase: CreateCustomerUseCase,
    private val createOnfidoCustomerUseCase: CreateOnfidoCustomerUseCase,
    private val updateCustomerContactInfoUseCase: UpdateCustomerContactInfoUseCase,
    private val createSimOrderUseCase: CreateSimOrderUseCase,
    private val createStartVoucherOrderUseCase: CreateStartVoucherOrderUseCase,
    private val implicitLoginUseCase: ImplicitLoginUseCase,
    private val session: Session,
): ViewModel() {

    /**
     * Idle is the starting value and Loading lasts while the flow runs. Error, OrderCreated and
     * CustomerMatch end a run.
     */
    sealed class State {
        object Idle : State()

        object Loading : State()

        data class Error(val exception: Exception) : State()

        data class OrderCreated(val order: SimOrder) : State()

        data class CustomerMatch(val matchType: CustomerMatchType) : State()
    }

    companion object {
        /**
         * Error code returned when the Onfido applicant has been deleted.
         */
        private const val ERROR_CODE_ONFIDO_APPLICANT_DELETED = "OSP_ERROR_009"

        /**
         * Checks the types in order and uses the first match. Any exception not listed gives null,
         * so the caller must supply its own fallback message.
         */
        fun getErrorMessage(
            ex: Exception
        ): ErrorMessage? = when {
            ex is InvalidEmailException -> {
                ErrorMessage(
                    title = Text.fromStringRes(R.string.mobileonboarding_orderoverview_error_invalidemail_title),
                    body = Text.fromStringRes(R.string.mobileonboarding_orderoverview_error_invalidemail_body)
                )
            }
            ex is InvalidPortInMsisdnException -> {
                ErrorMessage(
                    title = Text.fromStringRes(R.string.mobileonboarding_orderoverview_error_invalidportinmsisdn_title),
                    body = Text.fromStringRes(R.string.mobileonboarding_orderoverview_error_invalidportinmsisdn_body)
                )
            }
            ex is IncorrectVoucherException -> {
                ErrorMessage(
                    title = Text.fromStringRes(R.string.mobileonboarding_activationvoucher_error_vouchercode_title),
                    body = Text.fromStringRes(R.string.mobileonboarding_activationvoucher_error_vouchercode_body),
                )
            }
            ex is VoucherConsumedException -> {
                ErrorMessage(
                    title = Text.fromStringRes(R.string.mobileonboarding_activationvoucher_error_voucherconsumed_title),
                    body = Text.fromStringRes(R.string.mobileonboarding_activationvoucher_error_voucherconsumed_body),
                )
            }
            ex is MaxProductQuantityException -> {
                ErrorMessage(
                    title = Text.fromStringRes(R.string.core_error_generic_title),
                    body = Text.fromStringRes(R.string.mobileonboarding_order_error_maxproductexception),
                )
            }
            ex is InflightOrderException -> {
                ErrorMessage(
                    title = Text.fromStringRes(R.string.core_error_generic_title),
                    body = Text.fromStringRes(R.string.mobileonboarding_order_error_inflightorder_body),
                )
            }
            else -> {
                null
            }
        }
    }

    /**
     * Backed by Compose state, so a composable that reads it recomposes on each change; only this
     * class can assign it.
     */
    var state by mutableStateOf<State>(State.Idle)
        private set

    /**
     * CreateOrder begin the execution of the order creation flow.
     * It first uses [dataHolder] to search for an existing customer.
     * Depending on the result, it progresses either straight to order creation or to
     * new customer creation followed by order creation.
     * @see SearchCustomerUseCase
     * @see CreateCustomerUseCase
     * @see CreateSimOrderUseCase
     */
    fun createOrder(dataHolder: MODataHolder, skipCustomerSearch: Boolean = false) {
        // Runs in viewModelScope, so the work is cancelled when the view model is cleared. Each
        // call launches its own coroutine, and they all write the same state.
        viewModelScope.launch {
            try {
                state = State.Loading

                val identificationMethod = dataHolder.identificationMethod
                // A null method throws IllegalStateException, which the outer catch turns into
                // State.Error.
                check(identificationMethod != null) {
                    "Identification methods can't be null at time of customer creation."
                }

                // A user who identified by login, or a caller passing skipCustomerSearch, skips
                // the search; soloCustomer is then null and none of the match checks below apply.
                val soloCustomer = if(identificationMethod == IdentificationMethod.Login || skipCustomerSearch){
                    null
                } else {
                    searchCustomerUseCase.execute(
                        distributionChannel = dataHolder.flowType.getDistributionChannel(),
                        data = dataHolder.getCustomerCreateRequestDataOrThrow()
                    )
                }

                // A soft match always stops the flow so the UI can decide; no customer or order is
                // created.
                if(soloCustomer?.match == CustomerMatchType.Soft) {
                    state = State.CustomerMatch(CustomerMatchType.Soft)
                    return@launch
                }

                // A hard match can only continue with its token, so one without a usable token
                // stops here as well.
                if(soloCustomer?.match == CustomerMatchType.Hard && soloCustomer.token.isNullOrBlank()) {
                    state = State.CustomerMatch(CustomerMatchType.Hard)
                    return@launch
                }

                // A hard match with a token uses that token and creates no customer. Otherwise
                // Manual and Itsme create a customer and require its token, Onfido creates an
                // Onfido customer, and Login and any other method give null, so no implicit login
                // happens.
                val jwtBearerToken = (if (soloCustomer?.match == CustomerMatchType.Hard) soloCustomer?.token else null)
                    // If the user account is already created, we are logging in as this customer,
                    // and that account is connected to a hard match,
                    // then we put the account token in the bearer token.
                    ?: when(identificationMethod) {
                        IdentificationMethod.Manual, IdentificationMethod.Itsme -> {
                            checkNotNull(
                                createCustomerUseCase.execute(
                                    distributionChannel = dataHolder.flowType.getDistributionChannel(),
                                    data = dataHolder.getCustomerCreateRequestDataOrThrow()
                                ).token
                            )
                        }
                        IdentificationMethod.Onfido -> {
                            val onfidoWorkflowCheckIds = checkNotNull(dataHolder.onfidoCheckIds)

                            try {
                                createOnfidoCustomerUseCase.execute(
                                    applicantId = onfidoWorkflowCheckIds.applicantId,
                                    data = dataHolder.getOnfidoCustomerCreateRequestDataOrThrow()
                                ).token
                            } catch (ex: ResponseException) {
                                // When this error code is present or the user is unauthenticated,
                                // the original exception is thrown; otherwise the flow continues without a token.
                                val responseText = ex.response.bodyAsText()
                                // Either condition rethrows. Only an authenticated session with a
                                // response without this code yields a null token, so implicit
                                // login is skipped and the order is still created.
                                if (responseText.contains(ERROR_CODE_ONFIDO_APPLICANT_DELETED)
                                    || session.state == SessionState.UNAUTHENTICATED) {
                                    throw ex
                                }

                                null
                            }
                        }
                        else -> null
                    }

                // implicitLoginFromCode catches its own failures, so a failed login does not stop
                // order creation here.
                if(jwtBearerToken != null) {
                    implicitLoginFromCode(jwtBearerToken)
                    // The contact email is updated only for a hard-matched customer after logging
                    // in as them. A failure is only logged.
                    if (soloCustomer?.match == CustomerMatchType.Hard && dataHolder.email != null) {
                        try {
                            updateCustomerContactInfoUseCase.execute(
                                email = dataHolder.email!!,
                                performPermissionChecks = false
                            )
                        } catch (ex: Exception) {
                            // We don't want this error to stop the further execution of the flow
                            // so we just catch it here and log the exception
                            ExceptionLogger.logException(ex)
                        }
                    }
                }

                // The flow type picks the order: Online places a SIM order and GreyChannel a
                // start-voucher order; both check their data first.
                val order = when(dataHolder.flowType){
                    MOFlowType.Online -> {
                        dataHolder.checkOrderDataOrThrow()
                        // simType must be set or checkNotNull throws. The MSISDN is sent only for
                        // a PortIn order, and the distribution channel is always App here.
                        createSimOrderUseCase.execute(
                            isESim = checkNotNull(dataHolder.simType) == SimType.ESIM,
                            planId = dataHolder.orderPlanType.planId,
                            portInMsisdn = if(dataHolder.orderType == OrderType.PortIn) dataHolder.msisdn else null,
                            distributionChannel = DistributionChannel.App,
                        )
                    }
                    MOFlowType.GreyChannel -> {
                        dataHolder.checkVoucherActivationDataOrThrow()
                        // The voucher request needs simNumber and voucherCode, which
                        // getStartVoucherActivationRequestDataOrThrow forces non-null.
                        createStartVoucherOrderUseCase.execute(
                            data = dataHolder.getStartVoucherActivationRequestDataOrThrow()
                        )
                    }
                }
                // Set only after an order is returned, so OrderCreated always carries a real
                // SimOrder.
                state = State.OrderCreated(order)
            } catch (ex: CancellationException) {
                // Ignore cancellation exceptions
            } catch (ex: Exception) {
                // Coroutine cancellation is caught earlier, because kotlinx.coroutines'
                // CancellationException is this java type. A cancelled run therefore leaves state
                // at Loading instead of Error. Every other failure is logged and published.
                ExceptionLogger.logException(ex)
                state = State.Error(ex)
            }
        }
    }

    /**
     * Exchanges the JWT for a session. Any failure is logged and the session destroyed without
     * rethrowing, so the caller goes on to create the order anyway.
     */
    private suspend fun implicitLoginFromCode(jwtBearerToken: String) {
        try {
            implicitLoginUseCase.fetchTokenFromImplicitCode(jwtBearerToken)
            // The fetch can return without throwing while the session is still not authenticated.
            // Throwing here sends that case through the same log-and-destroy path.
            if (session.state != SessionState.AUTHENTICATED) {
                throw RuntimeException("Implicit login from code (JWT token) failed")
            }
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            session.destroy()
        }
    }
}
