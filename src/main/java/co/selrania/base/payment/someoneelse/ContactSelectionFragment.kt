/*
 * Shows a searchable, alphabetically sectioned list of contacts so the user can pick a phone
 * number to pay for, with the payment type taken from the navigation arguments. The view model's
 * contacts flow drives the screen. A header and skeleton appear first, then each emission rebuilds
 * the whole list through showContacts. Typing in the search field goes back to the view model
 * through a text watcher. Tapping a contact either uses its single number or opens a bottom sheet
 * of numbers. The chosen number is checked by the view model while a loading dialog shows, then
 * passed to the payment coordinator, or an error alert is shown.
 */
package co.selrania.base.payment.someoneelse

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import co.selrania.android.utils.KeyboardUtils
import co.selrania.base.R
import co.selrania.base.core.contacts.Contact
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.util.validation.MsisdnUtil
import co.selrania.base.core.view.LoadingDialog
import co.selrania.base.core.view.MainListFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.model.toTextOrNull
import co.selrania.base.payment.PaymentCoordinator
import co.selrania.base.payment.model.PaymentType
import co.selrania.base.plan.order.ExceptionUtil
import co.selrania.base.support.message.MyBaseBottomSheetDialogFragment
import co.selrania.base.ui.component.empty.EmptyStateBlockModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.header.SectionHeaderModel
import co.selrania.base.ui.component.input.TextInputListItemModel
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.component.topbar.TopBarModel
import com.google.android.material.textfield.TextInputLayout
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactSelectionFragment : MainListFragment() {

    private val viewModel: ContactSelectionViewModel by viewModel()

    private val args: ContactSelectionFragmentArgs by navArgs()

    /**
     * Lazy because findNavController only works once the fragment sits in a navigation host;
     * calling it while the field initialises would throw.
     */
    private val coordinator: PaymentCoordinator by lazy {
        PaymentCoordinator(findNavController())
    }

    /**
     * Lazy because requireContext throws until the fragment is attached.
     */
    private val msisdnUtil by lazy { MsisdnUtil(requireContext()) }

    /**
     * Built once and placed first in every submitted list, in both the skeleton and the loaded
     * state. Only a TopUp payment type gets the top-up subtitle; every other type gets the invoice
     * subtitle.
     */
    private val header by lazy {
        HeaderModel(
            title = Text.fromStringRes(R.string.payment_someoneelse_contacts_title),
            body = Text.fromStringRes(
                if (args.paymentType is PaymentType.TopUp) {
                    R.string.payment_someoneelse_contacts_topup_subtitle
                } else {
                    R.string.payment_someoneelse_contacts_invoice_subtitle
                }
            ),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBar.bind(
            TopBarModel(
                title = Text.fromStringRes(R.string.payment_someoneelse_contacts_title),
                onClick = {
                    findNavController().popBackStack()
                },
            )
        )

        // Only SCROLL_STATE_DRAGGING hides the keyboard, so settling or programmatic scrolls leave
        // it open.
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideKeyboard(recyclerView)
                }
            }
        })

        // onStart runs before the first emission, so the header and skeleton show while contacts
        // load. Each later emission replaces the whole list.
        viewModel.contacts
            .onStart {
                adapter.submitList(
                    listOf(
                        header,
                        SkeletonLoadingModel(),
                    )
                )
            }
            .onEach { contacts ->
                showContacts(contacts)
            }
            .launchIn(viewLifecycleScope)
    }

    /**
     * The list always starts with the header and the search field, followed by either grouped
     * contact rows or an empty state. The search field is rebuilt on each call.
     */
    private fun showContacts(contacts: List<Contact>) {
        adapter.submitList(
            buildList {
                add(header)

                // Read back from the view model so the rebuilt search field still shows what the
                // user typed.
                val searchQuery = viewModel.searchInput.value.toTextOrNull()
                val hint = Text.fromStringRes(R.string.core_placeholder_search)
                add(
                    TextInputListItemModel(
                        null,
                        text = searchQuery,
                        hint = hint,
                        imageLeading = R.drawable.ico_24_search,
                        onBind = {
                            it.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                            it.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT)
                            it.editText.apply {
                                // Every edit, including clearing through the end icon, sends the
                                // full text to onSearchInputChanged. A null Editable is passed on
                                // as null.
                                addTextChangedListener(object : TextWatcher {
                                    override fun beforeTextChanged(
                                        s: CharSequence?,
                                        start: Int,
                                        count: Int,
                                        after: Int,
                                    ) {
                                    }

                                    override fun onTextChanged(
                                        s: CharSequence?,
                                        start: Int,
                                        before: Int,
                                        count: Int,
                                    ) {
                                    }

                                    override fun afterTextChanged(s: Editable?) {
                                        viewModel.onSearchInputChanged(s?.toString())
                                    }
                                })
                                // The search key only hides the keyboard and consumes the event,
                                // because the watcher already reports each keystroke. Other
                                // actions return false so their default handling still runs.
                                imeOptions = EditorInfo.IME_ACTION_SEARCH
                                setOnEditorActionListener { v, actionId, _ ->
                                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                        KeyboardUtils.hideKeyboard(v)
                                        true
                                    } else {
                                        false
                                    }
                                }
                            }
                        },
                    )
                )
                // An empty list, whether from no contacts or a search with no match, shows the
                // empty state block instead of sections.
                if (contacts.isNotEmpty()) {
                    // Sorting comes before groupBy, which keeps keys in first-seen order. Sections
                    // therefore follow the comparator's order, and so do the contacts within each
                    // section.
                    contacts
                        .sortedWith(ContactNameComparator())
                        .groupBy {
                            // group contacts by first char
                            val namePart = it.familyName ?: it.givenName ?: it.displayName
                            val char = namePart.first().uppercaseChar()
                            // All digits collapse into one '#' section; for example, "3D Print"
                            // lands there.
                            val key = if (char.isDigit()) '#' else char
                            key
                        }.forEach { mapEntry ->
                            // Display section header only if not searching
                            val searchInput = viewModel.searchInput.value
                            // While a search is active the rows keep their grouped order but lose
                            // their section headers.
                            if (searchInput.isNullOrBlank()) {
                                add(
                                    SectionHeaderModel(
                                        title = mapEntry.key.toString()
                                            .toText()
                                    )
                                )
                            }
                            // Each row carries a trailing chevron and passes its own contact to
                            // onContactClicked.
                            addAll(
                                mapEntry.value.map { contact ->
                                    ContactListItemModel(
                                        contact = contact,
                                        null,
                                        imageTrailing = Image.fromDrawableRes(
                                            drawableId = R.drawable.ico_24_chevron_right
                                        ),
                                        onClick = { onContactClicked(contact) },
                                    )
                                }
                            )
                        }
                } else {
                    add(
                        EmptyStateBlockModel(
                            title = Text.fromStringRes(R.string.payment_someoneelse_contacts_empty_title),
                            image = Image.fromDrawableRes(
                                drawableId = R.drawable.ico_24_contacts,
                            ),
                        )
                    )
                }
            }
        )
    }

    /**
     * Only a contact with exactly one number skips the sheet and goes straight to
     * onPhoneNumberSelected.
     */
    private fun onContactClicked(contact: Contact) {
        // Select number or proceed directly
        if (contact.phoneNumbers.size == 1) {
            onPhoneNumberSelected(contact.phoneNumbers.first())
        } else {
            // Show bottom sheet to select phone number
            val data = buildList {
                // The sheet's first row repeats the contact with no click handler. One row per
                // number follows, formatted in national form.
                add(ContactListItemModel(contact = contact, null))
                addAll(
                    contact.phoneNumbers
                        .map { msisdn ->
                            ListItemModel(
                                title = msisdnUtil.formatNational(msisdn).toText(),
                                imageLeading = Image.fromDrawableRes(R.drawable.ico_24_call),
                                onClick = {
                                    onPhoneNumberSelected(msisdn)
                                    MyBaseBottomSheetDialogFragment.hide(childFragmentManager)
                                },
                            )
                        }
                )
            }
            // A number row's click handler selects the number and then hides this sheet through
            // the same child fragment manager.
            MyBaseBottomSheetDialogFragment.show(childFragmentManager, data)
        }
    }

    private fun onPhoneNumberSelected(msisdn: String) {
        // launchWhenStarted holds the work until the lifecycle is at least STARTED. The loading
        // dialog receives this coroutine's scope.
        viewLifecycleScope.launchWhenStarted {
            LoadingDialog.showPhoneNumberSelection(
                context = requireContext(),
                fm = childFragmentManager,
                type = args.paymentType,
                scope = this,
            )

            // canPayFor reports failure by throwing, so the coordinator only navigates when the
            // check returns. The imported CancellationException is the JVM type behind coroutine
            // cancellation, so cancelling the job is swallowed without an alert. It must be caught
            // before Exception, which would otherwise catch it.
            try {
                viewModel.canPayFor(args.paymentType, msisdn)
                coordinator.onPhoneNumberSelected(msisdn, args.paymentType)
            } catch (e: CancellationException) {
                // Do nothing
            } catch (e: Exception) {
                // Because this when is used as a value, its two branches must cover every
                // PaymentType. Each branch maps the exception to its own alert.
                val parsedAlert = when (args.paymentType) {
                    is PaymentType.TopUp -> ExceptionUtil.parseTopUpSomeoneElseException(e)
                    is PaymentType.Invoice -> ExceptionUtil.parseInvoiceSomeoneElseException(e)
                }
                showBottomAlert(parsedAlert.toAlertModel())
            }

            // Runs after a successful handoff, after a shown alert, and after a swallowed
            // cancellation, so the dialog is dismissed on each of these paths.
            LoadingDialog.hide(childFragmentManager)
        }
    }
}
