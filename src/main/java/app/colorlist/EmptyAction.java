/*
 * Singleton action with no state; share INSTANCE instead of allocating.
 */
package app.colorlist;

public final class EmptyAction extends app.intent.AppHolder {
    public static final EmptyAction INSTANCE = new EmptyAction();
}
