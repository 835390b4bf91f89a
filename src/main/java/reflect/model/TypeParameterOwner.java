/*
 * Element that lists its type parameters as a raw, untyped ArrayList.
 */
package reflect.model;

import java.util.ArrayList;

public interface TypeParameterOwner extends Element {
    ArrayList getTypeParameters();
}
