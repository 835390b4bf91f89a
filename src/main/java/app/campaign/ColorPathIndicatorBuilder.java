/*
 * Starts each new builder from ColorPathIndicator.DEFAULT_INSTANCE through the fakkzol.uxrd_2
 * constructor.
 */
package app.campaign;

public final class ColorPathIndicatorBuilder extends fakkzol.uxrd_2 {
	public ColorPathIndicatorBuilder() {
		super(ColorPathIndicator.DEFAULT_INSTANCE);
	}
}
