/*
 * Pairs an eligible option category with its list of modifications for one list entry, exposed
 * through IComponentModel and IClickable, with onClick defaulting to null when no listener is
 * given.
 */
package co.selrania.base.plan.options.overview

import android.view.View

import co.selrania.base.data.models.migration.EligibleOptionCategory
import co.selrania.base.plan.options.OptionModification
import co.selrania.base.ui.IClickable
import co.selrania.base.ui.IComponentModel

data class OptionCategoryListItemModel(
    val optionCategory: EligibleOptionCategory,
    val modifications: List<OptionModification>,
    override val onClick: View.OnClickListener? = null
) : IComponentModel, IClickable
