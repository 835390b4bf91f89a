/*
 * Builds a list once at class load from the sequence returned by the called static method, and
 * exposes it through values.
 */
package runtime.util;

import java.util.Collection;

import obdavio.SequenceBuilder;
import sequences.SequenceCollector;

public abstract class CollectionRegistry {
    public static final Collection values;

    static {
        values = (Collection) SequenceCollector.toList(SequenceBuilder.asSequence(com.mbridge.msdk.click.exbt3ah.a078ftf()));
    }
}
