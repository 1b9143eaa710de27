/*
 * Base for binder proxies: it holds the remote binder and the interface descriptor, starts each
 * request parcel with that descriptor as its token, and performs two-way transactions.
 */
package fusedlocation;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceProxy implements IInterface  {

    public final IBinder binder;

    public final String descriptor;

    public InterfaceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    public final Parcel createRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }


    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * Runs a synchronous transaction with flags 0 and rethrows any exception the remote side wrote
     * into the reply. Both parcels, including the caller's request, are recycled in finally, so
     * the request parcel must not be reused afterwards.
     */
    public final void transactAndRead(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, obtain, 0);
            obtain.readException();
        } finally {
            parcel.recycle();
            obtain.recycle();
        }
    }
}
