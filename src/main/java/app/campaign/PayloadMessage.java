/*
 * Message type whose xbf6mjei answers ordinal-keyed requests. It returns metadata naming value_
 * and valueCase_ plus nine related classes, a new PayloadMessage, an EnvelopeBuilder, the shared
 * defaultInstance, or one lazily built parser. getDefaultPayload obtains an EnvelopeBuilder
 * through the inherited m0ob2g4 on defaultInstance.
 */
package app.campaign;

public final class PayloadMessage extends fakkzol.aby59xz_2 {
    public static final PayloadMessage defaultInstance = new PayloadMessage();

    /**
     * Casts whatever m0ob2g4 returns for the shared default instance to EnvelopeBuilder. A
     * ClassCastException follows if a different type comes back.
     */
    public static EnvelopeBuilder getDefaultPayload() {
        return (EnvelopeBuilder) defaultInstance.m0ob2g4();
    }

    @Override
    public final Object xbf6mjei(fakkzol.h59uw0x_2 method) {
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;

            case 1:
                return null;

            case 2: {
                // The two field names come first, followed by the nine classes, in this fixed
                // order.
                Object[] objects = new Object[]{
                        "value_",
                        "valueCase_",
                        ScreenViewModel.class,
                        PlanChoice.class,
                        PayloadEntry.class,
                        ConfigProvider.class,
                        AdWrapper.class,
                        PayloadBase.class,
                        ContentMessage.class,
                        SurfaceContentLambda.class,
                        ProgressComposables.class,
                };
                String info =
                        "";
                return new fakkzol.gq1q6mti_2(
                        defaultInstance, info, objects);
            }

            case 3:
                return new PayloadMessage();

            case 4:
                return new EnvelopeBuilder();

            case 5:
                return defaultInstance;

            case 6: {
                // Reads the volatile field once, then repeats the null check under the class lock
                // so only one parser is ever installed.
                fakkzol.ht06_2 requestsMessage = parser;
                if (requestsMessage == null) {
                    synchronized (PayloadMessage.class) {
                        requestsMessage = parser;
                        if (requestsMessage == null) {
                            parser =
                                    requestsMessage =
                                            new fakkzol.ht06_2();
                        }
                    }
                }
                return requestsMessage;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static volatile fakkzol.ht06_2 parser;

    static {

        // Runs after defaultInstance is assigned, because static initializers run in source order.
        eps8t91(
                PayloadMessage.class, defaultInstance);
    }
}
