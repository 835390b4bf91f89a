/*
 * Data holder that carries a single ColorGroup and subclasses AppHolder.
 */
package app.paint

import app.colorcache.ColorGroup
import app.intent.AppHolder

data class PickColorGroup(
    val colorGroupInfo: ColorGroup
) : AppHolder()
