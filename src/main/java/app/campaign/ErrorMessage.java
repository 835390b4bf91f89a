/*
 * Defines a message type with fields errorType_ and message_. Its default instance is built and
 * registered with proto.GeneratedMessage during class initialization. Its handleMethod switches on
 * the ordinal of a proto.MessageMethod to return a constant byte, null, field metadata, a new
 * instance, a TrackingDefault, the default instance or a shared parser.
 */
package app.campaign;

public final class ErrorMessage extends proto.GeneratedMessage {
    public static final ErrorMessage DEFAULT_INSTANCE;
    public static volatile proto.MessageParser PARSER;

    @Override
    public final Object handleMethod(proto.MessageMethod method) {
        // Ordinals past 6 fall to default and throw UnsupportedOperationException.
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                Object[] names = new Object[]{"errorType_", "message_"};
                return new proto.MessageInfo(DEFAULT_INSTANCE, "", names);
            case 3:
                return new ErrorMessage();
            case 4:
                return new TrackingDefault();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                proto.MessageParser existingParser = PARSER;
                if (existingParser == null) {
                    synchronized (ErrorMessage.class) {
                        // Rereads PARSER inside the lock so only one parser is published.
                        existingParser = PARSER;
                        if (existingParser == null) {
                            existingParser = new proto.MessageParser();
                            PARSER = existingParser;
                        }
                    }
                }
                return existingParser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        ErrorMessage message = new ErrorMessage();
        DEFAULT_INSTANCE = message;
        proto.GeneratedMessage.registerDefaultInstance(ErrorMessage.class, message);
    }
}
