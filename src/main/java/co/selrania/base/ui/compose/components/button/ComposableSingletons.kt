/*
 * Holds ready-made composable content lambdas that assemble sample button layouts: text labels go
 * into PrimaryButton and SecondaryButton, those buttons are stacked in ButtonColumn, and
 * CardButton and a FAQ icon get fixed content. The lambdas call each other by name, so lambda4
 * draws lambda3, which in turn draws lambda1 and lambda2.
 */
package co.selrania.base.ui.compose.components.button

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import co.selrania.base.ui.R

object ComposableSingletons {
    object ButtonColumnKt {
        internal val lambda1: @Composable RowScope.() -> Unit = {
            Text("Primary Button")
        }

        internal val lambda2: @Composable RowScope.() -> Unit = {
            Text("Secondary Button")
        }

        /**
         * Both click handlers are empty, so the buttons render but do nothing when tapped.
         */
        internal val lambda3: @Composable ColumnScope.() -> Unit = {
            PrimaryButton(onClick = { }, content = ButtonColumnKt.lambda1)
            SecondaryButton(onClick = { }, content = ButtonColumnKt.lambda2)
        }

        internal val lambda4: @Composable () -> Unit = {
            ButtonColumn(content = ButtonColumnKt.lambda3)
        }

        /**
         * Carries the same label as lambda1 but is a separate value, used only by lambda6.
         */
        internal val lambda5: @Composable RowScope.() -> Unit = {
            Text("Primary Button")
        }

        internal val lambda6: @Composable ColumnScope.() -> Unit = {
            PrimaryButton(onClick = { }, content = ButtonColumnKt.lambda5)
        }

        /**
         * Single-button counterpart of lambda4, showing only the primary button.
         */
        internal val lambda7: @Composable () -> Unit = {
            ButtonColumn(content = ButtonColumnKt.lambda6)
        }
    }

    object CardButtonKt {
        /**
         * Passes a null image, so the card is shown without one.
         */
        internal val lambda1: @Composable () -> Unit = {
            CardButton(
                title = "This is a title",
                body = "Wooohieeew, some body text right here. Good job!",
                image = null,
                onClick = { }
            )
        }
    }

    object FaqButtonKt {
        /**
         * The "FAQ" text is the icon's content description for accessibility services.
         */
        internal val lambda1: @Composable () -> Unit = {
            Icon(painterResource(R.drawable.ico_24_faq), "FAQ")
        }
    }
}
