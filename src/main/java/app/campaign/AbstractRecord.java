/*
 * Provides a second abstract subclass of fakkzol.aby59xz_2 with no members of its own.
 */
package app.campaign;

public abstract class AbstractRecord extends fakkzol.aby59xz_2 {}
