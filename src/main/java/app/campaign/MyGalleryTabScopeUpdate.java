/*
 * Subclass of fakkzol.uxrd_2 whose no-argument constructor seeds it with
 * OptionsBase.defaultInstance.
 */
package app.campaign;

public final class MyGalleryTabScopeUpdate extends
        fakkzol.uxrd_2 {
    public MyGalleryTabScopeUpdate() {
        super(OptionsBase.defaultInstance);
    }
}
