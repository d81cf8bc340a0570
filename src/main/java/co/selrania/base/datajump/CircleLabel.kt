/*
 * Composable content for an animated visibility scope that shows the data jump amount's plural
 * label, uppercased, in the carried-over label colour and shifted 30 dp down.
 */
package co.selrania.base.datajump

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.selrania.base.R
import co.selrania.base.data.models.usage.DataJumpExperienceAmount

private class CircleLabel(
    private val dataJumpAmount: DataJumpExperienceAmount
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun AnimatedVisibilityScope.invoke() {
        // The amount becomes an Int only to pick the plural form, because no format arguments are
        // passed to the resource.
        val number = dataJumpAmount.amount.toInt()
        // Kotlin's uppercase() is locale-independent, so the casing does not follow the device
        // locale.
        val text = pluralStringResource(
            id = R.plurals.datajumpexperience_overview_circle_label,
            count = number,
        ).uppercase()
        Text(
            modifier = Modifier.offset(y = 30.dp),
            text = text,
            color = DataJumpColors.carriedOverLabel,
            style = MaterialTheme.typography.h4.copy(fontSize = 18.sp),
        )
    }
}
