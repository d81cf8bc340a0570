package co.selrania.base.support.faq.details

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import co.selrania.base.R
import co.selrania.base.support.faq.model.SupportFaqSection

/**
 * Each lambda is stored once in this object, so every use shares one instance instead of creating
 * a new one.
 */
internal object ComposableSingletons {
    // Icon marking a link that opens outside the app
    internal val externalLinkIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ico_24_external),
            null
        )
    }

    // Section details for the account section, with a no-op back action
    internal val accountSectionDetails: @Composable () -> Unit = {
        SupportFaqSectionDetails({}, SupportFaqSection.Account)
    }
}
