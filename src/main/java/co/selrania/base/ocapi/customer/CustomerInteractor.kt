package co.selrania.base.ocapi.customer


import co.selrania.base.data.datasources.updatePrivacySettingApiCall
import co.selrania.base.data.models.customer.ContactInfoVo
import co.selrania.base.mybase.mobileonboarding.CustomerService
import co.selrania.base.api.NetworkResult
import co.selrania.base.api.NetworkResult.Error
import co.selrania.base.api.NetworkResult.Success
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.customer.CustomerInfoVo
import co.selrania.base.data.models.customer.CustomerVo
import co.selrania.base.data.models.customer.FeedbackVo
import co.selrania.base.data.models.customer.PrivacyVo
import co.selrania.base.data.models.customer.SystemVo
import co.selrania.base.mybase.mobileonboarding.model.CustomerRequestData
import co.selrania.base.mybase.mobileonboarding.model.CustomerResponseData
import co.selrania.base.ocapi.core.model.Authenticator
import co.selrania.base.ocapi.customer.model.ActionVo
import co.selrania.base.ocapi.customer.model.AppointmentContactVo
import co.selrania.base.ocapi.customer.model.AppointmentVo
import co.selrania.base.ocapi.customer.model.AvailableAppointmentsVo
import co.selrania.base.ocapi.customer.model.AvailableSlotsVo
import co.selrania.base.ocapi.customer.model.CustomerCategoryVo
import co.selrania.base.ocapi.customer.model.CustomerContactVo
import co.selrania.base.ocapi.customer.model.CustomerDetailVo
import co.selrania.base.ocapi.customer.model.CustomerViewVo
import co.selrania.base.ocapi.customer.model.DiscountDetailsVo
import co.selrania.base.ocapi.customer.model.EasySwitchVo
import co.selrania.base.ocapi.customer.model.FailedOrderHistoryVo
import co.selrania.base.ocapi.customer.model.GdprRequestVo
import co.selrania.base.ocapi.customer.model.GenerateSMSVo
import co.selrania.base.ocapi.customer.model.IVRMessageVo
import co.selrania.base.ocapi.customer.model.InteractionVo
import co.selrania.base.ocapi.customer.model.KbcUserInfoVo
import co.selrania.base.ocapi.customer.model.MsaDetailsVo
import co.selrania.base.ocapi.customer.model.PhoneNumbersVo
import co.selrania.base.data.models.customer.PrimaryContactDetailsVo
import co.selrania.base.ocapi.customer.model.ProfileDetailVo
import co.selrania.base.ocapi.customer.model.ProfileDetailsVo
import co.selrania.base.ocapi.customer.model.RegistrationStatusVo
import co.selrania.base.ocapi.customer.model.RestEndpointVo
import co.selrania.base.ocapi.customer.model.RoleVo
import co.selrania.base.ocapi.customer.model.SplitBillProfileVO
import co.selrania.base.ocapi.product.model.ContactVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.path
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.withContext

// Suspend calls that run their request on the IO dispatcher and map the outcome into a NetworkResult.

// Customer interactor calls run on the IO dispatcher and wrap the outcome in a NetworkResult.

// Suspend lookups that fetch a primary customer contact and a customer segment category
// and wrap the outcome in a NetworkResult.

// Customer contact calls run their request on the IO dispatcher and map the outcome to a NetworkResult;
// any failure, including while reading the body, becomes a NetworkResult.Error.

// Suspending calls that fetch easy-switch ids and log customer interactions,
// each turning the HTTP result into a NetworkResult.

// Suspending calls that validate the customer navigation score and fetch the next best
// actions, turning each HTTP outcome into a NetworkResult.

// Suspending customer calls: each request runs on the IO dispatcher and its outcome
// is mapped to a NetworkResult; any thrown error becomes a NetworkResult.Error.

// Suspending calls that validate a profile and fetch the linked MSISDNs for a PID, each turning
// the HTTP outcome into a NetworkResult.

// Each call runs a request on the IO dispatcher and maps the outcome to a NetworkResult.

// Customer lookups against the remote API; each call runs on the IO dispatcher
// and maps its outcome to a NetworkResult.

class CustomerInteractor(
    val baseUrl: String,
    val client: HttpClient,
    val authenticator: Authenticator,
    val defaultTimeoutMillis: Long = 10_000L,
    val debuggable: Boolean = false
) {
    /**
     * Retrieve the details of the current customer.
     *
     * @param xsource optional source value sent with the request
     * @return the details of the current customer
     */
    suspend fun suspendRetrieveCustomerContact(xsource: String? = null): NetworkResult<PrimaryContactDetailsVo> = try {
        // The request yields a response, a call or an exception; each is mapped to a NetworkResult below.
        val result: Any? = withContext(ioDispatcher()) {
            // Unlike the other inline requests in this class, which pass relative paths, this GET
            // builds its URL from baseUrl and is issued straight on the shared client, so a change
            // to baseUrl affects this call directly.
            client.get("$baseUrl/customer/contact") {
                // The Authorization header is set only when bearerToken is neither null nor empty,
                // so the request is still sent without a bearer token in that case; the !! below
                // relies on this check.
                if(!authenticator.bearerToken.isNullOrEmpty()){
                    bearerAuth(authenticator.bearerToken!!)
                }

                // x-source is sent only when a value was passed; the default null leaves the
                // header out entirely.
                xsource?.also {
                    header("x-source", it)
                }
            }
        }
        // The status decides the branch: a 200 or 201 decodes the body and returns Success, while
        // a 401 or 500 skips decoding and returns Error.
        when (result) {
            is HttpResponse -> if (result.status.isSuccess()) {
                // HttpResponse.call belongs to the same exchange, so decoding through it reads
                // this response's payload; a payload that does not fit PrimaryContactDetailsVo
                // throws here and is caught at the bottom.
                NetworkResult.Success.from(result.call, result.call.body<PrimaryContactDetailsVo>())
            } else {
                // The ResponseException keeps the failing response, so its status code and headers
                // stay reachable from the Error result.
                NetworkResult.Error.from(ResponseException(result, ""))
            }

            is HttpClientCall -> if (result.response.status.isSuccess()) {
                // When the value is an HttpClientCall, the status is read from its response, and
                // the call itself is both decoded and passed to Success.
                NetworkResult.Success.from(result, result.body<PrimaryContactDetailsVo>())
            } else {
                NetworkResult.Error.from(ResponseException(result.response, ""))
            }

            is ClientRequestException -> NetworkResult.Error.from(result)

            else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
        }
    } catch (e: Throwable) {
        // Catches failures from the request, the dispatcher switch and body decoding alike; an
        // Exception is kept as it is, while a non-Exception Throwable such as an OutOfMemoryError
        // is wrapped in a RuntimeException, so the Error always carries an Exception.
        NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
    }

    /**
     * Fetches the list of REST endpoints through restEndpointsRequest and decodes it with an
     * explicit TypeInfo instead of a reified body call.
     */
    suspend fun suspendGetRestEndpoints(): NetworkResult<List<RestEndpointVo>> {
        return try {
            val result = withContext(ioDispatcher()) {
                // The helper is given only the client; whatever it yields (a response, a call or a
                // failure object) is classified in the when below.
                restEndpointsRequest(client)
            }
            // typeInfo captures the full generic type, so the element type RestEndpointVo reaches
            // the deserializer; both success branches reuse this one value.
            val returnType = typeInfo<List<RestEndpointVo>>()
            // The request yields a response, a call or an error object; each maps to a NetworkResult.
            when (result) {
                is HttpClientCall -> {
                    // If bodyNullable returns null, the cast to a non-null List throws, and the
                    // catch below turns that into an Error instead of a Success holding null.
                    if (result.response.status.isSuccess()) {
                        (result.bodyNullable(returnType) as List<RestEndpointVo>)
                            .let { NetworkResult.Success.from(result, it) }
                    } else {
                        // A non-2xx call, for example status 503, skips decoding entirely and
                        // reports the response through a ResponseException.
                        NetworkResult.Error.from(
                            ResponseException(result.response, "")
                        )
                    }
                }

                is HttpResponse -> {
                    // The same check runs for a plain HttpResponse, which is decoded through its
                    // call so that both branches use the same TypeInfo path.
                    if (result.status.isSuccess()) {
                        (result.call.bodyNullable(returnType) as List<RestEndpointVo>)
                            .let { NetworkResult.Success.from(result.call, it) }
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(result)

                is Exception -> NetworkResult.Error.from(result)

                else -> NetworkResult.Error.from(Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Also receives the cast failure raised when the last when branch meets a value that
            // is neither an Exception nor a Throwable, such as null, so even an unexpected result
            // ends as an Error.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Fetches appointments through appointmentsRequest; the mapping mirrors
     * suspendGetRestEndpoints, with AppointmentVo as the element type.
     */
    suspend fun suspendGetAppointments(
        xsource: String?
    ): NetworkResult<List<AppointmentVo>> {
        return try {
            val result = withContext(ioDispatcher()) {
                // xsource may be null and is forwarded to the helper unchanged.
                appointmentsRequest(client, xsource)
            }
            // Captured once so that both success branches decode List<AppointmentVo> with its
            // element type intact.
            val returnType = typeInfo<List<AppointmentVo>>()
            // The request yields a response, a call or an error object; each maps to a NetworkResult.
            when (result) {
                is HttpClientCall -> {
                    // A null body fails the non-null List cast and is reported as an Error by the
                    // catch, so Success never wraps null.
                    if (result.response.status.isSuccess()) {
                        (result.bodyNullable(returnType) as List<AppointmentVo>)
                            .let { NetworkResult.Success.from(result, it) }
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(result.response, "")
                        )
                    }
                }

                is HttpResponse -> {
                    // The HttpResponse branch decodes through result.call, which is the same
                    // exchange the status was read from.
                    if (result.status.isSuccess()) {
                        (result.call.bodyNullable(returnType) as List<AppointmentVo>)
                            .let { NetworkResult.Success.from(result.call, it) }
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(result)

                is Exception -> NetworkResult.Error.from(result)

                else -> NetworkResult.Error.from(Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    
    /**
     * Cancels an appointment and, on success, returns the HttpResponse itself rather than a
     * decoded model, so callers read its status or headers themselves.
     */
    suspend fun suspendCancelAppointment(xsource: String?, appointmentID: String?): NetworkResult<HttpResponse> {
        return try {
            // cancelAppointmentApiCall is called with the client as receiver; both xsource and
            // appointmentID may be null and are forwarded unchanged.
            val result = withContext(ioDispatcher()) { client.cancelAppointmentApiCall(xsource, appointmentID) }

            when (result) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        // When HttpResponse is requested as the body type, Ktor hands back the
                        // response object itself instead of parsing the payload, so Success here
                        // holds the response it was built from.
                        NetworkResult.Success.from(result.call, result.body<HttpResponse>())
                    } else {
                        // A non-2xx reply, for example 409, becomes an Error holding a
                        // ResponseException for that response; nothing is decoded.
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<HttpResponse>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(result)
                }
                else -> {
                    NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
                }
            }
        } catch (e: Throwable) {
            // Uses the as?/elvis form of the same conversion: an Exception passes through, and any
            // other Throwable is wrapped in a RuntimeException.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }
    
    /**
     * Reads the contact details stored for one appointment; appointmentID is required here, unlike
     * in suspendCancelAppointment.
     */
    suspend fun suspendGetAppointmentsContactDetails(appointmentID: String): NetworkResult<AppointmentContactVo> {
        return try {
            val result = withContext(ioDispatcher()) { client.getAppointmentsContactDetailsApiCall(appointmentID) }

            when (result) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        // A 200 whose payload does not match AppointmentContactVo throws while
                        // decoding and ends up in the catch as an Error.
                        NetworkResult.Success.from(result.call, result.body<AppointmentContactVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        // For an HttpClientCall, the call itself is decoded; its response is used
                        // only for the status check.
                        NetworkResult.Success.from(result, result.body<AppointmentContactVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(result)
                }
                else -> {
                    NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
                }
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Replaces an appointment's contact details with a PUT and, on success, returns the raw
     * response.
     */
    suspend fun suspendUpdateAppointmentContactDetails(
        appointmentContactVo: AppointmentContactVo,
        appointmentID: String
    ): NetworkResult<HttpResponse> {
        return try {
            // Typed Any because the value of the dispatcher block is narrowed only by the when
            // below.
            val response: Any =
                withContext(ioDispatcher()) {
                    // The path is relative, with appointmentID inserted verbatim into the template
                    // string, and appointmentContactVo is attached with setBody.
                    client.put("customer/appointments/v1/$appointmentID/contact_details") {
                        setBody(appointmentContactVo)
                    }
                }

            // The call may yield a response, a client call or an error object.
            when (response) {
                is HttpResponse ->
                    when {
                        // Example: a 204 No Content still counts as success here, because asking
                        // for an HttpResponse body returns the response without reading a payload.
                        response.status.isSuccess() ->
                            NetworkResult.Success.from(response.call, response.call.body<HttpResponse>())
                        else -> NetworkResult.Error.from(ResponseException(response, ""))
                    }
                is HttpClientCall ->
                    when {
                        response.response.status.isSuccess() ->
                            NetworkResult.Success.from(response, response.body<HttpResponse>())
                        else -> NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(response)
                is Exception -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(Exception(response as Throwable))
            }
        } catch (error: Throwable) {
            // Catches failures from the PUT itself as well as from the mapping, converting
            // non-Exception throwables into a RuntimeException.
            NetworkResult.Error.from(error as? Exception ?: RuntimeException(error))
        }
    }

    /**
     * Confirms a new slot for an existing appointment by sending availableSlotsVo in a PUT to that
     * appointment's path.
     */
    suspend fun suspendConfirmRescheduleAppointment(
        xsource: String? = null,
        appointmentID: String,
        availableSlotsVo: AvailableSlotsVo,
        type: String? = null
    ): NetworkResult<HttpResponse> {
        return try {
            val response: Any =
                withContext(ioDispatcher()) {
                    // appointmentID is required and goes verbatim into the relative path; the
                    // headers and body are set in the block.
                    client.put("customer/appointments/v1/$appointmentID") {
                        // Both headers are optional: a null xsource or type leaves that header
                        // off, so a call with only the required arguments sends neither.
                        headers {
                            if (xsource != null) append(X_SOURCE, xsource)
                            if (type != null) append(X_USER_ROLEX, type)
                        }
                        setBody(availableSlotsVo)
                    }
                }

            // The call may yield a response, a client call or an error object.
            when (response) {
                is HttpResponse ->
                    when {
                        // Success again carries the response itself, because HttpResponse is the
                        // requested body type.
                        response.status.isSuccess() ->
                            NetworkResult.Success.from(response.call, response.call.body<HttpResponse>())
                        else -> NetworkResult.Error.from(ResponseException(response, ""))
                    }
                is HttpClientCall ->
                    when {
                        response.response.status.isSuccess() ->
                            NetworkResult.Success.from(response, response.body<HttpResponse>())
                        else -> NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(response)
                is Exception -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(Exception(response as Throwable))
            }
        } catch (error: Throwable) {
            // Any throwable, including one from the PUT before a response exists, becomes an Error
            // here.
            NetworkResult.Error.from(error as? Exception ?: RuntimeException(error))
        }
    }

    /**
     * Looks up free appointment slots; each filter is optional and passed by name to the helper,
     * so reordering the parameters here cannot mix them up.
     */
    suspend fun suspendGetAvailableAppointments(
        xsource: String? = null,
        appointmentId: String?,
        locationid: String? = null,
        salesorderid: String? = null,
        startdate: String? = null,
        type: String? = null,
    ): NetworkResult<AvailableAppointmentsVo> {
        return try {
            // The when is applied straight to the value returned from the IO dispatcher, so the
            // response is narrowed without a separate local.
            when (val response = withContext(ioDispatcher()) {
                suspendGetAvailableAppointmentsApiCall(
                    client,
                    xsource = xsource,
                    appointmentId = appointmentId,
                    locationid = locationid,
                    salesorderid = salesorderid,
                    startdate = startdate,
                    type = type
                )
            }) {
                is HttpResponse -> {
                    // A 2xx status, for example 200, decodes AvailableAppointmentsVo from the
                    // body.
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            response.call,
                            response.body<AvailableAppointmentsVo>()
                        )
                    } else {
                        // The Error carries the response, so its status, such as 400 or 409, stays
                        // readable by the caller.
                        NetworkResult.Error.from(ResponseException(response = response, cachedResponseText = ""))
                    }
                }

                is HttpClientCall -> {
                    // The HttpClientCall branch reads the status from the call's response and
                    // decodes from the call.
                    if(response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<AvailableAppointmentsVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response = response.response, cachedResponseText = ""))
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            // Decoding failures in either success branch end here as an Error.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    
    /**
     * Takes no arguments and passes only the client to suspendGetCustomerAccountApiCall; a 2xx
     * reply is decoded into a CustomerVo and returned as Success.
     */
    suspend fun suspendGetCustomerAccount(
    ): NetworkResult<CustomerVo> {
        return try {
            when (val response = withContext(ioDispatcher()) {
                suspendGetCustomerAccountApiCall(
                    client
                )
            }) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            response.call,
                            response.body<CustomerVo>()
                        )
                    } else {
                        NetworkResult.Error.from(ResponseException(response = response, cachedResponseText = ""))
                    }
                }

                is HttpClientCall -> {
                    if(response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<CustomerVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response = response.response, cachedResponseText = ""))
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            // Non-Exception throwables are wrapped in a RuntimeException; Exceptions are passed
            // through unchanged.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Retrieves the primary customer contact from the remote host.
     */
    suspend fun suspendGetPrimaryCustomerContact(): NetworkResult<ContactVo> {
        // Uses a block body with a return in both the try and the catch instead of an expression
        // body; the mapping is the same as in the expression-bodied methods.
        try {
            // The call yields a response, a call or the failure it ran into.
            val result: Any? = withContext(ioDispatcher()) {
                // primaryCustomerContactCall takes only the client; because its outcome is typed
                // Any?, a null would fail the cast in the last branch, and the catch reports that
                // failure.
                primaryCustomerContactCall(client)
            }

            return when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // Decodes ContactVo from the product model package, not the customer
                    // ContactInfoVo used by suspendSendInvitation and suspendUpdateContact.
                    NetworkResult.Success.from(result.call, result.body<ContactVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<ContactVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Returns from inside the catch, so no path leaves this method without a
            // NetworkResult.
            return NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Retrieves the customer category of the segment for the given msisdn from the remote host.
     */
    suspend fun suspendGetcustomerSegmentcustomercategory(msisdn: String): NetworkResult<CustomerCategoryVo> {
        // msisdn is the only input and goes straight to customerSegmentCategoryCall; a non-2xx
        // reply such as 404 surfaces as an Error built from that response.
        try {
            // The call yields a response, a call or the failure it ran into.
            val result: Any? = withContext(ioDispatcher()) {
                customerSegmentCategoryCall(client, msisdn)
            }

            return when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // A 2xx reply is decoded into CustomerCategoryVo; a mismatching payload throws
                    // and is caught below.
                    NetworkResult.Success.from(result.call, result.body<CustomerCategoryVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<CustomerCategoryVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            return NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    // Runs the request on the IO dispatcher and maps the raw outcome to a NetworkResult.
    suspend fun suspendGetSystem(productIdentifier: String): NetworkResult<SystemVo> = try {
        // The raw outcome is bound as call in the when subject, so in the HttpResponse branch
        // call.call is that response's HttpClientCall, not a nested call.
        when (val call = withContext(ioDispatcher()) { systemApiCall(client, productIdentifier) }) {
            is HttpResponse -> {
                if (call.status.isSuccess()) {
                    NetworkResult.Success.from(
                        call.call,
                        call.call.body<SystemVo>()
                    )
                } else {
                    NetworkResult.Error.from(ResponseException(call, ""))
                }
            }

            is HttpClientCall -> {
                // In this branch call already is the HttpClientCall, so it is decoded and passed
                // to Success without going through a response.
                if (call.response.status.isSuccess()) {
                    NetworkResult.Success.from(
                        call,
                        call.body<SystemVo>()
                    )
                } else {
                    NetworkResult.Error.from(ResponseException(call.response, ""))
                }
            }

            is ClientRequestException -> NetworkResult.Error.from(call)
            else -> NetworkResult.Error.from((call as? Exception)
                ?: Exception(call as Throwable))
        }
    } catch (e: Throwable) {
        // Catches decoding failures of SystemVo and any failure from systemApiCall itself.
        NetworkResult.Error.from((e as? Exception) ?: RuntimeException(e))
    }

    // Runs the request on the IO dispatcher and maps the raw outcome to a NetworkResult.
    suspend fun suspendGetCustomerScanInfo(xsource: String? = null): NetworkResult<CustomerViewVo> = try {
        // xsource defaults to null and is forwarded to customerScanInfoApiCall unchanged.
        when (val call = withContext(ioDispatcher()) { customerScanInfoApiCall(client, xsource) }) {
            is HttpResponse -> {
                if (call.status.isSuccess()) {
                    // Decoding CustomerViewVo can throw on an unexpected payload; that failure
                    // goes to the catch rather than out of the function.
                    NetworkResult.Success.from(
                        call = call.call,
                        body = call.call.body<CustomerViewVo>()
                    )
                } else {
                    NetworkResult.Error.from(ResponseException(call, ""))
                }
            }

            is HttpClientCall -> {
                // The status of an HttpClientCall is read from its response, while decoding uses
                // the call directly.
                if (call.response.status.isSuccess()) {
                    NetworkResult.Success.from(
                        call = call,
                        body = call.body<CustomerViewVo>()
                    )
                } else {
                    NetworkResult.Error.from(ResponseException(call.response, ""))
                }
            }

            is ClientRequestException -> NetworkResult.Error.from(call)
            else -> NetworkResult.Error.from((call as? Exception)
                ?: Exception(call as Throwable))
        }
    } catch (e: Throwable) {
        NetworkResult.Error.from((e as? Exception) ?: RuntimeException(e))
    }

    // The request runs on the IO dispatcher; a failed request hands back its exception
    // instead of throwing, and every outcome is then mapped to a NetworkResult.
    suspend fun suspendRetrieveCustomerDetailsByID(
        code: String,
        redirectUri: String
    ): NetworkResult<CustomerDetailVo> = try {
        // The inner try returns the thrown failure as the block's value instead of letting it
        // escape withContext, so a ClientRequestException from a 4xx reaches its own branch below.
        val result: Any? = withContext(ioDispatcher()) {
            try {
                client.get("customer/details") {
                    // code and redirect_uri are sent as query parameters, which Ktor URL-encodes,
                    // so a redirect URI containing ? or & arrives as a single value.
                    parameter("code", code)
                    parameter("redirect_uri", redirectUri)
                }
            } catch (e: Throwable) {
                e
            }
        }
        // Example: a ClientRequestException thrown for a 401 is returned by the inner catch and
        // matched here as an Error, while a thrown IOException falls to the last branch and is
        // passed on as an Exception.
        when (result) {
            is HttpResponse ->
                if (result.status.isSuccess()) {
                    // A 2xx reply is decoded into CustomerDetailVo through the response's call.
                    NetworkResult.Success.from(result.call, result.call.body<CustomerDetailVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
            is HttpClientCall ->
                if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<CustomerDetailVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
            is ClientRequestException -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
        }
    } catch (e: Throwable) {
        // Still needed, because decoding CustomerDetailVo happens outside the inner try and can
        // throw.
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }

    /**
     * Fetches customer information with a parameterless GET on the relative customer/information
     * path, using the same inner try as suspendRetrieveCustomerDetailsByID so request failures
     * come back as values.
     */
    suspend fun suspendGetCustomerInformation(): NetworkResult<CustomerInfoVo> = try {
        val result: Any? = withContext(ioDispatcher()) {
            try {
                // No headers or parameters are added; the request carries only what the client
                // adds by itself.
                client.get("customer/information")
            } catch (e: Throwable) {
                e
            }
        }
        when (result) {
            is HttpResponse ->
                if (result.status.isSuccess()) {
                    // Failures while decoding CustomerInfoVo are not covered by the inner try and
                    // are caught by the outer one.
                    NetworkResult.Success.from(result.call, result.call.body<CustomerInfoVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
            is HttpClientCall ->
                if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<CustomerInfoVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
            is ClientRequestException -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
        }
    } catch (e: Throwable) {
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }

    /**
     * Sends customerVo to UpdateCustomerApiCall and returns the CustomerVo decoded from a 2xx
     * reply; all three inputs are nullable and forwarded unchanged.
     */
    @Suppress("detekt.all")
    suspend fun suspendUpdateCustomer(xClientId: String?, customerVo: CustomerVo?, distributionchannel: String?): NetworkResult<CustomerVo> = try {
        // The call yields a response, a call or a thrown failure; each is mapped to a NetworkResult.
        when(
            val response = withContext(ioDispatcher()) {
                // Copies the property into a local of the same name, which is then handed over as
                // the named client argument.
                val client = client
                // xClientId is passed under the name pathCustomerId and customerVo as body; keep
                // these mappings in step if either side is renamed.
                UpdateCustomerApiCall(client = client, pathCustomerId =  xClientId,distributionchannel =  distributionchannel, body =  customerVo)
            }
        )  {
            is HttpResponse -> if (response.status.isSuccess()) {
                // Success and Error here are the imported NetworkResult.Success and
                // NetworkResult.Error, used without the NetworkResult prefix.
                val responseBody = response.call.body<CustomerVo>()
                Success.from(response.call, responseBody)
            } else {
                Error.from(ResponseException(response, ""))
            }
            is HttpClientCall -> if (response.response.status.isSuccess()) {
                val responseBody = response.body<CustomerVo>()
                Success.from(response, responseBody)
            } else {
                Error.from(ResponseException(response.response, ""))
            }
            is ClientRequestException -> Error.from(response)
            else -> Error.from(response as? Exception ?: Exception(response as Throwable))
        }
    } catch (t: Throwable) {
        // Any throwable from the call or from decoding becomes an Error, with non-Exceptions
        // wrapped in a RuntimeException.
        Error.from(t as? Exception ?: RuntimeException(t))
    }

    /**
     * Creates a customer from customerVo; unlike suspendUpdateCustomer, every argument except
     * customerVo defaults to null.
     */
    @Suppress("detekt.all")
    suspend fun suspendCreateCustomer(xClientId: String? = null, xsource: String? = null, customerVo: CustomerVo?, distributionchannel: String? = null): NetworkResult<CustomerVo> = try {
        when(
            val response = withContext(ioDispatcher()) {
                val client = client
                // The argument mapping differs from the update call: xClientId becomes pathSite
                // and xsource becomes companyCode.
                CreateCustomerApiCall(client = client, pathSite =  xClientId,distributionchannel =  distributionchannel, companyCode =  xsource, body =  customerVo)
            }
        )  {
            is HttpResponse -> if (response.status.isSuccess()) {
                // A 2xx reply is decoded into the created CustomerVo; a decoding failure goes to
                // the catch.
                val responseBody = response.call.body<CustomerVo>()
                Success.from(response.call, responseBody)
            } else {
                Error.from(ResponseException(response, ""))
            }
            is HttpClientCall -> if (response.response.status.isSuccess()) {
                val responseBody = response.body<CustomerVo>()
                Success.from(response, responseBody)
            } else {
                Error.from(ResponseException(response.response, ""))
            }
            is ClientRequestException -> Error.from(response)
            else -> Error.from(response as? Exception ?: Exception(response as Throwable))
        }
    } catch (t: Throwable) {
        Error.from(t as? Exception ?: RuntimeException(t))
    }

    /**
     * Both identifiers are required Strings here and are forwarded by name to
     * suspendGetalldiscountdetailsApiCall.
     */
    suspend fun suspendGetalldiscountdetails(
        xidentity: String,
        xsource: String
    ): NetworkResult<DiscountDetailsVo> = try {

        // The value of the dispatcher block is fed through let into the mapping, so the
        // surrounding try covers both the request and decoding.
        withContext(ioDispatcher()) {
            suspendGetalldiscountdetailsApiCall(
                client = client,
                xidentity = xidentity,
                xsource = xsource
            )
        }.let { response ->
            // Map the raw outcome of the call to a NetworkResult.
            when (response) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        // The call is taken from the response once and used both to decode
                        // DiscountDetailsVo and as the origin passed to Success.
                        val call = response.call
                        NetworkResult.Success.from(
                            call = call,
                            data = call.body<DiscountDetailsVo>()
                        )
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(
                                response = response,
                                cachedResponseText = ""
                            )
                        )
                    }
                }

                is HttpClientCall -> {
                    // For an HttpClientCall, the call is decoded directly and passed as the
                    // origin.
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            call = response,
                            data = response.body<DiscountDetailsVo>()
                        )
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(
                                response = response.response,
                                cachedResponseText = ""
                            )
                        )
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(
                    (if (response is Exception) response else Exception(response as Throwable))
                )
            }
        }


    } catch (e: Throwable) {
        // A non-Exception throwable is wrapped in a RuntimeException before becoming the Error.
        NetworkResult.Error.from((if (e is Exception) e else RuntimeException(e)))
    }

    /**
     * Sends customerVo together with brand and returns a single CustomerVo on success; jwt and
     * distributionchannel are optional and passed by name.
     */
    suspend fun suspendSearchCustomers(
        brand: String,
        customerVo: CustomerVo,
        distributionchannel: String? = null,
        jwt: Boolean? = null
    ): NetworkResult<CustomerVo> = try {

        // The helper receives all inputs as named arguments, so their order in this call is free.
        withContext(ioDispatcher()) {
            suspendSearchCustomersApiCall(
                client = client,
                brand = brand,
                distributionchannel = distributionchannel,
                jwt = jwt,
                customerVo = customerVo
            )
        }.let { response ->
            // Map the raw outcome of the call to a NetworkResult.
            when (response) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        // As in the discount lookup, the response's call is reused both for
                        // decoding and as the Success origin.
                        val call = response.call
                        NetworkResult.Success.from(
                            call = call,
                            data = call.body<CustomerVo>()
                        )
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(
                                response = response,
                                cachedResponseText = ""
                            )
                        )
                    }
                }

                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            call = response,
                            data = response.body<CustomerVo>()
                        )
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(
                                response = response.response,
                                cachedResponseText = ""
                            )
                        )
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(
                    (if (response is Exception) response else Exception(response as Throwable))
                )
            }
        }


    } catch (e: Throwable) {
        // Catches decoding failures and helper failures alike.
        NetworkResult.Error.from((if (e is Exception) e else RuntimeException(e)))
    }

    /**
     * Marked public, which is Kotlin's default visibility anyway; the body uses runCatching with
     * getOrElse in place of try/catch.
     */
    public suspend fun suspendCreateCustomerContact(
        xsource: String,
        customerContactVo: CustomerContactVo,
    ): NetworkResult<CustomerContactVo> = runCatching {
        val response = withContext(ioDispatcher()) {
            // xsource is required here, and both inputs are passed by name to
            // createCustomerContactRequest.
            createCustomerContactRequest(
                client = client,
                xsource = xsource,
                customerContactVo = customerContactVo,
            )
        }
        // HttpClientCall is tested before HttpResponse here; the two types are unrelated, so this
        // order does not change which branch runs.
        when (response) {
            is HttpClientCall -> {
                if (response.response.status.isSuccess()) {
                    NetworkResult.Success.from(response, response.body<CustomerContactVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(response.response, ""))
                }
            }

            is HttpResponse -> {
                if (response.status.isSuccess()) {
                    // HttpResponse.body delegates to its call, so this decodes the same payload as
                    // response.call.body would.
                    NetworkResult.Success.from(response.call, response.body<CustomerContactVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(response, ""))
                }
            }

            is ClientRequestException -> {
                // Checked before the general Exception branch, so a ClientRequestException is
                // always matched here first.
                NetworkResult.Error.from(response)
            }

            is Exception -> {
                NetworkResult.Error.from(response)
            }

            else -> {
                // Reached only for a value that is not an Exception; a non-Throwable value such as
                // null fails this cast, and getOrElse turns that failure into the Error.
                NetworkResult.Error.from(Exception(response as Throwable))
            }
        }
    }.getOrElse {
        // it as? Exception keeps an Exception unchanged; any other Throwable caught by runCatching
        // is wrapped in a RuntimeException first.
        NetworkResult.Error.from(it as? Exception ?: RuntimeException(it))
    }

    /**
     * Updates the contact identified by contactid; the only required inputs are contactid and the
     * new customerContactVo, and both header values default to null.
     */
    public suspend fun suspendUpdateCustomerContact(
        xidentity: String? = null,
        xsource: String? = null,
        contactid: String,
        customerContactVo: CustomerContactVo,
    ): NetworkResult<CustomerContactVo> = runCatching {
        val response = withContext(ioDispatcher()) {
            // All five values are passed by name to updateCustomerContactRequest.
            updateCustomerContactRequest(
                client = client,
                xidentity = xidentity,
                xsource = xsource,
                contactid = contactid,
                customerContactVo = customerContactVo,
            )
        }
        when (response) {
            is HttpClientCall -> {
                if (response.response.status.isSuccess()) {
                    // A 2xx reply is decoded into the updated CustomerContactVo.
                    NetworkResult.Success.from(response, response.body<CustomerContactVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(response.response, ""))
                }
            }

            is HttpResponse -> {
                if (response.status.isSuccess()) {
                    NetworkResult.Success.from(response.call, response.body<CustomerContactVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(response, ""))
                }
            }

            is ClientRequestException -> {
                NetworkResult.Error.from(response)
            }

            is Exception -> {
                NetworkResult.Error.from(response)
            }

            else -> {
                NetworkResult.Error.from(Exception(response as Throwable))
            }
        }
    }.getOrElse {
        // Same conversion as in suspendCreateCustomerContact: Exceptions pass through and other
        // throwables are wrapped.
        NetworkResult.Error.from(it as? Exception ?: RuntimeException(it))
    }

    /**
     * Takes no arguments; the helper result is classified with the usual four branches.
     */
    suspend fun suspendFetchEasySwitchIds(): NetworkResult<EasySwitchVo> {
        return try {
            // The request runs on the IO dispatcher; its result is mapped afterwards.
            val result = withContext(ioDispatcher()) {
                // this@CustomerInteractor names the interactor instance, because inside the
                // withContext block a plain this would be the CoroutineScope; the helper receives
                // both the client and this instance.
                fetchEasySwitchIdsCall(client, this@CustomerInteractor)
            }
            when (result) {
                is HttpResponse ->
                    if (result.status.isSuccess()) {
                        // A 2xx reply is decoded into EasySwitchVo through the response's call.
                        NetworkResult.Success.from(result.call, result.call.body<EasySwitchVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }

                is HttpClientCall ->
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<EasySwitchVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }

                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (th: Throwable) {
            // th as? Exception keeps an Exception as it is; anything else is wrapped in a
            // RuntimeException.
            NetworkResult.Error.from(th as? Exception ?: RuntimeException(th))
        }
    }

    /**
     * The return type uses an out projection, NetworkResult<out HttpResponse>, whereas the other
     * response-returning methods here declare NetworkResult<HttpResponse>.
     */
    suspend fun suspendLogCustomerInteraction(
        xidentity: String? = null,
        xsource: String? = null,
        interactionVo: InteractionVo,
        mailClient: String? = null
    ): NetworkResult<out HttpResponse> {
        return try {
            // The request runs on the IO dispatcher; its result is mapped afterwards.
            val result = withContext(ioDispatcher()) {
                // The helper is called positionally, so the order matters: mailClient comes before
                // xidentity and xsource, and interactionVo comes last, unlike this method's own
                // parameter order.
                logCustomerInteractionCall(client, this@CustomerInteractor, mailClient, xidentity, xsource, interactionVo)
            }
            when (result) {
                is HttpResponse ->
                    if (result.status.isSuccess()) {
                        // Success holds the response itself, because HttpResponse is the requested
                        // body type.
                        NetworkResult.Success.from(result.call, result.call.body<HttpResponse>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }

                is HttpClientCall ->
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<HttpResponse>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }

                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (th: Throwable) {
            NetworkResult.Error.from(th as? Exception ?: RuntimeException(th))
        }
    }

    /**
     * The parameter named customerVo is a CustomerRequestData; a 2xx reply is decoded into a
     * CustomerResponseData.
     */
    suspend fun suspendValidateCustomerNavScore(customerVo: CustomerRequestData): NetworkResult<CustomerResponseData> =
        try {
            val result: Any? = withContext(ioDispatcher()) {
                // navScoreRequest receives the client and the request data positionally.
                navScoreRequest(client, customerVo)
            }
            // A response or call is decoded on success; anything else becomes an error result
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // A payload that does not fit CustomerResponseData throws during decoding and
                    // becomes an Error in the catch.
                    NetworkResult.Success.from(result.call, result.call.body<CustomerResponseData>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<CustomerResponseData>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }

    /**
     * role and user are required and xsource is optional; the helper takes them in the order role,
     * user, xsource, not in the declared order.
     */
    suspend fun suspendGetNextBestActions(
        xsource: String? = null,
        role: String,
        user: String
    ): NetworkResult<List<ActionVo>> =
        try {
            val result: Any? = withContext(ioDispatcher()) {
                nextBestActionsRequest(client, role, user, xsource)
            }
            // A response or call is decoded on success; anything else becomes an error result
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // body<List<ActionVo>>() is reified, so the element type ActionVo reaches the
                    // deserializer.
                    NetworkResult.Success.from(result.call, result.call.body<List<ActionVo>>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<List<ActionVo>>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }

    /**
     * Fetches failed sales orders filtered by the required status value; xidentity and xsource are
     * optional.
     */
    suspend fun suspendGetallfailedsalesorder(
        xidentity: String? = null,
        xsource: String? = null,
        status: String
    ): NetworkResult<List<FailedOrderHistoryVo>> = try {
        // The helper's return value is passed as the second argument of withContext, so it is
        // itself the suspend block: the helper is called on the current dispatcher, and only the
        // block it returns runs on the IO dispatcher.
        val response = withContext(
            ioDispatcher(),
            suspendGetallfailedsalesorderApiCall(client, status, xidentity, xsource)
        )
        // Without braces, each if/else yields the mapped result directly; a 2xx status such as 200
        // decodes List<FailedOrderHistoryVo>, and anything else builds the error.
        when (response) {
            is HttpResponse -> if (response.status.isSuccess())
                NetworkResult.Success.from(
                    response.call,
                    response.call.body<List<FailedOrderHistoryVo>>()
                )
            else
                NetworkResult.Error.from(ResponseException(response, ""))
            is HttpClientCall -> if (response.response.status.isSuccess())
                NetworkResult.Success.from(
                    response,
                    response.body<List<FailedOrderHistoryVo>>()
                )
            else
                NetworkResult.Error.from(ResponseException(response.response, ""))
            is ClientRequestException -> NetworkResult.Error.from(response)
            else -> NetworkResult.Error.from(if (response is Exception) response else Exception(response as Throwable))
        }
    } catch (e: Throwable) {
        // Catches failures from the helper call too, since it is evaluated inside the try before
        // withContext starts.
        NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
    }

    /**
     * Sends an IVRMessageVo and returns the raw response on success, using the same
     * block-returning helper pattern as suspendGetallfailedsalesorder.
     */
    suspend fun suspendSendMessage(
        messageVo:IVRMessageVo
    ): NetworkResult<HttpResponse> = try {
        // suspendSendMessageApiCall is evaluated before the context switch; only the block it
        // returns runs on ioDispatcher().
        val response = withContext(
            ioDispatcher(),
            suspendSendMessageApiCall(client, messageVo)
        )
        when (response) {
            is HttpResponse -> if (response.status.isSuccess())
                // Success carries the response itself, because HttpResponse is the requested body
                // type.
                NetworkResult.Success.from(
                    response.call,
                    response.call.body<HttpResponse>()
                )
            else
                NetworkResult.Error.from(ResponseException(response, ""))
            is HttpClientCall -> if (response.response.status.isSuccess())
                NetworkResult.Success.from(
                    response,
                    response.body<HttpResponse>()
                )
            else
                NetworkResult.Error.from(ResponseException(response.response, ""))
            is ClientRequestException -> NetworkResult.Error.from(response)
            else -> NetworkResult.Error.from(if (response is Exception) response else Exception(response as Throwable))
        }
    } catch (e: Throwable) {
        NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
    }

    // Runs the request on the IO dispatcher and maps the raw outcome to a NetworkResult.
    suspend fun suspendGetsplitbillprofiles(
        xsource: String? = null,
        status: String? = null
    ): NetworkResult<List<SplitBillProfileVO>> =
        try {
            // Goes through the CustomerService obtained from the client:
            // customerSplitBillProfilesGet receives xsource and status, and the value of the
            // chained suspendExecute is what the when classifies.
            val result: Any? =
                withContext(ioDispatcher()) { client.getService<CustomerService>().customerSplitBillProfilesGet(xsource, status).suspendExecute() }

            when (result) {
                is HttpResponse ->
                    if (result.status.isSuccess()) {
                        // A 2xx reply is decoded into List<SplitBillProfileVO>; a failure while
                        // reading it is caught below.
                        NetworkResult.Success.from(result.call, result.call.body<List<SplitBillProfileVO>>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                is HttpClientCall ->
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<List<SplitBillProfileVO>>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                is ClientRequestException ->
                    NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (exception: Throwable) {
            // Non-Exception throwables are wrapped in a RuntimeException so the Error carries an
            // Exception.
            NetworkResult.Error.from(exception as? Exception ?: RuntimeException(exception))
        }

    // Runs the request on the IO dispatcher and maps the raw outcome to a NetworkResult.
    suspend fun suspendRetrieveCustomerDocument(
        brand: String,
        documentreferenceid: String
    ): NetworkResult<ByteArray> =
        try {
            // Uses the same CustomerService route, passing brand and documentreferenceid
            // positionally.
            val result: Any? =
                withContext(ioDispatcher()) { client.getService<CustomerService>().customerDocumentDocreflocationGet(brand, documentreferenceid).suspendExecute() }

            when (result) {
                is HttpResponse ->
                    if (result.status.isSuccess()) {
                        // Decoding to ByteArray reads the raw payload bytes without any content
                        // conversion, so a binary document arrives unchanged; an empty body gives
                        // an empty array.
                        NetworkResult.Success.from(result.call, result.call.body<ByteArray>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                is HttpClientCall ->
                    if (result.response.status.isSuccess()) {
                        // The same raw-bytes decoding applies when the value is an HttpClientCall.
                        NetworkResult.Success.from(result, result.body<ByteArray>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                is ClientRequestException ->
                    NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (exception: Throwable) {
            NetworkResult.Error.from(exception as? Exception ?: RuntimeException(exception))
        }

    /** Checks for a duplicate contact; any failure is returned as an error result. */
    suspend fun suspendCheckDuplicateContact(
        xsource: String? = null, customerContactVo: CustomerContactVo
    ): NetworkResult<CustomerContactVo> {
        return try {
            // The helper's outcome is held untyped until the when narrows it.
            val result: Any = withContext(ioDispatcher()) {
                // with(client) makes the client the receiver, so checkDuplicateContact runs on it;
                // xsource is passed by name and customerContactVo positionally.
                with(client) { checkDuplicateContact(xsource = xsource, customerContactVo) }
            }
            // The call may yield a response, a call or an exception; each is mapped to a result.
            when (result) {
                is HttpResponse -> if (result.status.isSuccess())
                    // A 2xx reply is decoded into a CustomerContactVo; any other status becomes an
                    // Error carrying the response.
                    NetworkResult.Success.from(result.call, result.call.body<CustomerContactVo>())
                else
                    NetworkResult.Error.from(ResponseException(result, ""))
                is HttpClientCall -> if (result.response.status.isSuccess())
                    NetworkResult.Success.from(result, result.body<CustomerContactVo>())
                else
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /** Creates a GDPR request; any failure is returned as an error result. */
    suspend fun suspendGdprRequest(
        xidentity: String? = null, xsource: String? = null, gdprRequest: GdprRequestVo
    ): NetworkResult<HttpResponse> {
        return try {
            val result: Any = withContext(ioDispatcher()) {
                // All three arguments are passed by name to gdprRequestCall, which runs with the
                // client as receiver.
                with(client) { gdprRequestCall(xidentity = xidentity, xsource = xsource, gdprRequest = gdprRequest) }
            }
            // The call may yield a response, a call or an exception; each is mapped to a result.
            when (result) {
                is HttpResponse -> if (result.status.isSuccess())
                    // On a 2xx reply, Success holds the response itself, because HttpResponse is
                    // the requested body type.
                    NetworkResult.Success.from(result.call, result.call.body<HttpResponse>())
                else
                    NetworkResult.Error.from(ResponseException(result, ""))
                is HttpClientCall -> if (result.response.status.isSuccess())
                    NetworkResult.Success.from(result, result.body<HttpResponse>())
                else
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Generate SMS access code
     *
     * @param generateSMSVo
     * @return NetworkResult wrapping the HttpResponse
     */
    suspend fun suspendGenerateSMSAccessCode(
        generateSMSVo: GenerateSMSVo,
    ): NetworkResult<HttpResponse> {
        return try {
            // Typed Any? so that the when below can narrow whatever the POST block yields.
            val result: Any? = withContext(ioDispatcher()) {
                client.post {
                    // Marks the body as JSON before setting it, so a content converter registered
                    // for application/json can serialise generateSMSVo.
                    contentType(ContentType.Application.Json)
                    setBody(generateSMSVo)
                }
            }
            // Map the raw call outcome onto a NetworkResult
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // Success carries the response itself; no model is decoded for this call.
                    NetworkResult.Success.from(result.call, result.body<HttpResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<HttpResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Any throwable, including a serialisation failure while sending the body, becomes an
            // Error.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Manage a user profile
     *
     * @param xidentity
     * @param action  (optional)
     * @param profileDetailVo
     * @param removepicture  (optional)
     * @return NetworkResult wrapping the HttpResponse
     */
    suspend fun suspendManageUserProfile(
        xidentity: String,
        action: String? = null,
        profileDetailVo: ProfileDetailVo,
        removepicture: Boolean? = null,
    ): NetworkResult<HttpResponse> {
        return try {
            // The POST block sets query parameters, a header, the content type and the body in
            // that order.
            val result: Any? = withContext(ioDispatcher()) {
                client.post {
                    // action and removepicture become query parameters only when they are
                    // non-null; for example, action = null and removepicture = true adds just
                    // removepicture=true.
                    action?.let { parameter("action", it) }
                    removepicture?.let { parameter("removepicture", it) }
                    // X-identity is always sent, because xidentity is a required non-null String.
                    header("X-identity", xidentity)
                    // As in suspendGenerateSMSAccessCode, the JSON content type is set before the
                    // body.
                    contentType(ContentType.Application.Json)
                    setBody(profileDetailVo)
                }
            }
            // Map the raw call outcome onto a NetworkResult
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // A 2xx reply yields Success with the response itself.
                    NetworkResult.Success.from(result.call, result.body<HttpResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<HttpResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Catches failures from building or sending the request as well as from the mapping.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    suspend fun suspendCreateUserProfile(
        xsource: String,
        xuserType: String,
        profileDetailVo: ProfileDetailVo
    ): NetworkResult<HttpResponse> {
        // The request and its mapping live in a local suspend function so the try below can wrap
        // them in a single call; a throw from the request or from decoding propagates out of
        // executeApiCall into that catch.
        suspend fun executeApiCall(): NetworkResult<HttpResponse> {
            return when (val response: Any? = withContext(ioDispatcher()) {
                // createUserProfile is called with the client as receiver and gets xsource,
                // xuserType and profileDetailVo in their declared order.
                client.createUserProfile(xsource, xuserType, profileDetailVo)
            }) {
                is HttpResponse -> {
                    // A 2xx status yields Success with the response itself; any other status
                    // yields an Error for that response.
                    if (response.status.isSuccess()) NetworkResult.Success.from(response.call, response.call.body<HttpResponse>())
                    else NetworkResult.Error.from(ResponseException(response, ""))
                }

                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) NetworkResult.Success.from(response, response.body<HttpResponse>())
                    else NetworkResult.Error.from(ResponseException(response.response, ""))
                }

                is ClientRequestException -> {
                    NetworkResult.Error.from(response)
                }

                else -> NetworkResult.Error.from(if(response is Exception) response else Exception(response as Throwable))
            }
        }

        return try {
            // This try is the only exception handling for the method, because executeApiCall
            // catches nothing itself.
            executeApiCall()
        }catch (e: Throwable) {
            // Exceptions pass through unchanged; other throwables are wrapped in a
            // RuntimeException.
            NetworkResult.Error.from(if(e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Same structure as suspendCreateUserProfile, sending a ContactInfoVo with optional xidentity
     * and xsource.
     */
    suspend fun suspendSendInvitation(
        xidentity: String? = null,
        xsource: String? = null,
        contactInfoVo: ContactInfoVo
    ): NetworkResult<HttpResponse> {
        suspend fun executeApiCall(): NetworkResult<HttpResponse> {
            return when (val response: Any? = withContext(ioDispatcher()) {
                // sendInvitation runs with the client as receiver and receives the three inputs in
                // declared order.
                client.sendInvitation(xidentity, xsource, contactInfoVo)
            }) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) NetworkResult.Success.from(response.call, response.call.body<HttpResponse>())
                    else NetworkResult.Error.from(ResponseException(response, ""))
                }

                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) NetworkResult.Success.from(response, response.body<HttpResponse>())
                    else NetworkResult.Error.from(ResponseException(response.response, ""))
                }

                is ClientRequestException -> {
                    NetworkResult.Error.from(response)
                }

                else -> NetworkResult.Error.from(if(response is Exception) response else Exception(response as Throwable))
            }
        }

        return try {
            // Any failure from executeApiCall is caught here and converted.
            executeApiCall()
        }catch (e: Throwable) {
            NetworkResult.Error.from(if(e is Exception) e else RuntimeException(e))
        }
    }

    suspend fun suspendValidateProfile(
            xidentity: String
    ): NetworkResult<RegistrationStatusVo> {
        return try {
            // The request runs on the IO dispatcher; a failure is handed back as the result itself.
            val response: Any = withContext(ioDispatcher()) {
                // validateProfile receives only xidentity; any throwable it raises is returned as
                // the block's value instead of leaving withContext.
                try {
                    validateProfile(xidentity)
                } catch (e: Throwable) {
                    e
                }
            }
            // Example: a returned ClientRequestException for a 403 maps to an Error through its
            // own branch, while a 200 decodes RegistrationStatusVo.
            when (response) {
                is HttpResponse ->
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(response.call, response.call.body<RegistrationStatusVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                is HttpClientCall ->
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<RegistrationStatusVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            // Catches what the inner try cannot: failures from decoding RegistrationStatusVo and
            // from the dispatcher switch.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    suspend fun suspendGetLinkedMsisdnsForPid(
            xidentity: String,
            identityId: String
    ): NetworkResult<List<String>> {
        return try {
            // The request runs on the IO dispatcher; a failure is handed back as the result itself.
            val response: Any = withContext(ioDispatcher()) {
                try {
                    // Arguments are passed in the order identityId, xidentity, the reverse of this
                    // method's parameters.
                    getLinkedMsisdnsForPid(identityId, xidentity)
                } catch (e: Throwable) {
                    e
                }
            }
            when (response) {
                is HttpResponse ->
                    if (response.status.isSuccess()) {
                        // A 2xx reply is decoded into List<String>; a payload of another shape
                        // throws and is reported by the outer catch.
                        NetworkResult.Success.from(response.call, response.call.body<List<String>>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                is HttpClientCall ->
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<List<String>>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            // Wraps non-Exception throwables in a RuntimeException before building the Error.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Deletes a user profile by identityid with a DELETE whose path is built from a template; both
     * header values are required Strings here.
     */
    suspend fun suspendDeleteUserProfile(
        xidentity: String,
        xsource: String,
        identityid: String
    ): NetworkResult<io.ktor.client.statement.HttpResponse> = try {
        withContext(ioDispatcher()) {
            try {
                client.delete {
                    // Both X-Identity and X-Source are always sent, because the two parameters are
                    // non-null.
                    headers {
                        xidentity?.let { append("X-Identity", it) }
                        xsource?.let { append("X-Source", it) }
                    }
                    url {
                        // path sets the template containing the literal {memberId} segment, which
                        // encodeOpenApiUrlPath then receives together with identityid.
                        path("v1/user/{memberId}")
                        encodeOpenApiUrlPath("{memberId}", identityid.toString())
                    }
                }
            } catch (e: kotlin.coroutines.cancellation.CancellationException) {
                // Cancellation is rethrown from the inner block rather than returned as a value.
                throw e
            } catch (e: ResponseException) {
                // A ResponseException, which Ktor throws for non-2xx replies when response
                // validation is enabled, is unwrapped to its response so that the status check
                // below builds the Error; other throwables leave the block and reach the outer
                // catch.
                e.response
            }
        }.let { r ->
            when (r) {
                is HttpResponse -> {
                    // Example: a 404 reply, whether returned directly or unwrapped from a
                    // ResponseException, gives an Error holding a new ResponseException for that
                    // response; a 204 gives Success with the response itself.
                    when {
                        r.status.isSuccess() ->
                            NetworkResult.Success.from<HttpResponse>(r.call, r.body<HttpResponse>())
                        else -> NetworkResult.Error.from(ResponseException(r, ""))
                    }
                }
                is HttpClientCall -> {
                    when {
                        r.response.status.isSuccess() ->
                            NetworkResult.Success.from<HttpResponse>(r, r.body<HttpResponse>())
                        else -> NetworkResult.Error.from(ResponseException(r.response, ""))
                    }
                }
                is ClientRequestException -> NetworkResult.Error.from(r)
                else -> NetworkResult.Error.from(r as? Exception ?: Exception(r as Throwable))
            }
        }
    } catch (e: Throwable) {
        // Receives throwables that the inner try does not handle, converting non-Exceptions into a
        // RuntimeException.
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }
    /**
     * Same flow as suspendDeleteUserProfile, but as a POST to the resend path; here both headers
     * are optional and are left off when null.
     */
    suspend fun suspendResendInvitation(
        xidentity: String? = null,
        xsource: String? = null,
        identityid: String
    ): NetworkResult<io.ktor.client.statement.HttpResponse> = try {
        withContext(ioDispatcher()) {
            try {
                client.post {
                    headers {
                        // ?.let appends each header only when its value is non-null, so a call
                        // with only identityid sends neither.
                        xidentity?.let { append("X-Identity", it) }
                        xsource?.let { append("X-Source", it) }
                    }
                    url {
                        // The template again holds the literal {memberId} segment, which is passed
                        // with identityid to encodeOpenApiUrlPath.
                        path("v1/ocapi/user/{memberId}/resendinvitation")
                        encodeOpenApiUrlPath("{memberId}", identityid.toString())
                    }
                }
            } catch (e: kotlin.coroutines.cancellation.CancellationException) {
                // Cancellation is rethrown from the inner block instead of becoming a value.
                throw e
            } catch (e: ResponseException) {
                // A thrown ResponseException is turned back into its response so the status branch
                // below can produce the Error.
                e.response
            }
        }.let { r ->
            when (r) {
                is HttpResponse -> {
                    when {
                        r.status.isSuccess() ->
                            NetworkResult.Success.from<HttpResponse>(r.call, r.body<HttpResponse>())
                        else -> NetworkResult.Error.from(ResponseException(r, ""))
                    }
                }
                is HttpClientCall -> {
                    when {
                        r.response.status.isSuccess() ->
                            NetworkResult.Success.from<HttpResponse>(r, r.body<HttpResponse>())
                        else -> NetworkResult.Error.from(ResponseException(r.response, ""))
                    }
                }
                is ClientRequestException -> NetworkResult.Error.from(r)
                else -> NetworkResult.Error.from(r as? Exception ?: Exception(r as Throwable))
            }
        }
    } catch (e: Throwable) {
        // Any other throwable becomes an Error, with non-Exceptions wrapped in a RuntimeException.
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }

    /**
     * The parameters use the fully qualified kotlin.String and kotlin.Boolean, which are the
     * ordinary String and Boolean; only xidentity is non-null.
     */
    suspend fun suspendGetProfileDetailsByIdentity(
        xidentity: kotlin.String,xsource: kotlin.String?,id: kotlin.String?,profilepicture: kotlin.Boolean?
    ): NetworkResult<ProfileDetailVo> = try {
        // The request runs on the IO dispatcher; its outcome is either a response, a call or an error.
        val result = withContext(ioDispatcher()) {
            // The helper takes id, profilepicture, xidentity and xsource in that order, which
            // differs from this method's parameter order.
            profileDetailsByIdentityApiCall(client, id, profilepicture, xidentity, xsource)
        }
        when (result) {
            is HttpResponse -> {
                if (result.status.isSuccess()) {
                    // The body is decoded before Success is built, so a decoding failure skips the
                    // Success and lands in the catch.
                    val body = result.body<ProfileDetailVo>()
                    NetworkResult.Success.from(result.call, body)
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
            }

            is HttpClientCall -> {
                if (result.response.status.isSuccess()) {
                    val body = result.body<ProfileDetailVo>()
                    NetworkResult.Success.from(result, body)
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
            }

            is ClientRequestException -> NetworkResult.Error.from(result)
            is Exception -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(Exception(result as Throwable))
        }
    } catch (e: Throwable) {
        // Catches decoding failures and helper failures, wrapping non-Exceptions in a
        // RuntimeException.
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }

    /**
     * @param token  (required)
     * @return [KbcUserInfoVo]
     */
    suspend fun suspendThiswillretrieveuserinfofromKBC(
        token: kotlin.String
    ): NetworkResult<KbcUserInfoVo> = try {
        // token is the only input and goes straight to kbcUserInfoApiCall together with the
        // client.
        val result = withContext(ioDispatcher()) {
            kbcUserInfoApiCall(client, token)
        }
        when (result) {
            is HttpResponse -> {
                if (result.status.isSuccess()) {
                    // A 2xx reply is decoded into KbcUserInfoVo; a mismatching payload throws into
                    // the catch.
                    val body = result.body<KbcUserInfoVo>()
                    NetworkResult.Success.from(result.call, body)
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
            }

            is HttpClientCall -> {
                if (result.response.status.isSuccess()) {
                    val body = result.body<KbcUserInfoVo>()
                    NetworkResult.Success.from(result, body)
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
            }

            is ClientRequestException -> NetworkResult.Error.from(result)
            is Exception -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(Exception(result as Throwable))
        }
    } catch (e: Throwable) {
        // Exceptions pass through unchanged; other throwables are wrapped.
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }

    suspend fun suspendGetMasterServiceAgreement(
        xsource: String
    ): NetworkResult<List<MsaDetailsVo>> {
        return try {
            val response = withContext(ioDispatcher()) {
                // xsource is required here and is passed by name.
                masterServiceAgreementApiCall(client, xsource = xsource)
            }
            // The call yields a response, a call or the exception it failed with.
            when (response) {
                is HttpResponse -> if (response.status.isSuccess()) {
                    // A 2xx reply is decoded into List<MsaDetailsVo> through the response's call.
                    NetworkResult.Success.from(response.call, response.call.body<List<MsaDetailsVo>>())
                } else {
                    NetworkResult.Error.from(ResponseException(response, ""))
                }
                is HttpClientCall -> if (response.response.status.isSuccess()) {
                    NetworkResult.Success.from(response, response.body<List<MsaDetailsVo>>())
                } else {
                    NetworkResult.Error.from(ResponseException(response.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(
                    response as? Exception ?: Exception(response as Throwable)
                )
            }
        } catch (e: Throwable) {
            // Non-Exception throwables are wrapped in a RuntimeException.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }


    /**
     * Returns the MSISDNs linked to the customer.
     */
    suspend fun suspendGetLinkedMsisdnsForCustomer(xidentity: String? = null, identityId: String): NetworkResult<List<String>> {
        return try {
            // The request runs on the IO dispatcher; its outcome may be a response, a call or an exception.
            val response: Any? = withContext(ioDispatcher()) {
                // getLinkedMsisdnsForCustomer runs with the client as receiver and receives
                // xidentity by name.
                client.getLinkedMsisdnsForCustomer(
                        xidentity = xidentity)
            }
            when (response) {
                is HttpResponse -> if (response.status.isSuccess()) {
                    // A 2xx reply is decoded into List<String>.
                    NetworkResult.Success.from(response.call, response.call.body<List<String>>())
                } else {
                    NetworkResult.Error.from(ResponseException(response, ""))
                }
                is HttpClientCall -> if (response.response.status.isSuccess()) {
                    NetworkResult.Success.from(response, response.body<List<String>>())
                } else {
                    NetworkResult.Error.from(ResponseException(response.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from((response as? Exception) ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Returns the phone numbers of the customer.
     */
    suspend fun suspendGetallphonenumber(xsource: String? = null, rangeId: String): NetworkResult<PhoneNumbersVo> {
        return try {
            // The request runs on the IO dispatcher; its outcome may be a response, a call or an exception.
            val response: Any? = withContext(ioDispatcher()) {
                // rangeId and xsource are passed by name, so their order here does not matter.
                client.getallphonenumber(
                        rangeId = rangeId,
                        xsource = xsource)
            }
            when (response) {
                is HttpResponse -> if (response.status.isSuccess()) {
                    // A 2xx reply is decoded into PhoneNumbersVo; any other status becomes an
                    // Error.
                    NetworkResult.Success.from(response.call, response.call.body<PhoneNumbersVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(response, ""))
                }
                is HttpClientCall -> if (response.response.status.isSuccess()) {
                    NetworkResult.Success.from(response, response.body<PhoneNumbersVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(response.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from((response as? Exception) ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    public suspend fun suspendUpdatePrivacySetting(
        xidentity: String? = null,
        xsource: String? = null,
        privacyVo: PrivacyVo,
    ): NetworkResult<HttpResponse> =
        try {
            val result = withContext(ioDispatcher()) {
                // updatePrivacySettingApiCall is imported from the data.datasources package; it
                // receives the client, this interactor, both optional header values and privacyVo.
                updatePrivacySettingApiCall(client, this@CustomerInteractor, xidentity, xsource, privacyVo)
            }
            // The call yields a response, a client call or an error; each is mapped to a NetworkResult.
            when (result) {
                is HttpResponse ->
                    if (result.status.isSuccess()) {
                        // Success holds the response itself, because HttpResponse is the requested
                        // body type.
                        NetworkResult.Success.from(result.call, result.call.body<HttpResponse>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                is HttpClientCall ->
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<HttpResponse>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from((result as? Exception) ?: Exception(result as Throwable))
            }
        } catch (exception: Throwable) {
            // The parameter is named exception, but it catches every Throwable; non-Exceptions are
            // wrapped before the Error is built.
            NetworkResult.Error.from(if (exception is Exception) exception else RuntimeException(exception))
        }

    public suspend fun suspendResetProfilePassword(alias: String): NetworkResult<HttpResponse> =
        try {
            val result = withContext(ioDispatcher()) {
                // alias is the only input; the helper also receives the client and this
                // interactor.
                resetProfilePasswordApiCall(client, this@CustomerInteractor, alias)
            }
            // The call yields a response, a client call or an error; each is mapped to a NetworkResult.
            when (result) {
                is HttpResponse ->
                    if (result.status.isSuccess()) {
                        // A 2xx reply yields Success with the response itself.
                        NetworkResult.Success.from(result.call, result.call.body<HttpResponse>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                is HttpClientCall ->
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<HttpResponse>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from((result as? Exception) ?: Exception(result as Throwable))
            }
        } catch (exception: Throwable) {
            NetworkResult.Error.from(if (exception is Exception) exception else RuntimeException(exception))
        }

    // The call yields a response, a call or a failure; each is mapped to a NetworkResult.
    suspend fun suspendGetProfileDetails(
        xsource: String?,
        msisdn: String?
    ): NetworkResult<ProfileDetailsVo> = try {
        // apiCallProfileDetails takes msisdn before xsource, the reverse of this method's
        // parameters; both may be null.
        when (val result = withContext(ioDispatcher()) { client.apiCallProfileDetails(msisdn, xsource) }) {
            is HttpResponse -> if (result.status.isSuccess()) {
                // A 2xx reply is decoded into ProfileDetailsVo through the response's call.
                NetworkResult.Success.from(result.call, result.call.body<ProfileDetailsVo>())
            } else {
                NetworkResult.Error.from(ResponseException(result, ""))
            }

            is HttpClientCall -> if (result.response.status.isSuccess()) {
                NetworkResult.Success.from(result, result.body<ProfileDetailsVo>())
            } else {
                NetworkResult.Error.from(ResponseException(result.response, ""))
            }

            is ClientRequestException -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
        }
    } catch (t: Throwable) {
        NetworkResult.Error.from(if (t is Exception) t else RuntimeException(t))
    }

    suspend fun suspendRetrieveRoles(
        xmsisdn: String? = null,
        xsource: String? = null,
        identityId: String? = null,
        msisdn: String? = null,
    ): NetworkResult<List<RoleVo>> = try {
        when (val result = withContext(ioDispatcher()) {
            // The arguments go in the order identityId, msisdn, xmsisdn, xsource, which differs
            // from the declared order xmsisdn, xsource, identityId, msisdn; all four default to
            // null.
            client.apiCallRoles(identityId, msisdn, xmsisdn, xsource)
        }) {
            is HttpResponse -> if (result.status.isSuccess()) {
                // A 2xx reply is decoded into List<RoleVo>, with the element type kept by the
                // reified call.
                NetworkResult.Success.from(result.call, result.call.body<List<RoleVo>>())
            } else {
                NetworkResult.Error.from(ResponseException(result, ""))
            }

            is HttpClientCall -> if (result.response.status.isSuccess()) {
                NetworkResult.Success.from(result, result.body<List<RoleVo>>())
            } else {
                NetworkResult.Error.from(ResponseException(result.response, ""))
            }

            is ClientRequestException -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
        }
    } catch (t: Throwable) {
        NetworkResult.Error.from(if (t is Exception) t else RuntimeException(t))
    }

    /**
     * Sends the whole roleVos list in one request through updateRoleRequest; xidentity has no
     * default and must be passed, even if only as null.
     */
    @Suppress("Unused")
    suspend fun suspendUpdateRole(
        xidentity: String?,
        xsource: String? = null,
        roleVos: List<RoleVo>
    ): NetworkResult<HttpResponse> {
        return try {
            when (val response = withContext(ioDispatcher()) {
                // updateRoleRequest receives the client, this interactor, both header values and
                // the role list positionally.
                updateRoleRequest(
                    client,
                    this@CustomerInteractor,
                    xidentity,
                    xsource,
                    roleVos
                )
            }) {
                is HttpResponse -> if (response.status.isSuccess()) NetworkResult.Success.from(response.call, response.call.body<HttpResponse>()) else NetworkResult.Error.from(
                    ResponseException(response, "")
                )
                is HttpClientCall -> if (response.response.status.isSuccess()) NetworkResult.Success.from(response, response.body<HttpResponse>()) else NetworkResult.Error.from(
                    ResponseException(response.response, "")
                )
                is ClientRequestException -> NetworkResult.Error.from(response)
                // Any other outcome is a throwable; non-Exception ones get wrapped
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (throwable: Throwable) {
            // Every throwable, including a decoding failure, becomes an Error.
            NetworkResult.Error.from(throwable as? Exception ?: RuntimeException(throwable))
        }
    }

    /**
     * Saves one FeedbackVo through saveCustomerFeedbackRequest and returns the raw response on
     * success.
     */
    @Suppress("Unused")
    suspend fun suspendSaveCustomerFeedback(
        xsource: String? = null,
        feedbackInput: FeedbackVo
    ): NetworkResult<HttpResponse> {
        return try {
            when (val response = withContext(ioDispatcher()) {
                // The helper receives the client, this interactor, xsource and feedbackInput
                // positionally.
                saveCustomerFeedbackRequest(
                    client,
                    this@CustomerInteractor,
                    xsource,
                    feedbackInput
                )
            }) {
                is HttpResponse -> if (response.status.isSuccess()) NetworkResult.Success.from(response.call, response.call.body<HttpResponse>()) else NetworkResult.Error.from(
                    ResponseException(response, "")
                )
                is HttpClientCall -> if (response.response.status.isSuccess()) NetworkResult.Success.from(response, response.body<HttpResponse>()) else NetworkResult.Error.from(
                    ResponseException(response.response, "")
                )
                is ClientRequestException -> NetworkResult.Error.from(response)
                // Any other outcome is a throwable; non-Exception ones get wrapped
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (throwable: Throwable) {
            // Non-Exception throwables are wrapped in a RuntimeException.
            NetworkResult.Error.from(throwable as? Exception ?: RuntimeException(throwable))
        }
    }

    /**
     * Differs from suspendRetrieveCustomerContact: the request comes from
     * retrieveCustomerContactCall with msisdn and both header values, and the body is decoded
     * through bodyNullable with an explicit TypeInfo.
     */
    suspend fun suspendGetRetrieveCustomerContact(xidentity: String? = null, xsource: String? = null, msisdn: String? = null): NetworkResult<PrimaryContactDetailsVo> {
        return try {
// retrieveCustomerContactCall returns something invocable that is then called with the same
// client, so the client is passed twice, once to build the call and once to invoke it; a null body
// later fails the cast to PrimaryContactDetailsVo and ends in the catch.
val result = withContext(ioDispatcher()) { retrieveCustomerContactCall(client, msisdn,xidentity,xsource).invoke(client) }
                // The call may yield a response, a call or an exception; each is mapped to a NetworkResult
                when (result) {
                   is HttpResponse -> if (result.status.isSuccess()) NetworkResult.Success.from(result.call, result.call.bodyNullable(typeInfo<PrimaryContactDetailsVo>()) as PrimaryContactDetailsVo) else NetworkResult.Error.from(ResponseException(result, ""))
                   is HttpClientCall -> if (result.response.status.isSuccess()) NetworkResult.Success.from(result, result.bodyNullable(typeInfo<PrimaryContactDetailsVo>()) as PrimaryContactDetailsVo) else NetworkResult.Error.from(ResponseException(result.response, ""))
                   is ClientRequestException -> NetworkResult.Error.from(result)
                    else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
                }
            } catch (e: Throwable) { NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e)) 
        }
    }

    /**
     * Updates contact data from contactInfoVo; msisdn is the last parameter here but the first
     * value handed to updateContactCall.
     */
    suspend fun suspendUpdateContact(xidentity: String? = null, xsource: String? = null, contactInfoVo: ContactInfoVo, msisdn: String? = null): NetworkResult<HttpResponse> {
        return try {
// Same two-step pattern: updateContactCall builds something invocable, which runs with the client
// on the IO dispatcher; a 2xx reply gives Success with the response itself, because HttpResponse
// is the requested body type.
val result = withContext(ioDispatcher()) { updateContactCall(client, msisdn,xidentity,xsource,contactInfoVo).invoke(client) }
                // The call may yield a response, a call or an exception; each is mapped to a NetworkResult
                when (result) {
                   is HttpResponse -> if (result.status.isSuccess()) NetworkResult.Success.from(result.call, result.call.bodyNullable(typeInfo<HttpResponse>()) as HttpResponse) else NetworkResult.Error.from(ResponseException(result, ""))
                   is HttpClientCall -> if (result.response.status.isSuccess()) NetworkResult.Success.from(result, result.bodyNullable(typeInfo<HttpResponse>()) as HttpResponse) else NetworkResult.Error.from(ResponseException(result.response, ""))
                   is ClientRequestException -> NetworkResult.Error.from(result)
                    else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
                }
            } catch (e: Throwable) { NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e)) 
        }
    }

}
