/*
 * Memberless base for the marker-style node interfaces in this package.
 */
package reflect.model;

public interface MarkerNode {
}
