/*
 * A singleton protected-and-package visibility that equals itself, has no order against
 * IncomparableVisibility, and ranks above only the private kinds.
 */
package visibility

import descriptors.IncomparableVisibility
import descriptors.PrivateToThisVisibility
import descriptors.PrivateVisibility
import descriptors.ProtectedVisibility
import descriptors.Visibility

object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {
    override fun compareTo(visibility: Visibility): Int? =
        when (visibility) {
            this -> 0
            IncomparableVisibility -> null
            PrivateVisibility, PrivateToThisVisibility -> 1
            else -> -1
        }

    /**
     * Maps to the same ProtectedVisibility target as PackageVisibility does.
     */
    override fun normalize(): Visibility =
        ProtectedVisibility

    override fun displayName() =
        "protected/*protected and package*/"
}
