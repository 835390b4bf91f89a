/*
 * A singleton package-private visibility that ranks above only the private kinds and normalizes to
 * protected.
 */
package visibility

import descriptors.PrivateToThisVisibility
import descriptors.PrivateVisibility
import descriptors.ProtectedVisibility
import descriptors.Visibility

object PackageVisibility : Visibility("package", false) {
    /**
     * Every other visibility, IncomparableVisibility included, gives -1 rather than null.
     */
    override fun compareTo(visibility: Visibility): Int? =
        when (visibility) {
            this -> 0
            PrivateVisibility, PrivateToThisVisibility -> 1
            else -> -1
        }

    override fun normalize(): Visibility =
        ProtectedVisibility

    override fun displayName() =
        "public/*package*/"
}
