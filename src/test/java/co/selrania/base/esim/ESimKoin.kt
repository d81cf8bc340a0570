/*
 * Test helpers for the eSIM screens. startESimKoin replaces any running Koin with a new one. Its
 * first module hands out the given app, its user repository, environment use case, analytics,
 * alert manager and msisdn util, ahead of the onboarding and eSIM modules. It also resets the
 * eUICC answer to success. awaitMain pumps the Robolectric main looper until a condition holds,
 * and setEuicc switches the shadow EuiccManager of an activity on or off.
 */
package co.selrania.base.esim

import android.content.Context
import android.os.Looper
import android.telephony.euicc.EuiccManager
import androidx.activity.ComponentActivity
import co.selrania.base.MyBaseApp
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.analytics.MyBaseAnalyticsEnvironment
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.util.validation.MsisdnUtil
import co.selrania.base.mobileonboarding.mobileOnboardingModule
import org.junit.Assert.assertTrue
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts Koin as the app does for the eSIM screens: what the core module gives them, then the modules. */
fun startESimKoin(app: MyBaseApp) {
    val context = RuntimeEnvironment.getApplication()
    // Koin's startKoin refuses to start while one is running, so any Koin left by an earlier test
    // is stopped first.
    stopKoin()
    startKoin {
        androidContext(context)
        modules(
            module {
                single<MyBaseApp> { app }
                single { app.repositories.user }
                factory { app.useCases.environment.getEnvironmentUseCase }
                single { MyBaseAnalytics(MyBaseAnalyticsEnvironment(context)) }
                single { AlertManager() }
                factory { MsisdnUtil(context) }
            },
            mobileOnboardingModule,
            eSimModule,
        )
    }
    // Set after Koin starts, so every screen test begins with eUICC calls that succeed.
    EuiccStandIn.result = EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK
}

/** Runs what was posted to the main thread until [done] holds (10 s at most). */
fun awaitMain(done: () -> Boolean) {
    val until = System.currentTimeMillis() + 10_000
    // Each round runs 50 ms of main-looper time and sleeps 10 ms so other threads can post; after
    // 10 s the final assertion fails if the condition still does not hold.
    while (!done() && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
    assertTrue(done())
}

fun setEuicc(activity: ComponentActivity, enabled: Boolean) =
    shadowOf(activity.getSystemService(Context.EUICC_SERVICE) as EuiccManager).setIsEnabled(enabled)
