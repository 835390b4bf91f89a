/*
 * MarkerNode subtype declaring nothing further, used only as a tag.
 */
package reflect.model;

public interface SymbolMarker extends MarkerNode {
}
