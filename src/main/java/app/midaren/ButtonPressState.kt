/*
 * Two press states of a button: idle or pressed.
 */
package app.midaren

enum class ButtonPressState { Idle, Pressed }
