/*
 * Starts each new builder from AdIdentifier's shared default instance, passed to the superclass.
 */
package app.campaign;

public final class AdIdentifierBuilder extends fakkzol.uxrd_2 {
	public AdIdentifierBuilder() { 
		super(AdIdentifier.DEFAULT_INSTANCE);
	}
}
