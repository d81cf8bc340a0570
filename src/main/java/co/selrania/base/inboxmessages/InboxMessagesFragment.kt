/*
 * Hosts the inbox messages Compose navigation inside a fragment. Before building its view, it
 * enables edge-to-edge on the host activity and clears the nav controller deep link.
 */
package co.selrania.base.inboxmessages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.findNavController
import co.selrania.base.R
import co.selrania.base.core.view.MainFragment
import co.selrania.base.core.view.clearNavControllerDeepLink
import co.selrania.base.ui.compose.theme.MyBaseTheme

class InboxMessagesFragment : MainFragment() {

    override val drawUnderStatusBar = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        requireActivity().enableEdgeToEdge()

        clearNavControllerDeepLink()

        return ComposeView(inflater.context).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyBaseTheme(true) {
                    InboxMessagesNavigation {
                        // Pops inboxMessages itself, because inclusive is true, along with every
                        // entry above it off the fragment back stack.
                        findNavController().popBackStack(R.id.inboxMessages, true)
                    }
                }
            }
        }
    }
}
