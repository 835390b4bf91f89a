package units

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import screen.ColorResources

/** A dp size as sp that keeps its dp size whatever the user's font scale. */
fun Dp.toSp(): TextUnit = (value / ColorResources.fontScale).sp
