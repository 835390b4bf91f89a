/*
 * Receives connection-failure callbacks from a GoogleApiClient and passes the ConnectionResult
 * straight to d6.a, keeping no state of its own.
 */
package app.callbacks;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.d6;

public final class PlayServicesFailureListener
implements GoogleApiClient.OnConnectionFailedListener {
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        d6.a(connectionResult);
    }
}
