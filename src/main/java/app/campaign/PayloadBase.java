/*
 * Abstract subclass of fakkzol.aby59xz_2 that declares no members.
 */
package app.campaign;

public abstract class PayloadBase extends fakkzol.aby59xz_2 {
}
