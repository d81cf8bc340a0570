/*
 * Serializable record holding one Boolean per language field: en, fr and nl.
 */
package co.selrania.base.data.models.remoteconfig

import kotlinx.serialization.Serializable

@Serializable
data class LocalizedFeatureFlag(
    val en: Boolean,
    val fr: Boolean,
    val nl: Boolean
)
