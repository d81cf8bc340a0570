/*
 * Order creation outcome that carries the list of MissingInfo entries still needed before the
 * order can go on.
 */
package co.selrania.base.data.models.migration

data class AdditionalInfoNeeded(
    val data: List<MissingInfo>
) : CreateOrderResult()
