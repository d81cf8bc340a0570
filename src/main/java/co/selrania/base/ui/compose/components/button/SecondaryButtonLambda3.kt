package co.selrania.base.ui.compose.components.button

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.R

/**
 * Column with a plain secondary button and one with an icon, separated by an 8dp spacer.
 */
internal val secondaryButtonLambda3: @Composable ColumnScope.() -> Unit = {
   SecondaryButton(onClick = {}, content = ComposableSingletonsSecondaryButtonKt.lambda1)
   Spacer(Modifier.size(8.dp))
   SecondaryButton(onClick = {}, icon = R.drawable.ico_24_external, content = ComposableSingletonsSecondaryButtonKt.lambda2)
}
