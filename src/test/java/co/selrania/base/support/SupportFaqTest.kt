package co.selrania.base.support

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import co.selrania.base.R
import androidx.compose.runtime.Composable
import co.selrania.base.support.faq.details.SupportFaqSectionDetails
import co.selrania.base.support.faq.model.SupportFaqSection
import co.selrania.base.support.faq.overview.SupportFaqOverview
import org.robolectric.RuntimeEnvironment
import co.selrania.base.ui.compose.theme.MyBaseTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The FAQ as the support tab opens it: the sections, one section's questions, an answer opened. */
@RunWith(RobolectricTestRunner::class)
class SupportFaqTest {

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun SemanticsNode.texts() = all().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** Clicks the clickable node that holds [text]. */
    private fun SemanticsNode.click(text: String) = all()
        .first { SemanticsActions.OnClick in it.config && text in it.texts() }
        .config[SemanticsActions.OnClick].action!!.invoke()

    /** Shows [content] in an activity of its own, as the FAQ's screen does, and returns the activity and its semantics. */
    private fun show(content: @Composable () -> Unit): Pair<ComponentActivity, SemanticsNode> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MyBaseTheme(true, content = content) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val view = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0)
        return activity to (view as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
    }

    @Test
    fun browseASectionAndOpenAnAnswer() {
        var clicked: SupportFaqSection? = null
        val (activity, overview) = show { SupportFaqOverview(onNavigateUp = {}, onSectionClicked = { clicked = it }) }
        val titles = SupportFaqSection.values().map { activity.getString(it.title) }
        assertTrue(overview.texts().containsAll(titles))
        overview.click(activity.getString(R.string.support_faq_overview_simcard_title))
        assertEquals(SupportFaqSection.SimCard, clicked)

        // the section's questions, each opening its answer in the browser
        val (_, details) = show { SupportFaqSectionDetails(onNavigateUp = {}, section = SupportFaqSection.SimCard) }
        val question = activity.getString(R.string.support_faq_simcard_details_category03_title)
        assertEquals(4, SupportFaqSection.SimCard.categories.count { activity.getString(it.title) in details.texts() })
        details.click(question)
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(activity.getString(R.string.support_faq_simcard_details_category03_url), opened.data.toString())
    }
}
