/*
 * Root model type with no members, extended by several node interfaces.
 */
package reflect.model;

public interface Element {
}
