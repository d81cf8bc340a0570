/*
 * Holds string resource ids for one USP entry's title and body, plus an isNew flag that defaults
 * to false.
 */
package co.selrania.base.plan.detail

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable

@Immutable
internal data class USPModel(
    @StringRes
    val title: Int,
    @StringRes
    val body: Int,
    val isNew: Boolean = false
)
