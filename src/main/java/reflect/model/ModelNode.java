/*
 * Element subtype with no members; findAnnotation returns values of it.
 */
package reflect.model;

public interface ModelNode extends Element {
}
