/*
 * Sequence that can also give its first count items or skip count items.
 */
package obdavio;

import kotlin.sequences.Sequence;

public interface IndexedSequenceSource extends Sequence {
    Sequence take(int count);

    Sequence drop(int count);
}
