/*
 * Marker interface with no members; implementing it adds no behaviour.
 */
package media.seek;

public interface TimelineMarker {
}
