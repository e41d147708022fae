/*
 * Requests a string from a binder service by sending a package name, a signature and a method
 * name. asInterface returns an in-process implementation as it is, and wraps any other binder in
 * OpenIdProxy, whose getOpenId writes the three strings after the interface token, sends them as
 * transaction 1 and reads back a single string.
 */
package app.openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdInterface extends IInterface {

    abstract class OpenIdStub extends Binder implements OpenIdInterface {

        public static OpenIdInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // This descriptor must match the token written in getOpenId. A null result, or a local
            // object of another type, is wrapped in a new proxy instead of being cast.
            IInterface localInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (localInterface == null || !(localInterface instanceof OpenIdInterface)) {
                return new OpenIdProxy(iBinder);
            }
            return (OpenIdInterface) localInterface;
        }

        public static class OpenIdProxy implements OpenIdInterface {

            public IBinder remote;

            public OpenIdProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getOpenId(String packageName, String signature, String method) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(packageName);
                    data.writeString(signature);
                    data.writeString(method);
                    // Flags 0 make this a two-way call that fills reply, and readException
                    // rethrows any exception the remote side wrote before the string is read.
                    this.remote.transact(0x1, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }
}
