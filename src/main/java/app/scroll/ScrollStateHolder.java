/*
 * Keeps a scroll offset in Compose snapshot state together with its fraction of maxOffset, so
 * readers of either value recompose when updateOffset changes them. save and restore pass the
 * offset and maxOffset through a two-element list for a list saver. The constructor also builds a
 * ScrollableState and a nested-scroll connection that is given this holder.
 */
package app.scroll;

import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.gestures.ScrollableStateKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.saveable.SaverScope;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ellerix.ui.IndexedLambda;

public final class ScrollStateHolder {
    public final MutableFloatState fraction;
    public final MutableIntState offset;
    /**
     * This is a plain field, not snapshot state. Changing it neither triggers recomposition nor
     * recomputes fraction until the next updateOffset.
     */
    public int maxOffset;
    public final ScrollableState scrollState;
    public final ScrollNestedConnection nestedConnection;

    /** listSaver's parts: the offset and maxOffset are saved, and the holder is rebuilt from them. */
    public static final Function2<SaverScope, ScrollStateHolder, List<Integer>> save =
            (scope, holder) -> Arrays.asList(holder.getOffset(), holder.maxOffset);
    /**
     * Expects save's order, with the offset first. A list with fewer than two elements throws
     * IndexOutOfBoundsException.
     */
    public static final Function1<List<Integer>, ScrollStateHolder> restore =
            list -> new ScrollStateHolder(list.get(0), list.get(1));

    public ScrollStateHolder() {
        this(0, 0);
    }

    public ScrollStateHolder(int initialOffset, int maxHeight) {
        // A zero maximum gives 0 instead of dividing by zero. For example, offset 150 of 600 gives
        // 0.25.
        this.fraction = PrimitiveSnapshotStateKt.mutableFloatStateOf(
                maxHeight == 0 ? 0.0f : ((float) initialOffset / maxHeight)
        );
        this.offset = SnapshotIntStateKt.mutableIntStateOf(initialOffset);
        this.maxOffset = maxHeight;
        this.scrollState = ScrollableStateKt.ScrollableState((Function1) IndexedLambda.Companion.getFloatFromNumber());
        // The connection is created last, so it receives a holder whose state fields are already
        // set.
        this.nestedConnection = new ScrollNestedConnection(this);
    }

    public final int getOffset() {
        return this.offset.getIntValue();
    }

    public static final void updateOffset(ScrollStateHolder holder, int newOffset) {
        holder.offset.setIntValue(newOffset);
        int max = holder.maxOffset;
        float frac = max == 0 ? 0.0f : ((float) newOffset / max);
        holder.fraction.setFloatValue(frac);
    }
}
