/*
 * Maps a Product's category strings to a ContractType; the "PrePaid Mobile" check, which ignores
 * case, runs first, so a product listing both labels is Prepaid, while null or unmatched
 * categories fall back to Postpaid.
 */
@file:JvmName("DarwinUserUseCaseKt")

package co.selrania.base.repositories.user.usecase

import co.selrania.base.omapi.model.Product
import co.selrania.base.repositories.user.model.ContractType

fun Product.getContractType(): ContractType = when {
    category?.any { it.contains("PrePaid Mobile", ignoreCase = true) } == true -> ContractType.Prepaid
    category?.any { it.contains("Post-Paid Mobile", ignoreCase = true) } == true -> ContractType.Postpaid
    else -> ContractType.Postpaid
}
