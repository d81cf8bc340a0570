/*
 * Shows a rounded card that summarizes the chosen out-of-bundle spending limit and offers a
 * call-to-action button. The main composable works out the bundle price and the maximum total
 * (price plus limit). It hands both to a helper, which picks one of three string templates by
 * limit state and fills in currency-formatted values. The result is rendered as HTML text above a
 * button that passes the selected limit back through onNextClick.
 */
package co.selrania.base.checkup.outofbundle.common.buttons

import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.checkup.DefaultsOutOfBundleCheckUp
import co.selrania.base.core.util.replaceAll
import co.selrania.base.data.models.usage.OutOfBundleCheckupData
import co.selrania.base.formatting.formatAsCurrency
import co.selrania.base.ui.compose.components.text.HtmlText
import co.selrania.base.ui.compose.theme.MyBaseContentPadding

@Composable
fun OutOfBundleCheckUpSettingButtons(
    selectedLimit: Int?,
    oobCheckupData: OutOfBundleCheckupData,
    onNextClick: (Int?) -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        color = DefaultsOutOfBundleCheckUp.Colors.onSurface,
        shape = RoundedCornerShape(36.dp),
        modifier = modifier
            .padding(MyBaseContentPadding.horizontal, vertical = 8.dp)
            .navigationBarsPadding(),
    ) {
        Column(
            Modifier.padding(
                start = 18.dp,
                top = 20.dp,
                end = 18.dp,
                bottom = 14.dp,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val bundlePrice = oobCheckupData.bundlePrice.amount
            // A null limit counts as 0 here, so a bundle price of 20.0 with limit 15 gives 35.0,
            // and with no limit gives 20.0.
            val maxLimit: Double = bundlePrice + (selectedLimit ?: 0)
            // Keying remember on both inputs keeps the same lambda across recompositions, so a
            // fresh one is made only when the callback or the limit changes.
            val onClick = remember(onNextClick, selectedLimit) { { onNextClick(selectedLimit) } }

            HtmlText(
                text = getSelectedLimitInfo(
                    bundlePrice = bundlePrice,
                    maxLimit = maxLimit,
                    currentLimit = selectedLimit,
                ),
                style = MaterialTheme.typography.body2,
            )
            Spacer(Modifier.height(12.dp))
            RoundedPrimaryButton(
                onClick = onClick,
            ) {
                Text(text = stringResource(R.string.checkup_oob_settings_cta))
            }
        }
    }
}

@Composable
private fun getSelectedLimitInfo(
    bundlePrice: Double,
    maxLimit: Double,
    currentLimit: Int?,
): SpannedString {
    val context = LocalContext.current
    val sb: SpannableStringBuilder = SpannableStringBuilder()
    // Null and 0 pick different templates, so "no limit" and "zero limit" show different texts
    // even though both use 0 in the sums.
    sb.append(context.getText(
        when {
            currentLimit == null -> R.string.checkup_outofbundle_settings_cta_nolimit_info
            currentLimit == 0 -> R.string.checkup_outofbundle_settings_cta_zerolimit_info
            else -> R.string.checkup_outofbundle_settings_cta_withlimit_info
        }
    ))
    // Placeholders are substituted only after a template is chosen, so any template can use any of
    // the three tokens.
    sb.replaceAll("{{bundlePrice}}", bundlePrice.formatAsCurrency())
    sb.replaceAll("{{maxLimit}}", maxLimit.formatAsCurrency())
    // A null limit is formatted as 0.0 here.
    sb.replaceAll("{{currentLimit}}", (currentLimit?.toDouble() ?: 0.0).formatAsCurrency())

    // The builder is copied into an immutable SpannedString, which keeps any styling spans from
    // the resource text.
    return SpannedString(sb)
}
