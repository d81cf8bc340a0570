package co.selrania.base.plan.overview

import android.content.Context
import androidx.annotation.DrawableRes
import co.selrania.base.R
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.product.ProductOption
import co.selrania.base.data.models.product.ProductOptionType
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.plan.formatAsMonthlyCurrency
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.listitem.ListItemModel

private fun ProductOption.toListItem(context: Context): IComponentModel {
    return ListItemModel(
        image = Image.fromDrawableRes(getIcon(optionType)),
        title = name.toText(),
        subtitle = when {
            isIncluded -> Text.fromStringRes(R.string.plan_overview_activeoptions_included)
            // Included options show "included" whatever their price. Recurrent prices are shown
            // per month. One-time or missing prices leave the subtitle empty.
            price?.type == PriceType.Recurrent -> price!!.formatAsMonthlyCurrency(context)
                .toText()
            price?.type == PriceType.OneTime -> null
            else -> null
        }
    )
}

/**
 * Only BaseCloud and Spotify have dedicated icons. Every other option type falls back to the
 * success icon.
 */
@DrawableRes
private fun getIcon(icon: ProductOptionType) = when (icon) {
    ProductOptionType.BaseCloud -> R.drawable.ico_24_cloud
    ProductOptionType.Spotify -> R.drawable.ico_24_spotify
    else -> R.drawable.ico_24_success
}
