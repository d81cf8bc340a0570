package co.selrania.base.core.data

import co.selrania.base.core.util.getLanguage

internal suspend fun DataSyncManager.fetchRemoteConfig() {
    // User properties are set only after terms acceptance; the remote config fetch runs
    // regardless.
    if (privacyManager.hasTermsBeenAccepted) {
        // Update FirebaseAnalytics user property
        firebaseService.setUserProperties(getEnvironmentUseCase.execute(), context.getLanguage())
    }
    // Fetch and activate the remote config values
    remoteConfigDataSource.fetchAndActivate()
}
