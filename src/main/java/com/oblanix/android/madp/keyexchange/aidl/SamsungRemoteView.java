/*
 * Defines a two-call Binder interface and its plumbing. asInterface hands callers either the local
 * object or a proxy. The proxy packs each call into a Parcel tagged with DESCRIPTOR and a
 * transaction code, and the stub's onTransact unpacks it and calls the implementation. Screen data
 * travels as a byte array; the enrollment answer comes back as an int.
 */
package com.oblanix.android.madp.keyexchange.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SamsungRemoteView extends IInterface {
	void screenCaptured(byte[] screenData)
            throws RemoteException;
	boolean isDeviceEnrolled() throws RemoteException;
	
	/**
     * Local-side IPC implementation stub class.
     */
    public static abstract class SamsungRemoteViewStub extends Binder implements SamsungRemoteView {
        /**
         * Interface token that both the proxy and the stub check; calls fail unless both sides use
         * the same string.
         */
        private static final String DESCRIPTOR = "com.oblanix.android.madp.keyexchange.aidl.ISamsungRemoteView";

        /**
         * Cast an IBinder object into a SamsungRemoteView interface,
         * generating a proxy if needed.
         */
        public static SamsungRemoteView asInterface(android.os.IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        // queryLocalInterface returns an object only when the binder lives in this process, so the
        // caller then gets the implementation directly with no marshalling; otherwise a proxy
        // wraps the binder.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof SamsungRemoteView))) {
            return ((SamsungRemoteView) iin);
        }
            return new SamsungRemoteView.SamsungRemoteViewStub.RemoteViewProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_screenCaptured: {
                    // Throws SecurityException if the incoming token is not DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    byte[] arg0;
                    arg0 = data.createByteArray();
                    this.screenCaptured(arg0);
                    // Writing the no-exception header first lets the proxy's readException find no
                    // error before it reads any result.
                    reply.writeNoException();
                    return true;
                }
                
                case TRANSACTION_isDeviceEnrolled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isDeviceEnrolled();
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
            }
            // Codes this switch does not handle go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static final class RemoteViewProxy implements SamsungRemoteView {
            private IBinder remote;

            RemoteViewProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }
            
            public void screenCaptured(byte[] screenData)
                    throws RemoteException {
                // Both parcels come from Android's pool and go back in the finally block whether
                // or not the transaction throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(screenData);
                    remote.transact(SamsungRemoteViewStub.TRANSACTION_screenCaptured, _data, _reply, 0);
                    // Rethrows on this side any exception the stub recorded in the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            public boolean isDeviceEnrolled() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            boolean _result;
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(SamsungRemoteViewStub.TRANSACTION_isDeviceEnrolled, _data, _reply, 0);
                _reply.readException();
                // Any nonzero int reads as true, matching the 1 or 0 the stub writes.
                _result = (0 != _reply.readInt());
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return _result;
        }
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION; proxy and stub must number each method
         * the same way.
         */
        static final int TRANSACTION_screenCaptured = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_isDeviceEnrolled = (IBinder.FIRST_CALL_TRANSACTION + 1);
        
    }
}
