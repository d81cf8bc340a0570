/*
 * Holds a serializable day configuration: a day of month, an optional background image, three
 * two-environment flags, and eligible plans.
 */
package co.selrania.base.repositories.outages.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent JSON keys decode to defaults, and null for the image;
 * three flags read the JSON keys "bannerCountdown", "banner" and "overlay".
 */
@Serializable
data class ApiFreeDataDayConfig(
    val dayOfMonth: FddDayOfMonth = FddDayOfMonth(),

    val backgroundImage: FddBackgroundImage? = null,

    @SerialName("bannerCountdown")
    val bannerCountDown: DualEnvFeatureFlag = DualEnvFeatureFlag(),

    @SerialName("banner")
    val bannerOngoing: DualEnvFeatureFlag = DualEnvFeatureFlag(),

    @SerialName("overlay")
    val overlayOngoing: DualEnvFeatureFlag = DualEnvFeatureFlag(),

    val eligiblePlans: FDDEligiblePlans = FDDEligiblePlans()
)
