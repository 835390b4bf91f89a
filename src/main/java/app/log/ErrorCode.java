/*
 * Immutable Code implementation that carries a single int value.
 */
package app.log;

public final class ErrorCode implements Code {
    public final int code;

    public ErrorCode(final int code) {
        super();
        this.code = code;
    }
}
