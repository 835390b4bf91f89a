/*
 * Singleton action with no state; share INSTANCE instead of allocating.
 */
package app.colorlist;

public final class ResetAction extends app.intent.AppHolder {
    public static final ResetAction INSTANCE = new ResetAction();
}
