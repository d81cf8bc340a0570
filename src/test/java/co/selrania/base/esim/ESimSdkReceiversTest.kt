/*
 * Drives the eSIM SDK manager, built on a real activity with the shadow EuiccManager enabled,
 * against EuiccStandIn. Each test sets EuiccStandIn's shared result, detailed code and consent
 * flag before the call. download collects the callback events as strings and idles the main looper
 * so posted results arrive before the list is returned. The tests cover a successful and a refused
 * download, a download that needs consent, and delete, switch and switch-to-none reporting the
 * eUICC's answer through their handlers.
 */
package co.selrania.base.esim

import android.app.Activity
import android.content.Context
import android.telephony.euicc.EuiccManager
import app.esim.lpa.EsimLpaManager
import com.mellano.iot.mobile.esim.sdk.ActivationCallback
import com.mellano.iot.mobile.esim.sdk.ESimManager
import com.mellano.iot.mobile.esim.sdk.ESimManagerFactory
import com.mellano.iot.mobile.esim.sdk.PlatformEnvironment
import com.mellano.iot.mobile.esim.sdk.model.ActivateResponse
import com.mellano.iot.mobile.esim.sdk.model.BaseResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The SDK's calls on the device's eUICC: the profile download (with the user's consent where asked), and delete and switch through their receivers. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [EuiccStandIn::class])
class ESimSdkReceiversTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Enables the shadow eUICC for this activity before the factory builds the manager.
     */
    private val manager = run {
        shadowOf(activity.getSystemService(Context.EUICC_SERVICE) as EuiccManager).setIsEnabled(true)
        ESimManagerFactory.create(activity, "https://esim.example", "nxt", PlatformEnvironment.prod)
    }

    private fun download(code: String): List<String> {
        val events = mutableListOf<String>()
        manager.downloadProfile(code, object : ActivationCallback {
            override fun onActivationStarted(response: ActivateResponse) { events += "started ${response.activationCode}" }
            override fun onActivationSuccess(response: ActivateResponse) { events += "success" }
            override fun onActivationError(response: ActivateResponse) { events += "${response.errorCode} ${response.errorMessage}" }
        })
        // Results arrive through work posted to the main thread, so the looper is run before the
        // events are returned.
        ShadowLooper.idleMainLooper()
        return events
    }

    @Test
    fun `a profile is downloaded onto the eUICC, a refused download reports SDKERR-3 with the eUICC's error`() {
        EuiccStandIn.result = EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK
        // Surrounding spaces and the LPA: prefix are stripped, so both the started event and the
        // downloaded record carry only the code after it.
        assertEquals(listOf("started 1\$smdp.example\$CODE-1", "success"), download(" LPA:1\$smdp.example\$CODE-1 "))
        assertEquals("1\$smdp.example\$CODE-1", EuiccStandIn.downloaded.last())

        // An error result with insufficient memory as its detail must give a start event and then
        // one SDKERR-3 event whose message includes the eUICC's description.
        EuiccStandIn.result = EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_ERROR
        EuiccStandIn.detailedCode = EuiccManager.ERROR_EUICC_INSUFFICIENT_MEMORY
        val failed = download("LPA:1\$smdp.example\$CODE-2")
        assertEquals(2, failed.size)
        assertTrue(failed[1], failed[1].startsWith("SDKERR-3 Download failed: "))
        assertTrue(failed[1], failed[1].contains("There is no more space available on the eUICC"))
    }

    @Test
    fun `a download that needs the user's consent goes on once the user gives it`() {
        EuiccStandIn.result = EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK
        EuiccStandIn.needsConsent = true
        // The resolution count before the download; exactly one must be added. needsConsent is
        // reset in finally because EuiccStandIn's state is shared with later tests.
        val resolutions = EuiccStandIn.resolutions
        try {
            assertEquals(listOf("started 1\$smdp.example\$CODE-3", "success"), download("LPA:1\$smdp.example\$CODE-3"))
            assertEquals(resolutions + 1, EuiccStandIn.resolutions)
        } finally {
            EuiccStandIn.needsConsent = false
        }
    }

    @Test
    fun `delete, switch and switch to no subscription report success and failure through their receivers`() {
        val lpa = manager.lpaManager as EsimLpaManager
        val results = mutableListOf<Int>()
        // Each of the three calls runs once with OK and once with ERROR; the handlers must report
        // 0 for each OK answer and 1 for each ERROR answer, in call order.
        for (answer in listOf(EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK, EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_ERROR)) {
            EuiccStandIn.result = answer
            lpa.deleteSubscription(1, ESimManager.DeleteResultHandler(BaseResponse()) { results += it.result })
            ShadowLooper.idleMainLooper()
            lpa.switchSubscription(1, ESimManager.ResultCallbackHandler(BaseResponse()) { results += it.result })
            ShadowLooper.idleMainLooper()
            lpa.switchToNoSubscription(ESimManager.ResultCallbackHandlerAlt(BaseResponse()) { results += it.result })
            ShadowLooper.idleMainLooper()
        }
        assertEquals(listOf(0, 0, 0, 1, 1, 1), results)
    }
}
