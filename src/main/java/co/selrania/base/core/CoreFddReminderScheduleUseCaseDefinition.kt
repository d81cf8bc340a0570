/*
 * Assembles the free-data-day reminder scheduling use case for Koin from five collaborators, each
 * resolved from the scope by its constructor parameter type.
 */
package co.selrania.base.core

import co.selrania.base.freedataday.FDDReminderScheduleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreFddReminderScheduleUseCaseDefinition : (Scope, ParametersHolder) -> FDDReminderScheduleUseCase {
    /**
     * Resolution fails at this call if any of the five types, WorkManager included, has no binding
     * in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FDDReminderScheduleUseCase = FDDReminderScheduleUseCase(
        workManager = scope.get(),
        notificationsDataProvider = scope.get(),
        freeDataDayDataProvider = scope.get(),
        notificationPrefsManager = scope.get(),
        notificationPermissionService = scope.get()
    )
}
