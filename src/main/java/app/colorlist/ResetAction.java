package app.colorlist;

/**
 * Shared singleton; equals is not overridden, so compare by identity.
 */
public final class ResetAction extends dimens.DimenConverter {
    public static final ResetAction INSTANCE = new ResetAction();
}
