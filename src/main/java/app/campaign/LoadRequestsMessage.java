/*
 * Defines a message type with fields loadRequests_ and loadRequestsAdm_. Its handleMethod, keyed
 * on the ordinal of a proto.MessageMethod, supplies field metadata, fresh instances, an
 * EnumDescriptor for ordinal 4, the default instance, and a parser created on first request.
 */
package app.campaign;

public final class LoadRequestsMessage extends proto.GeneratedMessage {
    public static final LoadRequestsMessage DEFAULT_INSTANCE;
    public static volatile proto.MessageParser PARSER;

    @Override
    public final Object handleMethod(proto.MessageMethod method) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                Object[] names = new Object[]{"loadRequests_", "loadRequestsAdm_"};
                return new proto.MessageInfo(DEFAULT_INSTANCE, "", names);
            case 3:
                return new LoadRequestsMessage();
            case 4:
                return new EnumDescriptor();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Reads the volatile PARSER once, so that after the parser exists the common path
                // takes no lock.
                proto.MessageParser existingParser = PARSER;
                if (existingParser == null) {
                    synchronized (LoadRequestsMessage.class) {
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
        // Creating and registering the default instance in the static initializer ties it to class
        // loading, so it exists before any lookup by class.
        LoadRequestsMessage message = new LoadRequestsMessage();
        DEFAULT_INSTANCE = message;
        proto.GeneratedMessage.registerDefaultInstance(LoadRequestsMessage.class, message);
    }
}
