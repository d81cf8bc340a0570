/*
 * Replaces Robolectric's EuiccManager shadow with one that answers the SDK's download, delete and
 * switch calls at once through their callback PendingIntent. All state lives in the companion
 * object and is shared across instances and tests. Tests set result, detailedCode and needsConsent
 * before acting, and read downloaded and resolutions afterwards. Nothing in this class resets any
 * of them.
 */
package co.selrania.base.esim

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.telephony.euicc.DownloadableSubscription
import android.telephony.euicc.EuiccManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEuiccManager

/**
 * A plain stand-in for the device's eUICC where Robolectric's shadow lacks what the SDK calls:
 * download, delete and switch answer their callback intent with [result] (and [detailedCode]); with
 * [needsConsent] they first ask for the user's consent, and once the user gives it in the resolution
 * activity, answer with [result].
 */
@Implements(EuiccManager::class)
class EuiccStandIn : ShadowEuiccManager() {
    @Implementation
    protected fun downloadSubscription(subscription: DownloadableSubscription, switchAfterDownload: Boolean, callbackIntent: PendingIntent) {
        // Each activation code is recorded before the answer is sent, so a try that gets an error
        // or a consent request still shows in downloaded.
        downloaded += subscription.encodedActivationCode
        answer(callbackIntent)
    }

    @Implementation
    protected fun deleteSubscription(subscriptionId: Int, callbackIntent: PendingIntent) = answer(callbackIntent)

    @Implementation
    protected fun switchToSubscription(subscriptionId: Int, callbackIntent: PendingIntent) = answer(callbackIntent)

    @Implementation
    protected fun startResolutionActivity(activity: Activity, requestCode: Int, resultIntent: Intent, callbackIntent: PendingIntent) {
        // Counts each resolution and answers it with result directly, with no detailed code extra,
        // whatever needsConsent says.
        resolutions++
        callbackIntent.send(activity, result, Intent())
    }

    private fun answer(callbackIntent: PendingIntent) {
        // With needsConsent set, every call answers RESOLVABLE_ERROR, so only a later
        // startResolutionActivity delivers result.
        if (needsConsent) return callbackIntent.send(RuntimeEnvironment.getApplication(), EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_RESOLVABLE_ERROR, Intent())
        // detailedCode is only sent on this path, as the detailed-code extra next to result.
        val details = Intent().putExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_DETAILED_CODE, detailedCode)
        callbackIntent.send(RuntimeEnvironment.getApplication(), result, details)
    }

    companion object {
        var result = EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK
        var detailedCode = 0
        var needsConsent = false
        var resolutions = 0
        val downloaded = mutableListOf<String>()
    }
}
