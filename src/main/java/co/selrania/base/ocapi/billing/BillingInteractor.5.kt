package co.selrania.base.ocapi.billing

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.billing.model.Output
import co.selrania.base.ocapi.billing.model.SepaMandateTypes
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

// Fetches the SEPA mandate types and the redirect key on the IO dispatcher and maps
// the outcome (response, call or exception) to a NetworkResult.
class BillingInteractor(private val client: HttpClient) {

    suspend fun suspendOptionsRetrieveMandateTypes(): NetworkResult<SepaMandateTypes> {
        return try {
            // Only the request runs on the IO dispatcher. The body is decoded below, in the
            // caller's context, after withContext returns.
            when (val outcome = withContext(ioDispatcher()) { optionsRetrieveMandateTypes() }) {
                is HttpResponse -> {
                    // isSuccess covers 2xx only. Any other status is wrapped in a
                    // ResponseException so that the error still carries the response.
                    when (outcome.status.isSuccess()) {
                        true -> {
                            NetworkResult.Success.from(
                                outcome.call,
                                outcome.call.body<SepaMandateTypes>()
                            )
                        }

                        false -> {
                            NetworkResult.Error.from(ResponseException(outcome, ""))
                        }
                    }
                }

                is HttpClientCall -> {
                    when (outcome.response.status.isSuccess()) {
                        true -> {
                            NetworkResult.Success.from(outcome, outcome.body<SepaMandateTypes>())
                        }

                        false -> {
                            NetworkResult.Error.from(ResponseException(outcome.response, ""))
                        }
                    }
                }

                is ClientRequestException -> {
                    // A returned 4xx exception already holds its response, so it is passed on
                    // unchanged.
                    NetworkResult.Error.from(outcome)
                }

                else -> {
                    // An Error is wrapped because Error.from takes an Exception. An outcome that
                    // is not a Throwable fails this cast, and the catch below maps it.
                    NetworkResult.Error.from((outcome as? Exception) ?: Exception(outcome as Throwable))
                }
            }
        } catch (e: Throwable) {
            // Any throw, including a failed body decode, becomes an Error result rather than
            // propagating. A non-Exception throwable is wrapped first.
            NetworkResult.Error.from((e as? Exception) ?: RuntimeException(e))
        }
    }

    /**
     * This uses the same outcome mapping as suspendOptionsRetrieveMandateTypes, decoding the body
     * as Output.
     */
    suspend fun suspendRetrieveRedirectKey(): NetworkResult<Output> {
        return try {
            when (val outcome = withContext(ioDispatcher()) { retrieveRedirectKey() }) {
                is HttpResponse -> {
                    when (outcome.status.isSuccess()) {
                        true -> {
                            NetworkResult.Success.from(
                                outcome.call,
                                outcome.call.body<Output>()
                            )
                        }

                        false -> {
                            NetworkResult.Error.from(ResponseException(outcome, ""))
                        }
                    }
                }

                is HttpClientCall -> {
                    when (outcome.response.status.isSuccess()) {
                        true -> {
                            NetworkResult.Success.from(outcome, outcome.body<Output>())
                        }

                        false -> {
                            NetworkResult.Error.from(ResponseException(outcome.response, ""))
                        }
                    }
                }

                is ClientRequestException -> {
                    NetworkResult.Error.from(outcome)
                }

                else -> {
                    NetworkResult.Error.from((outcome as? Exception) ?: Exception(outcome as Throwable))
                }
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from((e as? Exception) ?: RuntimeException(e))
        }
    }
}
