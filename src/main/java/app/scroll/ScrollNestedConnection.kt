/*
 * Splits each vertical nested-scroll delta between the holder's offset and the child content.
 * onPreScroll can take part of an upward drag while the offset is above maxOffset. onPostScroll
 * can take leftover downward delta while the offset is negative. Each returns only the consumed
 * part, always with x 0. Neither step pushes the offset past maxOffset or 0.
 */
package app.scroll

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlin.math.abs

/**
 * Moves the holder's offset down toward maxOffset before children scroll, and up toward 0 after
 * they scroll.
 */
class ScrollNestedConnection(@JvmField val holder: ScrollStateHolder) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Mostly horizontal deltas are left untouched and nothing is consumed.
        if (abs(available.x) > abs(available.y)) {
            // Ties such as (10, -10) count as vertical and go on to the checks below.
            return Offset.Zero
        }
        var currentOffset = holder.getOffset()
        val dy = available.y
        // An upward drag (negative dy) with offset above maxOffset first shrinks the offset.
        // Example: offset 300, max 200, dy -50 gives 250, and all of dy is consumed.
        if (dy < 0.0f && currentOffset > holder.maxOffset) {
            // toInt truncates toward zero. A delta of -0.7 leaves the offset unchanged yet is
            // still reported as fully consumed.
            currentOffset += available.y.toInt()
            if (currentOffset >= holder.maxOffset) {
                ScrollStateHolder.updateOffset(holder, currentOffset)
                return Offset(0.0f, available.y)
            }
            // Overshoot case. Example: offset 220, max 200, dy -50 gives 170, so consumed is -50 -
            // (170 - 200) = -20 and offset is clamped to 200.
            val excess = available.y - (currentOffset - holder.maxOffset)
            ScrollStateHolder.updateOffset(holder, holder.maxOffset)
            return Offset(0.0f, excess)
        }
        // Downward drags, and offsets at or below maxOffset, are left entirely to the children.
        return Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (abs(available.x) > abs(available.y)) {
            return Offset.Zero
        }
        val dy = available.y
        // A downward delta left over by the children pulls a negative offset back toward 0.
        if (dy > 0.0f && holder.getOffset() < 0) {
            val newOffset = holder.getOffset() + available.y.toInt()
            if (newOffset <= 0) {
                ScrollStateHolder.updateOffset(holder, newOffset)
                return Offset(0.0f, available.y)
            } else {
                // Clamp case. Example: offset -30, dy 50 would give 20, so only 30 is used and
                // offset becomes 0.
                val excess = 0.0f - holder.getOffset().toFloat()
                ScrollStateHolder.updateOffset(holder, 0)
                return Offset(0.0f, excess)
            }
        }
        return Offset.Zero
    }
}
