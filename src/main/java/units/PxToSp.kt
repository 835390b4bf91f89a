package units

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import screen.ColorResources

/** A pixel size as sp, through [toSp]. */
fun pxToSp(px: Int): TextUnit = (px / ColorResources.density).dp.toSp()
