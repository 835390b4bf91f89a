/*
 * Exposes one static m734azcn_2, created once at class initialization.
 */
package app.campaign;

import fakkzol.lci2fn_2;
import fakkzol.m734azcn_2;

public abstract class StringField {
    public static final m734azcn_2 stringInfo = new m734azcn_2(lci2fn_2.vrq8f0ry, lci2fn_2.vrq8f0ry, "");
}
