/*
 * Holds a channel name, defaulting to "gp" when none is passed.
 */
package app.info

data class ChannelInfo(val channel: String = "gp")
