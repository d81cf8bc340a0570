/*
 * Pairs optional base and baseSoho values in one serializable object, and either one may be absent
 * and default to null.
 */
package co.selrania.base.omapi.query.model


import co.selrania.base.data.models.product.query.BaseSohoVo
import co.selrania.base.data.models.product.query.BaseVo
import kotlinx.serialization.Serializable

@Serializable
data class ContractMonthsVo(
    val base: BaseVo? = null,
    val baseSoho: BaseSohoVo? = null,
)
