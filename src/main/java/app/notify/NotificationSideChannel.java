/*
 * Carries a single notification-posting call across a Binder boundary under the descriptor
 * "android.support.v4.app.INotificationSideChannel". A caller turns an IBinder into a
 * NotificationSideChannel with Stub.asInterface. That returns the local object when the binder
 * lives in the same process and otherwise wraps it in a Proxy. The Proxy writes the token, package
 * name, id, tag and a presence flag, followed by the notification, into a Parcel and sends it as
 * transaction code 1. The Stub's onTransact reads the same fields in the same order and calls its
 * own postNotification.
 */
package app.notify;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NotificationSideChannel extends IInterface {

    void postNotification(String pkgname, int i, String tag, Notification notification) throws RemoteException;

    public abstract class Stub extends Binder implements NotificationSideChannel {

        public Stub() {
            // Registering under this descriptor lets queryLocalInterface in asInterface hand back
            // this object directly instead of wrapping it in a Proxy.
            attachInterface(this, "android.support.v4.app.INotificationSideChannel");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Reads transaction 1 in the order the Proxy writes it and hands it to postNotification.
         */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface("android.support.v4.app.INotificationSideChannel");
                String pkgName = data.readString();
                int id = data.readInt();
                String tag = data.readString();
                // A leading int of 0 means the sender passed null; any other value means a
                // flattened Notification follows in the parcel.
                Notification notification = data.readInt() != 0 ? Notification.CREATOR.createFromParcel(data) : null;
                postNotification(pkgName, id, tag, notification);
                return true;
            }
            // Other codes, including the framework's built-in transactions, are left to Binder's
            // own handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements NotificationSideChannel {
            public static NotificationSideChannel defaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void postNotification(String pkgName, int id, String tag, Notification notification) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.v4.app.INotificationSideChannel");
                    _data.writeString(pkgName);
                    _data.writeInt(id);
                    _data.writeString(tag);
                    if (notification != null) {
                        _data.writeInt(1);
                        notification.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flag 1 makes the call one-way, so no reply parcel is passed and the caller
                    // does not wait for the remote side. Only when transact reports failure is a
                    // registered default implementation called with the same arguments.
                    if (this.remote.transact(1, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().postNotification(pkgName, id, tag, notification);
                } finally {
                    // The parcel goes back to the pool on every path, including the early return
                    // and any exception from transact.
                    _data.recycle();
                }
            }
        }

        public static NotificationSideChannel getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public static NotificationSideChannel asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("android.support.v4.app.INotificationSideChannel");
            // An object found under the descriptor that does not implement this interface is still
            // treated as remote and wrapped in a Proxy.
            if (iin == null || !(iin instanceof NotificationSideChannel)) {
                return new Proxy(obj);
            }
            return (NotificationSideChannel) iin;
        }
    }
}
