/*
 * Shows a list screen for choosing the phone number that a top-up or invoice payment is made for.
 * The screen offers recent numbers, a route to the contact list and a route to manual number
 * entry. States from the view model either rebuild the list or show a skeleton placeholder. The
 * contacts permission flow shares one flag between the code that starts a request and the launcher
 * callback, which decides whether a grant should lead to the contact list. Choosing a recent
 * number shows a cancellable loading dialog, runs a check and then hands navigation to the payment
 * coordinator.
 */
package co.selrania.base.payment.someoneelse

import android.content.Context
import androidx.fragment.app.FragmentManager
import co.selrania.base.R
import co.selrania.base.core.view.LoadingDialog
import co.selrania.base.payment.model.PaymentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.selrania.base.core.contacts.Contact
import co.selrania.base.core.navigation.ExternalDestination
import co.selrania.base.core.util.DialogUtil
import co.selrania.base.core.util.hasPermission
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.util.validation.MsisdnUtil
import co.selrania.base.core.view.MainListFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.payment.PaymentCoordinator
import co.selrania.base.plan.order.ExceptionUtil
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.header.SectionHeaderModel
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.component.topbar.TopBarModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The body text depends on the payment type: TopUp gets the top-up text and any other type gets
 * the invoice text. onPhoneNumberSelected passes its own launched coroutine as the scope, so
 * cancelling the dialog ends only that one check.
 */
fun LoadingDialog.Companion.showPhoneNumberSelection(
    context: Context,
    fm: FragmentManager,
    type: PaymentType,
    scope: CoroutineScope
) {
  val title = context.getString(R.string.payment_someoneelse_contacts_loading_title)

  val body = context.getString(
      if (type is PaymentType.TopUp) {
        R.string.payment_someoneelse_contacts_topup_loading_body
      } else {
        R.string.payment_someoneelse_contacts_invoice_loading_body
      })

  // Cancelling the dialog stops the work running in the given scope
  show(
      fmManager = fm,
      title = title,
      body = body,
      onCancelListener = { scope.cancel() })
}

class PhoneNumberSelectionFragment : MainListFragment() {

    private val args by navArgs<PhoneNumberSelectionFragmentArgs>()

    /**
     * The coordinator is lazy because findNavController only works once the fragment is attached.
     * It is built on first use and reused after that.
     */
    internal val coordinator by lazy { PaymentCoordinator(findNavController()) }

    /**
     * Koin passes args.paymentType to the view model as a parameter when the view model is first
     * accessed.
     */
    internal val viewModel by viewModel<PhoneNumberSelectionViewModel> { parametersOf(args.paymentType) }

    /**
     * The util is lazy because requireContext is only valid once the fragment is attached. It
     * formats the recent numbers for display.
     */
    private val msisdnUtil by lazy { MsisdnUtil(requireContext()) }

    /**
     * The top bar and the header share this title.
     */
    private val title by lazy {
        if (args.paymentType is PaymentType.TopUp) Text.fromStringRes(R.string.payment_someoneelse_msisdnmethod_title_topup)
        else Text.fromStringRes(R.string.payment_someoneelse_msisdnmethod_title_invoice)
    }

    private val header by lazy { HeaderModel(title) }

    /**
     * Makes the automatic contacts prompt fire at most once per fragment instance, even though
     * every Success state runs updateUI again. It is a plain field, so a recreated fragment can
     * prompt again.
     */
    private var hasRequestedContactsPermission = false

    /**
     * The launcher is registered while the fields are set up, because the Activity Result API
     * requires registration before the fragment is created. On a grant, the view model is told
     * first and navigation may follow. On a denial, the settings dialog appears only if the user
     * asked for contacts; a denied automatic prompt stays silent.
     */
    private val requestContactsPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // The result can arrive while the fragment is not started, so the work waits until it
            // is at least STARTED.
            lifecycleScope.launchWhenStarted {
                viewModel.onContactsPermissionGranted()

                if (navigateToContactsIfPermissionGranted) {
                    coordinator.onContactSelectionClicked(args.paymentType)
                }
            }
        } else if (navigateToContactsIfPermissionGranted) {
            showSettingsRedirection(requireContext())
        }
    }

    /**
     * requestContactsPermission sets this flag before any request, and the callback reads it.
     * Example: the user taps Contacts without permission, so the flag is true. A grant then opens
     * the contact list, and a denial opens the settings dialog.
     */
    internal var navigateToContactsIfPermissionGranted = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBar.bind(
            TopBarModel(
                title = title,
                onClick = {
                    findNavController().popBackStack()
                }
            )
        )

        // onStart calls refreshRecentPhoneNumbers before values are collected. Because collection
        // is started in every onViewCreated, each new view refreshes. Null states are dropped
        // before they reach updateUI.
        viewModel.state
            .onStart { viewModel.refreshRecentPhoneNumbers() }
            .filterNotNull()
            .onEach { updateUI(it) }
            .launchIn(viewLifecycleScope)
    }

    private fun updateUI(state: PhoneNumberSelectionViewModel.State) {
        when (state) {
            is PhoneNumberSelectionViewModel.State.Success -> {
                showList(state.paymentType, state.recentAnonymousPayments)

                // The prompt fires only when there is at least one recent payment. For example, an
                // empty list never prompts, and a later Success with recent payments does not
                // prompt again because the flag is already set.
                if (state.recentAnonymousPayments.isNotEmpty() && !hasRequestedContactsPermission) {
                    hasRequestedContactsPermission = true
                    // if user has done recent payments already, prompt them to enable contacts but do not
                    // automatically navigate to page
                    requestContactsPermission(false)
                }
            }
            PhoneNumberSelectionViewModel.State.Loading -> showSkeletonLoading()
        }
    }

    private fun showList(
        paymentType: PaymentType,
        recentPhoneNumbers: List<Pair<String, Contact?>>
    ) {
        // The whole list is rebuilt on every Success, with the header always first.
        val newList: MutableList<IComponentModel> = mutableListOf()

        newList += header

        // top section - recent payers
        if (recentPhoneNumbers.isNotEmpty()) {
            val isTopUp = paymentType is PaymentType.TopUp
            val listHeaderRes =
                if (isTopUp) R.string.payment_someoneelse_msisdnmethod_section_recenttopup
                else R.string.payment_someoneelse_msisdnmethod_section_recentpaid

            newList += SectionHeaderModel(Text.fromStringRes(listHeaderRes))

            // Each pair holds a raw msisdn and a contact that may be null. The row shows the
            // number in national format, but the click passes the raw msisdn.
            recentPhoneNumbers.forEach { (msisdn, contact) ->
                newList += ContactListItemModel(
                    contact = contact,
                    msisdn = msisdnUtil.formatNational(msisdn),
                    imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                    onClick = { onPhoneNumberSelected(msisdn) }
                )
            }

            // This second section header is added only when there are recent numbers. With none,
            // the two action rows follow the screen header directly.
            val contactsSectionTitle =
                if (isTopUp) R.string.payment_someoneelse_msisdnmethod_section_topup
                else R.string.payment_someoneelse_msisdnmethod_section_pay

            newList += SectionHeaderModel(Text.fromStringRes(contactsSectionTitle))
        }

        // navigate to contact list
        newList += ListItemModel(
            title = Text.fromStringRes(R.string.payment_someoneelse_msisdnmethod_contacts),
            imageLeading = Image.fromDrawableRes(R.drawable.ico_24_contacts),
            imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
            onClick = {
                if (requireContext().hasPermission(Manifest.permission.READ_CONTACTS)) {
                    // With the permission already granted, this goes straight to the contact list.
                    // Otherwise the request below sets the flag, so a grant then opens the list.
                    coordinator.onContactSelectionClicked(paymentType)
                } else {
                    requestContactsPermission(navigateToContactsIfGranted = true)
                }
            },
        )

        // navigate to phone number keyboard
        newList += ListItemModel(
            title = Text.fromStringRes(R.string.payment_someoneelse_msisdnmethod_phonenumber),
            imageLeading = Image.fromDrawableRes(R.drawable.ico_24_account),
            imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
            onClick = { coordinator.onPhoneNumberInputClicked(paymentType) },
        )

        adapter.submitList(newList)
    }

    /**
     * Used for the Loading state: the header and two skeleton list rows.
     */
    private fun showSkeletonLoading() {
        adapter.submitList(
            listOf(
                header,
                SkeletonLoadingModel(type = SkeletonLoadingModel.Type.LISTITEM),
                SkeletonLoadingModel(type = SkeletonLoadingModel.Type.LISTITEM),
            )
        )
    }

    /**
     * The flag is updated first, even when the permission is already held and nothing is launched.
     * shouldShowRequestPermissionRationale returns false both on the first request and after a
     * permanent denial. In the second case the launcher reports a denial at once, which shows the
     * settings dialog when the flag is true.
     */
    private fun requestContactsPermission(navigateToContactsIfGranted: Boolean = false) {
        // Request permission to read user's contacts
        navigateToContactsIfPermissionGranted = navigateToContactsIfGranted

        if (!requireContext().hasPermission(Manifest.permission.READ_CONTACTS)) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                DialogUtil.Permissions.showContactsPermissionRationaleDialog(
                    requireContext(),
                    requestContactsPermissionLauncher
                )
            } else {
                // Request permission as first-time
                requestContactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so its only button, which opens the app settings screen, is
     * the way to close it.
     */
    private fun showSettingsRedirection(context: Context) {
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.payment_someoneelse_contacts_permissionrequired_error_title)
            .setMessage(R.string.payment_someoneelse_contacts_permissionrequired_error_body)
            .setPositiveButton(R.string.permission_pushnotifications_dialog_cta) { _, _ ->
                context.startActivity(ExternalDestination.AppSettings.getIntent(requireContext()))
            }
            .setCancelable(false)
            .show()
    }

    private fun onPhoneNumberSelected(msisdn: String) {
        viewLifecycleScope.launchWhenStarted {
            LoadingDialog.showPhoneNumberSelection(
                requireContext(),
                childFragmentManager,
                args.paymentType,
                this
            )

            try {
                // The check runs before navigation, so an exception here skips
                // coordinator.onPhoneNumberSelected.
                viewModel.canPayFor(args.paymentType, msisdn)
                coordinator.onPhoneNumberSelected(msisdn, args.paymentType)
            } catch (e: CancellationException) {
                // cancelled, only hide the loading dialog
            } catch (e: Exception) {
                // The when is used as a value, so any new PaymentType subtype needs its own branch
                // here.
                val message = when (args.paymentType) {
                    is PaymentType.TopUp -> ExceptionUtil.parseTopUpSomeoneElseException(e)
                    is PaymentType.Invoice -> ExceptionUtil.parseInvoiceSomeoneElseException(e)
                }

                showBottomAlert(alert = message.toAlertModel())
            }

            // This line is outside the try, so the dialog is hidden after success, after
            // cancellation and after a handled error.
            LoadingDialog.hide(childFragmentManager)
        }
    }
}
