/*
 * Renders one inbox message as a lazy-list row that the user deletes by swiping it from end to
 * start, with an optional hint animation wrapped around the row. One remembered dismiss state
 * drives two things: AnimatedVisibility hides the row once it is dismissed, and a launched effect
 * reports that dismissal through onMessageDeleted. Taps on the row go through a debounced click to
 * onMessageClicked.
 */
package co.selrania.base.inboxmessages.overview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FixedThreshold
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import co.selrania.base.data.models.inbox.InboxMessage
import co.selrania.base.inboxmessages.common.InboxMessageUtil
import co.selrania.base.ui.compose.components.list.ListItemHintAnimation
import co.selrania.base.ui.compose.util.clickableDebounced

@ExperimentalMaterialApi
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.AnimatedInboxMessageListItem(
    message: InboxMessage,
    animate: Boolean,
    onAnimationCompleted: () -> Unit,
    onMessageClicked: (InboxMessage) -> Unit,
    onMessageDeleted: (InboxMessage) -> Unit,
) {
    val dismissState = rememberDismissState()
    // The row stays visible until the dismiss state settles as dismissed from end to start, and
    // then AnimatedVisibility collapses it.
    val visible = !dismissState.isDismissed(DismissDirection.EndToStart)
    AnimatedVisibility(
        visible = visible,
    ) {
        SwipeToDismiss(
            state = dismissState,
            directions = setOf(
                DismissDirection.EndToStart,
            ),
            // Swiping towards the start dismisses once a quarter of the width is passed
            dismissThresholds = {
                when (it) {
                    // Only EndToStart is in the directions set, so the zero fixed threshold for
                    // other directions is never used.
                    DismissDirection.EndToStart -> FractionalThreshold(0.25f)
                    else -> FixedThreshold(0.dp)
                }
            },
            background = {},
            dismissContent = {
                ListItemHintAnimation(
                    animate,
                    onAnimationCompleted
                ) {
                    // animateItemPlacement lets the row slide to its new position when
                    // neighbouring items are removed or reordered in the lazy list.
                    val clickModifier = Modifier
                        .animateItemPlacement()
                        .clickableDebounced {
                            onMessageClicked(message)
                        }
                    InboxMessageListItem(
                        title = message.payload.title,
                        preview = InboxMessageUtil.getPreview(message.payload),
                        startDate = message.startDate,
                        endDate = message.endDate,
                        type = message.payload.type,
                        modifier = clickModifier,
                        isRead = message.read,
                    )
                }
            }
        )
    }
    // Keyed on currentValue, so the effect runs again each time the settled dismiss value changes.
    // A swipe that snaps back never reaches the dismissed state and never triggers deletion.
    LaunchedEffect(dismissState.currentValue) {
        if (dismissState.isDismissed(DismissDirection.EndToStart)) {
            onMessageDeleted(message)
        }
    }
}
