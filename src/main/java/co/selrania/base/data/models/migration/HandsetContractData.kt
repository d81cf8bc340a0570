/*
 * Serializable bundle of one Handset plus its list of DepreciationItem entries.
 */
package co.selrania.base.data.models.migration

import kotlinx.serialization.Serializable

@Serializable
data class HandsetContractData(
    val handset: Handset,
    val depreciationTable: List<DepreciationItem>
)
