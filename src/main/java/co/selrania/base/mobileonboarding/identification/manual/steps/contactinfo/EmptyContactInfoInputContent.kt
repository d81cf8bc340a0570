/*
 * Renders the contact-info step of manual identification over a blank form built right here, using
 * no outside state.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.contactinfo

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent

/**
 * The receiver means it can be called only with an AnimatedVisibilityScope, such as the content of
 * AnimatedVisibility; rememberScrollState keeps the scroll position across recompositions.
 */
@Composable
internal fun AnimatedVisibilityScope.EmptyContactInfoInputContent() {
    // Renders the input with an empty form: salutation starts as null, each text field as an empty
    // string, and the trailing callback ignores whatever it receives.
    ManualIdentificationContactInfoInputContent(
        ContactInfoFormContent(
            salutation = MyBaseFormFieldContent(null),

            firstName = MyBaseFormFieldContent(""),

            lastName = MyBaseFormFieldContent(""),

            email = MyBaseFormFieldContent(""),

            phoneNumber = MyBaseFormFieldContent(""),
        ),
        rememberScrollState(),
        true,
    ) {}
}
