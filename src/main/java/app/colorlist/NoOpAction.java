package app.colorlist;

/**
 * Shared singleton; equals is not overridden, so compare by identity.
 */
public final class NoOpAction extends state.StateContent {
    public static final NoOpAction INSTANCE = new NoOpAction();
}
