/*
 * Creates the shared holder for the uuid of the last message whose animation finished. It starts
 * as null, so no message counts as animated yet.
 */
package co.selrania.base.inboxmessages.overview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object InboxMessagesOverviewLastMessageUuidAnimatedInitializer : () -> MutableState<String?> {
    override operator fun invoke(): MutableState<String?> = mutableStateOf(null)
}
