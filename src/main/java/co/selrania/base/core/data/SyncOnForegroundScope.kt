package co.selrania.base.core.data

import co.selrania.base.core.app.isAuthenticated
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun DataSyncManager.syncOnForegroundScope(scope: CoroutineScope) {
    // Both jobs are launched without waiting, so this returns before either job finishes.
    scope.launch {
        // Asynchronously retrieve the remote config
        fetchRemoteConfig()
    }.also { remoteConfigJob ->
        // The fdd reminder scheduling waits for the remote config job before it runs.
        if (app.isAuthenticated()) {
            // Authentication is checked once at launch, before the config fetch completes.
            scope.launch {
                scheduleFddRemindersAfter(remoteConfigJob)
            }
        }
    }
}
