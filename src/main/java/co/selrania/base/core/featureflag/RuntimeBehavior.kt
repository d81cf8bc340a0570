package co.selrania.base.core.featureflag

import android.content.Context

import co.selrania.base.featureflag.DexterFeatureFlagProvider
import co.selrania.base.featureflag.Feature
import co.selrania.base.featureflag.FeatureFlagProvider

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Gives access to the list of over-riding FF providers and offers a way to
 * resolve which one gets to make a decision on a given feature flag.
 */
object RuntimeBehavior {

    /**
     * A copy-on-write list lets lookups iterate while providers are being added.
     */
    internal val providers = CopyOnWriteArrayList<FeatureFlagProvider>()

    /**
     * Resolves which feature flag takes precedence on an on-demand basis.
     */
    @JvmStatic
    fun isFeatureEnabled(feature: Feature): Boolean {
        // The lowest priority value wins. sortedBy is stable, so on equal priority the provider
        // added first wins. With no matching provider, the feature's default is used.
        return providers.filter { provider ->
            provider.hasFeature(feature)
        }.sortedBy { it.priority }.firstOrNull()?.isFeatureEnabled(feature) ?: feature.defaultValue
    }

    @JvmStatic
    private fun addProvider(provider: FeatureFlagProvider) = providers.add(provider)

    /**
     * Initializes the runtime behaviour details - currently with remote config
     * and optionally with dexter when appropriate
     */
    @JvmStatic
    fun initialize(
        context: Context,
        isBuildDebuggable: Boolean,
    ) {
        // Each call appends again; providers are not deduplicated.
        addProvider(RemoteConfigFeatureFlagProvider())
        if (isBuildDebuggable) {
            addProvider(DexterFeatureFlagProvider(context))
        }
    }

    /**
     * Returns the enabled status of a single given [feature].
     */
    @JvmStatic
    fun isEnabled(feature: Feature): Boolean = isFeatureEnabled(feature)

    /**
     * Returns true when all of the relevant [features] are enabled.
     */
    @Suppress("unused")
    @JvmStatic
    fun checkAllEnabled(
        vararg features: Feature,
    ) = features.all { isEnabled(it) }
}
