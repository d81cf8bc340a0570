/*
 * Renders SkeletonTopUpAmountGrid alone, relying on its default parameter values.
 */
package co.selrania.base.mobileonboarding.topup.amount

import androidx.compose.runtime.Composable

@Composable
internal fun SkeletonTopUpAmountGridPreview() {
    SkeletonTopUpAmountGrid()
}
