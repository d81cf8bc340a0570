/*
 * Holds twelve cached composable lambdas used as slot content: one privacy text block, four
 * leading icons, four trailing chevrons, one tag and two full IdentificationMethodSelection
 * renders with fixed inputs. Each field is built once by composableLambdaInstance under its own
 * key and reused on every read. Inside each lambda the steps run in a fixed order: the skip check,
 * an optional traceEventStart, any composition local reads wrapped in sourceInformation markers,
 * the composable call, then an optional traceEventEnd. The icon lambdas share one shape, an Icon
 * whose alpha follows LocalContentAlpha. The chevron lambdas each make only the
 * MyBaseIcons.ChevronRight call.
 */
package co.selrania.base.mobileonboarding.identification.methodselection

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.data.models.remoteconfig.MOIdentificationMethodStatus
import co.selrania.base.data.models.remoteconfig.MOIdentificationMethods
import co.selrania.base.ui.compose.components.text.Tag
import co.selrania.base.ui.compose.components.text.TagType
import co.selrania.base.ui.compose.components.text.TextExpand
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseIcons

/**
 * Cached composable lambdas of IdentificationMethodSelection.kt.
 */
@OptIn(InternalComposeApi::class)
@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
object `ComposableSingletons$IdentificationMethodSelectionKt` {
    /**
     * Privacy text slot. This is the only lambda here that reads LocalContext, because its link
     * handler needs a Context.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1299151001,
            false,
        ) { composer: Composer, i: Int ->
            // Skip the group when its inputs did not change
            if ((i and 0xb) == 2 && composer.skipping) {
                // Skipping leaves the previously emitted TextExpand in place and writes no trace
                // events.
                composer.skipToGroupEnd()
            } else {
                // The trace label passed below is plain text for the trace, and nothing else reads
                // it.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1299151001,
                        i,
                        -1,
                        "co.selrania.base.mobileonboarding.identification.methodselection.ComposableSingletons\$IdentificationMethodSelectionKt.lambda-1.<anonymous> (IdentificationMethodSelection.kt:174)",
                    )
                }
                val localContext: CompositionLocal<Context> = LocalContext
                // The start and end markers must stay paired around the consume call. A marker
                // without its partner would leave the composer's source information unbalanced.
                sourceInformationMarkerStart(composer, 2023513938, "CC:CompositionLocal.kt#9igjgp")
                // The Context is read from the composition that runs this lambda. The Uri handler
                // below captures it, so links open against that Context.
                val context = composer.consume(localContext)
                sourceInformationMarkerEnd(composer)
                // Arguments in order: the privacy body string resource, a modifier with the shared
                // horizontal content padding plus 32 dp above and 24 dp below, a handler that
                // passes a tapped Uri to ExternalNavigationUtil.openCustomTab, 0, and the privacy
                // title string resource.
                TextExpand(
                    R.string.mobileonboarding_identification_methodselection_privacy_body,
                    Modifier
                        .padding(horizontal = MyBaseContentPadding.horizontal)
                        .padding(top = 32.dp, bottom = 24.dp),
                    { uri: Uri -> ExternalNavigationUtil.openCustomTab(context, uri) },
                    0,
                    R.string.mobileonboarding_identification_methodselection_privacy_title,
                    composer,
                    24582,
                    8,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Leading icon built from the ico_24_base drawable, with no content description.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -193272284,
            false,
        ) { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -193272284,
                        i,
                        -1,
                        "co.selrania.base.mobileonboarding.identification.methodselection.ComposableSingletons\$IdentificationMethodSelectionKt.lambda-2.<anonymous> (IdentificationMethodSelection.kt:259)",
                    )
                }
                val modifier: Modifier = Modifier
                val localContentAlpha: CompositionLocal<Float> = LocalContentAlpha
                sourceInformationMarkerStart(composer, 2023513938, "CC:CompositionLocal.kt#9igjgp")
                // The alpha is read from the composer on each run, so the icon uses whatever
                // LocalContentAlpha the enclosing content provides at that moment.
                val alpha = composer.consume(localContentAlpha)
                sourceInformationMarkerEnd(composer)
                // Applying the alpha as a modifier fades the whole icon. For example, if an
                // enclosing provider sets 0.38, the icon is drawn at 0.38 opacity.
                val alphaModifier = modifier.alpha(alpha)
                // Color.Unspecified as the tint makes Icon draw the painter without tinting, so
                // the drawable keeps its own colours.
                Icon(
                    painterResource(R.drawable.ico_24_base, composer, 6),
                    null,
                    alphaModifier,
                    Color.Unspecified,
                    composer,
                    3128,
                    0,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Trailing chevron slot. lambda_5, lambda_8 and lambda_10 make the same call under different
     * keys, so each slot has its own cached instance.
     */
    internal val lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -2007064987,
            false,
        ) { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2007064987,
                        i,
                        -1,
                        "co.selrania.base.mobileonboarding.identification.methodselection.ComposableSingletons\$IdentificationMethodSelectionKt.lambda-3.<anonymous> (IdentificationMethodSelection.kt:267)",
                    )
                }
                // The second argument passes the stability value of MyBaseIcons to the call.
                MyBaseIcons.ChevronRight(composer, MyBaseIcons.`$stable`)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Same alpha-following, untinted Icon shape as lambda_2, but with a different drawable.
     */
    internal val lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            697132475,
            false,
        ) { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        697132475,
                        i,
                        -1,
                        "co.selrania.base.mobileonboarding.identification.methodselection.ComposableSingletons\$IdentificationMethodSelectionKt.lambda-4.<anonymous> (IdentificationMethodSelection.kt:275)",
                    )
                }
                val modifier: Modifier = Modifier
                val localContentAlpha: CompositionLocal<Float> = LocalContentAlpha
                sourceInformationMarkerStart(composer, 2023513938, "CC:CompositionLocal.kt#9igjgp")
                val alpha = composer.consume(localContentAlpha)
                sourceInformationMarkerEnd(composer)
                val alphaModifier = modifier.alpha(alpha)
                Icon(
                    painterResource(R.drawable.ico_24_identity_itsme, composer, 6),
                    null,
                    alphaModifier,
                    Color.Unspecified,
                    composer,
                    3128,
                    0,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Trailing chevron with the same body as lambda_3.
     */
    internal val lambda_5: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1116660228,
            false,
        ) { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1116660228,
                        i,
                        -1,
                        "co.selrania.base.mobileonboarding.identification.methodselection.ComposableSingletons\$IdentificationMethodSelectionKt.lambda-5.<anonymous> (IdentificationMethodSelection.kt:283)",
                    )
                }
                MyBaseIcons.ChevronRight(composer, MyBaseIcons.`$stable`)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Tag slot showing the fastest-method label.
     */
    internal val lambda_6: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            218103552,
            false,
        ) { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        218103552,
                        i,
                        -1,
                        "co.selrania.base.mobileonboarding.identification.methodselection.ComposableSingletons\$IdentificationMethodSelectionKt.lambda-6.<anonymous> (IdentificationMethodSelection.kt:286)",
                    )
                }
                // The label is looked up through stringResource on each run, so it follows the
                // current configuration. It is shown with TagType.INFORMATION and null as the
                // third argument.
                Tag(
                    stringResource(R.string.mobileonboarding_identification_methodselection_tag_fastest, composer, 6),
                    TagType.INFORMATION,
                    null,
                    composer,
                    48,
                    4,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Leading icon like lambda_2, but it draws ico_24_identity tinted with the current
     * MaterialTheme primary colour instead of Color.Unspecified.
     */
    internal val lambda_7: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            39598400,
            false,
        ) { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        39598400,
                        i,
                        -1,
                        "co.selrania.base.mobileonboarding.identification.methodselection.ComposableSingletons\$IdentificationMethodSelectionKt.lambda-7.<anonymous> (IdentificationMethodSelection.kt:296)",
                    )
                }
                val modifier: Modifier = Modifier
                val localContentAlpha: CompositionLocal<Float> = LocalContentAlpha
                sourceInformationMarkerStart(composer, 2023513938, "CC:CompositionLocal.kt#9igjgp")
                val alpha = composer.consume(localContentAlpha)
                sourceInformationMarkerEnd(composer)
                val alphaModifier = modifier.alpha(alpha)
                // The primary colour is read from MaterialTheme on each run, so a theme change
                // under this slot changes the tint.
                Icon(
                    painterResource(R.drawable.ico_24_identity, composer, 6),
                    null,
                    alphaModifier,
                    MaterialTheme.getColors(composer, MaterialTheme.`$stable`).primary,
                    composer,
                    56,
                    0,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Trailing chevron with the same body as lambda_3.
     */
    internal val lambda_8: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -353400545,
            false,
        ) { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -353400545,
                        i,
                        -1,
                        "co.selrania.base.mobileonboarding.identification.methodselection.ComposableSingletons\$IdentificationMethodSelectionKt.lambda-8.<anonymous> (IdentificationMethodSelection.kt:304)",
                    )
                }
                MyBaseIcons.ChevronRight(composer, MyBaseIcons.`$stable`)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Same body as lambda_7: ico_24_identity tinted with the theme primary colour and faded by
     * LocalContentAlpha. It is kept as a separate instance under its own key.
     */
    internal val lambda_9: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            399232857,
            false,
        ) { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        399232857,
                        i,
                        -1,
                        "co.selrania.base.mobileonboarding.identification.methodselection.ComposableSingletons\$IdentificationMethodSelectionKt.lambda-9.<anonymous> (IdentificationMethodSelection.kt:312)",
                    )
                }
                val modifier: Modifier = Modifier
                val localContentAlpha: CompositionLocal<Float> = LocalContentAlpha
                sourceInformationMarkerStart(composer, 2023513938, "CC:CompositionLocal.kt#9igjgp")
                val alpha = composer.consume(localContentAlpha)
                sourceInformationMarkerEnd(composer)
                val alphaModifier = modifier.alpha(alpha)
                Icon(
                    painterResource(R.drawable.ico_24_identity, composer, 6),
                    null,
                    alphaModifier,
                    MaterialTheme.getColors(composer, MaterialTheme.`$stable`).primary,
                    composer,
                    56,
                    0,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Trailing chevron with the same body as lambda_3.
     */
    internal val lambda_10: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            6233912,
            false,
        ) { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        6233912,
                        i,
                        -1,
                        "co.selrania.base.mobileonboarding.identification.methodselection.ComposableSingletons\$IdentificationMethodSelectionKt.lambda-10.<anonymous> (IdentificationMethodSelection.kt:320)",
                    )
                }
                MyBaseIcons.ChevronRight(composer, MyBaseIcons.`$stable`)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Full-screen render of IdentificationMethodSelection with every input filled.
     */
    internal val lambda_11: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1488645557,
            false,
        ) { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1488645557,
                        i,
                        -1,
                        "co.selrania.base.mobileonboarding.identification.methodselection.ComposableSingletons\$IdentificationMethodSelectionKt.lambda-11.<anonymous> (IdentificationMethodSelection.kt:350)",
                    )
                }
                // MOIdentificationMethods is built from three statuses in the order Inactive,
                // Hidden, Active. Together with a fixed unavailability message and NavsHardFailure
                // as the error, one render passes inactive, hidden and active method states plus
                // an error at once. The three callbacks do nothing. The last callback takes an
                // IdentificationMethod and ignores it.
                IdentificationMethodSelection(
                    MOIdentificationMethods(
                        MOIdentificationMethodStatus.Inactive,
                        MOIdentificationMethodStatus.Hidden,
                        MOIdentificationMethodStatus.Active,
                    ),
                    "Itsme is temporarily not available.",
                    IdentificationError.NavsHardFailure,
                    {},
                    {},
                    { _: IdentificationMethod -> },
                    composer,
                    224696,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Full-screen render of IdentificationMethodSelection with no optional input.
     */
    internal val lambda_12: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -743587755,
            false,
        ) { composer: Composer, i: Int ->
            if ((i and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -743587755,
                        i,
                        -1,
                        "co.selrania.base.mobileonboarding.identification.methodselection.ComposableSingletons\$IdentificationMethodSelectionKt.lambda-12.<anonymous> (IdentificationMethodSelection.kt:367)",
                    )
                }
                // The methods, the message and the error are all passed as null, which runs the
                // screen through the path where none of them is supplied. The same three no-op
                // callbacks as lambda_11 follow.
                IdentificationMethodSelection(
                    null,
                    null,
                    null,
                    {},
                    {},
                    { _: IdentificationMethod -> },
                    composer,
                    224694,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>
}
