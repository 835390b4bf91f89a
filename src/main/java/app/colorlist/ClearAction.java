/*
 * Singleton action with no state; share INSTANCE instead of allocating.
 */
package app.colorlist;

public final class ClearAction extends app.intent.AppHolder {
    public static final ClearAction INSTANCE = new ClearAction();
}
