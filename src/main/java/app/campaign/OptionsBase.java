/*
 * Implements the ordinal-keyed dispatch for a type with one zje5lw9_2 field tied to Option. The
 * default instance goes to aby59xz_2.eps8t91 at class initialization, and the dispatch returns it,
 * new instances, an OptionsBuilder, a field table or one lazily created ht06_2.
 */
package app.campaign;

import fakkzol.aby59xz_2;
import fakkzol.gq1q6mti_2;
import fakkzol.h59uw0x_2;
import fakkzol.ht06_2;
import fakkzol.qy98yxe6_2;
import fakkzol.zje5lw9_2;

public final class OptionsBase extends aby59xz_2 {
    public static final OptionsBase defaultInstance = new OptionsBase();

    static {
        aby59xz_2.eps8t91(OptionsBase.class, defaultInstance);
    }

    public static volatile ht06_2 parser;

    @Override
    public final Object xbf6mjei(h59uw0x_2 method) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"options_", Option.class};
                return new gq1q6mti_2(defaultInstance, "", objects);
            case 3:
                return new OptionsBase();
            case 4:
                return new OptionsBuilder();
            case 5:
                return defaultInstance;
            case 6:
                // This local shadows the static field named parser, so the field must be written
                // as OptionsBase.parser here and below.
                ht06_2 parser = OptionsBase.parser;
                if (parser == null) {
                    synchronized (OptionsBase.class) {
                        parser = OptionsBase.parser;
                        if (parser == null) {
                            parser = new ht06_2();
                            OptionsBase.parser = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Starts on the static qy98yxe6_2.furhn object, which every new instance shares.
     */
    public zje5lw9_2 options_ = qy98yxe6_2.furhn;
}
