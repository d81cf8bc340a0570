/*
 * Builds OnboardingViewModel straight on an AppOnStandIn app's repositories and data providers
 * plus a CorePrefsManager on the Robolectric application, then checks the overlay lookup by
 * destination. Order matters: the usage overlay is fetched, marked seen by its id, and fetched
 * again to prove the seen flag hides it, while the plan tab and an error destination are queried
 * on their own.
 */
package co.selrania.base.onboarding

import co.selrania.base.R
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.domain.AppOnStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The first-use overlays: each main tab shows its explanation the first time it is opened, and
 * never again once it was seen; other screens have none. The view model as the main screen gets
 * it, on the app's own data providers.
 */
@RunWith(RobolectricTestRunner::class)
class FirstUseTest {

    @Test
    fun eachTabExplainsItselfOnceUntilSeen() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val app = AppOnStandIn().app
        val viewModel = OnboardingViewModel(
            CorePrefsManager(context),
            UserPermissionChecker(app.repositories.user, app.dataProviders.mobileLines),
            app.dataProviders.voicemail,
            app.dataProviders.usageLimits,
            app.dataProviders.topup,
            app.repositories.activeBanner,
            app.useCases.authentication.getEarlyLoginUseCase,
        )

        // The !! asserts an overlay exists; a null lookup fails here with a NullPointerException
        // before the title is compared.
        val usage = viewModel.getOnboardingForDestination(R.id.usageOverview)!!
        assertEquals(R.string.onboarding_firstuse_usage_title, usage.title)
        // The seen flag is set by the overlay's own id, not the destination id, and the next
        // lookup for that destination must then give null.
        viewModel.setOnboardingScreenSeen(usage.id)
        assertNull(viewModel.getOnboardingForDestination(R.id.usageOverview))

        assertEquals(R.string.onboarding_firstuse_plan_title, viewModel.getOnboardingForDestination(R.id.planOverview)!!.title)
        assertNull(viewModel.getOnboardingForDestination(R.id.sessionExpiredError))
    }
}
