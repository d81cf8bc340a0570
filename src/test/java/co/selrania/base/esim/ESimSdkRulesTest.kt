/*
 * Checks rules the eSIM SDK applies on the device, using a Robolectric activity. The
 * canDownloadProfile result follows the shadow EuiccManager's enabled flag. ESimService's
 * compatibility check can be forced to pass by a local feature flag. ESimManagerFactory builds
 * login and activation endpoints from tenant and PlatformEnvironment, and throws for an unknown
 * tenant. downloadProfile reports a malformed activation code through its callback's error method.
 * In these asserts result is 0 where a check passes and 1 where it fails.
 */
package co.selrania.base.esim

import android.app.Activity
import android.content.Context
import android.telephony.euicc.EuiccManager
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.featureflag.flag.LocalFeatureFlag
import co.selrania.base.core.featureflag.provider.DexterFeatureFlagProvider
import co.selrania.base.domain.models.Environment
import com.mellano.iot.mobile.esim.sdk.ActivationCallback
import com.mellano.iot.mobile.esim.sdk.ESimManagerFactory
import com.mellano.iot.mobile.esim.sdk.PlatformEnvironment
import com.mellano.iot.mobile.esim.sdk.model.ActivateResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The eSIM SDK's rules on the device: compatibility, endpoints by environment, code errors. */
@RunWith(RobolectricTestRunner::class)
class ESimSdkRulesTest {

    /**
     * setup() drives the activity through its lifecycle, so its system services, EuiccManager
     * included, can be fetched.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val baseUrl = "https://esim.example"

    @Test
    fun `a device is eSIM compatible only with an enabled eUICC`() {
        // The shadow lets the test switch the eUICC's enabled state between calls on the same
        // manager.
        val euicc = shadowOf(activity.getSystemService(Context.EUICC_SERVICE) as EuiccManager)
        val manager = ESimManagerFactory.create(activity, baseUrl, "nxt", PlatformEnvironment.prod)
        euicc.setIsEnabled(true)
        // Enabled gives 0; after disabling, the same manager gives 1, so the state is read on
        // every call rather than once at creation.
        assertEquals(0, manager.canDownloadProfile().result)
        euicc.setIsEnabled(false)
        assertEquals(1, manager.canDownloadProfile().result)
    }

    @Test
    fun `the debug drawer's local flag makes the compatibility check pass on a device without an eUICC`() {
        shadowOf(activity.getSystemService(Context.EUICC_SERVICE) as EuiccManager).setIsEnabled(false)
        val service = ESimService(activity, Environment.PRD)
        // Without the flag the disabled eUICC makes the check fail, the baseline for the assert
        // below.
        assertFalse(service.isDeviceESimCompatible())
        // On the debug drawer's feature-flag screen, in a debuggable build.
        DexterFeatureFlagProvider(activity).apply {
            setProviderEnabled(true)
            setFeatureEnabled(LocalFeatureFlag.ESimCompatibilityCheckAlwaysSucceeds, true)
        }
        // isBuildDebuggable = true matches the debuggable-build condition in the comment above;
        // initialize runs after the flag is written.
        RuntimeFeatureFlagsRepository.initialize(activity, isBuildDebuggable = true)
        try {
            assertTrue(service.isDeviceESimCompatible())
        } finally {
            // The repository's providers persist across tests in the process, so they are cleared
            // even when the assert fails.
            RuntimeFeatureFlagsRepository.providers.clear()
        }
    }

    @Test
    fun `uat takes the demo endpoints, prod the inbound ones, and an unknown tenant is refused`() {
        val uat = ESimManagerFactory.create(activity, baseUrl, "nxt", PlatformEnvironment.uat)
        // For tenant "nxt", uat paths sit under /sdk/demodev.
        assertEquals("$baseUrl/sdk/demodev/sdkLogin/v1", uat.loginManager.client.basePath)
        assertEquals("$baseUrl/sdk/demodev/executeDeviceActions/v1", uat.activationManager.client.basePath)
        assertEquals("$baseUrl/sdk/demodev/executeDeviceAdditionalActions/v1", uat.activationManager.actionUrl)

        val prod = ESimManagerFactory.create(activity, baseUrl, "nxt", PlatformEnvironment.prod)
        // For tenant "nxt", prod paths sit under /sdk/inbound.
        assertEquals("$baseUrl/sdk/inbound/sdkLogin/v1", prod.loginManager.client.basePath)
        assertEquals("$baseUrl/sdk/inbound/executeDeviceAdditionalActions/v1", prod.activationManager.actionUrl)
        // The tenant is also sent as the organization header.
        assertEquals("nxt", prod.activationManager.client.defaultHeaders["organization"])

        assertThrows(IllegalArgumentException::class.java) {
            ESimManagerFactory.create(activity, baseUrl, "no-such-tenant", PlatformEnvironment.prod)
        }
    }

    @Test
    fun `a registry tenant's additional actions go to its additional-actions endpoint, not its device-actions one`() {
        // Tenant "3at" builds its paths as /3at/prd or /3at/uat.
        val prod = ESimManagerFactory.create(activity, baseUrl, "3at", PlatformEnvironment.prod)
        assertEquals("$baseUrl/3at/prd/executeDeviceActions/v1", prod.activationManager.client.basePath)
        // actionUrl and the client's basePath differ only in their last segment.
        assertEquals("$baseUrl/3at/prd/executeDeviceAdditionalActions/v1", prod.activationManager.actionUrl)

        val uat = ESimManagerFactory.create(activity, baseUrl, "3at", PlatformEnvironment.uat)
        assertEquals("$baseUrl/3at/uat/executeDeviceAdditionalActions/v1", uat.activationManager.actionUrl)
    }

    @Test
    fun `an activation code of another format is refused with SDKERR-6 before any download`() {
        val manager = ESimManagerFactory.create(activity, baseUrl, "nxt", PlatformEnvironment.prod)
        // Captured by the callback; since they are checked right after the call, the error must be
        // delivered before downloadProfile returns.
        var error: ActivateResponse? = null
        var started: ActivateResponse? = null
        manager.downloadProfile("not-a-code", object : ActivationCallback {
            override fun onActivationStarted(response: ActivateResponse) { started = response }
            override fun onActivationSuccess(response: ActivateResponse) {}
            override fun onActivationError(response: ActivateResponse) { error = response }
        })
        // No start callback means the code was refused before any activation began.
        assertNull(started)
        assertEquals(1, error!!.result)
        assertEquals("SDKERR-6", error!!.errorCode)
    }
}
