package co.selrania.base.ui.compose.components.button

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.R

/**
 * Column of primary buttons in their regular, icon and loading variants, separated by 8dp spacers.
 */
internal val primaryButtonLambda8: @Composable ColumnScope.() -> Unit = {
   PrimaryButton(onClick = {}, inverted = false, content = ComposableSingletonsPrimaryButtonKt.lambda2)
   Spacer(Modifier.size(8.dp))
   PrimaryButton(onClick = {}, inverted = true, content = ComposableSingletonsPrimaryButtonKt.lambda3)
   Spacer(Modifier.size(8.dp))
   PrimaryButton(onClick = {}, icon = R.drawable.ico_24_external, content = ComposableSingletonsPrimaryButtonKt.lambda4)
   Spacer(Modifier.size(8.dp))
   PrimaryButton(onClick = {}, inverted = true, icon = R.drawable.ico_24_external, content = ComposableSingletonsPrimaryButtonKt.lambda5)
   Spacer(Modifier.size(8.dp))
   PrimaryButton(onClick = {}, state = PrimaryButtonState.Loading, icon = R.drawable.ico_24_external, content = ComposableSingletonsPrimaryButtonKt.lambda6)
   Spacer(Modifier.size(8.dp))
   PrimaryButton(onClick = {}, state = PrimaryButtonState.Loading, inverted = true, icon = R.drawable.ico_24_external, content = ComposableSingletonsPrimaryButtonKt.lambda7)
}
