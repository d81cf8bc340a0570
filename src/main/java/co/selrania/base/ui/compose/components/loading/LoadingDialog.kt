/*
 * Shows a modal loading dialog with a looping Lottie animation, a centered title and a body text.
 * The string-based LoadingDialog opens the dialog window and decides how it may be dismissed. The
 * model-based overload turns string resource ids into text and passes them on to it.
 * LoadingDialogContent draws the card by itself, so it can also be placed outside a dialog window.
 */
package co.selrania.base.ui.compose.components.loading

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import co.selrania.base.ui.R
import co.selrania.base.ui.compose.theme.MyBaseTheme
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LoadingDialog(
    title: String,
    body: String,
    onDismissRequest: (() -> Unit)? = null,
) {
    // With a null callback, back press and outside taps are turned off and an empty lambda is
    // passed, so the dialog stays until the caller stops composing it.
    Dialog(
        onDismissRequest = onDismissRequest ?: {},
        properties = DialogProperties(
            dismissOnBackPress = onDismissRequest != null,
            dismissOnClickOutside = onDismissRequest != null,
        )
    ) {
        LoadingDialogContent(
            title = title,
            body = body,
        )
    }
}

@Composable
fun LoadingDialog(model: LoadingDialogModel) {
    // Resource ids are looked up during composition, so the text follows the current locale and
    // configuration.
    LoadingDialog(
        title = stringResource(model.title),
        body = stringResource(model.body),
        onDismissRequest = model.onDismissRequest,
    )
}

@Composable
fun LoadingDialogContent(
    title: String,
    body: String,
) {
    // Margin pads the Surface against the window edges, while Padding insets the column inside the
    // card.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LoadingDialogDefaults.Margin.values),
    ) {
        Column(
            modifier = Modifier.padding(LoadingDialogDefaults.Padding.values),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The composition is null while the raw resource loads, so the animation slot stays
            // empty until it is ready.
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.loading_animation)
            )

            // Loops forever and is cropped to a 40dp height whatever the animation's own size.
            LottieAnimation(
                modifier = Modifier.height(40.dp),
                composition = composition,
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.Crop,
            )

            Text(
                text = title,
                style = MaterialTheme.typography.h5,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 20.dp),
            )

            Text(
                text = body,
                style = MaterialTheme.typography.body2,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 8.dp),
            )
        }
    }
}

@Preview
@Composable
fun PreviewLoadingDialog() {
    MyBaseTheme {
        // No dismiss callback is given, so the preview shows the dialog that cannot be dismissed.
        LoadingDialog(
            title = "Title",
            body = "Body",
        )
    }
}
