/*
 * Client-side binder proxy that sends one Bundle to a remote service in a blocking call and
 * returns the Bundle it replies with, or null.
 */
package installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerServiceProxy implements InstallReferrerService, IInterface {
  public final IBinder mRemote;

  public InstallReferrerServiceProxy(IBinder remote) {
    mRemote = remote;
  }

  @Override
  public final IBinder asBinder() {
    return mRemote;
  }

  public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
    Parcel _data = Parcel.obtain();
    _data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    // The 1 tells the receiver a Bundle follows; bundle must be non-null because writeToParcel is
    // called on it unconditionally.
    _data.writeInt(1);
    bundle.writeToParcel(_data, 0);
    Parcel _reply = Parcel.obtain();
    try {
      mRemote.transact(1, _data, _reply, 0);
      _reply.readException();
    } catch (RuntimeException e) {
      _reply.recycle();
      throw e;
    } finally {
      _data.recycle();
    }
    // The reply mirrors that layout: a 0 flag yields null, any other value means a Bundle follows.
    Bundle _result = _reply.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(_reply);
    _reply.recycle();
    return _result;
  }
}
