/*
 * Abstract subclass of fakkzol.aby59xz_2 that adds no members of its own.
 */
package app.campaign;

public abstract class BaseMessage extends fakkzol.aby59xz_2 {

}
