/*
 * Defines login failures with a code and a reason, joined into the message as "[code] reason".
 * parseNetworkError searches an HTTP error body, ignoring case, for the codes of the two object
 * subclasses. It checks the MSISDN code first, so a body containing both codes yields
 * MsisdnNotLinkedToPIDException. Other HTTP errors become an UnmatchedErrorException built from
 * the numeric code value and the body. Non-HTTP errors return their wrapped exception as is.
 */
package co.selrania.base.domain.usecases.authentication

import co.selrania.base.api.NetworkResult

sealed class LoginException(
    val code: String,
    val reason: String
) : RuntimeException("[$code] $reason") {

    companion object {

        fun parseNetworkError(networkError: NetworkResult.Error<*>): Exception {
            return if (networkError is NetworkResult.Error.HttpError<*>)
                when {
                    networkError.body.contains(
                        MsisdnNotLinkedToPIDException.code,
                        ignoreCase = true
                    ) -> MsisdnNotLinkedToPIDException

                    networkError.body.contains(
                        PidIsCompromisedException.code,
                        ignoreCase = true
                    ) -> PidIsCompromisedException

                    else -> UnmatchedErrorException(
                        code = networkError.code.value.toString(),
                        reason = networkError.body
                    )
                }
            else
                networkError.exception
        }
    }

    /**
     * A null reason falls back to a fixed message suggesting email and password login.
     */
    class UnmatchedErrorException(code: String, reason: String? = null) : LoginException(
        code, reason ?: "Backend issue occurs. There was an error while trying to log on. " +
                "User can try later or try logging on with email address + password"
    )
}
