/*
 * Rounded shapes with 2dp corners for small and medium Material components; large keeps the
 * Material default.
 */
package co.selrania.base.ui.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val MyBaseShapes = Shapes(
    small = RoundedCornerShape(2.dp),
    medium = RoundedCornerShape(2.dp)
)
