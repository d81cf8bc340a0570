/*
 * Shows a price string in the same H5 style used for category names.
 */
package co.selrania.base.plan.options.review

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
private fun OptionSummaryPrice(price: String) =
    Text(price, style = ReviewOptionDefaults.typographyH5)
