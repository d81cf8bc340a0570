/*
 * Resolves feature flags by asking registered providers. Among providers that know a flag, the one
 * with the lowest priority value answers; if none knows it, the flag's default applies. Providers
 * are added only by initialize, and calling it twice registers them twice.
 */
package co.selrania.base.core.featureflag

import android.content.Context
import co.selrania.base.core.featureflag.provider.DexterFeatureFlagProvider
import co.selrania.base.core.featureflag.provider.FeatureFlagProvider
import co.selrania.base.core.remoteconfig.MyBaseRemoteConfig
import co.selrania.base.data.repositories.FeatureFlagsRepository
import co.selrania.base.featureflag.FeatureFlag
import java.util.concurrent.CopyOnWriteArrayList

object RuntimeFeatureFlagsRepository : FeatureFlagsRepository {

    /**
     * Copy-on-write lets isEnabled iterate while initialize adds providers.
     */
    internal val providers = CopyOnWriteArrayList<FeatureFlagProvider>()

    /**
     * Example: providers with priority 2 and 0 both have the flag, so the one with priority 0
     * answers.
     */
    override fun isEnabled(feature: FeatureFlag) =
        providers.filter { it.hasFeature(feature) }.sortedBy { it.priority }.firstOrNull()
            ?.isFeatureEnabled(feature) ?: feature.defaultValue

    @JvmStatic
    private fun addProvider(provider: FeatureFlagProvider) = providers.add(provider)

    @JvmStatic
    fun initialize(context: Context, isBuildDebuggable: Boolean) {
        addProvider(MyBaseRemoteConfig)
        // The debug provider is registered only in debuggable builds.
        if (isBuildDebuggable) addProvider(DexterFeatureFlagProvider(context))
    }

    @JvmStatic
    @get:JvmName("isFeatureEnabled")
    val FeatureFlag.isEnabled: Boolean
        get() = isEnabled(this)

    @JvmStatic
    fun checkAllEnabled(vararg features: FeatureFlag) = features.all { it.isEnabled }
}
