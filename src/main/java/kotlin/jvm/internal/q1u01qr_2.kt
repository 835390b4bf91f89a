/*
 * Declares an abstract ExtensionBuilder subtype that adds only an empty named companion object.
 */
package kotlin.jvm.internal

import extension.ExtensionBuilder

abstract class q1u01qr_2 : ExtensionBuilder {

    companion object exbt3ah
}
