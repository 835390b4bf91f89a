// Parts of app.ui.ComposableLambdas moved here as they stood: the savers and comparator of its
// indexes 7, 8 and 12 (Compose library internals: a list scroll position, a selection holder, a
// transform comparator) and index 10's call of the MainActivity content, which MainActivity's own
// setContent makes. They need types the app does not have; this file stays out of the build (see
// README).
package app.ui

import navigation.MainContent
import pager.ScrollPosition
import selection.SelectionHolder
import selection.SelectionValue
import transform.TransformValue
import transform.ViewTransform

// invoke(o, o1), indexes 7, 8 and 12:
            7 -> {
                // Index 7 saves a scroll position as a two-item list. An argument of another type
                // throws on this cast.
                val position = o1 as ScrollPosition
                // Saves the first index before the offset, so restoring must read them in that
                // order.
                listOf(position.firstIndex(), position.offset)
            }

            8 -> {
                // Index 8 saves only the holder's current value. Casting it to SelectionValue
                // makes a value of any other type throw rather than be saved.
                val holder = o1 as SelectionHolder
                holder.current.value as SelectionValue
            }

            12 -> {
                // Index 12 orders two values through ViewTransform.compare. Both o and o1 must be
                // TransformValue.
                val integer = ViewTransform.compare(o as TransformValue, o1 as TransformValue)
                // A null comparison result counts as 0, meaning equal.
                integer ?: 0
            }


// invoke(composer, i), index 10, before its trace end:
                    // Only index 10 renders content; the other branches just emit trace events.
                    MainContent.render(composer, 0)
