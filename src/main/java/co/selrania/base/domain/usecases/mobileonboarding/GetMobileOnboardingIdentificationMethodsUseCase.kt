/*
 * Assembles the mobile onboarding identification settings from remote config. The methods are
 * deserialized from a single key with their serializer, and a message body is included only when
 * its enabled flag is set.
 */
package co.selrania.base.domain.usecases.mobileonboarding

import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.datasources.get
import co.selrania.base.data.models.remoteconfig.MOIdentification
import co.selrania.base.data.models.remoteconfig.MOIdentificationMethods
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys

/**
 * Get identification related part of MobileOnboarding Remote Config data
 */
class GetMobileOnboardingIdentificationMethodsUseCase(
    private val remoteConfig: RemoteConfigDataSource
) {
    fun execute(): MOIdentification {
        return MOIdentification(
            methods = remoteConfig.get(
                RemoteConfigKeys.MobileOnboarding.Identification.Methods,
                MOIdentificationMethods.serializer()
            ),
            message = if (remoteConfig.getBoolean(RemoteConfigKeys.MobileOnboarding.Identification.Message.Enabled)) {
                // The body is read only when the flag is true, so its key is never touched while
                // the message is disabled.
                remoteConfig.getString(RemoteConfigKeys.MobileOnboarding.Identification.Message.Body)
            } else {
                // A disabled flag yields a null message, so callers must treat null as meaning no
                // message to show.
                null
            }
        )
    }
}
