/*
 * Declares an interface with no members, implemented only to carry the type.
 */
package app.log;

public interface EventMarker {}
