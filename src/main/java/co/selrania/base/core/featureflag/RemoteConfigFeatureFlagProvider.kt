/*
 * Answers feature flag queries for seven app-level flags from the remote config repository.
 * hasFeature tells RuntimeBehavior which flags this provider claims. RuntimeBehavior sorts the
 * claiming providers by ascending priority and asks the first one. isFeatureEnabled then maps the
 * flag to its remote config counterpart and queries the repository.
 */
package co.selrania.base.core.featureflag

import co.selrania.base.featureflag.Feature
import co.selrania.base.featureflag.FeatureFlag
import co.selrania.base.featureflag.FeatureFlagProvider
import co.selrania.base.repositories.featureflags.FeatureFlagsRepository
import co.selrania.base.repositories.remoteconfig.model.Feature as RemoteConfigFeature

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RemoteConfigFeatureFlagProvider : FeatureFlagProvider, KoinComponent {

    /**
     * Resolved lazily through Koin on first use, so Koin must be started before isFeatureEnabled
     * is first called.
     */
    private val repo: FeatureFlagsRepository by inject()

    /**
     * Lower values win in RuntimeBehavior, so a provider with a priority below 10 that claims the
     * same flag overrides this one.
     */
    override val priority = 10

    override fun hasFeature(feature: Feature): Boolean {
        // Must list the same flags that toSCFeature maps; a flag claimed here but left unmapped
        // would take precedence yet only ever return its defaultValue.
        return feature == FeatureFlag.MobileOnboarding || feature == FeatureFlag.MobileOnboardingPostpaid ||
                feature == FeatureFlag.FiveGActivation || feature == FeatureFlag.Notifications ||
                feature == FeatureFlag.PidLogin || feature == FeatureFlag.WebdealResidentialActive ||
                feature == FeatureFlag.WebdealBusinessActive
    }

    override fun isFeatureEnabled(feature: Feature): Boolean {
        // A null from the let, as for an unmapped flag, falls back to the flag's own defaultValue.
        return feature.toSCFeature()?.let {
            repo.isFeatureEnabled(it)
        } ?: feature.defaultValue
    }
}

/**
 * Converts an app-level [Feature] to the remote config feature used in the repo.
 * @return the corresponding remote config feature if supported or null.
 */
private fun Feature.toSCFeature(): RemoteConfigFeature? {
    return when {
        this == FeatureFlag.MobileOnboarding -> RemoteConfigFeature.MobileOnboarding
        this == FeatureFlag.MobileOnboardingPostpaid -> RemoteConfigFeature.MobileOnboardingPostpaid
        // The names differ here: FiveGActivation maps to Activation5g.
        this == FeatureFlag.FiveGActivation -> RemoteConfigFeature.Activation5g
        this == FeatureFlag.Notifications -> RemoteConfigFeature.Notifications
        this == FeatureFlag.PidLogin -> RemoteConfigFeature.PidLogin
        this == FeatureFlag.WebdealResidentialActive -> RemoteConfigFeature.WebdealResidentialActive
        this == FeatureFlag.WebdealBusinessActive -> RemoteConfigFeature.WebdealBusinessActive
        else -> null
    }
}
