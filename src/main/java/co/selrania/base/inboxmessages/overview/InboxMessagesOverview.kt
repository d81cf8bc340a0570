/*
 * Renders the inbox message overview screen in Jetpack Compose, joining a view model's state
 * flows, an alert manager and analytics to a stateless content composable. InboxMessagesOverview
 * collects three flows, forwards user actions to the view model or the caller, and sends an
 * analytics event after each one. InboxMessagesOverviewContent picks one body per GenericState: a
 * list, an empty view, an error view, or a loading skeleton for any other value, null included.
 * The list shows at most five messages until show-all is pressed, and it reports what it displayed
 * through onMessagesDisplayed. Previews pass fixed states through the same content composable.
 */
package co.selrania.base.inboxmessages.overview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.alert.postBottomAlert
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.data.models.inbox.InboxMessage
import co.selrania.base.data.models.inbox.InboxMessagePayload
import co.selrania.base.data.models.inbox.InboxMessages
import co.selrania.base.ui.component.alert.Alert
import co.selrania.base.ui.compose.components.button.TertiaryButton
import co.selrania.base.ui.compose.components.topbar.TopBar
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

import com.jakewharton.threetenabp.AndroidThreeTen

import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel

/**
 * Entry point of the screen, with the view model, alert manager and analytics resolved from Koin
 * by default so callers only pass the navigation callbacks.
 */
@Composable
fun InboxMessagesOverview(
  onNavigateBack: () -> Unit,
  onMessageClicked: (InboxMessage) -> Unit,
  viewModel: InboxMessagesOverviewViewModel = getViewModel(),
  alertManager: AlertManager = get(),
  analytics: MyBaseAnalytics = get(),
) {
  // Reading value from collectAsState means this composable recomposes on every emission of state
  // and showAllMessages.
  val state = viewModel.state.collectAsState().value
  val showAllMessages = viewModel.showAllMessages.collectAsState().value

  // In each wrapper the caller or view model runs first and the analytics event follows, with the
  // message title and messageUuid for message clicks and deletions.
  InboxMessagesOverviewContent(
    onNavigateBack = {
      onNavigateBack()
      analytics.trackGeneralYourinboxBackarrowClick(MyBaseAnalytics.GeneralYourinboxBackarrowClickDigitaldataEventEventinfoEventstatus.SUCCESS)
    },
    state = state,
    showAllMessages = showAllMessages,
    onShowAllMessagesClicked = viewModel::onShowAllMessagesClicked,
    onMessagesDisplayed = viewModel::onMessagesDisplayed,
    onMessageClicked = {
      onMessageClicked(it)
      analytics.trackGeneralYourinboxMessageClick(MyBaseAnalytics.GeneralYourinboxMessageClickDigitaldataEventEventinfoEventstatus.SUCCESS, it.payload.title, it.messageUuid)
    },
    onMessageDeleted = {
      viewModel.onMessageDeleted(it)
      analytics.trackGeneralYourinboxDeletemessageClick(MyBaseAnalytics.GeneralYourinboxDeletemessageClickDigitaldataEventEventinfoEventstatus.SUCCESS, it.payload.title, it.messageUuid)
    },
  )

  // A null errorState, or one that maps to a null alert model, shows nothing.
  val error = viewModel.errorState.collectAsState().value?.toAlertModel()

  if (error != null) {
    // SideEffect posts the alert only after this composition is applied, while
    // onErrorStateDisplayed is called directly during composition on the same pass.
    SideEffect { alertManager.postBottomAlert(error, Alert.Type.Error) }
    viewModel.onErrorStateDisplayed()
  }

  // Keyed on Unit, so the screen event is tracked once each time this composable enters
  // composition and not on recomposition.
  LaunchedEffect(Unit) {
    analytics.trackGeneralYourinbox()
  }
}

@Composable
private fun InboxMessagesOverviewContent(
  onNavigateBack: () -> Unit,
  state: GenericState<InboxMessages>?,
  showAllMessages: Boolean,
  onShowAllMessagesClicked: () -> Unit,
  onMessagesDisplayed: (List<InboxMessage>) -> Unit,
  onMessageClicked: (InboxMessage) -> Unit,
  onMessageDeleted: (InboxMessage) -> Unit,
) {
  // The list state is created here so that TopBar and the loaded list share one LazyListState.
  val listState = rememberLazyListState()

  Scaffold(
    modifier = Modifier.statusBarsPadding(),
    topBar = {
      TopBar(
        title = stringResource(R.string.inboxmessages_overview_title),
        onNavClick = onNavigateBack,
        lazyListState = listState,
      )
    }
  ) { padding ->
    Box(
      modifier = Modifier
        .fillMaxSize()
        .padding(padding)
        .navigationBarsPadding(),
      contentAlignment = Alignment.TopStart,
    ) {
      // Success splits further on emptiness; Error shows its message; Loading, null and any other
      // state fall through to the skeleton.
      when (state) {
        is GenericState.Success -> {
          // Checks the full message list, so a non-empty list always reaches the loaded view even
          // before show-all is pressed.
          if (state.value.messages.isEmpty()) {
            InboxMessagesOverviewEmpty()
          } else {
            InboxMessagesOverviewLoaded(
              state = listState,
              success = state,
              showAllMessages = showAllMessages,
              onShowAllMessagesClicked = onShowAllMessagesClicked,
              onMessagesDisplayed = onMessagesDisplayed,
              onMessageClicked = onMessageClicked,
              onMessageDeleted = onMessageDeleted,
            )
          }
        }

        is GenericState.Error -> {
          InboxMessagesOverviewError(state.message)
        }

        else -> {
          InboxMessagesOverviewLoading()
        }
      }
    }
  }
}

@Composable
private fun InboxMessagesOverviewLoaded(
  state: LazyListState,
  success: GenericState.Success<InboxMessages>,
  showAllMessages: Boolean,
  onShowAllMessagesClicked: () -> Unit,
  onMessagesDisplayed: (List<InboxMessage>) -> Unit,
  onMessageClicked: (InboxMessage) -> Unit,
  onMessageDeleted: (InboxMessage) -> Unit,
) {
  // With eight messages and showAllMessages false, take(5) yields the first five; with three
  // messages it yields all three.
  val messages = if (showAllMessages) success.value.messages else success.value.messages.take(5)

  // Holds the messageUuid of the most recently deleted message; rememberSaveable keeps it across
  // configuration changes and process recreation.
  var lastMessageUuidAnimated by rememberSaveable { mutableStateOf("") }

  LazyColumn(
    state = state,
  ) {
    item {
      InboxMessagesOverviewHeader(state = success)
    }

    // Keys are the message UUIDs, so items keep their identity when a deletion shifts the list;
    // LazyColumn rejects duplicate keys, so each messageUuid must be unique.
    itemsIndexed(
      items = messages,
      key = { index, item -> item.messageUuid },
    ) { index, message ->
      AnimatedInboxMessageListItem(
        message = message,
        animate = lastMessageUuidAnimated != message.messageUuid,
        onAnimationCompleted = {},
        onMessageClicked = {
          onMessageClicked(message)
        },
        onMessageDeleted = {
          lastMessageUuidAnimated = it.messageUuid
          onMessageDeleted(it)
        },
      )
    }

    item {
      // The button depends only on the flag, so it also appears when five or fewer messages exist.
      if (!showAllMessages) {
        TertiaryButton(
          text = stringResource(R.string.inboxmessages_overview_showall),
          onClick = onShowAllMessagesClicked,
          modifier = Modifier
            .padding(horizontal = MyBaseContentPadding.horizontal)
        )
      }
    }

    item {
      // Trailing spacer leaves room for the navigation bar inset plus the theme's vertical padding
      // under the last row.
      Spacer(
        Modifier
          .navigationBarsPadding()
          .height(MyBaseContentPadding.vertical)
      )
    }
  }

  // Runs on first composition and again whenever showAllMessages changes, passing the list as
  // truncated at that moment; a new message list with the same flag does not trigger it. With
  // eight messages it reports five, then eight after show-all.
  LaunchedEffect(key1 = showAllMessages) {
    onMessagesDisplayed(messages)
  }
}

@Composable
private fun InboxMessagesOverviewEmpty() {
  Column {
    // The header receives null here, as in the loading and error views, while only the loaded list
    // passes its Success state.
    InboxMessagesOverviewHeader(state = null)
    Column(modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal)) {
      Icon(
        painter = painterResource(R.drawable.ico_24_success),
        contentDescription = null,
        tint = MaterialTheme.colors.primary
      )
      Spacer(modifier = Modifier.size(6.dp))
      Text(
        text = stringResource(R.string.inboxmessages_overview_emptyscreen_title),
        color = MyBaseTheme.colors.textColorSecondary,
        style = MaterialTheme.typography.h5,
      )
      Spacer(modifier = Modifier.size(6.dp))
      Text(
        text = stringResource(R.string.inboxmessages_overview_emptyscreen_description),
        color = MyBaseTheme.colors.textColorSecondary,
        style = MaterialTheme.typography.body2,
      )
    }
  }
}

@Composable
private fun InboxMessagesOverviewLoading() {
  Column {
    InboxMessagesOverviewHeader(state = null)
    // Four fixed skeleton rows stand in for messages while the state is not yet Success or Error.
    InboxMessageListItemLoadingSkeleton()
    InboxMessageListItemLoadingSkeleton()
    InboxMessageListItemLoadingSkeleton()
    InboxMessageListItemLoadingSkeleton()
  }
}

@Composable
private fun InboxMessagesOverviewError(message: ErrorMessage) {
  val context = LocalContext.current
  Column {
    InboxMessagesOverviewHeader(state = null)
    Column(modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal)) {
      Icon(
        painter = painterResource(R.drawable.ico_24_attention),
        contentDescription = null,
        tint = MaterialTheme.colors.error
      )
      Spacer(modifier = Modifier.size(6.dp))
      Text(
        text = message.title.getSpanned(context).toString(),
        color = MyBaseTheme.colors.textColorSecondary,
        style = MaterialTheme.typography.h5,
      )
      Spacer(modifier = Modifier.size(6.dp))
      Text(
        text = message.body.getSpanned(context).toString(),
        color = MyBaseTheme.colors.textColorSecondary,
        style = MaterialTheme.typography.body2,
      )
    }
  }
}

@Preview
@Composable
private fun PreviewInboxMessagesOverviewLoaded() {
  // Three sample messages with unreadMessages set to 3; since the preview helper sets
  // showAllMessages to true, all three show and the show-all button is hidden.
  PreviewInboxMessagesOverviewContent(
    state = GenericState.Success(
      value = InboxMessages(
        unreadMessages = 3,
        messages = listOf(
          InboxMessage(
            messageUuid = "1",
            payload = InboxMessagePayload(
              title = "Message 1",
              intro = "Intro 1",
              body = "Body 1",
              type = InboxMessagePayload.Type.Unknown,
            ),
            startDate = 1L,
            pinnedUntilDate = null,
            endDate = 2L,
            read = false,
            seen = false,
          ),
          InboxMessage(
            messageUuid = "2",
            payload = InboxMessagePayload(
              title = "Message 2",
              body = "Body 2",
              summary = "Summary 2",
              type = InboxMessagePayload.Type.Unknown,
            ),
            startDate = 1L,
            pinnedUntilDate = null,
            endDate = 2L,
            read = false,
            seen = false,
          ),
          InboxMessage(
            messageUuid = "3",
            payload = InboxMessagePayload(
              title = "Message 3",
              body = "Body 3",
              type = InboxMessagePayload.Type.Promo,
            ),
            startDate = 1L,
            pinnedUntilDate = null,
            endDate = 2L,
            read = false,
            seen = false,
          ),
        )
      )
    )
  )
}

@Preview
@Composable
private fun PreviewInboxMessagesOverviewError() {
  PreviewInboxMessagesOverviewContent(
    state = GenericState.Error.getGeneric()
  )
}

@Preview
@Composable
private fun PreviewInboxMessagesOverviewEmpty() {
  PreviewInboxMessagesOverviewContent(
    state = GenericState.Success(InboxMessages(0, emptyList()))
  )
}

@Preview
@Composable
private fun PreviewInboxMessagesOverviewLoading() {
  // Loading falls into the else branch of the content and shows the skeleton rows.
  PreviewInboxMessagesOverviewContent(
    state = GenericState.Loading()
  )
}

@Composable
private fun PreviewInboxMessagesOverviewContent(
  state: GenericState<InboxMessages>,
) {
  val context = LocalContext.current
  // AndroidThreeTen must be initialised with a context before ThreeTen date and time-zone APIs are
  // used, and previews do not run the application's own start-up code.
  AndroidThreeTen.init(context)
  MyBaseTheme(true) {
    // All callbacks are no-ops and showAllMessages is fixed to true, so previews never truncate
    // the list.
    InboxMessagesOverviewContent(
      onNavigateBack = {},
      state = state,
      showAllMessages = true,
      onShowAllMessagesClicked = {},
      onMessagesDisplayed = {},
      onMessageClicked = {},
      onMessageDeleted = {},
    )
  }
}
