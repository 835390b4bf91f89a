/*
 * Shared do-nothing callback, used as the default onFinished.
 */
package app.ripple

val NoOpAction: () -> Unit = {}
