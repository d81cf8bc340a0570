/*
 * Serializable holder for one msisdn string, which defaults to null when the key is missing.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

@Serializable
data class MsisdnVo(val msisdn: String? = null)
