/*
 * Subclass of fakkzol.uxrd_2 whose no-argument constructor seeds it with
 * TipsUpdateScope.defaultInstance.
 */
package app.campaign;

public final class TopBarUpdateScope extends
        fakkzol.uxrd_2 {
    public TopBarUpdateScope() {
        super(TipsUpdateScope.defaultInstance);
    }
}
