/*
 * Shows an account usage screen and turns each UsageOverviewData emission from the view model into
 * a loading, error or content state for the usage panel, and separately for a message feed. Two
 * flows are collected only while the view is at least STARTED: one drives the inbox badge and the
 * other drives updateUI. onResume asks the view model to refresh both, so every return to the
 * screen reloads the data. Clicks go to two coordinators built over the nav controller, and
 * analytics events are sent alongside them.
 */
package co.selrania.base.usage.overview

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvent
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.view.MainFragment
import co.selrania.base.core.view.clearNavControllerDeepLink
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.usage.UsageOverviewData
import co.selrania.base.databinding.UsageFragmentOverviewBinding
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.more.MoreCoordinator
import co.selrania.base.usage.UsageCoordinator
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class UsageOverviewFragment : MainFragment(R.layout.usage_fragment_overview, true) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment keeps no view after
     * teardown; every helper dereferences it with !! and must only run between those two calls.
     */
    private var binding: UsageFragmentOverviewBinding? = null

    private val viewModel by viewModel<UsageOverviewViewModel>()
    private val analytics by inject<MyBaseAnalytics>()

    /**
     * Lazy, so findNavController is first called on a click, once the fragment is attached to its
     * navigation host.
     */
    private val moreCoordinator by lazy { MoreCoordinator(findNavController()) }
    private val usageCoordinator by lazy { UsageCoordinator(findNavController()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = UsageFragmentOverviewBinding.bind(view)
        showInboxMessagesIcon()

        // Each flow gets its own launch because collect suspends forever. repeatOnLifecycle
        // cancels collection when the view drops below STARTED and restarts it on the next start.
        viewLifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.inboxMessagesUnreadCount.collect { updateInboxMessagesUnreadCount(it) }
            }
        }
        viewLifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.usageData.collect { updateUI(it) }
            }
        }

        // Lets the message feed recompute which messages count as visible on every scroll change.
        binding!!.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            binding!!.messageFeed.updateMessageVisibility()
        })
        analytics.trackUsagePageview()
        clearNavControllerDeepLink()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onViewCreated, so the collectors
        // above receive fresh data.
        viewModel.refreshUsageOverview()
        viewModel.getInboxMessagesUnreadCount()
    }

    /**
     * Usage and messages are handled independently. Usage is checked for success, then error, then
     * loading. If none of them is set, the usage panel is left as it was.
     */
    internal fun updateUI(data: UsageOverviewData) {
        when {
            data.usage.isSuccess -> {
                showLoading(false)
                showError(null)
                val usage = data.usage.data!!
                // The Boolean passed to onClickUsageDetail chooses the analytics event: true
                // tracks a donut click and false tracks a usage-details click. The limit
                // callback's isEnabled chooses between the limit-set and no-limit-set events.
                val model = UsageOverviewModel(
                    usage,
                    onClickUsageDetail = {
                        usageCoordinator.onUsageDetailClick()
                        if (it) analytics.trackUsageDonutClick(MyBaseAnalytics.UsageDonutClickDigitaldataEventEventinfoEventstatus.SUCCESS) else analytics.trackUsageUsagedetailsClick(MyBaseAnalytics.UsageUsagedetailsClickDigitaldataEventEventinfoEventstatus.SUCCESS)
                        postFeedbackEvent(FeedbackEvent.NPS_Q3_2022, FeedbackAction.GET_USAGE_DETAIL)
                    },
                    onClickOutOfBundleLimit = {
                        moreCoordinator.onClickOutOfBundleLimit()
                        if (it.isEnabled) analytics.trackUsageYouhavelimitClick(MyBaseAnalytics.UsageYouhavelimitClickDigitaldataEventEventinfoEventstatus.SUCCESS) else analytics.trackUsageNolimitsetClick(MyBaseAnalytics.UsageNolimitsetClickDigitaldataEventEventinfoEventstatus.SUCCESS)
                    },
                    onClickPayByMobile = {
                        moreCoordinator.onClickPayByMobile()
                    },
                )
                showUsageOverview(model)
            }
            data.usage.isError -> {
                showLoading(false)
                showError(ErrorMessage.generic)
            }
            data.usage.isLoading -> {
                showError(null)
                showLoading(true)
            }
        }

        // A success result always rebinds the feed. Error and loading states are shown only when
        // the feed is not already showing messages, so earlier content stays visible during a
        // reload or after a failed refresh.
        if (data.messages.isSuccess) {
            binding!!.messageFeed.bind(data.messages.data!!)
            binding!!.messageFeed.visibility = View.VISIBLE
        } else if (data.messages.isError) {
            if (binding!!.messageFeed.isShowingMessages().not()) {
                binding!!.messageFeed.onError()
            }
        } else if (data.messages.isLoading) {
            if (binding!!.messageFeed.isShowingMessages().not()) {
                binding!!.messageFeed.showLoading()
            }
        }
    }

    private fun showInboxMessagesIcon() {
        // The flag is read once, when the view is created.
        if (RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.InboxMessages)) {
            binding!!.btnInboxMessages.visibility = View.VISIBLE
            binding!!.btnInboxMessages.setOnClickListener { view ->
                onInboxMessagesClick(view)
            }
        } else {
            binding!!.btnInboxMessages.visibility = View.GONE
        }
    }

    private fun onInboxMessagesClick(view: View) {
        findNavController().navigate(R.id.inboxMessages)
        analytics.trackUsagepageMailboxiconClicked(MyBaseAnalytics.UsagepageMailboxiconClickedDigitaldataEventEventinfoStatus.SUCCESS)
    }

    internal fun updateInboxMessagesUnreadCount(count: Int?) {
        // The badge appears only when the flag is on and the count is neither null nor zero. For
        // example, a count of 3 shows "3", while 0 or null hides the badge.
        if (RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.InboxMessages) && (count != null && count != 0)) {
            val text = count.toString()
            binding!!.badgeInboxMessages.text = text
            binding!!.badgeInboxMessages.visibility = View.VISIBLE
        } else {
            binding!!.badgeInboxMessages.visibility = View.GONE
        }
    }

    private fun showUsageOverview(model: UsageOverviewModel) {
        binding!!.viewUsage.bind(model)
    }

    private fun showLoading(loading: Boolean) {
        binding!!.loadingView.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * A null message hides the error view. A non-null message is bound with a retry action that
     * asks the view model to refresh the usage overview only.
     */
    private fun showError(message: ErrorMessage?) {
        if (message != null) {
            binding!!.errorView.bind(
                message.toErrorModel(retryListener = {
                    retryUsageOverview(it)
                })
            )
        }
        binding!!.errorView.visibility = if (message != null) View.VISIBLE else View.GONE
    }

    private fun retryUsageOverview(view: View) {
        viewModel.refreshUsageOverview()
    }

    override fun onDestroyView() {
        // Cleared before super so no later callback keeps a reference to the destroyed view.
        binding = null
        super.onDestroyView()
    }
}
