/*
 * Holds fixed composable lambdas that each draw one drawable resource as a Material Icon, plus one
 * lambda that renders FaqOverview for preview.
 */
package co.selrania.base.mobileonboarding.faq

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import co.selrania.base.R

object FaqOverviewLambdas{
/**
 * The null contentDescription marks this icon as decorative, so accessibility services skip it.
 * The four other external icons draw the same drawable the same way.
 */
internal val externalIcon1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ico_24_external),
            contentDescription = null,
        )
    }
internal val externalIcon2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ico_24_external),
            contentDescription = null,
        )
    }
/**
 * Unlike the external icons, this icon has a text label that accessibility services can announce.
 */
internal val messengerIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ico_24_messenger),
            contentDescription = "messenger",
        )
    }
internal val externalIcon3: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ico_24_external),
            contentDescription = null,
        )
    }
internal val messageIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ico_24_message),
            contentDescription = "message",
        )
    }
internal val externalIcon4: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ico_24_external),
            contentDescription = null,
        )
    }
internal val callIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ico_24_call),
            contentDescription = "call",
        )
    }
internal val externalIcon5: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ico_24_external),
            contentDescription = null,
        )
    }
/**
 * Renders FaqOverview with an empty trailing lambda.
 */
internal val faqOverviewPreview: @Composable () -> Unit = {
        FaqOverview {}
    }
}
