/*
 * Draws a question's leading icon from its drawable resource id, or emits nothing when the
 * question has none; the icon is decorative, so it has no content description.
 */
package co.selrania.base.checkup.outofbundle

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import co.selrania.base.mobileonboarding.faq.FaQuestion

@Composable
internal fun OutOfBundleCheckUpFaqLeadingIcon(question: FaQuestion) =
    question.leadingIcon?.let { icon ->
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
        )
    }
