/*
 * Serializable holder for one validation finding; every field is optional and defaults to null.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

@Serializable
data class ValidationVo(
    val message: String? = null,
    val targetOrderItemId: String? = null,
    val typeOfProblem: String? = null,
    val validationPriority: String? = null
)
