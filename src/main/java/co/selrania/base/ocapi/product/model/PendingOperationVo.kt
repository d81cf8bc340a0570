/*
 * Serializable pending-operation type and product identifier; every field defaults to null when
 * absent.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
data class PendingOperationVo(
  val pendingOperationType: String? = null,
  val productIdentifierType: String? = null,
  val productIdentifierValue: String? = null,
)
