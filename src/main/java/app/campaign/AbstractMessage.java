/*
 * Declares an abstract, memberless subclass of fakkzol.aby59xz_2 that adds nothing.
 */
package app.campaign;

public abstract class AbstractMessage extends fakkzol.aby59xz_2 {}
