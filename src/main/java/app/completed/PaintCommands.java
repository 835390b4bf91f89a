/*
 * Two UiEvent singletons, BACK and NEXT, holding no fields of their own.
 */
package app.completed;

public final class PaintCommands extends ObserverBase {
    public static final PaintCommands BACK = new PaintCommands();
    public static final PaintCommands NEXT = new PaintCommands();
}
