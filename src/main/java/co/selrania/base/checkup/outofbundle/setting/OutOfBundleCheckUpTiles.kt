/*
 * Draws one tappable tile on a Canvas: a coloured box, a downward triangle under it when an amount
 * is given, centred text reading either "+amount" with a smaller euro sign or an uppercased
 * multi-line label, and a check mark when checked. The composable resolves colours, text style,
 * measurer and painter, then the canvas calls drawBox, drawArrow, drawText and drawCheckMark in
 * that order, so each later layer paints over the earlier ones. Every size and offset is read from
 * one DefaultsTiles instance. The box starts checkMarkHeightOverflow below the canvas top, leaving
 * that strip for the check mark, which is drawn from y = 0.
 */
package co.selrania.base.checkup.outofbundle.setting

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import co.selrania.base.R
import co.selrania.base.ui.compose.theme.MyBaseColors
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun OutOfBundleCheckUpTiles(
    modifier: Modifier = Modifier,
    amount: Int? = null,
    onClick: (() -> Unit)? = null,
    isSelected: Boolean = false,
    isChecked: Boolean = false,
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // remember has no keys, so this is built once from the screen width at first composition and
    // is not rebuilt on later recompositions of this tile.
    val defaultTiles = remember {
        DefaultsTiles(
            configuration.screenWidthDp.dp,
            configuration.screenWidthDp.dp,
        )
    }
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // isSelected swaps the two colours: white box with dark green text, or dark green box with
    // white text; the arrow reuses the box colour so it reads as part of the box.
    val boxBackgroundColor = if (isSelected) MyBaseColors.white else MyBaseColors.darkGreen
    val textColor = if (isSelected) MyBaseColors.darkGreen else MyBaseColors.white

    // Tiles without an amount show a multi-line label and use the medium size and line height;
    // numeric tiles use the large ones.
    val textStyle = MaterialTheme.typography.body1.copy(
        color = textColor,
        fontSize = if (amount == null) defaultTiles.textSizeMedium else defaultTiles.textSizeLarge,
        fontWeight = FontWeight.Black,
        textAlign = TextAlign.Center,
        lineHeight = if (amount == null) defaultTiles.lineHeightMedium else defaultTiles.lineHeightLarge,
    )
    // Built from the current font resolver, density and layout direction so the sizes it measures
    // match what drawText later renders.
    val textMeasurer = TextMeasurer(
        LocalFontFamilyResolver.current,
        LocalDensity.current,
        LocalLayoutDirection.current,
    )
    // Each space becomes a line break so every word sits on its own line; a label "A B" is drawn
    // as "A" above "B".
    val noLimitText = stringResource(R.string.checkup_outofbundle_settings_nolimit_option_label)
        .replace(" ", "\n")
    val checkMarkPainter =
        rememberVectorPainter(image = ImageVector.vectorResource(R.drawable.ico_24_check_mark))
    // A checked tile gets zIndex 1 so it draws above its zIndex 0 neighbours. Clicks show no
    // indication and are disabled when onClick is null or the tile is already checked.
    Canvas(
        modifier = modifier
            .size(defaultTiles.canvasWidth, defaultTiles.canvasHeight)
            .zIndex(if (isChecked) 1f else 0f)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = onClick != null && !isChecked,
            ) {
                onClick?.invoke()
            },
    ) {
        drawBox(
            boxBackgroundColor = boxBackgroundColor,
            defaultsTiles = defaultTiles,

            )
        if (amount != null) {
            drawArrow(
                arrowColor = boxBackgroundColor,
                defaultsTiles = defaultTiles,
            )
        }
        drawText(
            amount = amount,
            noLimitText = noLimitText,
            textMeasurer = textMeasurer,
            textStyle = textStyle,
            defaultsTiles = defaultTiles,
        )
        if (isChecked) {
            drawCheckMark(
                checkMarkPainter = checkMarkPainter,
                defaultsTiles = defaultTiles,
            )
        }
    }
}

/**
 * Width and height are rounded to whole pixels before drawing, and the top edge sits at the
 * rounded check-mark overflow, not at zero.
 */
private fun DrawScope.drawBox(boxBackgroundColor: Color, defaultsTiles: DefaultsTiles) {
    val boxSize = Size(
        width = defaultsTiles.boxWidth.roundToPx().toFloat(),
        height = defaultsTiles.boxHeight.roundToPx().toFloat()
    )
    drawRect(
        color = boxBackgroundColor,
        topLeft = Offset(0f, defaultsTiles.checkMarkHeightOverflow.roundToPx().toFloat()),
        size = boxSize
    )
}

/**
 * Builds a triangle hanging from the box's bottom edge. With overflow 6dp, boxHeight 50dp,
 * arrowStartOffset 10dp, arrowWidth 20dp and arrowHeight 8dp, the points are (10, 56), (20, 64)
 * and (30, 56) in dp. The two base corners are rounded to whole pixels in y; the apex and all x
 * values are not.
 */
private fun DrawScope.drawArrow(arrowColor: Color, defaultsTiles: DefaultsTiles) {
    val leftArrowCoordinate = DpOffset(
        defaultsTiles.arrowStartOffset,
        defaultsTiles.checkMarkHeightOverflow + defaultsTiles.boxHeight,
    )

    val middleArrowCoordinate = DpOffset(
        defaultsTiles.arrowStartOffset + defaultsTiles.arrowWidth / 2,
        defaultsTiles.checkMarkHeightOverflow + defaultsTiles.boxHeight + defaultsTiles.arrowHeight,
    )

    val rightArrowCoordinate = DpOffset(
        defaultsTiles.arrowStartOffset + defaultsTiles.arrowWidth,
        defaultsTiles.checkMarkHeightOverflow + defaultsTiles.boxHeight,
    )
    val path =
        Path().apply {
            moveTo(
                x = leftArrowCoordinate.x.toPx(),
                y = leftArrowCoordinate.y.roundToPx().toFloat(),
            )
            lineTo(
                x = middleArrowCoordinate.x.toPx(),
                y = middleArrowCoordinate.y.toPx(),
            )
            lineTo(
                x = rightArrowCoordinate.x.toPx(),
                y = rightArrowCoordinate.y.roundToPx().toFloat(),
            )
            close()
        }
    drawPath(
        path = path,
        color = arrowColor,
    )
}

/**
 * Centres the main text horizontally together with the euro sign: with a 100px box, 40px text and
 * 10px euro, x = (100 - 40 - 10) / 2 = 25, and the euro starts near 65. Vertical centring uses
 * only the main text height, shifted down by the check-mark overflow.
 */
private fun DrawScope.drawText(
    amount: Int?,
    noLimitText: String,
    textMeasurer: TextMeasurer,
    textStyle: TextStyle,
    defaultsTiles: DefaultsTiles,
) {
    val boxSize = Size(
        width = defaultsTiles.boxWidth.roundToPx().toFloat(),
        height = defaultsTiles.boxHeight.roundToPx().toFloat(),
    )

    val amountText = AnnotatedString(if (amount == null) noLimitText.uppercase() else "+$amount")
    // When it is Option x we will center the text, euro symbol not included
    // +10 € -----> text = +10 and we are calculation
    // the width if it is only +10 this way when we draw the € symbol it will fill the space
    val textLayoutResult = textMeasurer.measure(text = amountText, style = textStyle)
    val euroText = AnnotatedString("€")
    val euroTextLayoutResult = textMeasurer.measure(
        text = euroText,
        style = textStyle.copy(
            fontSize = defaultsTiles.textSizeMedium,
            lineHeight = defaultsTiles.lineHeightMedium,
        )
    )
    // For the label tile the euro width counts as zero, so the label is centred on its own even
    // though the euro was still measured.
    val euroTextSize = if (amount == null) IntSize.Zero else euroTextLayoutResult.size
    val textTopLeftOffset = Offset(
        x = ((boxSize.width - textLayoutResult.size.width - euroTextSize.width) / 2f),
        y = (boxSize.height - textLayoutResult.size.height) / 2f +
                defaultsTiles.checkMarkHeightOverflow.roundToPx(),
    )
    drawText(
        textMeasurer = textMeasurer,
        text = amountText,
        style = textStyle,
        topLeft = textTopLeftOffset,
    )
    // The euro is drawn in the medium size right after the main text, nudged 0.5dp right and 0.5dp
    // up.
    if (amount != null) {
        drawText(
            textMeasurer = textMeasurer,
            text = euroText,
            style = textStyle.copy(
                fontSize = defaultsTiles.textSizeMedium,
                lineHeight = defaultsTiles.lineHeightMedium,
            ),
            topLeft = textTopLeftOffset +
                    Offset(
                        textLayoutResult.size.width.toFloat() + 0.5.dp.roundToPx(),
                        -0.5.dp.roundToPx().toFloat(),
                    ),
        )
    }
}

/**
 * Translates the canvas so the square check mark's left edge lands at boxWidth minus
 * (checkMarkSize minus checkMarkWidthOverflow). With boxWidth 100px, checkMarkSize 24px and
 * overflow 8px, moveX = 100 - 16 = 84, so the mark spans 84 to 108, 8px past the box's right edge.
 */
private fun DrawScope.drawCheckMark(checkMarkPainter: VectorPainter, defaultsTiles: DefaultsTiles) {
    val checkMarkCanvasSize = Size(
        width = defaultsTiles.checkMarkSize.roundToPx().toFloat(),
        height = defaultsTiles.checkMarkSize.roundToPx().toFloat(),
    )
    val moveX = (
            defaultsTiles.boxWidth.roundToPx() -
                    (defaultsTiles.checkMarkSize - defaultsTiles.checkMarkWidthOverflow).roundToPx()
            ).toFloat()
    drawContext.transform.translate(left = moveX, top = 0f)
    with(checkMarkPainter) {
        draw(size = checkMarkCanvasSize)
    }
    // The translation stays on drawContext for the rest of the canvas block, so it is reversed
    // here; otherwise anything drawn after the check mark would be shifted by moveX.
    drawContext.transform.translate(left = -moveX, top = -0f)
}

@Preview
@Composable
fun PreviewOutOfBundleCheckUpTiles() {
    MyBaseTheme(darkTheme = false) {
    }
}
