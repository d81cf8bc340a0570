/*
 * Groups the overview values; only planPrice and didUpdate cannot be null.
 */
package co.selrania.base.checkup.outofbundle

data class OutOfBundleCheckUpOverviewData(
    val name: String?,
    val currentLimit: Int?,
    val newLimit: Int?,
    val planPrice: Double,
    val didUpdate: Boolean,
)
