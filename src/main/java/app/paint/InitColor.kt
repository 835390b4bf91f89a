/*
 * A color event that carries a list of ColorGroup values.
 */
package app.paint

import app.colorcache.ColorGroup

data class InitColor(
    val colorGroups: List<ColorGroup>
) : ColorEvent()
