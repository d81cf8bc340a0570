/*
 * Shows one option's text using the body2 typography from ReviewOptionDefaults.
 */
package co.selrania.base.plan.options.review

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
private fun OptionSummaryOptionText(optionText: String) =
    Text(optionText, style = ReviewOptionDefaults.typographyBody2)
