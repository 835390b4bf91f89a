/*
 * Two continuation-taking hooks: one handles a single item, the other consumes an iterator and
 * returns a result.
 */
package obdavio;

import java.util.Iterator;

import coroutines.Continuation2;

public abstract class SequenceTransform {
    public abstract void forEachItem(Object item, Continuation2 continuation);

    public abstract Object transformIterator(Iterator iterator, Continuation2 continuation);
}
