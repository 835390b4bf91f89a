/*
 * DeclarationNode subtype that adds no members, keeping only inherited lookup.
 */
package reflect.model;

public interface ModelAnnotatedTarget extends DeclarationNode {
}
