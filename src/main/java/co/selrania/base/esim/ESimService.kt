/*
 * Wraps an eSIM SDK manager, configured once at construction for production or test endpoints, and
 * offers a device compatibility check and a suspending profile activation. activate logs, then
 * awaits downloadProfile, which turns the SDK's callback into a coroutine result. An SDK error
 * becomes a RuntimeException that leaves activate, so the success log runs only after a completed
 * download.
 */
package co.selrania.base.esim

import android.app.Activity

import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.featureflag.flag.LocalFeatureFlag
import co.selrania.base.domain.models.Environment

import com.mellano.iot.mobile.esim.sdk.ActivationCallback
import com.mellano.iot.mobile.esim.sdk.ESimManager
import com.mellano.iot.mobile.esim.sdk.ESimManagerFactory
import com.mellano.iot.mobile.esim.sdk.PlatformEnvironment
import com.mellano.iot.mobile.esim.sdk.model.ActivateResponse

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class ESimService(
    activity: Activity,
    env: Environment,
) {
    /**
     * Built eagerly when the service is constructed, so the activity and environment are fixed for
     * this instance's lifetime.
     */
    private val manager: ESimManager = run {
        // Only PRD selects the production URL; every other environment falls through to UAT, and
        // the platform environment below follows the same rule.
        val esimBaseUrl = when (env) {
            Environment.PRD -> BASE_URL_PRD
            else -> BASE_URL_UAT
        }
        val platformEnv = when (env) {
            Environment.PRD -> PlatformEnvironment.prod
            else -> PlatformEnvironment.uat
        }
        ESimManagerFactory.create(activity, esimBaseUrl, ORGANIZATION_ID, platformEnv)
    }

    fun isDeviceESimCompatible(): Boolean {
        // The local feature flag skips the SDK check entirely; otherwise only a canDownloadProfile
        // result of exactly 0 counts as compatible, and any other value returns false.
        val alwaysSucceeds =
            RuntimeFeatureFlagsRepository.isEnabled(LocalFeatureFlag.ESimCompatibilityCheckAlwaysSucceeds)
        return alwaysSucceeds || manager.canDownloadProfile().result == 0
    }

    suspend fun activate(code: String) {
        ServiceProvider.get(LoggingService::class.java).log(TAG, "eSIM activate")
        // Download profile
        downloadProfile(code)
        ServiceProvider.get(LoggingService::class.java).log(TAG, "eSIM activate SUCCESS!")
    }

    private suspend fun downloadProfile(activationCode: String) {
        // The coroutine stays suspended until a success or error callback resumes it;
        // onActivationStarted only logs, so it does not end the wait.
        suspendCancellableCoroutine { continuation ->
            manager.downloadProfile(activationCode, object : ActivationCallback {
                override fun onActivationStarted(response: ActivateResponse?) {
                    ServiceProvider.get(LoggingService::class.java)
                        .log(TAG, "eSIM downloadProfile started")
                }

                override fun onActivationSuccess(response: ActivateResponse) {
                    ServiceProvider.get(LoggingService::class.java)
                        .log(TAG, "eSIM downloadProfile success - result:${response.result}")
                    continuation.resume(Unit)
                }

                override fun onActivationError(response: ActivateResponse) {
                    ServiceProvider.get(LoggingService::class.java)
                        .log(
                            TAG,
                            "eSIM downloadProfile error - code:${response.errorCode}, message:${response.errorMessage}"
                        )
                    // The SDK's error code and message are copied into the exception text so that
                    // callers of activate can see why the download failed.
                    val exception =
                        RuntimeException("eSIM downloadProfile failed with code:${response.errorCode}, message:${response.errorMessage}")
                    continuation.resumeWithException(exception)
                }
            })
        }
    }

    /**
     * Holds the log tag plus the endpoint and organization values passed to
     * ESimManagerFactory.create.
     */
    private companion object Constants {
        const val TAG = "ESimService"
        const val BASE_URL_UAT = "https://esim-ws-uat.example"
        const val BASE_URL_PRD = "https://esim-ws-prd.example"
        const val ORGANIZATION_ID = "nxt"
    }
}
