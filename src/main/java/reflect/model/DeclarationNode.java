/*
 * AnnotatedDeclaration subtype adding nothing beyond annotation lookup and resolve.
 */
package reflect.model;

public interface DeclarationNode extends AnnotatedDeclaration {
}
