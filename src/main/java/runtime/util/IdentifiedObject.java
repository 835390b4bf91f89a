/*
 * Gives subclasses an abstract apply, and a toString built from the simple class name, "@" and
 * BuildFlags.identityString(this).
 */
package runtime.util;

import coroutine.BuildFlags;

public abstract class IdentifiedObject {
    public abstract Object apply(Object context);

    @Override
    public final String toString() {
        String className = getClass().getSimpleName();
        String hexCode = BuildFlags.identityString(this);
        return className + "@" + hexCode;
    }
}
