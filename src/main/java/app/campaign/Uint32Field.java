/*
 * Exposes one static m734azcn_2 built from vrq8f0ry, UINT32 and 0.
 */
package app.campaign;

import fakkzol.lci2fn_2;
import fakkzol.m734azcn_2;

public abstract class Uint32Field {
    public static final m734azcn_2 uint32Info = new m734azcn_2(lci2fn_2.vrq8f0ry, lci2fn_2.UINT32, 0);
}
