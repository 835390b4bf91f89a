/*
 * Starts each new builder from Envelope.DEFAULT_INSTANCE through the fakkzol.uxrd_2 constructor.
 */
package app.campaign;

public final class EnvelopeBuilder extends fakkzol.uxrd_2 {
	public EnvelopeBuilder() {
		super(Envelope.DEFAULT_INSTANCE);
	}
}
