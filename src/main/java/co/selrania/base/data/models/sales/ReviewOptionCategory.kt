/*
 * Serializable record holding a list of eligible options with an id, a status, an optional name
 * and price, and a weight that is hidden outside the module but still serialized.
 */
package co.selrania.base.data.models.sales

import co.selrania.base.data.models.migration.EligibleOption
import co.selrania.base.data.models.product.Price
import kotlinx.serialization.Serializable

@Serializable
public data class ReviewOptionCategory(
  val id: String,
  val name: String?,
  val status: Status,
  val price: Price?,
  internal val weight: Long,
  val options: List<EligibleOption>,
) {
  public enum class Status {
    Added,
    Updated,
    Removed,
    Active,
  }
}
