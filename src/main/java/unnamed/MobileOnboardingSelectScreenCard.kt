/*
 * A serializable onboarding card; tag has a default, so decoding succeeds without it and yields
 * null.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("MobileOnboardingSelectScreenCard")
data class MobileOnboardingSelectScreenCard(
    val isActive: Boolean,
    val title: String,
    val body: String,
    val tag: String? = null,
)
