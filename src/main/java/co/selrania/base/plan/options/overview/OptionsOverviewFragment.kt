package co.selrania.base.plan.options.overview

import co.selrania.base.R
import co.selrania.base.data.models.product.EligibleOptionsSection
import co.selrania.base.data.models.product.EligibleOptionsType
import co.selrania.base.model.Text

/**
 * The when must cover every EligibleOptionsType, so adding a type requires a title here.
 */
private val EligibleOptionsSection.title: Text
    get() = when (type) {
        EligibleOptionsType.Calling -> Text.fromStringRes(R.string.options_overview_section_calling_title)
        EligibleOptionsType.Data -> Text.fromStringRes(R.string.options_overview_section_data_title)
        EligibleOptionsType.Other -> Text.fromStringRes(R.string.options_overview_section_other_title)
    }
