/*
 * Abstract Binder base for the service type, with a constant code of 0.
 */
package installreferrer;

import android.os.Binder;
import android.os.IInterface;

public abstract class InstallReferrerStub extends Binder implements InstallReferrerService, IInterface {
  public static final int DEFAULT_CODE;

  static {
    DEFAULT_CODE = 0;
  }
}
