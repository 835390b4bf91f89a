/*
 * Two shared event instances, INIT and MORE, told apart by identity.
 */
package app.colorlist;

public final class LoadEventType extends LoadEvent {
    public static final LoadEventType INIT = new LoadEventType();
    public static final LoadEventType MORE = new LoadEventType();
}
