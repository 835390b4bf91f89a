/*
 * Starts each new builder from Session.DEFAULT_INSTANCE through the fakkzol.uxrd_2 constructor.
 */
package app.campaign;

public final class SessionBuilder extends fakkzol.uxrd_2 {
	public SessionBuilder() {
		super(Session.DEFAULT_INSTANCE);
	}
}
