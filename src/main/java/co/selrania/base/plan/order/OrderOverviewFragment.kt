package co.selrania.base.plan.order

import android.content.Context
import co.selrania.base.R
import co.selrania.base.data.models.sales.ReviewOptionCategory

/**
 * Categories without a name are shown under the localized "other" label.
 */
internal fun ReviewOptionCategory.getName(context: Context): String {
    return name ?: context.getString(R.string.options_category_name_other)
}
