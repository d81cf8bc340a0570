/*
 * Composable that emits nothing and therefore occupies no layout space.
 */
package co.selrania.base.plan.options.review

import androidx.compose.runtime.Composable

@Composable
internal fun ReviewOptionsEmpty() {
}
