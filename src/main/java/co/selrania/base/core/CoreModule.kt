/*
 * Declares the app's core dependency graph for the Koin container: each single entry is built once
 * and then shared, and each factory entry is built anew on every request. Each get() call resolves
 * a constructor argument by its type from the container this module is loaded into, so entries can
 * depend on one another in any order. Entries marked createdAtStart are built eagerly when the
 * container starts, not on first request. CorePrefsManager and FeedbackEventsPrefsManager are
 * backed by separate SharedPreferences files.
 */
package co.selrania.base.core

import android.content.Context
import androidx.work.WorkManager
import co.selrania.base.BuildConfig
import co.selrania.base.MyBaseApp
import co.selrania.base.analytics.FirebaseService
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.analytics.MyBaseAnalyticsEnvironment
import co.selrania.base.api.authentication.Session
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.alert.IAlertManager
import co.selrania.base.core.appupdate.MyBaseAppUpdateManager
import co.selrania.base.core.contacts.ContactsManager
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.core.data.DataSyncManager
import co.selrania.base.core.dynamicimages.DynamicImageManager
import co.selrania.base.core.feedback.FeedbackEventsPrefsManager
import co.selrania.base.core.feedback.FeedbackService
import co.selrania.base.core.files.LocalFilesRepository
import co.selrania.base.core.language.LanguageManager
import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.core.playstorereview.PlayStoreReviewSheetManager
import co.selrania.base.core.util.validation.MsisdnUtil
import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.repositories.FeatureFlagsRepository
import co.selrania.base.data.repositories.MinimalAppVersionRepository
import co.selrania.base.data.repositories.OutageRepository
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.domain.dataproviders.DynamicImageDataProvider
import co.selrania.base.domain.dataproviders.FreeDataDayDataProvider
import co.selrania.base.domain.dataproviders.NotificationsDataProvider
import co.selrania.base.domain.usecases.environment.GetDynamicUrlForEnvironmentUseCase
import co.selrania.base.domain.usecases.environment.GetEnvironmentUseCase
import co.selrania.base.domain.usecases.environment.InitEnvironmentUseCase
import co.selrania.base.domain.usecases.environment.UpdateEnvironmentUseCase
import co.selrania.base.freedataday.FDDReminderScheduleUseCase
import co.selrania.base.freedataday.FddManager
import co.selrania.base.login.terms.PrivacyManager
import co.selrania.base.maintenance.MaintenanceManager
import co.selrania.base.more.fiveg.FiveGActivationProgressUseCase
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import org.koin.core.module.Module

/**
 * Because this is a lambda with a Module receiver rather than a Module, its definitions are
 * registered only when it is invoked on a Module.
 */
internal val coreModule: Module.() -> Unit = {
    single(createdAtStart = true) { MyBaseApp.get() }
    single { Session() }
    single { UserRepository() }
    factory { InitEnvironmentUseCase(auxiliaryData = get()) }
    factory { GetEnvironmentUseCase(initEnvironmentUseCase = get()) }
    factory { GetDynamicUrlForEnvironmentUseCase(getEnvironmentUseCase = get()) }
    factory { UpdateEnvironmentUseCase() }
    single { MinimalAppVersionRepository() }
    single { MyBaseAppUpdateManager(context = get()) }
    single { AlertManager(appUpdateManager = get()) }
    single { AlertManager(appUpdateManager = get()) as IAlertManager }
    single { OutageRepository() }
    single {
        // Receives the single shared OutageRepository, so it sees the same outage state as any
        // other consumer of that repository.
        MaintenanceManager(outageRepository = get())
    }
    single { DataSyncManager(corePrefsManager = get()) }
    factory { UserPermissionChecker(context = get()) }
    single {
        // The stage is the build's application id, so it stays constant for the whole process.
        MyBaseAnalyticsEnvironment(stage = BuildConfig.APPLICATION_ID)
    }
    single {
        // The environment argument resolves to the single MyBaseAnalyticsEnvironment above, so
        // every consumer of this analytics instance reports the same stage.
        MyBaseAnalytics(
            context = get(),
            environment = get()
        )
    }
    single {
        // The preferences file name is the runtime package name plus ".prefs", so a package of
        // com.example gives "com.example.prefs"; MODE_PRIVATE limits access to this app.
        CorePrefsManager(
            prefs = get<MyBaseApp>().getSharedPreferences(
                get<MyBaseApp>().packageName + ".prefs", Context.MODE_PRIVATE
            )
        )
    }
    factory { PrivacyManager() }
    factory { FirebaseService() }
    single {
        // This one shared instance is injected into both FddManager and every
        // FDDReminderScheduleUseCase.
        FreeDataDayDataProvider(get<MyBaseApp>())
    }

    single {
        FddManager(dataProvider = get())
    }
    single {
        // Built only once per container, so any contact data it holds is shared by all callers.
        ContactsManager(
            application = get(),
            appExecutors = get()
        )
    }
    single {
        DynamicImageManager()
    }
    factory { LanguageManager() }
    factory<ReviewManager> { ReviewManagerFactory.create(get()) }
    factory { PlayStoreReviewSheetManager() }
    single(createdAtStart = true) {
        // Runs enablePeriodicFeedbackCheck immediately after construction, and because this is an
        // eager single, it runs once when the container starts.
        FeedbackService(context = get()).also { it.enablePeriodicFeedbackCheck() }
    }

    single { LocalFilesRepository(application = get()) }

    single {
        // Any progress state this use case holds outlives individual screens, because every
        // request gets the same instance.
        FiveGActivationProgressUseCase(
            coreRemoteRepository = get(),
            myBaseAnalytics = get()
        )
    }
    single { WorkManager.getInstance(get()) }
    factory {
        // A new use case is built on each request, but the WorkManager, FreeDataDayDataProvider
        // and NotificationsDataProvider it receives are the shared singles.
        FDDReminderScheduleUseCase(
            workManager = get(),
            notificationsDataProvider = get(),
            freeDataDayDataProvider = get(),
            notificationPrefsManager = get(),
            notificationPermissionService = get()
        )
    }
    factory { MsisdnUtil(context = get()) }
    single { (FeedbackEventsPrefsManager(get<MyBaseApp>().getSharedPreferences(get<MyBaseApp>().packageName + ".feedback", Context.MODE_PRIVATE))) }
    single { (NotificationsDataProvider(get())) }
    factory { FeatureFlagsRepository() }
    factory { RemoteConfigDataSource() }
    single { DynamicImageDataProvider(get()) }
}
