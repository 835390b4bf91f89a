/*
 * A config chooser that passes the sizes 8, 8, 8, 0, 16 and 0 to its superclass.
 */
package melretor;

public final class Rgb888Config extends egl.ComponentSizeConfigChooser {
    public Rgb888Config() {
        super(8, 8, 8, 0, 16, 0);
    }
}
