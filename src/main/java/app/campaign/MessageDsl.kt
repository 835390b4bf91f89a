/*
 * Wraps an EnvelopeBuilder; build casts its result, throwing ClassCastException unless it is a
 * PayloadMessage.
 */
package app.campaign

class MessageDsl(@JvmField val builder: EnvelopeBuilder) {

    fun build(): PayloadMessage {
        return builder.build() as PayloadMessage
    }
}
