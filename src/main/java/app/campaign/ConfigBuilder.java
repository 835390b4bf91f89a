/*
 * Starts each new builder from Config.DEFAULT_INSTANCE through the fakkzol.uxrd_2 constructor.
 */
package app.campaign;

public final class ConfigBuilder extends fakkzol.uxrd_2 {
	public ConfigBuilder() {
		super(Config.DEFAULT_INSTANCE);
	}
}
