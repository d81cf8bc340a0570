/*
 * No-op five-argument callback, passed as onSimDataValidated in SimActivationInputContent; only
 * orderNumber and msisdn may be null, and all arguments are ignored.
 */
package co.selrania.base.mobileonboarding.activation.input

import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.data.models.product.ProductCategory

val SimActivationInputPrefillCallback: (
    orderNumber: String?,
    msisdn: String?,
    simNumber: String,
    orderType: OrderType,
    productCategory: ProductCategory
) -> Unit = { _, _, _, _, _ -> }
