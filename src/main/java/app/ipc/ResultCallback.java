/*
 * Stub is the receiving side: it unpacks a transaction and calls onResult. Its nested Proxy is the
 * sending side and packs the same arguments into a Parcel. asInterface picks between them and
 * returns the Stub itself when the binder lives in this process, so no parceling happens there.
 * Both ends share one format: interface token, result code, then a 1 or 0 flag, with the Bundle
 * after it only when the flag is 1.
 */
package app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface that carries a result code and Bundle back to the one that sent the callback.
 */
public interface ResultCallback extends IInterface {
    void onResult(int resultCode, Bundle data) throws RemoteException;

    abstract class Stub extends Binder implements ResultCallback {
        static final String DESCRIPTOR = "app.ipc.ResultCallback";
        /**
         * The only transaction this interface handles. Any other code is passed to Binder's own
         * onTransact.
         */
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on the same
            // binder finds it.
            attachInterface(this, DESCRIPTOR);
        }

        /** The local Stub when the binder is in this process, else a proxy that transacts with it. */
        public static ResultCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ResultCallback) {
                return (ResultCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_onResult) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the parcel's token is not DESCRIPTOR, so a parcel
            // meant for another interface is not read as this one.
            data.enforceInterface(DESCRIPTOR);
            int resultCode = data.readInt();
            // Reads the flag that Proxy.onResult writes: nonzero means a Bundle follows, zero
            // means null was sent.
            Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            onResult(resultCode, bundle);
            return true;
        }

        private static final class Proxy implements ResultCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(int resultCode, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // With FLAG_ONEWAY, transact returns without waiting for onResult to run, so
                    // reply is null. An exception thrown by the receiver stays on its side.
                    remote.transact(TRANSACTION_onResult, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally so the parcel returns to the pool even when transact
                    // throws RemoteException.
                    data.recycle();
                }
            }
        }
    }
}
