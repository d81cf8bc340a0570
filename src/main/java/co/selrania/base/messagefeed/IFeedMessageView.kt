/*
 * Card views implement this so the adapter can bind each message.
 */
package co.selrania.base.messagefeed

import co.selrania.base.data.models.message.FeedMessage

interface IFeedMessageView {
    fun bind(message: FeedMessage)
}
