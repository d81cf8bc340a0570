/*
 * Groups three required SupportMethod entries, compose, call and messenger, into one serializable
 * class.
 */
package co.selrania.base.repositories.support.model

import kotlinx.serialization.Serializable

@Serializable
data class SupportMethods(
    val compose: SupportMethod,
    val call: SupportMethod,
    val messenger: SupportMethod
)
