/*
 * Stores one TypeDescriptor reference in the final field ref.
 */
package app.campaign;

public final class TypeDescriptorHolder {
    public final TypeDescriptor ref;

    public TypeDescriptorHolder(TypeDescriptor ref) {
        this.ref = ref;
    }
}
