/*
 * Subclass of fakkzol.uxrd_2 whose no-argument constructor seeds it with
 * ColorListEvent.defaultInstance.
 */
package app.campaign;

public final class SelectionEvent extends fakkzol.uxrd_2 {

    public SelectionEvent() {
        super(ColorListEvent.defaultInstance);
    }
}
