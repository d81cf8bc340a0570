/*
 * Draws the SIM switch drawable in the theme's primary color. contentDescription is null, so
 * accessibility services treat it as decorative.
 */
package co.selrania.base.mobileonboarding.planselection

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import co.selrania.base.R

@Composable
private fun SimSwitchIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ico_64_simswitch),
        contentDescription = null,
        tint = MaterialTheme.colors.primary
    )
}
