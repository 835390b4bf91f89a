package units

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import screen.ColorResources

/** A dp size as sp that keeps its dp size whatever the user's font scale. */
fun Dp.toSp(): TextUnit = (value / ColorResources.fontScale).sp

/** A pixel size as sp, through [toSp]. */
fun pxToSp(px: Int): TextUnit = (px / ColorResources.density).dp.toSp()
