/*
 * Combines AnnotatedDeclaration and Element without adding any members of its own.
 */
package reflect.model;

public interface SimpleDeclaration extends AnnotatedDeclaration, Element {
}
