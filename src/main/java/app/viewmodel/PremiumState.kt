/*
 * Both flags default to false, so a state overrides only the flags that apply to it.
 */
package app.viewmodel

/** A screen state; the splash reads whether it is loading or failed. */
interface PremiumState {
    val isLoading: Boolean get() = false
    val isError: Boolean get() = false
}
