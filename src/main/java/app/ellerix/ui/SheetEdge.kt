/*
 * Six ways a sheet appears: four edges and two centred animations.
 */
package app.ellerix.ui

/** The side a sheet enters from, or how a centred one appears. */
enum class SheetEdge {
    BOTTOM,
    TOP_DIRECTION,
    START_DIRECTION,
    END_DIRECTION,
    CENTER_FADE_DIRECTION,
    CENTER_FLIP_DIRECTION
}
