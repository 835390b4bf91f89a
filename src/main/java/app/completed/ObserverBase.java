/*
 * Abstract UiEvent type with no members of its own, extended by event singletons such as
 * PaintCommands.
 */
package app.completed;

import app.viewmodel.UiEvent;

public abstract class ObserverBase implements UiEvent {
}
