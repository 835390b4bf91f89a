package app.campaign;

// Class to hold a field information reference
public final class FieldInfoHolder {
    public final FieldSpec fieldInfo;

    public FieldInfoHolder(FieldSpec fn) {
        this.fieldInfo = fn;
    }
}
