/*
 * Singleton action with no state; share INSTANCE instead of allocating.
 */
package app.colorlist;

public final class NoOpAction extends app.intent.AppHolder {
    public static final NoOpAction INSTANCE = new NoOpAction();
}
