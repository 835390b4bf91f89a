/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package datastore;

public interface DataCallback {
}
