package co.selrania.base.core

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * single entries are built once and reused; factory entries (permission checker, privacy manager,
 * Firebase service) are rebuilt on every lookup.
 */
val coreModule: Module = module {
    single { MyBaseAppDefinition(this, it) }
    single { SessionDefinition(this, it) }
    single { AlertManagerDefinition(this, it) }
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
}
