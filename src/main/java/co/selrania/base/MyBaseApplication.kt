/*
 * On create, initializes runtime feature flags and restarts Koin with every feature module. It
 * then uses objects from Koin to restore the environment, record the launch, and apply night mode
 * and language. Finally it starts the launch sync. Later returns to the foreground run a
 * foreground sync, but only after the app has left the foreground once.
 */
package co.selrania.base

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import co.selrania.base.core.coreModule
import co.selrania.base.esim.eSimModule
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.core.data.DataSyncManager
import co.selrania.base.core.data.syncOnForegroundScope
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.language.LanguageManager
import co.selrania.base.domain.usecases.environment.InitEnvironmentUseCase
import co.selrania.base.login.loginModule
import co.selrania.base.main.mainModule
import co.selrania.base.mobileonboarding.mobileOnboardingModule
import co.selrania.base.more.moreModule
import co.selrania.base.payment.paymentModule
import co.selrania.base.plan.planModule
import co.selrania.base.support.supportModule
import co.selrania.base.invoices.invoicesModule
import co.selrania.base.topup.topUpModule
import co.selrania.base.usage.usageModule
import co.selrania.base.checkup.checkUpModule
import co.selrania.base.datajump.dataJumpModule
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module

/**
 * The app's Application: starts Koin with the modules of the features in the app, restores the
 * backend environment stored last time, and runs the launch sync that the splash screen waits on.
 */
class MyBaseApplication : co.selrania.android.application.core.Application() {

    /** Whether the app has left the foreground since it started; the first start is the launch sync. */
    private var hasLeftForeground = false

    override fun onCreate() {
        super.onCreate()
        // Runs before Koin starts; DEBUG is true in this build, so the build counts as debuggable.
        RuntimeFeatureFlagsRepository.initialize(this, isBuildDebuggable = BuildConfig.DEBUG)
        // One Koin a process: an Application made anew in the same process (as Robolectric makes one
        // a test) replaces the Koin of the one before.
        stopKoin()
        startKoin {
            androidContext(this@MyBaseApplication)
            modules(modules)
        }
        // The get calls from here on need the Koin started above; placed before startKoin, they
        // would fail.
        get<InitEnvironmentUseCase>().execute()
        get<CorePrefsManager>().onAppLaunch()
        // the appearance chosen in the More tab's settings
        AppCompatDelegate.setDefaultNightMode(get<CorePrefsManager>().nightMode)
        get<LanguageManager>().updateLanguage()

        val dataSyncManager = get<DataSyncManager>()
        // The process lifecycle scope is never destroyed, so closing an activity does not cancel
        // the sync.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            dataSyncManager.syncOnForegroundScope(this)
            dataSyncManager.syncOnLaunch()
        }
    }

    override fun onAppLeaveForeground() {
        // Once set, the flag stays true for the life of the process.
        hasLeftForeground = true
    }

    override fun onAppEnterForeground() {
        // The flag is false on the first foreground entry after onCreate, where syncOnLaunch
        // already runs, so that entry is skipped and the launch is not synced twice.
        if (hasLeftForeground) {
            val dataSyncManager = get<DataSyncManager>()
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                dataSyncManager.syncOnForegroundScope(this)
                dataSyncManager.syncOnForeground()
            }
        }
    }

    /**
     * modules is a getter, so each read builds a new list, in the order handed to Koin.
     */
    companion object {
        /** The Koin modules of the parts in the build. */
        val modules: List<Module>
            get() = listOf(coreModule, mainModule, loginModule, planModule, invoicesModule, paymentModule, topUpModule, mobileOnboardingModule, moreModule, supportModule, usageModule, checkUpModule, dataJumpModule, eSimModule)
    }
}
