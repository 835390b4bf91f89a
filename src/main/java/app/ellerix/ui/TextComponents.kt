/*
 * Shows text in one of three styles chosen from two flags. When useStyleGroup is false, the text
 * always uses disabledStyle; otherwise enabled picks selectedStyle over normalStyle.
 */
package app.ellerix.ui

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * All three styles default to LocalTextStyle.current, so they look identical unless passed. The
 * maxLines default of Int.MAX_VALUE sets no line cap.
 */
@Composable
fun StateText(
    text: String,
    modifier: Modifier = Modifier,
    enabled: kotlin.Boolean = false,
    useStyleGroup: kotlin.Boolean = true,
    normalStyle: TextStyle = LocalTextStyle.current,
    selectedStyle: TextStyle = LocalTextStyle.current,
    disabledStyle: TextStyle = LocalTextStyle.current,
    maxLines: kotlin.Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null
) {
    // Here enabled is ignored; for example, enabled=true with useStyleGroup=false still renders
    // disabledStyle.
    if (useStyleGroup) {
        if (enabled) {
            Text(
                text = text,
                modifier = modifier,
                style = selectedStyle,
                maxLines = maxLines,
                textAlign = textAlign
            )
        } else {
            Text(
                text = text,
                modifier = modifier,
                style = normalStyle,
                maxLines = maxLines,
                textAlign = textAlign
            )
        }
    } else {
        Text(
            text = text,
            modifier = modifier,
            style = disabledStyle,
            maxLines = maxLines,
            textAlign = textAlign
        )
    }
}
