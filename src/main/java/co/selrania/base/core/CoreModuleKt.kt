/*
 * Declares the core Koin module, which wires each definition object as a lambda that Koin calls
 * with the current scope (`this`) and the caller's parameters (`it`). A `single` entry builds its
 * instance on first request and then reuses it. A `factory` entry builds a new instance on every
 * request. Dependencies are looked up inside each definition when it runs, so entries need not be
 * listed in dependency order. Several entries, such as Session, outages and the free-data-day
 * provider, take their instance from the single MyBaseApp, so all of them share that one app
 * object.
 */
package co.selrania.base.core

import co.selrania.base.core.files.LocalFilesRepository
import org.koin.core.module.Module
import org.koin.dsl.module

val coreModule: Module = module {
    single { MyBaseAppDefinition(this, it) }
    single { SessionDefinition(this, it) }
    single { AlertManagerDefinition(this, it) }
    // IAlertManager resolves to the AlertManager singleton above, so injecting either type yields
    // the same object.
    single { IAlertManagerDefinition(this, it) }
    single { OutageRepositoryDefinition(this, it) }
    single { MaintenanceManagerDefinition(this, it) }
    single { DataSyncManagerDefinition(this, it) }
    factory { UserPermissionCheckerDefinition(this, it) }
    single { MyBaseAnalyticsEnvironmentDefinition(this, it) }
    single { MyBaseAnalyticsDefinition(this, it) }
    single { CorePrefsManagerDefinition(this, it) }
    factory { PrivacyManagerDefinition(this, it) }
    factory { FirebaseServiceDefinition(this, it) }
    single { FreeDataDayDataProviderDefinition(this, it) }
    single { FddManagerDefinition(this, it) }
    single { CoreUserRepositoryDefinition(this, it) }
    factory { CoreFeatureFlagsRepositoryDefinition(this, it) }
    factory { CoreRemoteConfigDataSourceDefinition(this, it) }
    single { ProvideMinimalAppVersionRepository(this, it) }
    single { ProvideMyBaseAppUpdateManager(this, it) }
    factory { ProvideInitEnvironmentUseCase(this, it) }
    factory { ProvideGetEnvironmentUseCase(this, it) }
    factory { ProvideGetDynamicUrlForEnvironmentUseCase(this, it) }
    factory { ProvideUpdateEnvironmentUseCase(this, it) }
    single { CoreContactsManagerDefinition(this, it) }
    single { ProvideDynamicImageDataProvider(this, it) }
    single { CoreDynamicImageManagerDefinition(this, it) }
    factory { CoreLanguageManagerDefinition(this, it) }
    factory { CoreReviewManagerDefinition(this, it) }
    factory { CorePlayStoreReviewSheetManagerDefinition(this, it) }
    single { CoreFeedbackEventsPrefsManagerDefinition(this, it) }
    // createdAtStart makes Koin build the feedback service eagerly when the module loads, rather
    // than waiting for its first injection.
    single(createdAtStart = true) { CoreFeedbackServiceDefinition(this, it) }
    // The explicit type binds this singleton under the LocalFilesRepository type, so callers must
    // request that type to get it.
    single<LocalFilesRepository> { CoreLocalFilesRepositoryDefinition(this, it) }
    single { CoreFiveGActivationProgressUseCaseDefinition(this, it) }
    single { CoreWorkManagerDefinition(this, it) }
    factory { CoreFddReminderScheduleUseCaseDefinition(this, it) }
    factory { CoreMsisdnUtilDefinition(this, it) }
    single { CoreNotificationsDataProviderDefinition(this, it) }
}
