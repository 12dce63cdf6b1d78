/*
 * Provides a one-call Binder interface that returns a Map. asInterface picks the in-process object
 * or a proxy. The proxy sends an empty request under DESCRIPTOR and reads a map back, and
 * onTransact serves the request by calling getActivationKeys and writing its map into the reply.
 */
package com.oblanix.android.madp.keyexchange.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface SamsungServiceActivation extends IInterface {
	Map getActivationKeys() throws RemoteException;            

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class SamsungServiceActivationStub extends Binder implements SamsungServiceActivation {
        private static final String DESCRIPTOR = "com.oblanix.android.madp.keyexchange.aidl.ISamsungServiceActivation";

        /**
         * The only call, numbered FIRST_CALL_TRANSACTION; the proxy and stub both use this
         * constant.
         */
        static final int TRANSACTION_getActivationKeys = (IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Cast an IBinder object into a SamsungServiceActivation interface,
         * generating a proxy if needed.
         */
        public static com.oblanix.android.madp.keyexchange.aidl.SamsungServiceActivation asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // An in-process binder returns the object itself, so no parceling happens; a remote
            // one gets wrapped in ServiceActivationProxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.oblanix.android.madp.keyexchange.aidl.SamsungServiceActivation))) {
                return ((com.oblanix.android.madp.keyexchange.aidl.SamsungServiceActivation) iin);
            }
            return new com.oblanix.android.madp.keyexchange.aidl.SamsungServiceActivation.SamsungServiceActivationStub.ServiceActivationProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getActivationKeys: {
                    // Rejects calls whose interface token differs from DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    Map _result = this.getActivationKeys();
                    reply.writeNoException();
                    // writeMap flattens the keys and values with Parcel's generic value encoding,
                    // so they must be types Parcel can write.
                    reply.writeMap(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class ServiceActivationProxy implements SamsungServiceActivation {
            private IBinder remote;

            ServiceActivationProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }
            public Map getActivationKeys() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            Map _result;
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(SamsungServiceActivationStub.TRANSACTION_getActivationKeys, _data, _reply, 0);
                _reply.readException();
                // The reply is decoded into a HashMap; this class's loader is passed so any
                // Parcelable values from this app's classes can be rebuilt.
                ClassLoader cl = this.getClass().getClassLoader();
                _result = _reply.readHashMap(cl);
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return _result;
            }
        }
    }
}
