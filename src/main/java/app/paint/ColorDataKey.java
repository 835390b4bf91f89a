/*
 * MmkvStore subclass bound to the shared MmkvStore.mmkvDir directory under the name color_data,
 * with INSTANCE as the shared object.
 */
package app.paint;

import app.storage.MmkvStore;

public final class ColorDataKey extends MmkvStore {

    public static final ColorDataKey INSTANCE = new ColorDataKey();

    public ColorDataKey() {
        super(MmkvStore.mmkvDir, "color_data");
    }
}
