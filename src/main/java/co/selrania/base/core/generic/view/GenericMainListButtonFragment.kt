package co.selrania.base.core.generic.view

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.generic.viewmodel.GenericListViewModel
import co.selrania.base.core.view.MainListButtonFragment
import co.selrania.base.core.view.clearNavControllerDeepLink
import co.selrania.base.core.view.navControllerDeepLinkUri
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.featureflag.FeatureFlag
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.topbar.TopBarModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.android.ext.android.inject

/**
 * If you need more than one list please implement the [GenericListView] interface instead.
 */
@Suppress("unused")
abstract class GenericMainListButtonFragment<DataType : Any, ViewModelType : GenericListViewModel<DataType>> :
    MainListButtonFragment(), GenericListView<DataType>,
    ViewTreeObserver.OnGlobalLayoutListener {

    protected val analytics: MyBaseAnalytics by inject()

    /**
     * [HeaderModel] to initialize a header component
     */
    override val headerModel: HeaderModel? = null

    // region variables
    /**
     * [List] of [Permission] a user should have to access this Screen.
     * The user will be redirected if he doesn't have all the permissions.
     * Not setting this variables will allow everybody to access this fragment.
     */
    override val viewPermissions: List<Permission> by lazy { listOf() }

    /**
     * [List] of [FeatureFlag] that have to be enabled to allow access
     * to this screen
     * If any of the given feature flags is disabled the user will be
     * redirected to a previous screen
     */
    open val featureFlags: List<FeatureFlag> by lazy { listOf() }

    /**
     * The title of this fragment.
     */
    abstract val topBarText: Text

    /**
     * Subclass has to implement this, and should return the [GenericListViewModel].
     */
    abstract val viewModel: ViewModelType
    // endregion

    // region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Access checks run in onCreate, before any view or view model work starts.
        viewPermissions.forEach {
            userHasPermissionOrPopBackStack(it)
        }
        featureFlags.forEach {
            featureFlagEnabledOrPopBackStack(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar.bind(topBarModel)
        showButtons(false)

        // The refresh in onStart runs each time collection starts, once per created view, so the
        // data is reloaded whenever the view is recreated. The refresh is requested before any
        // state reaches bindViewStates.
        viewModel.viewState
            .onStart {
                viewModel.refresh()
            }
            .onEach {
                it.bindViewStates(requireContext())
            }.launchIn(viewLifecycleScope)
        // The deep link is cleared only when this screen reports it handled, so an unhandled link
        // stays set for another screen.
        navControllerDeepLinkUri?.let {
            if (onDeepLinkReceived(it)) clearNavControllerDeepLink()
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is added on resume and removed on pause, so it never stays registered twice
        // and shadow updates only run while resumed.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    override fun onPause() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        super.onPause()
    }

    override fun onGlobalLayout() {
        showButtonsShadow(list.isScrollable())
    }

    /**
     * OnDeepLinkReceived gets called when [navControllerDeepLinkUri] was set and the app did receive
     * a deep link either because the customer clicked on a push notification
     * or while in session there was a deep link received
     * In the function onDeepLinkReceived, get the data you expect from
     * [navControllerDeepLinkUri] and return true or false
     * @return - true if this deeplink can be handled here.
     * returning false means that this deeplink can't be handled from this screen
     */
    open fun onDeepLinkReceived(uri: Uri): Boolean {
        return false
    }

    override fun bind(models: List<IComponentModel>) {
        // A new list instance is passed, so later changes to the caller's list do not reach the
        // adapter.
        adapter.submitList(models.toMutableList())
    }

    /**
     * Scrollable means the content range exceeds the visible size on either axis, e.g. 1200 px of
     * content in an 800 px high list gives true.
     */
    private fun RecyclerView.isScrollable(): Boolean =
        computeHorizontalScrollRange() > width ||
                computeVerticalScrollRange() > height

    /**
     * Lazy, so the abstract topBarText is read on first use in onViewCreated, after the subclass
     * has finished initialising.
     */
    open val topBarModel: TopBarModel by lazy {
        TopBarModel(
            title = topBarText,
            onClick = {
                findNavController().navigateUp()
            }
        )
    }
    // endregion
}
