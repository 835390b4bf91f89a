/*
 * Holds a single CaptureIntent in the final field value.
 */
package app.campaign;

public final class ProtoRefHolder {
    public final CaptureIntent value;

    public ProtoRefHolder(CaptureIntent value) {
        this.value = value;
    }
}
