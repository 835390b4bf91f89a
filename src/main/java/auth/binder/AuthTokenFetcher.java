/*
 * Callback that gets a token through a bound service's IBinder and may fail with remote, Google
 * auth or I/O exceptions.
 */
package auth.binder;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;

import java.io.IOException;

public interface AuthTokenFetcher {
    Object fetchToken(IBinder iBinder) throws RemoteException, GoogleAuthException, IOException;
}
