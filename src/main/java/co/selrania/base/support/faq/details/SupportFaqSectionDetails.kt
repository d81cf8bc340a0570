/*
 * Renders one FAQ section as a scrollable screen. A top bar and a header both show the section's
 * title, followed by one row per category with its title, message and an external-link icon.
 * Tapping a row opens that category's URL in a custom tab through ExternalNavigationUtil. One
 * scroll state drives the column and is also passed to the top bar.
 */
package co.selrania.base.support.faq.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.support.faq.model.SupportFaqSection
import co.selrania.base.ui.compose.components.list.ListItem
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.topbar.TopBar
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun SupportFaqSectionDetails(
    onNavigateUp: () -> Unit,
    section: SupportFaqSection
) {

    // Remembered so the scroll position survives recomposition; the same instance feeds both
    // verticalScroll and TopBar.
    val scrollState = rememberScrollState()

    // Read during composition because the click lambda below is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current


    // The Scaffold padding is applied before verticalScroll, which insets the viewport below the
    // bar; navigationBarsPadding comes after it, so it pads the scrolled content and the last row
    // can clear the navigation bar.
    Scaffold(
        topBar = {
                TopBar(
                    title = stringResource(section.title),
                    onNavClick = onNavigateUp,
                    scrollState = scrollState,
                )
        }
    ) { contentPadding ->
        Column(
            Modifier
                .padding(contentPadding)
                .fillMaxSize()
                .verticalScroll(scrollState)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeaderText(stringResource(section.title), backgroundColor = Color.Transparent)

            for (category in section.categories) {
                // Destructuring is positional, so title and message follow the order of the
                // category's first two components.
                val (title, message) = category
                // Resolved during composition; the click handler only receives the resulting URL
                val url = stringResource(category.url)
                // The icon's null description marks it as decorative, so accessibility services
                // read only the row's text.
                ListItem(
                    text = stringResource(title),
                    textSecondary = stringResource(message),
                    leading = {
                        Icon(
                            imageVector = Icons.Default.OpenInNew,
                            contentDescription = null
                        )
                    },
                    onClick = {
                         ExternalNavigationUtil.openCustomTab(context, url)
                    }
                )
            }
        }
    }
}

@Composable
private fun PreviewReviewOptionsContent() {
    MyBaseTheme(true) {
        // The no-op callback lets the screen render without any navigation host.
        SupportFaqSectionDetails(onNavigateUp = { }, section = SupportFaqSection.Account)
    }
}
