/*
 * Lazy read-only iterator over one of two sequences, keeping one item of lookahead in nextItem and
 * state. In mode 0 it yields the AdWrapper list items whose predicate result equals expected,
 * skipping the rest. In mode 1 it yields TakeWhileSequence items until the first one failing the
 * predicate. hasNext fills the lookahead on demand, next consumes it and resets state to -1, and
 * remove always throws.
 */
package obdavio;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.sequences.Sequence;

import markers.ReadOnlyMarker;

public final class FilteringIterator implements Iterator, ReadOnlyMarker {
    public final int mode;
    public final Sequence source;
    public final Iterator sourceIterator;
    /**
     * Holds the item fetched by lookahead until next returns it, and is then nulled so the
     * iterator keeps no reference.
     */
    public Object nextItem;
    public int state; // -1 = not computed yet, 0 = exhausted, 1 = has next

    public FilteringIterator(AdWrapper sequence) {
        mode = 0;
        this.source = sequence;
        sourceIterator = sequence.items.iterator();
        this.state = -1;
    }

    public FilteringIterator(TakeWhileSequence sequence) {
        this.mode = 1;
        this.source = sequence;
        sourceIterator = ((Sequence) sequence.sequence).iterator();
        this.state = -1;
    }

    public final void computeNext() {
        final int mode = this.mode;
        Sequence source = this.source;
        Iterator sourceIterator = this.sourceIterator;
        switch (mode) {
            case 0:
                while (sourceIterator.hasNext()) {
                    final Object item = sourceIterator.next();
                    AdWrapper real = (AdWrapper) source;
                    // Mode 0 skips items that don't match. With expected false and predicate
                    // results true then false for [a, b], only b is yielded.
                    if (((Boolean) real.predicate.invoke(item)).booleanValue() == real.expected) {
                        this.nextItem = item;
                        this.state = 1;
                        return;
                    }
                }
                this.state = 0;
                return;
            default:
                // Mode 1 pulls one item per call, and a failing item is consumed and ends
                // iteration for good. With predicate x < 3 on [1, 5, 2], only 1 is yielded.
                if (sourceIterator.hasNext()) {
                    final Object next = sourceIterator.next();
                    if ((Boolean) ((TakeWhileSequence) source).predicate.invoke(next)) {
                        this.state = 1;
                        this.nextItem = next;
                        return;
                    }
                }
                this.state = 0;
                return;
        }
    }

    @Override
    public final boolean hasNext() {
        int mode = this.mode;
        boolean found = false;
        switch (mode) {
            case 0:
                // Lookahead runs only while state is -1, so repeated hasNext calls never advance
                // the source.
                if (this.state == -1) {
                    computeNext();
                }
                return this.state == 1 ? true : found;
            default:
                if (this.state == -1) {
                    computeNext();
                }
                return this.state == 1 ? true : found;
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                if (this.state == -1) {
                    computeNext();
                }
                // State 0 is final, so every later next call throws.
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                final Object nextItem = this.nextItem;
                this.nextItem = null;
                // Resetting to -1 makes the following call fetch a fresh item.
                this.state = -1;
                return nextItem;
            default:
                if (this.state == -1) {
                    computeNext();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                final Object nextItem2 = this.nextItem;
                this.nextItem = null;
                this.state = -1;
                return nextItem2;
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
