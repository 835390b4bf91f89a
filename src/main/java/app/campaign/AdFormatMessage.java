/*
 * Defines a message type whose single default instance is created and registered when the class
 * loads. Its handleMethod answers requests chosen by the ordinal of a proto.MessageMethod: a
 * constant byte, null, field metadata, a fresh instance, a FeatureFlagsDefault, the default
 * instance, or a parser created on first request.
 */
package app.campaign;

public final class AdFormatMessage extends proto.GeneratedMessage {
    public static final AdFormatMessage DEFAULT_INSTANCE;
    public static volatile proto.MessageParser PARSER;

    static {
        AdFormatMessage adFormatMessage = new AdFormatMessage();
        DEFAULT_INSTANCE = adFormatMessage;
        proto.GeneratedMessage.registerDefaultInstance(AdFormatMessage.class, adFormatMessage);
    }

    @Override
    public final Object handleMethod(proto.MessageMethod methodToInvoke) {
        // Any ordinal outside 0 to 6 reaches default and throws UnsupportedOperationException.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fieldNames = {"adFormat_"};
                AdFormatMessage defaultInstance = DEFAULT_INSTANCE;
                return new proto.MessageInfo(defaultInstance, "", fieldNames);
            case 3:
                return new AdFormatMessage();
            case 4:
                return new FeatureFlagsDefault(2, 0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                proto.MessageParser parser = PARSER;
                // Double-checked: the volatile read skips the lock once PARSER is set, and the
                // recheck under the class lock makes concurrent first callers share one parser.
                if (parser == null) {
                    synchronized (AdFormatMessage.class) {
                        if (PARSER == null) {
                            proto.MessageParser created = new proto.MessageParser();
                            PARSER = created;
                            return created;
                        }
                        proto.MessageParser existing = PARSER;
                        return existing;
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
