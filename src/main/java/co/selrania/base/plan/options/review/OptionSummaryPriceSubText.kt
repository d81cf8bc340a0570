/*
 * Shows the price sub-text in body2 style; a null value still renders a Text, with empty content,
 * instead of skipping it.
 */
package co.selrania.base.plan.options.review

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
private fun ColumnScope.OptionSummaryPriceSubText(priceSubText: String?) =
    Text(priceSubText ?: "", style = ReviewOptionDefaults.typographyBody2)
