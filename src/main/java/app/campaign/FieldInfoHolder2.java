package app.campaign;

// Class to hold field information reference
public final class FieldInfoHolder2 {
    public final FieldSpecAlt fieldInfo;

    public FieldInfoHolder2(FieldSpecAlt fn) {
        this.fieldInfo = fn;
    }
}
