/*
 * Message type that answers ordinal-keyed requests in xbf6mjei. It returns the byte 1, null,
 * metadata naming version_ and content_, a new ContentMessage, a ClickableDelayModifier built with
 * 6, the shared defaultInstance, or a single lazily created parser. The static block passes
 * defaultInstance to the inherited eps8t91 once the class loads.
 */
package app.campaign;

public final class ContentMessage extends fakkzol.aby59xz_2 {
    public static final ContentMessage defaultInstance = new ContentMessage();

    @Override
    public final Object xbf6mjei(fakkzol.h59uw0x_2 method) {
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;

            case 1:
                return null;

            case 2:
                Object[] objects = new Object[]{
                        "version_",
                        "content_"
                };
                // The metadata takes the shared defaultInstance together with the field-name array
                // built just above.
                return new fakkzol.gq1q6mti_2(
                        defaultInstance,
                        "",
                        objects);

            case 3:
                return new ContentMessage();

            case 4:
                return new ClickableDelayModifier(6);

            case 5:
                return defaultInstance;

            case 6: {
                // This is double-checked locking. Without the recheck inside the synchronized
                // block, two threads that both saw null could each install their own parser.
                fakkzol.ht06_2 contentMessage = parser;
                if (contentMessage == null) {
                    synchronized (ContentMessage.class) {
                        contentMessage = parser;
                        if (contentMessage == null) {
                            parser = contentMessage =
                                    new fakkzol.ht06_2();
                        }
                    }
                }
                return contentMessage;
            }
        }
        // Ordinals 7 and above have no case and end here.
        throw new UnsupportedOperationException();
    }

    public static volatile fakkzol.ht06_2 parser;

    public ContentMessage() {
        fakkzol.mec03odu_2 descriptor = fakkzol.m0ob2g4.u4lz;

    }

    static {
        // This runs after the defaultInstance field initializer, so a non-null instance is handed
        // over.
        eps8t91(ContentMessage.class, defaultInstance);
    }
}
