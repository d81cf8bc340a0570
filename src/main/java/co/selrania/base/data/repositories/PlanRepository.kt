/*
 * Reads mobile onboarding settings from remote config and decodes each one with a kotlinx
 * serializer whenever a property is read.
 */
package co.selrania.base.data.repositories

import co.selrania.base.MyBaseApp
import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.datasources.get
import co.selrania.base.data.models.promo.MobileOnboardingPlanPromo
import co.selrania.base.data.models.remoteconfig.MobileOnboardingEligiblePlanIds
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import kotlinx.serialization.builtins.ListSerializer

/**
 * remoteConfig defaults to the data source held by app, so callers can pass app alone.
 */
class PlanRepository(
    private val app: MyBaseApp,
    private val remoteConfig: RemoteConfigDataSource = app.remoteConfigDataSource
) {
    /**
     * This is a getter, not a stored field, so every access reads and decodes the current config
     * entry again.
     */
    val mobileOnboardingEligiblePlanIds: MobileOnboardingEligiblePlanIds
        get() = remoteConfig.get(RemoteConfigKeys.MobileOnboarding.EligiblePlanIds, MobileOnboardingEligiblePlanIds.serializer())

    /**
     * Decodes the postpaid promos key as a JSON list of promo objects.
     */
    val mobileOnboardingPromos: List<MobileOnboardingPlanPromo>
        get() = remoteConfig.get(RemoteConfigKeys.MobileOnboarding.Promo.PostpaidPromos, ListSerializer(MobileOnboardingPlanPromo.serializer()))
}
