/*
 * Lists the external web destinations the app can open. Each one holds a string resource id
 * instead of a literal address, so the URL has to be resolved through resources before use.
 */
package co.selrania.base.core.navigation

import androidx.annotation.StringRes
import co.selrania.base.core.R

/**
 * url is a resource id, not a text URL; pass it to getString before building an intent.
 */
enum class ExternalLink(@StringRes val url: Int) {
    LEGAL_INFO(R.string.external_link_legal),
    REQUEST_SIM(R.string.external_link_request_sim),

    BLOCK_SIM(R.string.external_link_block_card),
    BLOCK_SERVICE(R.string.external_link_block_service),

    CONTACT(R.string.external_link_contact),

    SHOP_LOCATOR(R.string.external_link_support_shops),
    FAQ(R.string.external_link_support_faq),
    MESSAGE_UNAUTHENTICATED(R.string.external_link_support_message_unauthenticated),
    USAGE_BASEUNLIMITED_FAIRUSEPOLICY(R.string.external_link_baseunlimited_fairusepolicy),
    FREE_DATA_DAY(R.string.external_link_freedataday),

    INVOICES_DIRECT_DEBIT(R.string.external_link_invoices_direct_debit),
    INVOICES_HIGHER_BILL(R.string.external_link_higher_bill),
    INVOICES_FIRST_BILL(R.string.external_link_higher_first_bill),
    GDPR(R.string.external_link_gdpr),
    SIMSWAP_FAQ(R.string.external_link_esim_faq_url)
}
