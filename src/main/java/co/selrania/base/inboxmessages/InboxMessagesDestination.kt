/*
 * Builds the inbox message routes, where the details route carries the message UUID as a query
 * argument.
 */
package co.selrania.base.inboxmessages

object InboxMessagesDestination {

    const val MESSAGE_UUID = "messageUuid"

    private const val IM_OVERVIEW_ROUTE = "/inboxmessages"
    private const val IM_DETAILS_ROUTE = "$IM_OVERVIEW_ROUTE?$MESSAGE_UUID={$MESSAGE_UUID}"

    val overviewRoute get() = IM_OVERVIEW_ROUTE
    /**
     * Inserts the UUID unchanged, so buildDetailsRoute("abc") gives
     * /inboxmessages?messageUuid=abc.
     */
    fun buildDetailsRoute(messageUuid: String) = IM_DETAILS_ROUTE.replace("{$MESSAGE_UUID}", messageUuid)
    val detailsRoute get() = IM_DETAILS_ROUTE
}
