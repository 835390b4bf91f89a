package app.scroll;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

/**
 * Moves the holder's offset down toward maxOffset before children scroll, and up toward 0 after
 * they scroll.
 */
public final class ScrollNestedConnection implements NestedScrollConnection {
    public final ScrollStateHolder holder;

    public ScrollNestedConnection(ScrollStateHolder holder) {
        this.holder = holder;
    }

    @Override
    public final long onPreScroll_OzD1aCk(long scrollContainer, int consumed) {
        // Mostly horizontal deltas are left untouched and nothing is consumed.
        if (Math.abs(Offset.getX_impl(scrollContainer)) > Math.abs(Offset.getY_impl(scrollContainer))) {
            return Offset.Companion.getZero_F1C5BW0();
        }
        int currentOffset = holder.getOffset();
        float dy = Offset.getY_impl(scrollContainer);
        // An upward drag (negative dy) with offset above maxOffset first shrinks the offset.
        // Example: offset 300, max 200, dy -50 gives 250, and all of dy is consumed.
        if (dy < 0.0f && currentOffset > holder.maxOffset) {
            currentOffset += (int) Offset.getY_impl(scrollContainer);
            if (currentOffset >= holder.maxOffset) {
                ScrollStateHolder.updateOffset(holder, currentOffset);
                return OffsetKt.Offset(0.0f, Offset.getY_impl(scrollContainer));
            }
            // Overshoot case. Example: offset 220, max 200, dy -50 gives 170, so consumed is -50 -
            // (170 - 200) = -20 and offset is clamped to 200.
            float excess = Offset.getY_impl(scrollContainer) - (currentOffset - holder.maxOffset);
            ScrollStateHolder.updateOffset(holder, holder.maxOffset);
            return OffsetKt.Offset(0.0f, excess);
        }
        return Offset.Companion.getZero_F1C5BW0();
    }

    @Override
    public final long onPostScroll_DzOQY0M(long scrollContainer, long consumed, int flag) {
        if (Math.abs(Offset.getX_impl(consumed)) > Math.abs(Offset.getY_impl(consumed))) {
            return Offset.Companion.getZero_F1C5BW0();
        }
        float dy = Offset.getY_impl(consumed);
        // A downward delta that children consumed pulls a negative offset back toward 0.
        if (dy > 0.0f && holder.getOffset() < 0) {
            int newOffset = holder.getOffset() + (int) Offset.getY_impl(consumed);
            if (newOffset <= 0) {
                ScrollStateHolder.updateOffset(holder, newOffset);
                OffsetKt.Offset(0.0f, Offset.getY_impl(consumed));
            } else {
                // Clamp case. Example: offset -30, dy 50 would give 20, so only 30 is used and
                // offset becomes 0.
                float excess = 0.0f - (float) holder.getOffset();
                ScrollStateHolder.updateOffset(holder, 0);
                OffsetKt.Offset(0.0f, excess);
            }
        }
        return Offset.Companion.getZero_F1C5BW0();
    }
}
