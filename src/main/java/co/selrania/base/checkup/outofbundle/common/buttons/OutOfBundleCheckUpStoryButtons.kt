/*
 * Builds the story screen's action area as a full-width, scrollable ButtonColumn padded clear of
 * the navigation bar, holding a rounded primary call to action above a centered tertiary FAQ
 * button. The caller owns both click callbacks. hasLimitAlready changes only the primary label,
 * not the behaviour.
 */
package co.selrania.base.checkup.outofbundle.common.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.checkup.DefaultsOutOfBundleCheckUp
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.TertiaryButton

@Composable
fun OutOfBundleCheckUpStoryButtons(
    onNextClick: () -> Unit,
    onFaqClick: () -> Unit,
    hasLimitAlready: Boolean = false,
    modifier: Modifier = Modifier
) {
    ButtonColumn(
        scrollState = rememberScrollState(),
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding(),
        color = DefaultsOutOfBundleCheckUp.Colors.surface,
    ) {
        // The label follows hasLimitAlready: false (the default) shows the no-limit text and true
        // shows the with-limit text, while onNextClick fires in both cases.
        RoundedPrimaryButton(onClick = onNextClick) {
            Text(
                text = if (!hasLimitAlready) stringResource(R.string.checkup_outofbundle_nolimit_story_cta) else stringResource(
                    R.string.checkup_outofbundle_withlimit_story_cta,
                )
            )
        }


        // The text content goes in as the first positional argument, and the button is stretched
        // to full width so that Arrangement.Center centres the label across the column.
        TertiaryButton(
            {
                Text(text = stringResource(R.string.checkup_outofbundle_story_faq_cta))
            },
            modifier = Modifier.fillMaxWidth(),
            onClick = onFaqClick,
            colors = DefaultsOutOfBundleCheckUp.TertiaryButton.buttonColors,
            horizontalArrangement = Arrangement.Center
        )
    }
}
