/*
 * Exposes a single static fakkzol.m734azcn_2 built once, when the class initializes.
 */
package app.campaign;

public abstract class TopBarContentLambda {

    public static final fakkzol.m734azcn_2
            defaults;

    static {
        fakkzol.qmh4j75j_2 enumDescriptor = fakkzol.lci2fn_2.vrq8f0ry;
        fakkzol.w0mdm398_2 fieldType = fakkzol.lci2fn_2.MESSAGE;
        AdFormatMessage defaultInstance = AdFormatMessage.defaultInstance;
        // Combines two lci2fn_2 constants with AdFormatMessage.defaultInstance.
        defaults = new fakkzol.m734azcn_2(enumDescriptor, fieldType, defaultInstance);
    }
}
