/*
 * Three telemetry categories; FetchContinuation keeps one in its kind field.
 */
package app.telemetry;

public enum TelemetryKind {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI
}
