/*
 * Serializable remote-config model pairing the identification settings with the Onfido settings
 * for mobile onboarding.
 */
package co.selrania.base.repositories.remoteconfig.model

import kotlinx.serialization.Serializable

@Serializable
data class MobileOnboardingConfig(
    val identification: MOIdentification,
    val onfido: OnfidoConfig,
)
