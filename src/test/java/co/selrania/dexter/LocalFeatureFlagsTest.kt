/*
 * Simulates app starts by clearing RuntimeFeatureFlagsRepository's providers and initialising it
 * again. Between starts, flags are switched through DexterFeatureFlagProvider, whose settings
 * outlive the instance: a new provider and the next start() both see them. Because the repository
 * only picks them up in initialize, each change is followed by a start() before it is checked.
 */
package co.selrania.dexter

import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.featureflag.flag.LocalFeatureFlag
import co.selrania.base.core.featureflag.provider.DexterFeatureFlagProvider
import co.selrania.base.featureflag.RemoteFeatureFlag
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The rule behind the feature-flag screen of the debug drawer: once its switch for local flags is
 * on, the flags set there win over Remote Config from the next start of the app, in debuggable
 * builds only; with the switch off, Remote Config decides again.
 */
@RunWith(RobolectricTestRunner::class)
class LocalFeatureFlagsTest {

    private val context = RuntimeEnvironment.getApplication()

    /** A start of the app: the repository gets its providers as the Application sets them up. */
    private fun start(isBuildDebuggable: Boolean = true) {
        // Providers from the previous start are cleared, so each start has only the set that
        // initialize adds.
        RuntimeFeatureFlagsRepository.providers.clear()
        RuntimeFeatureFlagsRepository.initialize(context, isBuildDebuggable)
    }

    @Test
    fun localFlagsWinOverRemoteConfigWhileTheirSwitchIsOn() {
        start()
        // At a fresh start, with the local switch off, both flags are off.
        assertFalse(RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.PlayStoreReview))
        assertFalse(RuntimeFeatureFlagsRepository.isEnabled(LocalFeatureFlag.DebugButtons))

        // On the feature-flag screen: the switch for local flags on, two flags turned on.
        val screen = DexterFeatureFlagProvider(context)
        screen.setProviderEnabled(true)
        screen.setFeatureEnabled(RemoteFeatureFlag.PlayStoreReview, true)
        screen.setFeatureEnabled(LocalFeatureFlag.DebugButtons, true)

        start()
        assertTrue(RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.PlayStoreReview))
        assertTrue(RuntimeFeatureFlagsRepository.isEnabled(LocalFeatureFlag.DebugButtons))
        // A flag never set on the screen keeps its own default under the local switch.
        assertTrue(RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.MobileOnboarding))

        // In a non-debuggable build the flag set on the screen is ignored, even though the local
        // switch is still on.
        start(isBuildDebuggable = false)
        assertFalse(RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.PlayStoreReview))

        // A new provider instance turns the switch off, and the following start brings back the
        // Remote Config value.
        DexterFeatureFlagProvider(context).setProviderEnabled(false)
        start()
        assertFalse(RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.PlayStoreReview))
    }
}
