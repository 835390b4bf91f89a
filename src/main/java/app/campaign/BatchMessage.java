/*
 * Defines a message type holding the list field batch_, with a default instance registered at
 * class load. Its handleMethod dispatches on the ordinal of a proto.MessageMethod to return
 * metadata, new instances, a SessionBuilder, the default instance or a shared parser.
 */
package app.campaign;

public final class BatchMessage extends proto.GeneratedMessage {
    public static final BatchMessage DEFAULT_INSTANCE;
    public static volatile proto.MessageParser PARSER;
    /**
     * Starts as proto.MessageLists.EMPTY rather than null, so a new message has an empty batch.
     */
    public proto.MessageList batch_ = proto.MessageLists.EMPTY;

    @Override
    public final Object handleMethod(proto.MessageMethod method) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                Object[] names = new Object[]{"batch_", ConstrainSpinnerBelowBar.class};
                return new proto.MessageInfo(DEFAULT_INSTANCE, "", names);
            case 3:
                return new BatchMessage();
            case 4:
                return new SessionBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                proto.MessageParser existingParser = PARSER;
                if (existingParser == null) {
                    synchronized (BatchMessage.class) {
                        // Rereads PARSER under the lock, so a parser that another thread created
                        // between the first check and the lock is reused, not replaced.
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
        BatchMessage message = new BatchMessage();
        DEFAULT_INSTANCE = message;
        proto.GeneratedMessage.registerDefaultInstance(BatchMessage.class, message);
    }
}
