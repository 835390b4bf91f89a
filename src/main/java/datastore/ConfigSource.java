/*
 * Exposes an enabled flag, a continuation-based load, a timeout and a ratio.
 */
package datastore;

import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

public interface ConfigSource {
    Boolean isEnabled();

    Object load(Continuation continuation);

    Duration getTimeout();

    Double getRatio();
}
