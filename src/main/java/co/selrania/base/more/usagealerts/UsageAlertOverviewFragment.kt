/*
 * Builds the usage-alert overview screen as a list of component models rebuilt from the view
 * model's state. On view creation it resolves a coordinator, binds the top bar and collects the
 * state flow in the view lifecycle. A refresh is triggered whenever collection starts. Each
 * non-null state replaces the whole adapter list with the loaded sections, a skeleton or an error
 * with retry. Loaded data becomes one list item per category plus one channel item, and their
 * clicks are forwarded to the coordinator.
 */
package co.selrania.base.more.usagealerts

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.view.MainListFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.customer.UserFeatures
import co.selrania.base.data.models.usagealert.UsageAlertCategory
import co.selrania.base.data.models.usagealert.UsageAlertChannel
import co.selrania.base.data.models.usagealert.UsageAlertChannelType
import co.selrania.base.data.models.usagealert.UsageAlertData
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.formatting.getQuantityStringWorkaround
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.more.MoreCoordinator
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.header.SectionHeaderModel
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.component.topbar.TopBarModel
import co.selrania.base.util.orNullIfEmpty
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class UsageAlertOverviewFragment : MainListFragment() {

    private val viewModel by viewModel<UsageAlertViewModel>()

    private val analytics: MyBaseAnalytics by inject()

    /**
     * Set in onViewCreated; click handlers use a safe call, so a click that happens while this is
     * null does nothing.
     */
    private var coordinator: MoreCoordinator? = null

    /**
     * One shared instance is the first element of every list submitted, so the header stays in
     * place across loading, error and success states.
     */
    private val header = HeaderModel(Text.fromStringRes(R.string.more_usagealerts_overview_header))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view permission is checked in onCreate, before any view setup or data request
        // happens.
        userHasPermissionOrPopBackStack(Permission.USAGE_NOTIFICATIONS_VIEW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolved from the Koin scope with this fragment's nav controller as a parameter; this
        // must run before the flag branch below, which calls the coordinator.
        coordinator = getKoinScope().get { parametersOf(findNavController()) }

        // The branch does not return, so the top bar binding and state collection below still run
        // after navigateUp and the coordinator call.
        if (RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.Pid)) {
            findNavController().navigateUp()
            coordinator?.onClickUsageAlerts()
        }

        topBar.bind(
            TopBarModel(
                title = Text.fromStringRes(R.string.more_usagealerts_overview_header),
                onClick = {
                    findNavController().navigateUp()
                }
            )
        )

        // onStart runs the refresh each time collection starts, so every new view reloads.
        // filterNotNull drops null states. launchIn on the view lifecycle scope ties collection to
        // the current view.
        viewModel.state
            .onStart { viewModel.refreshUsageAlerts() }
            .filterNotNull()
            .onEach { state -> updateUi(state) }
            .launchIn(viewLifecycleScope)

        analytics.trackGeneralUsagealert()
    }

    private fun updateUi(state: UsageAlertViewModel.State) {
        when (state) {
            is UsageAlertViewModel.State.Success -> showUsageAlertOverview(state.value)
            is UsageAlertViewModel.State.Error -> showError(state.message)
            UsageAlertViewModel.State.Loading -> showSkeletonLoading()
        }
    }

    private fun showUsageAlertOverview(data: UsageAlertData) {
        val list = mutableListOf<IComponentModel>(header)
        // Users without the manage permission see an information alert between the header and the
        // categories. The categories are still listed and clickable.
        if (!userPermissionChecker.hasPermissions(Permission.USAGE_NOTIFICATIONS_MANAGE)) {
            list.add(
                AlertModel(
                    title = Text.fromStringRes(R.string.core_info_childcantupdate_title),
                    body = Text.fromStringRes(R.string.core_info_childcantupdate_body),
                    type = AlertType.INFORMATION,
                )
            )
        }
        list.add(
            SectionHeaderModel(
                Text.fromStringRes(R.string.more_usagealerts_overview_section_alertcategories)
            )
        )

        // Passed to every category so that getTitle can pick a prepaid-specific title.
        val isPrepaid = userPermissionChecker.check(UserFeatures.PREPAID)

        list.addAll(
            data.categories.map { category ->
                category.toListItem(requireContext(), isPrepaid) {
                    // Each item captures its own category and forwards only that category's type.
                    coordinator?.onClickUsageAlertCategory(category.type)
                }
            }
        )
        list.add(
            SectionHeaderModel(
                Text.fromStringRes(R.string.more_usagealerts_overview_section_alertchannel)
            )
        )
        list.add(data.getAlertChannelListItem())
        adapter.submitList(list)
    }

    private fun showSkeletonLoading() {
        adapter.submitList(
            listOf(
                header,
                SkeletonLoadingModel(type = SkeletonLoadingModel.Type.SECTION_HEADER),
                SkeletonLoadingModel(),
                SkeletonLoadingModel(),
            )
        )
    }

    private fun showError(message: ErrorMessage) {
        adapter.submitList(
            listOf(
                header,
                message.toErrorModel(retryListener = { viewModel.refreshUsageAlerts() })
            )
        )
    }

    private fun UsageAlertData.getAlertChannelListItem(): ListItemModel {
        // With channels [SMS, SMS, Email], distinctBy keeps the first of each type in order,
        // giving the SMS and Email labels joined by ", ". An empty channel list yields a null
        // body.
        val title = channels.orNullIfEmpty()
            ?.distinctBy { channel -> channel.type }
            ?.joinToString(", ") { channel -> requireContext().getString(channel.title) }
            ?.toText()

        return ListItemModel(
            title = Text.fromStringRes(R.string.more_usagealerts_overview_alertchannel_sendalert_title),
            body = title,
            imageLeading = Image.fromDrawableRes(co.selrania.base.R.drawable.ico_24_chevron_right),
            onClick = View.OnClickListener { coordinator?.onClickUsageAlertChannels() }
        )
    }

}

private fun UsageAlertCategory.toListItem(
    context: Context,
    isPrepaid: Boolean,
    onClick: View.OnClickListener
): ListItemModel {
    val title = type.getTitle(isPrepaid)
    // Number of enabled alerts over all groups of this category
    val enabledCount = groups.flatMap { group -> group.items }.count { item -> item.isEnabled }
    // Uses a dedicated string when the count is zero and a plural otherwise. For example, two
    // groups with 1 and 2 enabled items give a count of 3. The "{{count}}" placeholder in the
    // chosen text is then replaced by that number.
    val subtitle = context.resources
        .getQuantityStringWorkaround(
            R.string.more_usagealerts_overview_alertcategory_subtitle_zeroalerts,
            R.plurals.more_usagealerts_overview_alertcategory_subtitle,
            enabledCount
        )
        .replace("{{count}}", enabledCount.toString())
        .toText()

    return ListItemModel(
        title = title,
        body = subtitle,
        imageLeading = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
        onClick = onClick
    )
}

/**
 * Because the when is an expression over the channel type, it must cover every type. Adding a type
 * without a label here fails to compile.
 */
private val UsageAlertChannel.title: Int
    get() = when (type) {
        UsageAlertChannelType.SMS -> R.string.more_usagealerts_alertchannel_sms
        UsageAlertChannelType.Email -> R.string.more_usagealerts_alertchannel_email
    }
