/*
 * Declares an empty interface; implementing it adds no methods.
 */
package app.task2;

public interface TaskMarker {}
