/*
 * Starts each new builder from Metric.DEFAULT_INSTANCE through the fakkzol.uxrd_2 constructor.
 */
package app.campaign;

public final class MetricValueBuilder extends fakkzol.uxrd_2 {
	public MetricValueBuilder() {
		super(Metric.DEFAULT_INSTANCE);
	}
}
