/*
 * SequenceBuilder subtype that adds no members or behavior of its own.
 */
package obdavio;

public class SequenceWrapper extends SequenceBuilder {
}
