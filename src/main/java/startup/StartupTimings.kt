/*
 * Process-wide mutable timestamps, each written when its startup step happens and read when the
 * steps are reported.
 */
package startup

/** Times of the startup steps that MainScreen reports. */
object StartupTimings {
    var loadingStartTime = 0L
    var requestStartTime = 0L
    var homeDisplayTime = 0L
    var requestEndTime = 0L
}
