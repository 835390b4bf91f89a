/*
 * Defines a message type with fields loadTimeoutMs_ and showTimeoutMs_, and registers its default
 * instance at class load. Its handleMethod uses an if-chain on the ordinal of a
 * proto.MessageMethod instead of a switch. It returns the same kinds of results: a constant byte,
 * null, field metadata, a new instance, a FeatureFlagsDefault, the default instance or a lazily
 * created parser.
 */
package app.campaign;

public final class TimeoutConfigMessage extends proto.GeneratedMessage {
    public static final TimeoutConfigMessage DEFAULT_INSTANCE;
    public static volatile proto.MessageParser PARSER;

    @Override
    public final Object handleMethod(proto.MessageMethod method) {
        Object[] fieldNames;
        int i = method.ordinal();
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 1) {
            return null;
        }
        if (i == 2) {
            fieldNames = new Object[]{"loadTimeoutMs_", "showTimeoutMs_"};
            return new proto.MessageInfo(DEFAULT_INSTANCE, "", fieldNames);
        } else if (i == 3) {
            return new TimeoutConfigMessage();
        } else {
            if (i == 4) {
                return new FeatureFlagsDefault(4, null);
            }
            if (i == 5) {
                return DEFAULT_INSTANCE;
            }
            // Any ordinal other than 0 through 6 reaches here and throws
            // UnsupportedOperationException.
            if (i != 6) {
                throw new UnsupportedOperationException();
            }
            proto.MessageParser current;
            proto.MessageParser parser = PARSER;
            if (parser == null) {
                synchronized (TimeoutConfigMessage.class) {
                    current = PARSER;
                    if (current == null) {
                        parser = new proto.MessageParser();
                        PARSER = parser;
                    } else {
                        // Another thread created the parser first, so that one is returned instead
                        // of a second instance.
                        parser = current;
                    }
                }
            }
            return parser;
        }
    }

    static {
        TimeoutConfigMessage messageInstance = new TimeoutConfigMessage();
        DEFAULT_INSTANCE = messageInstance;
        proto.GeneratedMessage.registerDefaultInstance(TimeoutConfigMessage.class, messageInstance);
    }
}
