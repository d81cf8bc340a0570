/*
 * The out-of-bundle check-up FAQ. It has four questions, each paired with an extension lambda on
 * MyBaseAnalytics that sends the question's click event with status SUCCESS. The composable
 * renders each pair as a ListItem in a scrolling Column. Each item gets the title and body
 * strings, an optional leading icon, and a click handler. That handler is built from the pair's
 * event, the context, the resolved URL string and the analytics, which is passed on still lazy.
 */
package co.selrania.base.checkup.outofbundle

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.mobileonboarding.faq.FaQuestion
import co.selrania.base.ui.compose.components.list.ListItem

/**
 * The check-up's questions, each with the analytics event its link sends.
 */
internal fun outOfBundleCheckUpFaqQuestions(): List<Pair<FaQuestion, MyBaseAnalytics.() -> Unit>> = listOf(
    FaQuestion(
        title = R.string.checkup_outofbundle_faq_howmuchdata_title,
        body = R.string.checkup_outofbundle_faq_howmuchdata_body,
        url = R.string.checkup_outofbundle_faq_howmuchdata_url,
    ) to { trackGeneralCheckupFaqpageHowmuchdataClicked(MyBaseAnalytics.GeneralCheckupFaqpageHowmuchdataClickedDigitaldataEventEventinfoEventstatus.SUCCESS) },
    FaQuestion(
        title = R.string.checkup_outofbundle_faq_tipsforeasy_title,
        body = R.string.checkup_outofbundle_faq_tipsforeasy_body,
        url = R.string.checkup_outofbundle_faq_tipsforeasy_url,
    ) to { trackGeneralCheckupFaqpageTipsforeasyClicked(MyBaseAnalytics.GeneralCheckupFaqpageTipsforeasyClickedDigitaldataEventEventinfoEventstatus.SUCCESS) },
    FaQuestion(
        title = R.string.checkup_outofbundle_faq_whatareinternational_title,
        body = R.string.checkup_outofbundle_faq_whatareinternational_body,
        url = R.string.checkup_outofbundle_faq_whatareinternational_url,
    ) to { trackGeneralCheckupFaqpageWhatareinternationalClicked(MyBaseAnalytics.GeneralCheckupFaqpageWhatareinternationalClickedDigitaldataEventEventinfoEventstatus.SUCCESS) },
    FaQuestion(
        title = R.string.checkup_outofbundle_faq_allabout5g_title,
        body = R.string.checkup_outofbundle_faq_allabout5g_body,
        url = R.string.checkup_outofbundle_faq_allabout5g_url,
    ) to { trackGeneralCheckupFaqpageAllabout5gClicked(MyBaseAnalytics.GeneralCheckupFaqpageAllabout5gClickedDigitaldataEventEventinfoEventstatus.SUCCESS) },
)

/**
 * One list item a question; a click sends the question's event and opens its page.
 */
@Composable
internal fun OutOfBundleCheckUpFaqContent(contentPadding: PaddingValues, analytics: Lazy<MyBaseAnalytics>) {
    // Read during composition, because the click handler runs later, outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    // rememberScrollState keeps the scroll position across recompositions.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        // Each pair splits into the question and its event lambda. A question with no leadingIcon
        // gets a null leading slot, and the URL string is resolved here rather than at click time.
        questions.forEach { (question, trackEvent) ->
            ListItem(
                text = stringResource(question.title),
                textSecondary = stringResource(question.body),
                leading = question.leadingIcon?.let { { OutOfBundleCheckUpFaqLeadingIcon(question) } },
                onClick = OutOfBundleCheckUpFaqLink(trackEvent, context, stringResource(question.url), analytics),
            )
        }
    }
}
