/*
 * Holds Compose-observable state for an identity check flow: contact details and address, the
 * chosen document type, the applicant id and the current check result. `documentType` must be set
 * before `createApplicant`, which stores the applicant id that `createCheck` and `pollCheckResult`
 * then rely on. `createCheck` starts the check in the background and resets the polling deadline.
 * `pollCheckResult` suspends while it queries the check every two seconds, publishing the outcome
 * through `checkResultState` for the UI to observe.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.data.models.onfido.OnfidoCheckChannel
import co.selrania.base.data.models.onfido.OnfidoCheckReport
import co.selrania.base.data.models.onfido.OnfidoCheckResult
import co.selrania.base.data.models.onfido.OnfidoCheckStatus
import co.selrania.base.data.repositories.OnfidoDocumentNotSupportedException
import co.selrania.base.domain.usecases.onfido.CreateOnfidoApplicantUseCase
import co.selrania.base.domain.usecases.onfido.CreateOnfidoCheckUseCase
import co.selrania.base.domain.usecases.onfido.GetOnfidoCheckReportUseCase
import co.selrania.base.domain.usecases.onfido.GetOnfidoCheckUseCase
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.identification.onfido.contactinfo.OnfidoContactInfo
import co.selrania.base.mobileonboarding.identification.onfido.documenttype.OnfidoDocumentType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class OnfidoViewModel(
    private val createOnfidoApplicantUseCase: CreateOnfidoApplicantUseCase,
    private val createOnfidoCheckUseCase: CreateOnfidoCheckUseCase,
    private val getOnfidoCheckUseCase: GetOnfidoCheckUseCase,
    private val getOnfidoCheckReport: GetOnfidoCheckReportUseCase
): ViewModel() {

    companion object {
        private const val TAG = "OnfidoViewModel"
    }

    var email: String? by mutableStateOf(null)
        private set
    var contactPhoneNumber: String? by mutableStateOf(null)
        private set
    var address: ContactAddress? by mutableStateOf(null)
        private set


    var documentType: OnfidoDocumentType? by mutableStateOf(null)

    private var applicantId: String? by mutableStateOf(null)

    /**
     * Polling deadline in epoch millis, shared across calls to `pollCheckResult`; only
     * `createCheck` clears it, so a retry after `TimeOut` keeps the old, already passed deadline
     * and makes a single request before stopping.
     */
    private var checkResultPollEndMillis: Long? = null

    var checkResultState: CheckResultState by mutableStateOf(CheckResultState.Awaiting)
        private set

    fun setContactInfo(data: OnfidoContactInfo) {
        email = data.email
        contactPhoneNumber = data.contactPhoneNumber
    }

    fun setContactAddress(address: ContactAddress) {
        this.address = address
    }

    /**
     * Throws if `documentType` is still null; the stored `applicantId` is what `createCheck` later
     * requires.
     */
    suspend fun createApplicant(): OnfidoSdkConfigData {
        val applicantData = createOnfidoApplicantUseCase.execute()
        applicantId = applicantData.applicantId
        return OnfidoSdkConfigData(
            documentType!!,
            applicantData.sdkToken,
            applicantData.certificatePinningHash
        )
    }

    /**
     * Fire-and-forget: any failure, including a null `applicantId` or `email`, is logged and
     * swallowed, so the caller gets no signal and can only observe results through polling.
     */
    fun createCheck(flowType: MOFlowType) {
        checkResultPollEndMillis = null
        viewModelScope.launch {
            try {
                createOnfidoCheckUseCase.execute(
                    checkNotNull(applicantId),
                    email!!,
                    when (flowType) {
                        MOFlowType.Online -> OnfidoCheckChannel.ONLINE
                        MOFlowType.GreyChannel -> OnfidoCheckChannel.GREY
                    }
                )

            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
        }
    }

    /**
     * Either `applicantId` or `token` is enough to query the check; both being null throws before
     * any request.
     */
    suspend fun pollCheckResult(token: String?) {
        if(checkResultState == CheckResultState.TimeOut) {
            checkResultState = CheckResultState.Awaiting
        }
        // Any state other than `Awaiting` (after the `TimeOut` reset above) is final, so repeated
        // calls return without querying again.
        if(checkResultState != CheckResultState.Awaiting) return

        if(checkResultPollEndMillis == null) {
            // 3 * 60 * 1000 = 180,000 ms, set only on the first poll after `createCheck`.
            checkResultPollEndMillis = System.currentTimeMillis() + (3 * 60 * 1000) // 3 minutes
        }
        if(applicantId == null && token == null) {
            throw IllegalStateException("applicantId or token shouldn't be null")
        }
        val endTime = checkNotNull(checkResultPollEndMillis)
        // Counts all failed requests in this call, not consecutive ones, since nothing resets it
        // after a successful request.
        var failCount = 0
        while(true) {
            try {
                val checks = getOnfidoCheckUseCase.execute(applicantId, token)

                ServiceProvider.get(LoggingService::class.java).log("OnfidoViewModel", "Onfido check: $checks")
                // Any status other than `Complete` falls through to the wait below and polls
                // again.
                if (checks.status == OnfidoCheckStatus.Complete) {
                    when(checks.result) {
                        // Thrown inside the outer `try`, so this counts as one polling failure and
                        // is retried like a network error.
                        OnfidoCheckResult.Awaiting -> throw RuntimeException("Onfido check has status \"complete\", but result result \"awaiting\". That shouldn't be possible.")
                        OnfidoCheckResult.Rejected ->
                            checkResultState = CheckResultState.Rejected

                        OnfidoCheckResult.Suspected -> checkResultState = CheckResultState.Suspected
                        OnfidoCheckResult.Error -> checkResultState = CheckResultState.Error.Technical(RuntimeException("Onfido error"))
                        // A clear result still needs the report; report failures become error
                        // states directly and are not counted as polling failures.
                        OnfidoCheckResult.Clear -> {
                            try {
                                val report = getOnfidoCheckReport.execute(checks.applicantId, checks.id)
                                ServiceProvider.get(LoggingService::class.java).log(TAG, "Onfido report:$report")
                                checkResultState = CheckResultState.Accepted(report)
                            } catch(e: OnfidoDocumentNotSupportedException) {
                                ExceptionLogger.logException(e)
                                checkResultState = CheckResultState.Error.UnsupportedDocument(e)
                            } catch(e: Exception) {
                                ExceptionLogger.logException(e)
                                checkResultState = CheckResultState.Error.Technical(e)
                            }
                        }
                    }
                // Leaves the loop after any completed result, since every branch that does not
                // throw sets a final state.
                break
                }
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                ServiceProvider.get(LoggingService::class.java).log("OnfidoViewModel", "Onfido polling - error - count:$failCount")
                failCount++
                // Show the error only after 3 failed attempts.
                if(failCount >= 3) {
                    checkResultState = CheckResultState.Error.Generic(e)
                    break
                }
            }

            // Stops instead of sleeping past the deadline, e.g. with 1,500 ms left, now + 2000
            // exceeds `endTime`, so no further request is made.
            if (System.currentTimeMillis() + 2000 > endTime) break
            delay(2000)
            yield()
            // Checked again because the delay and `yield` may resume after the deadline has
            // passed.
            if (System.currentTimeMillis() >= endTime) break
        }

        // Only a loop that ends without any result becomes `TimeOut`; error and result states set
        // inside the loop are kept.
        if(checkResultState == CheckResultState.Awaiting) {
            checkResultState = CheckResultState.TimeOut
        }
    }

    /**
     * `address` counts as missing when it is null or has no `addressID`, so an address without an
     * ID still blocks ordering.
     */
    fun isRequiredOrderInfoMissing(): Boolean {
        return email == null ||
            contactPhoneNumber == null ||
            address?.addressID == null
    }

    /**
     * `Awaiting` is the only state polling works on, `TimeOut` is the only one it resets, and
     * every other state is final for `pollCheckResult`.
     */
    sealed class CheckResultState {
        object Awaiting : CheckResultState()
        object TimeOut : CheckResultState()
        object Suspected : CheckResultState()
        object Rejected : CheckResultState()
        data class Accepted(val report: OnfidoCheckReport) : CheckResultState()
        sealed class Error(open val throwable: Throwable) : CheckResultState() {
            data class Generic(override val throwable: Throwable): Error(throwable)
            data class Technical(override val throwable: Throwable) : Error(throwable)
            data class UnsupportedDocument(override val throwable: Throwable): Error(throwable)
        }
    }
}
