/*
 * Builds the support FAQ overview screen: a scaffold with a top bar and a scrolling column that
 * lists FAQ sections as clickable rows. The top bar and the column share one scroll state, so the
 * bar can react to how far the list has moved. The screen keeps no selection state itself; back
 * and section clicks are passed straight to the caller's callbacks.
 */
package co.selrania.base.support.faq.overview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.support.faq.model.SupportFaqSection
import co.selrania.base.ui.compose.components.list.ListItem
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.topbar.TopBar
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun SupportFaqOverview(
    onNavigateUp: () -> Unit,
    onSectionClicked: (SupportFaqSection) -> Unit
) {
    // Shared between the top bar and the scrolling content
    val scrollState = rememberScrollState()

    // The content padding from the scaffold is applied before fillMaxSize and verticalScroll, so
    // the list starts below the top bar rather than under it.
    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(id = R.string.support_faq_overview_title),
                onNavClick = onNavigateUp,
                scrollState = scrollState
            )
        },
        content = { contentPadding ->
            Column(
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .navigationBarsPadding()
            ) {
                // The header reuses the top bar's title string, so both show the same text.
                HeaderText(
                    title = stringResource(id = R.string.support_faq_overview_title),
                    backgroundColor = Color.Transparent
                )

                // Rows follow the declaration order of the SupportFaqSection enum, so adding a
                // constant adds a row; every constant must provide valid title, body and icon
                // resource ids. Both icons pass a null content description, so only the row text
                // is read out by accessibility services.
                SupportFaqSection.values().forEach { section ->
                    ListItem(
                        text = stringResource(id = section.title),
                        textSecondary = stringResource(id = section.body),
                        leading = {
                            Icon(
                                painter = painterResource(id = section.icon),
                                contentDescription = null
                            )
                        },
                        trailing = {
                            Icon(
                                imageVector = Icons.Filled.KeyboardArrowRight,
                                contentDescription = null
                            )
                        },
                        onClick = { onSectionClicked(section) }
                    )
                }
            }
        }
    )
}

// region Previews
@Composable
private fun PreviewReviewOptionsContent() {
    MyBaseTheme(true) {
        // Empty lambdas make back and row clicks do nothing here.
        SupportFaqOverview(
            onNavigateUp = {},
            onSectionClicked = {}
        )
    }
}
// endregion
