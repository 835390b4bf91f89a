/*
 * Holds one shared singletons.DefaultInstance, created once when this class first loads.
 */
package app.holder;

public abstract class Instances {
    public static final singletons.DefaultInstance instance = new singletons.DefaultInstance();
}
