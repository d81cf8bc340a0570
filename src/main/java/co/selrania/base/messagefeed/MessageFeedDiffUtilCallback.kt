/*
 * Lets DiffUtil match feed messages across list updates by id, and decide by equality whether a
 * card needs rebinding.
 */
package co.selrania.base.messagefeed

import androidx.recyclerview.widget.DiffUtil
import co.selrania.base.data.models.message.FeedMessage

/**
 * A message keeps its place in the feed by id; any other change in it rebinds its card.
 */
class MessageFeedDiffUtilCallback : DiffUtil.ItemCallback<FeedMessage>() {

    /**
     * Ids must be unique within a list.
     */
    override fun areItemsTheSame(oldItem: FeedMessage, newItem: FeedMessage): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: FeedMessage, newItem: FeedMessage): Boolean = oldItem == newItem
}
