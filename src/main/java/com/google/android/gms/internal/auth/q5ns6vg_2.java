package com.google.android.gms.internal.auth;

public abstract class q5ns6vg_2 {
    public static final int exbt3ah;

    static {
        exbt3ah = 0;
        // Probes for the full protobuf runtime's schema class; failures are ignored.
        try {
            ia2s7_2 fullSchema = (ia2s7_2) Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception unused) {
        }
        // The probed instance is discarded; a plain ia2s7_2 is built whether or not the class
        // loaded.
        new ia2s7_2();
    }
}
