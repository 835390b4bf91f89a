/*
 * Declares an empty interface; implementing it adds no methods or behavior.
 */
package app.billing2;

public interface ChangeListener {
}
