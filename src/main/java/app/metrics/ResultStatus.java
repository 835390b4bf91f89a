/*
 * Two-valued outcome; PerfEvent.toJson writes Success as true and Failure as false.
 */
package app.metrics;

public enum ResultStatus {
    Success,
    Failure;

    private ResultStatus() {
    }
}
