/*
 * Annotated element that also exposes its type parameters through TypeParameterOwner.
 */
package reflect.model;

public interface GenericDeclaration extends AnnotatedDeclaration, Element, TypeParameterOwner {
}
