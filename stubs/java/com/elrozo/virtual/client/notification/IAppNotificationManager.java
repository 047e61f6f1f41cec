/*
 * Stand-in for the engine's notification-manager interface (com.elrozo.virtual), in the shape of
 * aidl-made Java: the host app tells the engine's AppManagerService its package name.
 */
package com.elrozo.virtual.client.notification;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAppNotificationManager extends IInterface {

    public static abstract class Stub extends Binder implements IAppNotificationManager {
        private static final String DESCRIPTOR = "com.elrozo.virtual.client.notification.IAppNotificationManager";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IAppNotificationManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAppNotificationManager) {
                return (IAppNotificationManager) iin;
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
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_setAppPackageName: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    this.setAppPackageName(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IAppNotificationManager {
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
            public void setAppPackageName(String pkg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    mRemote.transact(Stub.TRANSACTION_setAppPackageName, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_setAppPackageName = (IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    public void setAppPackageName(String pkg) throws RemoteException;
}
