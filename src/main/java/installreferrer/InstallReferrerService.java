/*
 * Empty binder interface type; it adds nothing beyond IInterface itself.
 */
package installreferrer;

import android.os.IInterface;

public interface InstallReferrerService extends IInterface {
}
