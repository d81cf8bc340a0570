/*
 * Builds each repository from the app the first time it is read and returns that same instance
 * afterwards, using Kotlin's lazy delegate, which synchronizes the first build by default. Most
 * repositories take the whole MyBaseApp, while messages and support receive only the parts they
 * need.
 */
package co.selrania.base.repositories

import co.selrania.base.MyBaseApp
import co.selrania.base.repositories.featureflags.FeatureFlagsRepository
import co.selrania.base.repositories.messaging.MessagingRepository
import co.selrania.base.repositories.minimalappversion.MinimalAppVersionRepository
import co.selrania.base.repositories.outages.OutageRepository
import co.selrania.base.repositories.support.SupportRepository
import co.selrania.base.repositories.user.UserRepository

class RepositoryFactory(private val app: MyBaseApp) {

    val user: UserRepository by lazy {
        UserRepository(app)
    }

    /**
     * The app's api, session, target.clientScope and language must already be set up when messages
     * is first read, because they are captured at that moment.
     */
    val messages: MessagingRepository by lazy {
        MessagingRepository(app.api, app.session, app.target.clientScope, app.language)
    }

    val support: SupportRepository by lazy {
        SupportRepository(app.remoteConfigDataSource)
    }

    val outages: OutageRepository by lazy {
        OutageRepository(app)
    }

    val featureFlags: FeatureFlagsRepository by lazy {
        FeatureFlagsRepository(app)
    }

    val minimalAppVersion: MinimalAppVersionRepository by lazy {
        MinimalAppVersionRepository(app)
    }

}
