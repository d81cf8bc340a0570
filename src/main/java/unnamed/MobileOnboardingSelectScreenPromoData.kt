/*
 * A serializable promo payload nesting a prepaid and a postpaid card; decoding requires all three
 * fields.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("MobileOnboardingSelectScreenPromoData")
data class MobileOnboardingSelectScreenPromoData(
    val moreExtraSimBody: String,
    val prepaidCard: MobileOnboardingSelectScreenCard,
    val postpaidCard: MobileOnboardingSelectScreenCard,
)
