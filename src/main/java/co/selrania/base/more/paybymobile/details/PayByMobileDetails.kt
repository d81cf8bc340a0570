/*
 * Shows a pay-by-mobile company's support details for a loading, success or error state. Loading
 * shows a skeleton, error shows a heading and an error message, and success shows the heading plus
 * the contact text built by PayByMobileDetailsLoaded. Link clicks in that text go to
 * ExternalNavigationUtil with the current context. Any other state renders nothing.
 */
package co.selrania.base.more.paybymobile.details

import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import co.selrania.base.R
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.data.models.mobile.CompanySupportVo
import co.selrania.base.more.paybymobile.PayByMobileDefaults
import co.selrania.base.more.paybymobile.horizontalListItemContentPadding
import co.selrania.base.ui.compose.components.text.HtmlText
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun PayByMobileDetails(
    detailsState: GenericState<CompanySupportVo>,
    description: String? = null,
) {
    when (detailsState) {
        is GenericState.Loading -> {
            // The skeleton gets one extra line when a description is present, matching the extra
            // line the loaded text will have.
            LoadingSkeletonPayByMobileDetails(
                modifier = Modifier.padding(top = 12.dp),
                lines = if (description.isNullOrBlank()) 4 else 5,
            )
        }

        is GenericState.Success -> {
            DescriptionLabel()
            PayByMobileDetailsLoaded(
                companySupportVo = detailsState.value,
                description = description,
            )
        }

        is GenericState.Error -> {
            DescriptionLabel()
            Text(
                modifier = Modifier.horizontalListItemContentPadding(),
                text = stringResource(R.string.paybymobile_detail_error),
                style = PayByMobileDefaults.typographyBody2,
            )
        }

        else -> {}
    }
}

@Composable
private fun DescriptionLabel() {
    Text(
        modifier = Modifier
            .horizontalListItemContentPadding()
            .padding(top = 6.dp),
        text = stringResource(R.string.paybymobile_detail_description),
        style = PayByMobileDefaults.typographyH5,
    )
}

@Composable
private fun PayByMobileDetailsLoaded(
    companySupportVo: CompanySupportVo,
    description: String? = null,
) {
    // The context is read during composition because the onUrlClicked lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current

    // Content inside that reads LocalContentColor gets the body style's color.
    CompositionLocalProvider(
        LocalContentColor provides PayByMobileDefaults.typographyBody2.color,
    ) {
        HtmlText(
            modifier = Modifier.horizontalListItemContentPadding(),
            text = SpannableStringBuilder().also {
                it.append(companySupportVo.companyName).append('\n')

                if (!description.isNullOrBlank()) {
                    it.append(description).append('\n')
                }

                // fromHtml turns the anchor into a link span whose target is "mailto:" plus the
                // address, and the address itself is the visible text.
                companySupportVo.email?.let { mail ->
                    it.append(HtmlCompat.fromHtml("<a href=\"mailto:$mail\">$mail</a>", 0)).append('\n')
                }

                companySupportVo.address?.let { address ->
                    it.append(address).append('\n')
                }

                // The visible text is the localized read-more string, not the URL itself.
                companySupportVo.url?.let { url ->
                    it.append(
                        HtmlCompat.fromHtml(
                            "<a href=\"$url\">${stringResource(R.string.core_button_readmore)}</a>",
                            0,
                        ),
                    ).append('\n')
                }
            }.let { it ->
                SpannedString(it)
            },
            style = PayByMobileDefaults.typographyBody2,
            onUrlClicked = {
                ExternalNavigationUtil.open(context, it)
            },
        )
    }
}

@Preview
@Composable
private fun PreviewPayByMobileDetails() {
    // The preview only applies the dark theme and has no content inside it.
    MyBaseTheme(
        darkTheme = true,
    ) {
    }
}
