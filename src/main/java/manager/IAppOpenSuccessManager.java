/*
 * The Java that the aidl tool makes from IAppOpenSuccessManager.aidl (the build has no aidl
 * tool): a clone's process reports its open to the main process's AppOpenSuccessService.
 */
package manager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for two calls. Stub is the receiving side, which decodes each transaction and
 * calls the implementation. Proxy is the sending side, which packs the arguments into a Parcel.
 * Both sides must agree on DESCRIPTOR and on the transaction codes.
 */
public interface IAppOpenSuccessManager extends IInterface {

    public static abstract class Stub extends Binder implements IAppOpenSuccessManager {
        /**
         * The interface token is written by Proxy and checked by enforceInterface in onTransact,
         * so this string must be identical in both processes.
         */
        private static final String DESCRIPTOR = "manager.IAppOpenSuccessManager";

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in the same
            // process return it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when it lives in this process (no
         * parceling), and otherwise a Proxy that sends transactions.
         */
        public static IAppOpenSuccessManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAppOpenSuccessManager) {
                return (IAppOpenSuccessManager) iin;
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // The framework's interface query is answered with the descriptor string.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_reportOpenSuccess: {
                    // enforceInterface rejects a transaction whose token does not match DESCRIPTOR
                    // before any argument is read.
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    this.reportOpenSuccess(_arg0);
                    // Writing the no-exception marker is what lets Proxy's readException return
                    // normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reportOpenTime: {
                    data.enforceInterface(descriptor);
                    // Arguments are read in the order Proxy writes them, a String then a long;
                    // swapping the order on either side would corrupt the values.
                    String _arg0 = data.readString();
                    long _arg1 = data.readLong();
                    this.reportOpenTime(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes other than the ones above go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IAppOpenSuccessManager {
            /**
             * The remote binder every call goes through; asBinder hands back this same object.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void reportOpenSuccess(String pkg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    // Flags 0 make this a blocking two-way call that waits for the reply.
                    // readException then rethrows any exception the other side reported.
                    mRemote.transact(Stub.TRANSACTION_reportOpenSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reportOpenTime(String pkg, long time) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeLong(time);
                    mRemote.transact(Stub.TRANSACTION_reportOpenTime, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes are numbered from FIRST_CALL_TRANSACTION in declaration order. Reordering or
         * inserting methods changes the codes, and both processes must then be rebuilt together.
         */
        static final int TRANSACTION_reportOpenSuccess = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_reportOpenTime = (IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    public void reportOpenSuccess(String pkg) throws RemoteException;

    /**
     * The meaning and unit of time are set by the implementation, which is not part of this
     * interface.
     */
    public void reportOpenTime(String pkg, long time) throws RemoteException;
}
