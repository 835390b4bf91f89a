/*
 * Defines a message type with fields bitField0_, type_, customType_ and value_, and registers a
 * default instance at class load. Its handleMethod dispatches on the ordinal of a
 * proto.MessageMethod to return a constant byte, null, field metadata, a new instance, a
 * MetricValueBuilder, the default instance or a shared parser.
 */
package app.campaign;

public final class TypedValueMessage extends proto.GeneratedMessage {
    public static final TypedValueMessage DEFAULT_INSTANCE;
    public static volatile proto.MessageParser PARSER;
    /**
     * Listed first among the metadata names at ordinal 2, ahead of the three value fields.
     */
    public int bitField0_;

    @Override
    public final Object handleMethod(proto.MessageMethod method) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                Object[] names = new Object[]{"bitField0_", "type_", "customType_", "value_"};
                return new proto.MessageInfo(DEFAULT_INSTANCE, "", names);
            case 3:
                return new TypedValueMessage();
            case 4:
                return new MetricValueBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                proto.MessageParser existingParser = PARSER;
                if (existingParser == null) {
                    // Locking on the class object serializes parser creation across threads.
                    synchronized (TypedValueMessage.class) {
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
        TypedValueMessage message = new TypedValueMessage();
        DEFAULT_INSTANCE = message;
        proto.GeneratedMessage.registerDefaultInstance(TypedValueMessage.class, message);
    }
}
