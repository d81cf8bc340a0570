/*
 * Provides preview inputs for DropdownMenuTextField: a chevron icon and a preview that renders the
 * field with padding and that chevron in the trailing slot.
 */
package co.selrania.base.ui.compose.components.text

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.R

/**
 * The content description is null, so accessibility services treat the chevron as decorative.
 */
internal val dropdownChevronIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ico_24_chevron_down), null)
}

/**
 * Every argument is positional except the two icons. The strings are empty, the callbacks do
 * nothing, and the list lambda always returns an empty list.
 */
internal val dropdownMenuTextFieldPreview: @Composable () -> Unit = {
    val modifier = Modifier.padding(24.dp)
    DropdownMenuTextField(
        "",
        {},
        "",
        { _ -> },
        { emptyList() },
        "Name",
        "Type your name here",
        modifier,
        leadingIcon = null,
        trailingIcon = dropdownChevronIcon
    )
}
