/*
 * Serializable enum listing four plan kinds, with UNKNOWN among them.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

@Serializable
public enum class PlanType {
  RESIDENTIAL,
  BUSINESS,
  PREPAID,
  UNKNOWN;
}
