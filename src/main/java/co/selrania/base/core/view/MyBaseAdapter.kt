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

/**
 * Returns a copy with SpaceModels inserted. The input list is left untouched, and null or empty
 * input comes back as is.
 */
private fun List<IComponentModel>?.insertSpacing(isLandingPage: Boolean): List<IComponentModel>? {
    if (isNullOrEmpty()) return this

    val mutableList = toMutableList()
    val iterator = mutableList.listIterator()

    fun addSpace(@DimenRes dimenRes: Int) {
        iterator.add(SpaceModel.fromDimenRes(dimenRes))
    }

    // Steps back over current, inserts before it, then steps past it again. For example, [A, B]
    // with the cursor after B becomes [A, S, B], with the cursor still after B.
    fun insertSpaceBeforeCurrent(@DimenRes dimenRes: Int) {
        iterator.previous()
        iterator.add(SpaceModel.fromDimenRes(dimenRes))
        iterator.next()
    }

    var previous: IComponentModel = mutableList.first()

    when (previous) {
        is ImageHeaderModel,
        is ActionableHeaderModel,
        is TopUpHeaderModel,
        is LoadingModel,
        is ActiveMobileLineListItemModel -> { /* do nothing */ } //components with own layout containing space
        else -> {
            when {
                isLandingPage -> { //slightly more top margin for landingpages only
                    // The iterator has not moved yet, so this space lands at index 0, ahead of the
                    // first item.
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

    // The first item is read again here. next() never returns spaces added through the iterator,
    // so previous and current are always original models.
    previous = iterator.next()

    while (iterator.hasNext()) {
        val current = iterator.next()
        // Branch order matters because the first match wins. The pairs above suppress later rules,
        // so a text input followed by a section header gets no space.
        when {
            current is LoadingModel || previous is LoadingModel -> { /* do nothing */ } //components with own layout containing space
            current is TextInputListItemModel && previous is HeaderModel -> { /* do nothing */ } //components with own layout containing space
            previous is TextInputListItemModel && current is SectionHeaderModel -> { /* do nothing */ } //components with own layout containing space
            previous is ActiveMobileLineListItemModel -> { /* do nothing */ } //components with own layout containing space
            (previous is HeaderModel || previous is ActionableHeaderModel || previous is TopUpHeaderModel)
                    && current !is SectionHeaderModel && current !is TertiaryButtonListItemModel -> {
                insertSpaceBeforeCurrent(R.dimen.core_list_componentgroup_spacing)
            }
            current is SectionHeaderModel -> {
                insertSpaceBeforeCurrent(R.dimen.core_list_componentgroup_spacing)
            }
            current is AlertModel || previous is AlertModel -> {
                insertSpaceBeforeCurrent(R.dimen.core_list_componentgroup_spacing)
            }
            current is FooterListModel -> {
                insertSpaceBeforeCurrent(R.dimen.core_list_marginBottom)
            }
            previous is ErrorModel -> {
                insertSpaceBeforeCurrent(R.dimen.core_list_componentgroup_spacing)
            }
        }

        // Footers already got core_list_marginBottom above them. A one-item list never enters this
        // loop, so it gets no bottom margin.
        if (!iterator.hasNext() && current !is FooterListModel) {
            addSpace(R.dimen.core_list_marginBottom)
        }

        previous = current
    }

    return mutableList
}
