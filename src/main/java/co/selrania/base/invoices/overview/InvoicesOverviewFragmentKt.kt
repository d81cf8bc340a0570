package co.selrania.base.invoices.overview

import android.content.Context
import android.view.View
import co.selrania.base.core.util.DateTimeFormatUtil
import co.selrania.base.data.models.billing.InvoiceData
import co.selrania.base.invoices.getAmountText
import co.selrania.base.invoices.getIcon
import co.selrania.base.invoices.getOutstandingAmountText
import co.selrania.base.invoices.getTag
import co.selrania.base.model.toText
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.listitem.InvoiceListItemModel
import org.threeten.bp.format.FormatStyle

/* INVOICE */
private fun InvoiceData.toListItem(
    context: Context,
    onClick: View.OnClickListener,
): IComponentModel =
    InvoiceListItemModel(
        title =
            DateTimeFormatUtil
                .formatDate(
                    context = context,
                    date = date,
                    formatStyle = FormatStyle.LONG,
                ).toText(),
        subTitle = getAmountText(),
        contentDescription = getOutstandingAmountText(context),
        indicator = getIcon(),
        tag = getTag(context),
        onClick = onClick,
    )
