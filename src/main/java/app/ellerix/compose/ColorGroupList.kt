/*
 * Renders a horizontal, lazily composed strip of color groups, each drawn as a rounded square on a
 * Canvas with its id centered on top. ColorGroupList picks, per item, ExplodeColorGroupItem for
 * the group whose id matches currentGroup and ColorGroupItem for every other group, passing both
 * the same selection and click callback. ColorGroupItem keeps its Paths and PathMeasure across
 * recompositions and hands them to PathStrokeDrawer, which does the drawing. buildRoundedPath
 * fills a given Path with a rounded-rectangle outline that starts and ends at the top middle.
 */
package app.ellerix.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.melnelia.ellerix.R
import app.colorcache.ColorGroup
import app.midaren.clickableNoRipple as clickableItem
import seldafen.AppColors
import seldafen.AppTypography
import units.toSp

@Composable
fun ColorGroupList(colors: List<ColorGroup>, currentGroup: ColorGroup?, selectedGroup: ColorGroup?, state: LazyListState, onExplode: () -> Unit, onClickItem: (ColorGroup) -> Unit) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .height(
                dimensionResource(
                    R.dimen.color_group_list_height
                )
            ), state = state, contentPadding = PaddingValues(
            horizontal = dimensionResource(R.dimen.color_group_item_horizontal),
            vertical = dimensionResource(R.dimen.color_group_item_vertical)
        ), verticalAlignment = Alignment.CenterVertically
    ) {
        // Groups are matched to currentGroup by id, not by reference; when currentGroup is null,
        // every item becomes a plain ColorGroupItem.
        items(colors) { group ->
            if (group.id == currentGroup?.id) {
                ExplodeColorGroupItem(
                    group = group,
                    selectedGroup = selectedGroup,
                    explodingGroup = currentGroup,
                    onExplode = onExplode,
                    onClick = onClickItem
                )
            } else {
                ColorGroupItem(group = group, selectedGroup = selectedGroup, onClick = onClickItem)
            }
        }
    }
}

/**
 * 颜色组项
 */
@Composable
fun ColorGroupItem(modifier: Modifier = Modifier, group: ColorGroup, selectedGroup: ColorGroup?, onClick: (ColorGroup) -> Unit) {
    // 缓存进度条路径
    val progressPathState = remember { mutableStateOf(Path()) }
    // The remember calls keep these objects across recompositions, and the state holders are
    // passed whole so PathStrokeDrawer can read them or replace their values.
    val pathMeasureState = remember { mutableStateOf(PathMeasure()) }

    // 复用 Path
    val clipPath = remember { Path() }
    val colorPath = remember { Path() }

    Box(modifier = modifier.size(dimensionResource(R.dimen.color_group_item_box_size)).clickableItem { onClick(group) }, contentAlignment = Alignment.Center) {
        // Selection is compared by id, and a null selectedGroup means no item is selected. Being
        // selected switches both the corner radius and the item size.
        val isSelected = selectedGroup != null && group.id == selectedGroup.id
        val cornerRadius = if (isSelected) dimensionResource(R.dimen.color_group_item_round_selected) else dimensionResource(R.dimen.color_group_item_round)
        val progressStrokeWidth = dimensionResource(R.dimen.color_group_progress_stroke_width)
        val itemSize = if (isSelected) dimensionResource(R.dimen.color_group_item_selected) else dimensionResource(R.dimen.color_group_item_size)

        // 使用 Canvas 绘制进度条
        Canvas(
            modifier = Modifier.size(itemSize),
            onDraw = PathStrokeDrawer(
                isSelected, colorPath, cornerRadius.value, group, progressStrokeWidth.value, clipPath,
                progressPathState, pathMeasureState
            )
        )
        // 亮度较高时使用深色文字，否则使用白色
        val hsv = FloatArray(3)
        // colorToHSV fills hsv with hue, saturation and value, and hsv[2] is brightness from 0 to
        // 1. For example, 0xFF202020 gives about 0.125, so the text is white, while 0xFFFFFF00
        // gives 1.0, so it uses the dark nav color; despite its name, bgColor is the text color.
        android.graphics.Color.colorToHSV(group.color, hsv)
        val bgColor = if (hsv[2] > 0.5f) AppColors.bottomNavSelectedColor.toArgb()
        else Color.White.toArgb()
        Text(
            text = group.id.toString(),
            style = TextStyle(
                color = Color(bgColor),
                fontSize = dimensionResource(com.melnelia.framework.R.dimen.dp_18).toSp(),
                fontWeight = FontWeight.Medium,
                fontFamily = AppTypography.bodyFontFamily
            )
        )
    }
}

/**
 * The outline is appended to path without resetting it, so a reused Path keeps any earlier
 * contours unless the caller clears it first.
 */
fun buildRoundedPath(path: Path, cornerRadius: Float, size: Size) {
    // The radius is capped at half the shorter side so opposite arcs never overlap. For example,
    // size 40x30 with radius 20 gives r = 15: the top edge runs from 20 to 25, and the side edges
    // shrink to zero length.
    val actualRadius = minOf(cornerRadius, minOf(size.width, size.height) / 2f)
    val w = size.width
    val h = size.height
    val r = actualRadius

    // The outline runs clockwise on screen from the top center, through the top-right,
    // bottom-right, bottom-left and top-left corners.
    path.moveTo(w / 2f, 0f)
    path.lineTo(w - r, 0f)
    // With forceMoveTo false, each arcTo first draws a line to the arc's start. Each corner sweeps
    // 90 degrees, starting at -90, 0, 90 and 180 in turn.
    path.arcTo(Rect(w - 2 * r, 0f, w, 0f + 2 * r), -90f, 90f, false)

    path.lineTo(w, h - r)
    path.arcTo(Rect(w - 2 * r, h - 2 * r, w, h), 0f, 90f, false)

    path.lineTo(r, h)
    path.arcTo(Rect(0f, h - 2 * r, 0f + 2 * r, h), 90f, 90f, false)

    path.lineTo(0f, r)
    path.arcTo(Rect(0f, 0f, 2 * r, 2 * r), 180f, 90f, false)

    // This segment fills the left half of the top edge, so the contour ends exactly where it began
    // before close.
    path.lineTo(w / 2f, 0f)
    path.close()
}
