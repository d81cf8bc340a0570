/*
 * Renders a feel-good feed card (title, HTML body with tappable links, an image sized to the
 * screen width and an optional primary button) and reports what the user does with it. bind stores
 * the id, title and treatment id, which onVisibilityChange and onDismissed read later, so bind
 * must run first. Body links and the button both go through handleUri, which resolves a Firebase
 * dynamic link, tries in-app navigation, then a custom tab, and tracks the result. View tracking
 * is done at most once per id through a persisted set in CorePrefsManager.
 */
package co.selrania.base.messagefeed.cards

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import androidx.core.text.HtmlCompat
import androidx.navigation.findNavController
import co.selrania.android.application.util.ScreenUtils
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.analytics.MyBaseAnalytics.UsageFeelgoodActionDigitaldataEventAttributesItemgroup
import co.selrania.base.analytics.MyBaseAnalytics.UsageFeelgoodActionDigitaldataEventEventinfoEventaction
import co.selrania.base.analytics.MyBaseAnalytics.UsageFeelgoodActionDigitaldataEventEventinfoEventstatus
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.alert.postErrorBottomAlert
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvent
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.core.navigation.FirebaseDynamicLinkNotSupportedException
import co.selrania.base.core.navigation.getDynamicLinkAsync
import co.selrania.base.data.models.message.FeedMessage
import co.selrania.base.data.models.message.FeelGoodCardData
import co.selrania.base.data.models.message.MessageType
import co.selrania.base.data.models.nextbestactions.NextBestActionOutcome
import co.selrania.base.domain.dataproviders.FeedDataProvider
import co.selrania.base.messagefeed.IFeedMessageView
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.card.MessageCardView
import co.selrania.base.ui.core.setMargin
import co.selrania.base.ui.core.setOnHyperlinkClickedListener
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.CoroutineContext

/**
 * The card is its own CoroutineScope, so launch and launchIn(this) inside it run on this card's
 * job, which onDetachedFromWindow cancels.
 */
class FeelGoodMessageCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MessageCardView(context, attrs, defStyleAttr, defStyleRes), IFeedMessageView, KoinComponent, CoroutineScope {

    /**
     * Set only in bind; reading id or title before bind throws
     * UninitializedPropertyAccessException, and onVisibilityChange reads both.
     */
    private lateinit var id: String
    private lateinit var title: String
    /**
     * Null when the data has no treatment id or a blank one, and every next-best-action feedback
     * post is skipped in that case.
     */
    private var treatmentId: String? = null
    private val analytics: MyBaseAnalytics by inject()
    private val dataProvider: FeedDataProvider by inject()
    private val corePrefsManager: CorePrefsManager by inject()
    private val alertManager: AlertManager by inject()

    /**
     * With SupervisorJob, one failing child does not cancel the others. The Main dispatcher lets
     * handleUri reach the nav controller and views directly.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    init {
        setMargin(top = 0, bottom = 0)
    }

    // region IFeedMessageView

    override fun bind(message: FeedMessage) {
        // Throws IllegalArgumentException for any other message type.
        require(message.type == MessageType.FeelGood)
        val data = message.data
        // Besides checking, this smart-casts data to FeelGoodCardData for the rest of bind.
        require(data is FeelGoodCardData)

        this.id = message.id
        this.title = data.title
        // ifBlank maps "" or "  " to null, so whitespace never reaches the feedback calls.
        this.treatmentId = data.treatmentId?.ifBlank { null }

        // Title
        setTitle(data.title.toText())

        // Body
        val bodyHtmlString: CharSequence? = data.body
            ?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT).trim() }

        // HTML that renders to nothing, such as "<p> </p>", trims to blank and clears the body
        // instead of showing an empty span.
        if (bodyHtmlString.isNullOrBlank()) {
            setBody(null)
        } else {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(bodyHtmlString)

            // Links inside the body take the same path as the button, including its analytics.
            spannableStringBuilder.setOnHyperlinkClickedListener { _, uri ->
                handleUri(data, uri)
            }

            // Copies the builder into an immutable spanned text before it is handed to the view.
            setBody(SpannedString(spannableStringBuilder).toText())
        }

        // Image
        val imageUrl = data.getImageUrl(ScreenUtils.getWidthPx(context))
        // A null URL clears the image.
        setImage(imageUrl?.let { Image.fromUrl(it) })

        // Main Action
        val buttonTitle = data.buttonTitle
        val buttonAction = data.buttonAction
        // Both a title and an action are needed; if either is null or blank, the primary button is
        // removed.
        if (!buttonTitle.isNullOrBlank() && !buttonAction.isNullOrBlank()) {
            val mainButtonModel = PrimaryButtonModel(buttonTitle.toText(), onClick = {
                handleUri(data, Uri.parse(buttonAction))

                treatmentId?.let {
                    // GlobalScope keeps this post outside the card's job, so detaching the card
                    // does not cancel it.
                    GlobalScope.launch {
                        dataProvider.postNextBestActionFeedback(treatmentId = it, outcome = NextBestActionOutcome.Positive)
                            .unwrap()
                            .catch { e -> ExceptionLogger.logException(e) }
                            .launchIn(this)
                    }
                    // Sent only when a treatment id exists, right after the post is started.
                    postFeedbackEvent(FeedbackEvent.NPS_Q3_2022, FeedbackAction.POST_NEXT_BEST_ACTION_FEEDBACK)
                }
            })
            setButtonPrimary(mainButtonModel)
        } else {
            setButtonPrimary(null)
        }
        // This card never shows a secondary button.
        setButtonSecondary(null)
    }

    //endregion

    // region Card Interactions

    override fun onVisibilityChange(isVisible: Boolean) {
        super.onVisibilityChange(isVisible)

        if (isVisible) {
            // The persisted set makes this a once-per-id event across card instances. For example,
            // with the set {"a"}, a card with id "a" tracks nothing.
            if (id.isNotBlank() && !corePrefsManager.feedMessageIdsViewTracked.contains(id)) {
                corePrefsManager.feedMessageIdsViewTracked = corePrefsManager.feedMessageIdsViewTracked + id
                analytics.trackUsageFeelgoodAction(
                    UsageFeelgoodActionDigitaldataEventEventinfoEventstatus.SUCCESS,
                    UsageFeelgoodActionDigitaldataEventEventinfoEventaction.VIEW_CARD,
                    title,
                    UsageFeelgoodActionDigitaldataEventAttributesItemgroup.FEELGOOD
                )
            }

            val treatmentId = treatmentId
            // The same set holds both message ids and treatment ids. The treatment id is added
            // only when the post finishes, so showing the card again before then posts the view
            // again.
            if (treatmentId != null && !corePrefsManager.feedMessageIdsViewTracked.contains(treatmentId)) {
                dataProvider.postNextBestActionFeedback(treatmentId = treatmentId, outcome = NextBestActionOutcome.View)
                    .unwrap()
                    .onCompletion {
                        // onCompletion runs whether the flow ends normally or with an exception,
                        // so the treatment id is recorded in both cases.
                        corePrefsManager.feedMessageIdsViewTracked =
                            corePrefsManager.feedMessageIdsViewTracked + treatmentId
                    }
                    .catch { e -> ExceptionLogger.logException(e) }
                    .launchIn(this)
                postFeedbackEvent(FeedbackEvent.NPS_Q3_2022, FeedbackAction.POST_NEXT_BEST_ACTION_FEEDBACK)
            }
        }
    }

    override fun onDismissed() {
        super.onDismissed()

        // Post Feedback
        treatmentId?.let {
            // Runs outside the card's job; the inner launchIn(this) uses this GlobalScope
            // coroutine's own scope.
            GlobalScope.launch {
                dataProvider.postNextBestActionFeedback(treatmentId = it, outcome = NextBestActionOutcome.Negative)
                    .unwrap()
                    .catch { e -> ExceptionLogger.logException(e) }
                    .launchIn(this)

                // Posted only when a treatment id exists. It runs inside the launched coroutine,
                // unlike in bind.
                postFeedbackEvent(FeedbackEvent.NPS_Q3_2022, FeedbackAction.POST_NEXT_BEST_ACTION_FEEDBACK)
            }
        }

        // Track Analytics
        analytics.trackUsageFeelgoodAction(
            UsageFeelgoodActionDigitaldataEventEventinfoEventstatus.SUCCESS,
            UsageFeelgoodActionDigitaldataEventEventinfoEventaction.SWIPE_CARD,
            title,
            UsageFeelgoodActionDigitaldataEventAttributesItemgroup.FEELGOOD
        )
    }

    // endregion

    private fun handleUri(data: FeelGoodCardData, uri: Uri) {
        // Runs on the card's Main scope, so a detach before resolution finishes cancels the
        // navigation and its tracking.
        launch {
            val dynamicLink = try {
                // Resolves the URI as a Firebase dynamic link; a null result means it is not one.
                Firebase.dynamicLinks.getDynamicLinkAsync(uri)
            } catch (e: FirebaseDynamicLinkNotSupportedException) {
                ExceptionLogger.logException(e)
                alertManager.postErrorBottomAlert(
                    title = Text.fromStringRes(R.string.core_error_generic_title),
                    body = Text.fromStringRes(R.string.core_error_dynamiclink_minimalappversion_body)
                )

                // Track Analytics
                analytics.trackUsageFeelgoodAction(
                    UsageFeelgoodActionDigitaldataEventEventinfoEventstatus.FAILED,
                    UsageFeelgoodActionDigitaldataEventEventinfoEventaction.CLICK_CARD,
                    data.title,
                    UsageFeelgoodActionDigitaldataEventAttributesItemgroup.FEELGOOD
                )
                // After the error alert and the FAILED event, no navigation is tried.
                return@launch
            }

            // Falls back to the URI as given when it is not a dynamic link.
            val link = dynamicLink ?: uri
            val intent = Intent(Intent.ACTION_VIEW, link)

            // Check if app can handle the uri
            val handledByAppLinks = findNavController().handleDeepLink(intent)

            // Fall back to a custom tab with the original uri
            val handledByCustomTab = if (!handledByAppLinks) {
                // The custom tab gets the original URI, not the resolved dynamic link.
                ExternalNavigationUtil.openCustomTab(context = context, uri = uri)
            } else false

            // Track Analytics
            analytics.trackUsageFeelgoodAction(
                if (!handledByAppLinks && !handledByCustomTab)
                    UsageFeelgoodActionDigitaldataEventEventinfoEventstatus.FAILED
                else
                    UsageFeelgoodActionDigitaldataEventEventinfoEventstatus.SUCCESS,
                UsageFeelgoodActionDigitaldataEventEventinfoEventaction.CLICK_CARD,
                data.title,
                UsageFeelgoodActionDigitaldataEventAttributesItemgroup.FEELGOOD
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels handleUri work and view feedback started on this scope. Posts launched on
        // GlobalScope keep running.
        cancel()
    }
}
