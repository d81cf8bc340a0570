/*
 * Carries a bundle Price, its OutOfBundleState and a nullable first name as one serializable
 * value.
 */
package co.selrania.base.data.models.usage

import co.selrania.base.data.models.product.Price
import kotlinx.serialization.Serializable

@Serializable
data class OutOfBundleCheckupData(
    val bundlePrice: Price,
    val outOfBundleState: OutOfBundleState,
    val firstName: String?
)
