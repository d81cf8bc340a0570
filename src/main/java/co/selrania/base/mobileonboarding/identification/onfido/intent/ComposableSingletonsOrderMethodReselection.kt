/*
 * Holds one shared composable lambda that shows OrderMethodReselection with no-op callbacks, so
 * selecting, going back and support clicks do nothing.
 */
package co.selrania.base.mobileonboarding.identification.onfido.intent

import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal object ComposableSingletonsOrderMethodReselection {
    //@formatter:off
    val emptyOrderMethodReselection = @Composable {
        OrderMethodReselection(onMethodSelected = {}, navigateBack = {}, onClickSupport = {})
    }
    //@formatter:on
}
