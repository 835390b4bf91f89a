/*
 * Lifecycle observer that overrides no callbacks, so every lifecycle event falls to the
 * interface's empty defaults.
 */
package app.completed;

import androidx.lifecycle.DefaultLifecycleObserver;

public final class LifecycleObserverStub implements DefaultLifecycleObserver {
}
