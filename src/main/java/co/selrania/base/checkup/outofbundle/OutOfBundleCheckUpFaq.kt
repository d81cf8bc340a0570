/*
 * Shows the out-of-bundle check-up FAQ as a full-screen Scaffold, with a top bar holding the close
 * action and a surface-coloured body holding the FAQ content. Analytics is injected lazily through
 * Koin and passed down to the content, so its clicks use the same instance.
 */
package co.selrania.base.checkup.outofbundle

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.checkup.outofbundle.common.CheckUpTopAppBar
import co.selrania.base.mobileonboarding.faq.FaQuestion
import co.selrania.base.ui.compose.theme.MyBaseTheme

import org.koin.androidx.compose.inject

/**
 * Built on first read and then reused; each FaQuestion is paired with an analytics call to run on
 * MyBaseAnalytics.
 */
internal val questions: List<Pair<FaQuestion, MyBaseAnalytics.() -> Unit>> by lazy { outOfBundleCheckUpFaqQuestions() }

@Composable
fun OutOfBundleCheckUpFaq(onCloseClick: () -> Unit) {
    val analytics: Lazy<MyBaseAnalytics> = inject()
    // The Unit key never changes, so the page-view event fires once per entry into composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        analytics.value.trackGeneralCheckupFaqpage()
    }
    Scaffold(
        topBar = {
            CheckUpTopAppBar(
                backgroundColor = MaterialTheme.colors.surface,
                onCloseClick = onCloseClick
            )
        },
        content = { contentPadding ->
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding),
                color = MaterialTheme.colors.surface,
            ) {
                // Passing the Lazy rather than its value defers resolving analytics until
                // something actually tracks.
                OutOfBundleCheckUpFaqContent(contentPadding, analytics)
            }
        },
    )
}

@Preview
@Composable
fun PreviewOutOfBundleCheckUpFaq() {
    MyBaseTheme {
        OutOfBundleCheckUpFaq {}
    }
}
