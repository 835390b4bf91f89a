/*
 * Message type whose xbf6mjei maps operation ordinals 0 to 6 to results. The results include field
 * metadata listing only errorText_, a new ErrorMessage2, an ErrorMessageBuilder, the shared
 * defaultInstance, and one lazily created parser. Any other ordinal throws
 * UnsupportedOperationException.
 */
package app.campaign;

public final class ErrorMessage2 extends fakkzol.aby59xz_2 {
    public static final ErrorMessage2 defaultInstance = new ErrorMessage2();

    @Override
    public final Object xbf6mjei(fakkzol.h59uw0x_2 method) {
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
            // Ordinal 0 yields the byte 1; ordinal 1 yields null.
            case 0:
                return (byte) 1;

            case 1:
                return null;

            case 2:
                Object[] objects = new Object[]{
                        "errorText_"
                };
                return new fakkzol.gq1q6mti_2(
                        defaultInstance, "", objects);

            case 3:
                return new ErrorMessage2();

            case 4:
                return new ErrorMessageBuilder();

            case 5:
                return defaultInstance;

            case 6:
            {
                // The local copy avoids a second volatile read on the fast path. The recheck under
                // the class lock keeps concurrent first calls from creating two parsers.
                fakkzol.ht06_2 earlyReference = parser;
                if (earlyReference == null) {
                    synchronized (ErrorMessage2.class) {
                        earlyReference = parser;
                        if (earlyReference == null) {
                            parser = earlyReference =
                                    new fakkzol.ht06_2();
                        }
                    }
                }
                return earlyReference;
            }
        }

        throw new UnsupportedOperationException();
    }

    public static volatile fakkzol.ht06_2 parser;

    static {
        // By now defaultInstance has been assigned, since it is declared above this block.
        eps8t91(
                ErrorMessage2.class, defaultInstance);
    }
}
