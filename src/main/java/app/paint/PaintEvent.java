package app.paint;

import viewmodel.ViewEvent;

/**
 * Base type for the paint screen's view events.
 */
public abstract class PaintEvent implements ViewEvent {
}
