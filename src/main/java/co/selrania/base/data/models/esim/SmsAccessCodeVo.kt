/*
 * Serializable value holding a product identifier; pid is optional and defaults to null when
 * absent.
 */
package co.selrania.base.data.models.esim

import kotlinx.serialization.Serializable

@Serializable
data class SmsAccessCodeVo(val productIdentifier: String, val pid: String? = null)
