/*
 * Draws a filled circle of the given diameter and color. The caller's modifier comes first, so
 * padding passed in sits outside the dot, and the background is painted inside the circular clip.
 */
package co.selrania.base.inboxmessages.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun InboxMessageDot(size: Dp, color: Color, modifier: Modifier = Modifier) {
    Box(modifier = modifier
        .size(size)
        .clip(CircleShape)
        .background(color = color))
}
