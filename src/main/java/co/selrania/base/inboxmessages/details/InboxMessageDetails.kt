/*
 * Shows one inbox message as a Compose screen and picks a loaded, error or loading layout from the
 * view model's GenericState. The stateful entry point starts a load whenever the uuid changes,
 * collects the view model state and hands it to a stateless content function. Once a loaded
 * message is on screen, an effect reports it; the view model handles it first, and the caller's
 * onMessageDisplayed runs only from the view model's onComplete. Previews drive the stateless
 * content with fixed states and no-op callbacks.
 */
package co.selrania.base.inboxmessages.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.inbox.InboxMessage
import co.selrania.base.inboxmessages.common.InboxMessageUtil
import co.selrania.base.inboxmessages.details.components.InboxMessageDetailsPlainBody
import co.selrania.base.inboxmessages.details.components.InboxMessageHeader
import co.selrania.base.ui.compose.components.parallax.ParallaxNavBar
import co.selrania.base.ui.compose.components.parallax.ParallaxScaffold
import co.selrania.base.ui.compose.components.topbar.TopBar
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme
import com.jakewharton.threetenabp.AndroidThreeTen
import org.koin.androidx.compose.getViewModel

/**
 * Stateful
 */
@Composable
fun InboxMessageDetails(
    onNavigateBack: () -> Unit,
    onMessageDisplayed: (InboxMessage) -> Unit,
    messageUuid: String,
    viewModel: InboxMessageDetailsViewModel = getViewModel()
) {

    // Keyed on messageUuid, so the load runs on first composition and again only when the uuid
    // changes; recompositions with the same uuid do not reload.
    LaunchedEffect(key1 = messageUuid, block = {
        viewModel.loadInboxMessage(messageUuid)
    })

    // Reading .value of the collected state makes this composable recompose on every new state the
    // view model emits.
    val inboxMessageState = viewModel.state.collectAsState().value

    // The caller's callback is wrapped so the view model handles the displayed message first; the
    // caller hears about it only when the view model calls onComplete.
    InboxMessageDetailsContent(
        onNavigateBack = { onNavigateBack.invoke() },
        state = inboxMessageState,
        onMessageDisplayed = { message: InboxMessage ->
            // params: message & callback
            // the callback runs once the view model has handled the displayed message
            viewModel.onMessageDisplayed(message = message, onComplete = {
                onMessageDisplayed.invoke(message)
            })
        }
    )

}

/**
 * @param onNavigateBack Use to navigate back
 * @param state State of current InboxMessage
 * @param onMessageDisplayed Invoked once the loaded message is displayed
 */
@Composable
private fun InboxMessageDetailsContent(
    onNavigateBack: () -> Unit,
    state: GenericState<InboxMessage>,
    onMessageDisplayed: (InboxMessage) -> Unit
) {

    // Only Success and Error are matched; every other GenericState, Loading included, falls
    // through to the loading layout.
    when (state) {
        is GenericState.Success -> {
            InboxMessageDetailsContentLoaded(
                success = state,
                onNavigateBack = onNavigateBack,
                onMessageDisplayed = onMessageDisplayed
            )
        }

        is GenericState.Error -> {
            InboxMessageDetailsContentError(
                message = state.message,
                onNavigateBack = onNavigateBack
            )
        }

        else -> {
            InboxMessageDetailsContentLoading(
                onNavigateBack = onNavigateBack
            )
        }
    }

}

/**
 * Shown only for Success. The LaunchedEffect after the scaffold is keyed on the message, and keys
 * are compared by equals, so a new Success carrying an equal message does not report it again,
 * while a different message does.
 */
@Composable
private fun InboxMessageDetailsContentLoaded(
    success: GenericState.Success<InboxMessage>, // item
    onNavigateBack: () -> Unit, // user can navigate back
    onMessageDisplayed: (InboxMessage) -> Unit
) {

    val message = success.value // item
    val scrollState = rememberScrollState() // user can scroll parallax

    // The nav bar, header and scaffold share one scrollState, so the bar and the header both
    // respond to the same body scroll.
    ParallaxScaffold(

        scrollState = scrollState,

        topBar = {
            ParallaxNavBar(
                title = message.payload.title,
                onNavClick = onNavigateBack,
                scrollState = scrollState
            )
        },

        header = {
            InboxMessageHeader(
                title = message.payload.title,
                backgroundImageUrl = message.payload.headerImage,
                scrollState = scrollState
            )
        },

        body = {
            InboxMessageDetailsPlainBody(
                inboxMessage = message
            )
        }

    )

    /*
    When the content is presented to the user,
    notify the listener.
     */
    LaunchedEffect(key1 = message, block = {
        onMessageDisplayed.invoke(message)
    })

}

/**
 * Keeps the parallax frame while loading, with the overview title in the nav bar and an empty
 * header and body.
 */
@Composable
private fun InboxMessageDetailsContentLoading(
    onNavigateBack: () -> Unit
) {

    // The scroll state is created even though there is no content, because ParallaxScaffold and
    // ParallaxNavBar take one in every layout.
    val scrollState = rememberScrollState() // user can scroll parallax

    ParallaxScaffold(

        scrollState = scrollState,

        topBar = {
            ParallaxNavBar(
                title = stringResource(id = R.string.inboxmessages_overview_title),
                onNavClick = onNavigateBack,
                scrollState = scrollState
            )
        },

        header = {
            // N/A
        },

        body = {
            // N/A
        }

    )

}

/**
 * Uses a plain Scaffold with a TopBar that has no title, so the back action stays available when
 * loading fails.
 */
@Composable
private fun InboxMessageDetailsContentError(
    message: ErrorMessage,
    onNavigateBack: () -> Unit
) {

    // The context is needed because the error title and body are resolved through
    // getSpanned(context).
    val context = LocalContext.current

    Scaffold(

        topBar = {
            TopBar(
                title = null, // N/A
                onNavClick = onNavigateBack
            )
        },

        content = {
            Column(
                modifier = Modifier
                    .padding(it)
                    .padding(
                        horizontal = MyBaseContentPadding.horizontal
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // contentDescription is null, so the icon is not announced on its own and the
                // title text below carries the meaning.
                Icon(
                    painter = painterResource(id = R.drawable.ico_24_attention),
                    contentDescription = null,
                    tint = MaterialTheme.colors.error
                )
                Spacer(modifier = Modifier.size(6.dp))
                // toString drops any span styling from the resolved text, so Text gets plain text
                // styled only by this color and typography.
                Text(
                    text = message.title.getSpanned(context).toString(),
                    color = MyBaseTheme.colors.textColorSecondary,
                    style = MaterialTheme.typography.h5
                )
                Spacer(modifier = Modifier.size(6.dp))
                Text(
                    text = message.body.getSpanned(context).toString(),
                    color = MyBaseTheme.colors.textColorSecondary,
                    style = MaterialTheme.typography.body2
                )
            }
        }


    )

}

// region Previews

@Preview
@Composable
private fun PreviewInboxMessagesOverviewLoaded() {
    // The Success preview uses the InboxMessageUtil fixture, so its LaunchedEffect fires the no-op
    // onMessageDisplayed.
    PreviewInboxMessageDetailsContent(
        state = GenericState.Success(value = InboxMessageUtil.Preview.fixture)
    )
}

@Preview
@Composable
private fun PreviewInboxMessageDetailsContentError() {
    // The Error preview uses GenericState.Error.getGeneric() as its sample error.
    PreviewInboxMessageDetailsContent(
        state = GenericState.Error.getGeneric()
    )
}

@Preview
@Composable
private fun PreviewInboxMessageDetailsContentLoading() {
    // The Loading preview goes through the else branch of the when.
    PreviewInboxMessageDetailsContent(
        state = GenericState.Loading()
    )
}

@Composable
private fun PreviewInboxMessageDetailsContent(
    state: GenericState<InboxMessage>
) {

    // AndroidThreeTen.init sets up the ThreeTen backport's time-zone data from the preview
    // context, so any ThreeTen date-time use while rendering has that data; it is called again on
    // each recomposition of the preview.
    AndroidThreeTen.init(LocalContext.current)

    // darkTheme = false pins every preview to the light palette.
    MyBaseTheme(darkTheme = false) {
        // The no-op callbacks let the Success branch run its effect without any view model or
        // navigation.
        InboxMessageDetailsContent(
            onNavigateBack = { /*NOP*/ },
            state = state,
            onMessageDisplayed = { /*NOP*/ }
        )
    }

}

//endregion
