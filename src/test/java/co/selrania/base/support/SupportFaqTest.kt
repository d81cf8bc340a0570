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
import co.selrania.base.support.faq.SupportFaqNavigation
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

    @Test
    fun browseASectionAndOpenAnAnswer() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var closed = false
        activity.setContent { MyBaseTheme(true) { SupportFaqNavigation(onClose = { closed = true }) } }
        val root = { ((activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val simCard = activity.getString(R.string.support_faq_overview_simcard_title)
        assertTrue(root().texts().containsAll(listOf(activity.getString(R.string.support_faq_overview_account_title), simCard)))
        root().click(simCard)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val question = activity.getString(R.string.support_faq_simcard_details_category03_title)
        assertTrue(root().texts().contains(question))
        root().click(question)
        // the answer opens in the browser at the question's address
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(activity.getString(R.string.support_faq_simcard_details_category03_url), opened.data.toString())
        assertTrue(!closed)
    }
}
