/*
 * Shows a category name as Text in the ReviewOptionDefaults H5 typography, for use inside a
 * Column.
 */
package co.selrania.base.plan.options.review

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
private fun ColumnScope.OptionSummaryCategoryName(categoryName: String) = Text(
    categoryName,
    style = ReviewOptionDefaults.typographyH5
)
