/*
 * Declares an abstract, empty base class extending proto.GeneratedMessage.
 */
package app.campaign;

public abstract class MessageBase extends proto.GeneratedMessage {
}
