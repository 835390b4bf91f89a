/*
 * Fixed set of seven AppHolder singletons naming paint-screen tools and actions: palette, brush,
 * eraser, fill, picker, undo and download. PaintModes declares no fields, so each constant adds
 * nothing but its own instance.
 */
package app.completed;

import app.intent.AppHolder;

public final class PaintModes extends AppHolder {
    public static final PaintModes PALETTE = new PaintModes();
    public static final PaintModes BRUSH = new PaintModes();
    public static final PaintModes ERASER = new PaintModes();
    public static final PaintModes FILL = new PaintModes();
    public static final PaintModes PICKER = new PaintModes();
    public static final PaintModes UNDO = new PaintModes();
    public static final PaintModes DOWNLOAD = new PaintModes();
}
