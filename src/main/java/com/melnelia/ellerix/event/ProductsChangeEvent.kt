/*
 * Holds no fields; @Keep stops shrinkers from removing or renaming this class.
 */
package com.melnelia.ellerix.event

import androidx.annotation.Keep

@Keep
class ProductsChangeEvent {
}
