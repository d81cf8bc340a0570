/*
 * Turns a list of IComponentModel items into RecyclerView rows. submitList first runs
 * insertSpacing, which copies the list and inserts SpaceModel rows by rules on pairs of
 * neighbouring item types, then hands the result to ListAdapter for diffing with
 * MyBaseDiffUtilCallback. getItemViewType maps each model class to a private integer view type,
 * onCreateViewHolder maps that integer back to a view, and onBindViewHolder passes the model to
 * that view's bind. The three mappings must agree, since a model class missing from either when
 * throws IllegalArgumentException.
 */
package co.selrania.base.core.view

import androidx.annotation.DimenRes
import co.selrania.base.R
import co.selrania.base.more.mobilelines.ActiveMobileLineListItemModel
import co.selrania.base.topup.overview.TopUpHeaderModel
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.button.TertiaryButtonListItemModel
import co.selrania.base.ui.component.error.ErrorModel
import co.selrania.base.ui.component.footer.FooterListModel
import co.selrania.base.ui.component.header.ActionableHeaderModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.header.ImageHeaderModel
import co.selrania.base.ui.component.header.SectionHeaderModel
import co.selrania.base.ui.component.input.TextInputListItemModel
import co.selrania.base.ui.component.loading.LoadingModel
import co.selrania.base.ui.component.space.SpaceModel
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.selrania.base.core.grid.GridListModel
import co.selrania.base.core.grid.GridListView
import co.selrania.base.messagefeed.cards.OutOfBundleCheckupCard
import co.selrania.base.messagefeed.cards.OutOfBundleCheckupCardModel
import co.selrania.base.more.barring.limits.BudgetCappingBarringSectionModel
import co.selrania.base.more.barring.limits.BudgetCappingBarringSectionView
import co.selrania.base.more.barring.limits.OutOfBundleLimitCard
import co.selrania.base.more.barring.limits.OutOfBundleLimitModel
import co.selrania.base.more.mobilelines.ActiveMobileLineListItemView
import co.selrania.base.more.mobilelines.AvailableMobileLineListItemModel
import co.selrania.base.more.mobilelines.AvailableMobileLineListItemView
import co.selrania.base.more.overview.components.VersionTextModel
import co.selrania.base.more.overview.components.VersionTextView
import co.selrania.base.more.usagealerts.channels.UsageAlertChannelListItemModel
import co.selrania.base.more.usagealerts.channels.UsageAlertChannelListItemView
import co.selrania.base.more.voicemail.messages.component.VoicemailMessageListItemModel
import co.selrania.base.more.voicemail.messages.component.VoicemailMessageListItemView
import co.selrania.base.payment.someoneelse.ContactListItemModel
import co.selrania.base.payment.someoneelse.ContactListItemView
import co.selrania.base.plan.ExclusiveWebDealModel
import co.selrania.base.plan.ExclusiveWebDealView
import co.selrania.base.plan.migration.overview.PlanCategoryHeaderModel
import co.selrania.base.plan.migration.overview.PlanCategoryHeaderView
import co.selrania.base.plan.migration.overview.PlanListItemModel
import co.selrania.base.plan.migration.overview.PlanListItemView
import co.selrania.base.plan.options.overview.OptionCategoryListItemModel
import co.selrania.base.plan.options.overview.OptionCategoryListItemView
import co.selrania.base.topup.overview.TopUpHeaderView
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.component.alert.AlertView
import co.selrania.base.ui.component.button.TertiaryButtonListItemView
import co.selrania.base.ui.component.card.MessageCardModel
import co.selrania.base.ui.component.card.MessageCardView
import co.selrania.base.ui.component.empty.EmptyStateBlockModel
import co.selrania.base.ui.component.empty.EmptyStateBlockView
import co.selrania.base.ui.component.error.ErrorView
import co.selrania.base.ui.component.error.ErrorViewCompact
import co.selrania.base.ui.component.footer.FooterListView
import co.selrania.base.ui.component.generic.GenericStaticLayoutModel
import co.selrania.base.ui.component.generic.GenericStaticLayoutView
import co.selrania.base.ui.component.header.ActionableHeaderView
import co.selrania.base.ui.component.header.HeaderView
import co.selrania.base.ui.component.header.ImageHeaderView
import co.selrania.base.ui.component.header.SectionHeaderView
import co.selrania.base.ui.component.input.TextInputListItemView
import co.selrania.base.ui.component.listitem.InvoiceListItemModel
import co.selrania.base.ui.component.listitem.InvoiceListItemView
import co.selrania.base.ui.component.listitem.LabeledListItemModel
import co.selrania.base.ui.component.listitem.LabeledListItemView
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.component.listitem.ListItemView
import co.selrania.base.ui.component.listitem.MultiLineListItemModel
import co.selrania.base.ui.component.listitem.MultiLineListItemView
import co.selrania.base.ui.component.listitem.PaymentMethodListItemModel
import co.selrania.base.ui.component.listitem.PaymentMethodListItemView
import co.selrania.base.ui.component.listitem.TertiaryListItemModel
import co.selrania.base.ui.component.listitem.TertiaryListItemView
import co.selrania.base.ui.component.loading.LoadingListItem
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.component.loading.SkeletonLoadingView
import co.selrania.base.ui.component.selection.AccordionRadioButtonListItemModel
import co.selrania.base.ui.component.selection.AccordionRadioButtonListItemView
import co.selrania.base.ui.component.selection.CheckboxListItemModel
import co.selrania.base.ui.component.selection.CheckboxListItemView
import co.selrania.base.ui.component.selection.RadioButtonListItemModel
import co.selrania.base.ui.component.selection.RadioButtonListItemView
import co.selrania.base.ui.component.selection.SwitchListItemModel
import co.selrania.base.ui.component.selection.SwitchListItemView
import co.selrania.base.ui.component.space.SpaceView
import co.selrania.base.ui.component.tag.TagModel
import co.selrania.base.ui.component.tag.TagView
import co.selrania.base.ui.component.text.SpannedTextModel
import co.selrania.base.ui.component.text.SpannedTextView
import co.selrania.base.usage.detail.BoyUsageSimulatorModel
import co.selrania.base.usage.detail.BoyUsageSimulatorView
import co.selrania.base.usage.detail.UsageDetailListItemModel
import co.selrania.base.usage.detail.UsageDetailListItemView
import co.selrania.base.usage.history.UsageHistoryListItemModel
import co.selrania.base.usage.history.UsageHistoryListItemView

/**
 * Returns a new list with SpaceModel rows added at the top, between neighbours and at the bottom;
 * null or empty input comes back unchanged. Example with isLandingPage false: [HeaderModel,
 * ListItemModel, ListItemModel, FooterListModel] becomes [Space(core_page_header_margintop),
 * HeaderModel, Space(core_list_componentgroup_spacing), ListItemModel, ListItemModel,
 * Space(core_list_marginBottom), FooterListModel]. The header gets its top margin and the first
 * item after a header gets group spacing. The two plain items get nothing between them, and the
 * footer gets the bottom margin in front of it rather than after it.
 */
private fun List<IComponentModel>?.insertSpacing(isLandingPage: Boolean): List<IComponentModel>? {
    if (isNullOrEmpty()) return this

    // Works on a copy, so the caller's list is left as it was. All insertions go through this one
    // ListIterator, so its cursor stays valid while the list grows.
    val mutableList = toMutableList()
    val iterator = mutableList.listIterator()

    // Inserts at the iterator's cursor: right after the element last returned by next(), or at
    // index 0 before next() has been called. The cursor then sits after the new space, so the
    // following next() is unaffected.
    fun addSpace(@DimenRes dimenRes: Int) {
        iterator.add(SpaceModel.fromDimenRes(dimenRes))
    }

    // Must be called right after next() returned the current item. previous() steps back over it,
    // add() puts the space before it, and next() steps over it again, leaving the cursor after the
    // current item as before.
    fun insertSpaceBeforeCurrent(@DimenRes dimenRes: Int) {
        iterator.previous()
        iterator.add(SpaceModel.fromDimenRes(dimenRes))
        iterator.next()
    }

    // The top space is chosen from the first item alone and is inserted at index 0, in front of
    // it.
    var previous: IComponentModel = mutableList.first()

    when (previous) {
        is ImageHeaderModel,
        is ActionableHeaderModel,
        is TopUpHeaderModel,
        is LoadingModel,
        is ActiveMobileLineListItemModel -> { /* do nothing */ } //components with own layout containing space
        else -> {
            when {
                // On landing pages the landing margin wins even when the first item is a
                // HeaderModel, SectionHeaderModel or ErrorModel, because this branch is checked
                // first.
                isLandingPage -> { //slightly more top margin for landingpages only
                    addSpace(R.dimen.core_landingpage_margintop)
                }
                previous is HeaderModel || previous is SectionHeaderModel -> {
                    addSpace(R.dimen.core_page_header_margintop)
                }
                previous is ErrorModel -> {
                    addSpace(R.dimen.core_list_componentgroup_spacing)
                }
                else -> {
                    addSpace(R.dimen.core_page_margintop)
                }
            }
        }
    }

    // Returns the first original item, not the space just added, because add() placed the space
    // behind the cursor.
    previous = iterator.next()

    // Each pass handles one (previous, current) pair. A single-item list never enters the loop, so
    // it gets at most the top space and no bottom margin.
    while (iterator.hasNext()) {
        val current = iterator.next()
        // Branches are tried in order and the first match wins, so the no-space rules override the
        // spacing rules below them. For example, a TextInputListItemModel followed by a
        // SectionHeaderModel gets no space, although a SectionHeaderModel otherwise gets group
        // spacing. A pair that matches no branch, such as two plain ListItemModels, gets no space.
        when {
            // A LoadingModel on either side suppresses spacing for the pair, even before a
            // SectionHeaderModel or FooterListModel; the end-of-list check further down still
            // runs.
            current is LoadingModel || previous is LoadingModel -> { /* do nothing */ } //components with own layout containing space
            current is TextInputListItemModel && previous is HeaderModel -> { /* do nothing */ } //components with own layout containing space
            previous is TextInputListItemModel && current is SectionHeaderModel -> { /* do nothing */ } //components with own layout containing space
            // Nothing is inserted in front of any item that follows an
            // ActiveMobileLineListItemModel, whatever that item's type.
            previous is ActiveMobileLineListItemModel -> { /* do nothing */ } //components with own layout containing space
            (previous is HeaderModel || previous is ActionableHeaderModel || previous is TopUpHeaderModel)
                    && current !is SectionHeaderModel && current !is TertiaryButtonListItemModel -> {
                // After a HeaderModel, ActionableHeaderModel or TopUpHeaderModel the next item
                // gets group spacing. A SectionHeaderModel still gets the same spacing from the
                // next branch. A TertiaryButtonListItemModel gets none, since no later branch
                // matches it.
                insertSpaceBeforeCurrent(R.dimen.core_list_componentgroup_spacing)
            }
            current is SectionHeaderModel -> {
                insertSpaceBeforeCurrent(R.dimen.core_list_componentgroup_spacing)
            }
            // Alerts get group spacing on both sides; two adjacent alerts share a single space,
            // because each pair is visited once.
            current is AlertModel || previous is AlertModel -> {
                insertSpaceBeforeCurrent(R.dimen.core_list_componentgroup_spacing)
            }
            // The footer gets the bottom margin in front of it, so the end-of-list check below
            // adds nothing after it.
            current is FooterListModel -> {
                insertSpaceBeforeCurrent(R.dimen.core_list_marginBottom)
            }
            // After an ErrorModel the next item gets group spacing, unless an earlier branch has
            // already handled the pair.
            previous is ErrorModel -> {
                insertSpaceBeforeCurrent(R.dimen.core_list_componentgroup_spacing)
            }
        }

        // True only for the last item. addSpace then appends at the end, because the cursor is
        // past the last element.
        if (!iterator.hasNext() && current !is FooterListModel) {
            addSpace(R.dimen.core_list_marginBottom)
        }

        previous = current
    }

    return mutableList
}

/**
 * Base adapter rendering component models as their matching views.
 */
class MyBaseAdapter(initialData: List<IComponentModel>? = null) :
    ListAdapter<IComponentModel, MyBaseAdapter.ViewHolder>(MyBaseDiffUtilCallback()) {
    /**
     * Listener which is triggered when items of the list changed.
     */
    var onListChangedListener: ((previousList: List<IComponentModel>, currentList: List<IComponentModel>) -> Unit)? =
        null

    /**
     * Flag indicating if adapter is used at the landing page view.
     */
    var isLandingPage = false
        set(value) {
            // notifyDataSetChanged rebinds the current rows but does not rerun insertSpacing. The
            // landing page top margin therefore applies only to lists submitted after the flag is
            // set.
            field = value
            // Notify all items of list as they are affected
            notifyDataSetChanged()
        }

    /**
     * Runs while isLandingPage is still false, so initial data is spaced as a non-landing page;
     * null initial data leaves the adapter empty.
     */
    init {
        // Set initial data if provided
        submitList(initialData)
    }

    /**
     * Every list passes through insertSpacing before diffing. getItem positions and the lists
     * given to onListChangedListener therefore include the inserted SpaceModel rows, and each
     * item's position is shifted by the spaces in front of it.
     */
    override fun submitList(list: List<IComponentModel>?) {
        // Insert spacing between items
        super.submitList(list.insertSpacing(isLandingPage))
    }

    /**
     * Two models choose between two view types by a flag: ErrorModel by isCompact, and
     * TopUpHeaderModel by isActionable, which then selects the theme overlay in
     * onCreateViewHolder. Any other unlisted model class throws, so a new model needs a case here,
     * a constant below and a view in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            // Base
            is SpaceModel -> SPACE
            is HeaderModel -> HEADER
            is SectionHeaderModel -> SECTION_HEADER
            is ListItemModel -> LIST_ITEM
            is SwitchListItemModel -> LIST_ITEM_SWITCH
            is RadioButtonListItemModel -> LIST_ITEM_RADIOBUTTON
            is CheckboxListItemModel -> LIST_ITEM_CHECKBOX
            is LabeledListItemModel -> LIST_ITEM_LABEL
            is VersionTextModel -> TEXT_VERSION
            is ErrorModel -> if ((getItem(position) as ErrorModel).isCompact) ERROR_COMPACT else ERROR
            is AlertModel -> ALERT_INLINE
            is FooterListModel -> FOOTER
            is SkeletonLoadingModel -> SKELETON_LOADING
            is ActionableHeaderModel -> HEADER_ACTIONABLE
            is TertiaryButtonListItemModel -> LIST_ITEM_BUTTON_TERTIARY
            is LoadingModel -> LIST_ITEM_LOADING
            is InvoiceListItemModel -> LIST_ITEM_INVOICE
            is PaymentMethodListItemModel -> LIST_ITEM_PAYMENTMETHOD
            is MultiLineListItemModel -> LIST_ITEM_MULTILINE
            is MessageCardModel -> CARD_MESSAGE
            is OptionCategoryListItemModel -> LIST_ITEM_OPTIONCATEGORY
            is AccordionRadioButtonListItemModel -> LIST_ITEM_ACCORDIONRADIOBUTTON
            is SpannedTextModel -> TEXT_SPANNED
            is PlanListItemModel -> LIST_ITEM_PLAN
            is PlanCategoryHeaderModel -> HEADER_PLAN_CATEGORY
            is UsageDetailListItemModel -> LIST_ITEM_USAGE_DETAIL
            is BoyUsageSimulatorModel -> BOY_USAGE_SIMULATOR
            is TopUpHeaderModel -> if ((getItem(position) as TopUpHeaderModel).isActionable) HEADER_TOPUP_ACTIONABLE else HEADER_TOPUP
            is UsageHistoryListItemModel -> LIST_ITEM_USAGEHISTORY
            is ImageHeaderModel -> HEADER_IMAGE
            is ContactListItemModel -> LIST_ITEM_CONTACT
            is UsageAlertChannelListItemModel -> LIST_ITEM_USAGEALERTCHANNEL
            is TextInputListItemModel -> LIST_ITEM_TEXTINPUT
            is EmptyStateBlockModel -> EMPTY_STATE_BLOCK
            is ActiveMobileLineListItemModel -> LIST_ITEM_ACTIVEMOBILELINE
            is AvailableMobileLineListItemModel -> LIST_ITEM_AVAILABLEMOBILELINE
            is VoicemailMessageListItemModel -> LIST_ITEM_VOICEMAIL_MESSAGE
            is TagModel -> TAG
            is GridListModel -> GRID_LIST
            is OutOfBundleLimitModel -> CARD_BUDGET_CAPPING_LIMIT
            is TertiaryListItemModel -> LIST_ITEM_TERTIARY
            is BudgetCappingBarringSectionModel -> BUDGET_CAPPING_BARRING_SECTION
            is GenericStaticLayoutModel -> GENERIC_STATIC_LAYOUT
            is ExclusiveWebDealModel -> EXCLUSIVE_WEB_DEAL
            is OutOfBundleCheckupCardModel -> OUT_OF_BUNDLE_CHECKUP_CARD
            else -> throw IllegalArgumentException("Unsupported model ${getItem(position).javaClass.simpleName}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            when (viewType) {
                // Base
                SPACE -> SpaceView(parent.context)
                HEADER -> HeaderView(parent.context)
                SECTION_HEADER -> SectionHeaderView(parent.context)
                LIST_ITEM -> ListItemView(parent.context)
                LIST_ITEM_SWITCH -> SwitchListItemView(parent.context)
                LIST_ITEM_RADIOBUTTON -> RadioButtonListItemView(parent.context)
                LIST_ITEM_CHECKBOX -> CheckboxListItemView(parent.context)
                LIST_ITEM_LABEL -> LabeledListItemView(parent.context)
                TEXT_VERSION -> VersionTextView(parent.context)
                ERROR -> ErrorView(parent.context)
                ERROR_COMPACT -> ErrorViewCompact(parent.context)
                ALERT_INLINE -> AlertView(parent.context)
                FOOTER -> FooterListView(parent.context)
                SKELETON_LOADING -> SkeletonLoadingView(parent.context)
                // Wrapped in the same actionable header theme overlay that HEADER_TOPUP_ACTIONABLE
                // uses.
                HEADER_ACTIONABLE -> ActionableHeaderView(
                    ContextThemeWrapper(
                        parent.context,
                        R.style.ThemeOverlay_MyBase_Header_Actionable
                    )
                )
                LIST_ITEM_BUTTON_TERTIARY -> TertiaryButtonListItemView(parent.context)
                LIST_ITEM_LOADING -> LoadingListItem(parent.context)
                LIST_ITEM_INVOICE -> InvoiceListItemView(parent.context)
                LIST_ITEM_PAYMENTMETHOD -> PaymentMethodListItemView(parent.context)
                LIST_ITEM_MULTILINE -> MultiLineListItemView(parent.context)
                CARD_MESSAGE -> MessageCardView(parent.context)
                LIST_ITEM_OPTIONCATEGORY -> OptionCategoryListItemView(parent.context)
                LIST_ITEM_ACCORDIONRADIOBUTTON -> AccordionRadioButtonListItemView(parent.context)
                TEXT_SPANNED -> SpannedTextView(parent.context)
                LIST_ITEM_PLAN -> PlanListItemView(parent.context)
                HEADER_PLAN_CATEGORY -> PlanCategoryHeaderView(parent.context)
                LIST_ITEM_USAGE_DETAIL -> UsageDetailListItemView(parent.context)
                BOY_USAGE_SIMULATOR -> BoyUsageSimulatorView(parent.context)
                // HEADER_TOPUP and HEADER_TOPUP_ACTIONABLE build the same view class and differ
                // only in the theme overlay on its context. Because they are separate view types,
                // a recycled top-up header is never reused with the other theme.
                HEADER_TOPUP -> TopUpHeaderView(
                    ContextThemeWrapper(
                        parent.context,
                        R.style.ThemeOverlay_MyBase_Header
                    )
                )
                HEADER_TOPUP_ACTIONABLE -> TopUpHeaderView(
                    ContextThemeWrapper(
                        parent.context,
                        R.style.ThemeOverlay_MyBase_Header_Actionable
                    )
                )
                GRID_LIST -> GridListView(parent.context)
                LIST_ITEM_USAGEHISTORY -> UsageHistoryListItemView(parent.context)
                HEADER_IMAGE -> ImageHeaderView(parent.context)
                LIST_ITEM_CONTACT -> ContactListItemView(parent.context)
                LIST_ITEM_USAGEALERTCHANNEL -> UsageAlertChannelListItemView(parent.context)
                LIST_ITEM_TEXTINPUT -> TextInputListItemView(parent.context)
                EMPTY_STATE_BLOCK -> EmptyStateBlockView(parent.context)
                LIST_ITEM_ACTIVEMOBILELINE -> ActiveMobileLineListItemView(parent.context)
                LIST_ITEM_AVAILABLEMOBILELINE -> AvailableMobileLineListItemView(parent.context)
                LIST_ITEM_VOICEMAIL_MESSAGE -> VoicemailMessageListItemView(parent.context)
                TAG -> TagView(parent.context)
                CARD_BUDGET_CAPPING_LIMIT -> OutOfBundleLimitCard(parent.context)
                LIST_ITEM_TERTIARY -> TertiaryListItemView(parent.context)
                BUDGET_CAPPING_BARRING_SECTION -> BudgetCappingBarringSectionView(parent.context)
                GENERIC_STATIC_LAYOUT -> GenericStaticLayoutView(parent.context)
                EXCLUSIVE_WEB_DEAL -> ExclusiveWebDealView(parent.context)
                OUT_OF_BUNDLE_CHECKUP_CARD -> OutOfBundleCheckupCard(parent.context)
                else -> throw IllegalArgumentException("Unsupported viewType $viewType")
            }
        )
    }

    /**
     * The cast relies on onCreateViewHolder creating, for each view type, a view that implements
     * IComponentView and accepts the model class that getItemViewType matched to it.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Bind data via model
        (holder.itemView as IComponentView<IComponentModel>).bind(getItem(position))
    }

    override fun onCurrentListChanged(
        previousList: MutableList<IComponentModel>,
        currentList: MutableList<IComponentModel>,
    ) {
        // ListAdapter calls this after each submitted list is committed. Both lists already
        // contain the inserted spacing rows, and the listener runs after the superclass hook.
        super.onCurrentListChanged(previousList, currentList)

        // Notify listener if registered
        onListChangedListener?.invoke(previousList, currentList)
    }

    /**
     * Inner class representation of the view.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * View types.
     */
    companion object ViewType {
        // Base
        private const val SPACE: Int = 0
        /**
         * Values only need to be distinct, because RecyclerView compares view types by value when
         * picking recycled views; 41 is not assigned.
         */
        private const val HEADER: Int = 1
        private const val SECTION_HEADER: Int = 2
        private const val LIST_ITEM: Int = 3
        private const val LIST_ITEM_SWITCH: Int = 4
        private const val LIST_ITEM_RADIOBUTTON: Int = 5
        private const val LIST_ITEM_CHECKBOX: Int = 6
        private const val LIST_ITEM_LABEL: Int = 7
        private const val TEXT_VERSION: Int = 8
        private const val ERROR: Int = 9
        private const val ERROR_COMPACT: Int = 10
        private const val ALERT_INLINE: Int = 11
        private const val FOOTER: Int = 12
        private const val SKELETON_LOADING: Int = 13
        private const val HEADER_ACTIONABLE: Int = 14
        private const val LIST_ITEM_BUTTON_TERTIARY: Int = 15
        private const val LIST_ITEM_LOADING: Int = 16
        private const val LIST_ITEM_INVOICE: Int = 17
        private const val LIST_ITEM_PAYMENTMETHOD: Int = 18
        private const val LIST_ITEM_MULTILINE: Int = 19
        private const val CARD_MESSAGE: Int = 20
        private const val LIST_ITEM_OPTIONCATEGORY: Int = 21
        private const val LIST_ITEM_ACCORDIONRADIOBUTTON: Int = 22
        private const val TEXT_SPANNED: Int = 23
        private const val LIST_ITEM_PLAN: Int = 24
        private const val HEADER_PLAN_CATEGORY: Int = 25
        private const val LIST_ITEM_USAGE_DETAIL: Int = 26
        private const val BOY_USAGE_SIMULATOR: Int = 27
        private const val HEADER_TOPUP: Int = 28
        private const val HEADER_TOPUP_ACTIONABLE: Int = 29
        private const val GRID_LIST: Int = 30
        private const val LIST_ITEM_USAGEHISTORY: Int = 31
        private const val HEADER_IMAGE: Int = 32
        private const val LIST_ITEM_CONTACT: Int = 33
        private const val LIST_ITEM_USAGEALERTCHANNEL: Int = 34
        private const val LIST_ITEM_TEXTINPUT: Int = 35
        private const val EMPTY_STATE_BLOCK: Int = 36
        private const val LIST_ITEM_ACTIVEMOBILELINE: Int = 37
        private const val LIST_ITEM_AVAILABLEMOBILELINE: Int = 38
        private const val LIST_ITEM_VOICEMAIL_MESSAGE: Int = 39
        private const val TAG: Int = 40
        private const val CARD_BUDGET_CAPPING_LIMIT: Int = 42
        private const val LIST_ITEM_TERTIARY: Int = 43
        private const val BUDGET_CAPPING_BARRING_SECTION: Int = 44
        private const val GENERIC_STATIC_LAYOUT: Int = 45
        private const val EXCLUSIVE_WEB_DEAL: Int = 46
        private const val OUT_OF_BUNDLE_CHECKUP_CARD: Int = 47
    }
}
