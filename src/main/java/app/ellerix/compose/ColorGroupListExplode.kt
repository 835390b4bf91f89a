/*
 * Each group item gets its own remembered explosion controller, and only the item whose id equals
 * explodingGroup's id calls explode on it; onExplode is handed to the surface as onFinished.
 */
package app.ellerix.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.colorcache.ColorGroup
import app.ripple.ExplodeSurface as ExplosionEffect
import app.ripple.ExplosionSpec
import app.ripple.rememberExplosionController

// Moved out of ColorGroupList.kt: it wraps the item in the explosion effect of app/ripple.

/**
 * 带爆炸特效的颜色组项
 * 使用 ExplosionEffect 包裹
 */
@Composable
fun ExplodeColorGroupItem(modifier: Modifier = Modifier, group: ColorGroup, selectedGroup: ColorGroup?, explodingGroup: ColorGroup?, onExplode: () -> Unit, onClick: (ColorGroup) -> Unit) {
    // Remembered across recompositions, so the explode call and the surface share one controller.
    val explosionController = rememberExplosionController()

    // 当前项即为爆炸项时触发爆炸
    if (explodingGroup != null && group.id == explodingGroup.id) {
        // Keyed on Unit, so the explosion fires once when this item enters composition. It does
        // not fire again if the same item stays on screen and the inputs change.
        LaunchedEffect(Unit) {
            explosionController.explode()
        }
    }

    // Nothing in this function calls onExplode directly; the surface's onFinished is the only path
    // to it.
    ExplosionEffect(modifier = modifier, color = Color(group.color), controller = explosionController, spec = ExplosionSpec(
        2f,
        150,
        550
    ), onFinished = onExplode) {
        // The plain item is drawn inside the effect, so it looks the same as the non-exploding
        // items.
        ColorGroupItem(group = group, selectedGroup = selectedGroup, onClick = onClick)
    }
}

