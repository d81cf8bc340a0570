/*
 * Draws the letter drawable as a Material icon tinted with the theme's secondary colour.
 */
package co.selrania.base.mobileonboarding.order.confirmation

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import co.selrania.base.R

@Composable
fun MailIcon() {
    // Screen readers announce the fixed, untranslated description "mail".
    Icon(
        painter = painterResource(R.drawable.ico_64_letter),
        contentDescription = "mail",
        tint = MaterialTheme.colors.secondary
    )
}
