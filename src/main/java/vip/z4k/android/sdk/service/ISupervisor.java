/*
 * Declares a remote service's calls and carries them between processes. Each method has a fixed
 * transaction code. The Proxy writes the interface token and the arguments into a Parcel,
 * transacts, and reads the reply. Stub.onTransact reads the same arguments in the same order,
 * calls the service's implementation and writes the result back. A Parcel carries values by
 * position only, so both sides must keep the codes and the argument order in step; booleans travel
 * as the ints 1 and 0.
 */
package vip.z4k.android.sdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of SupervisorService, in the form the aidl tool gives: Stub is the service
 * side, Stub.asInterface gives the caller side (the local object in the same process, a proxy
 * otherwise).
 */
public interface ISupervisor extends IInterface {

    int setBattery(int batteryPercent) throws RemoteException;

    int setNetWork(int networkType) throws RemoteException;

    String getUrl(String url, String sha1, String uniqueId, String guid, String tags) throws RemoteException;

    String getPeerId() throws RemoteException;

    int getDataPort() throws RemoteException;

    int isP2pEnable() throws RemoteException;

    boolean isConvertUrl() throws RemoteException;

    void setUploadRlim(int limit) throws RemoteException;

    int getUploadRlim() throws RemoteException;

    int clearUploadRlim() throws RemoteException;

    int setQuota(int kbps) throws RemoteException;

    int checkIsCoreThread(String tidHex) throws RemoteException;

    /**
     * Subclassed by the service; its constructor registers the object under DESCRIPTOR, which lets
     * asInterface hand it straight to callers in the same process.
     */
    abstract class Stub extends Binder implements ISupervisor {
        /**
         * The caller writes this as the interface token and enforceInterface checks it on each
         * call, so both sides must use the same string.
         */
        private static final String DESCRIPTOR = "vip.z4k.android.sdk.service.ISupervisor";

        /**
         * Codes start at FIRST_CALL_TRANSACTION and run in declaration order; the range check in
         * onTransact relies on them being consecutive from setBattery's to checkIsCoreThread's.
         */
        static final int TRANSACTION_setBattery = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_setNetWork = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getUrl = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getPeerId = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getDataPort = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_isP2pEnable = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_isConvertUrl = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setUploadRlim = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getUploadRlim = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_clearUploadRlim = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_setQuota = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_checkIsCoreThread = IBinder.FIRST_CALL_TRANSACTION + 11;

        public Stub() {
            // Stores this object with the descriptor, so queryLocalInterface on this binder
            // returns it.
            attachInterface(this, DESCRIPTOR);
        }

        public static ISupervisor asInterface(IBinder obj) {
            // A null binder gives a null interface.
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process this is the service object itself, so calls run directly with no
            // parceling.
            if (local instanceof ISupervisor) {
                return (ISupervisor) local;
            }
            // Otherwise each call becomes one Proxy transaction.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the framework's descriptor query before any token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside the range fall through to Binder's default handling.
            if (code < TRANSACTION_setBattery || code > TRANSACTION_checkIsCoreThread) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws if the request's token does not match DESCRIPTOR, before any argument is
            // read.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_setBattery:
                    // The no-exception marker comes before the result because the Proxy's
                    // readException consumes it first.
                    reply.writeNoException();
                    reply.writeInt(setBattery(data.readInt()));
                    return true;
                case TRANSACTION_setNetWork:
                    reply.writeNoException();
                    reply.writeInt(setNetWork(data.readInt()));
                    return true;
                case TRANSACTION_getUrl: {
                    // Arguments are read in the order the Proxy wrote them: url, sha1, uniqueId,
                    // guid, tags.
                    String url = data.readString();
                    String sha1 = data.readString();
                    String uniqueId = data.readString();
                    String guid = data.readString();
                    String tags = data.readString();
                    String result = getUrl(url, sha1, uniqueId, guid, tags);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getPeerId:
                    reply.writeNoException();
                    reply.writeString(getPeerId());
                    return true;
                case TRANSACTION_getDataPort:
                    reply.writeNoException();
                    reply.writeInt(getDataPort());
                    return true;
                case TRANSACTION_isP2pEnable:
                    reply.writeNoException();
                    reply.writeInt(isP2pEnable());
                    return true;
                case TRANSACTION_isConvertUrl:
                    reply.writeNoException();
                    // Booleans go as 1 or 0; the Proxy takes any non-zero value as true.
                    reply.writeInt(isConvertUrl() ? 1 : 0);
                    return true;
                case TRANSACTION_setUploadRlim:
                    // There is no result, so the reply holds only the no-exception marker.
                    setUploadRlim(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getUploadRlim:
                    reply.writeNoException();
                    reply.writeInt(getUploadRlim());
                    return true;
                case TRANSACTION_clearUploadRlim:
                    reply.writeNoException();
                    reply.writeInt(clearUploadRlim());
                    return true;
                case TRANSACTION_setQuota:
                    reply.writeNoException();
                    reply.writeInt(setQuota(data.readInt()));
                    return true;
                // After the range check, checkIsCoreThread's is the only code this switch does not
                // name.
                default: // TRANSACTION_checkIsCoreThread
                    reply.writeNoException();
                    reply.writeInt(checkIsCoreThread(data.readString()));
                    return true;
            }
        }

        /**
         * Caller side in another process: each call is one transaction on the service's binder.
         */
        private static class Proxy implements ISupervisor {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /** Sends one call with its int or string arguments and returns the reply to read. */
            private Parcel call(int code, Parcel data) throws RemoteException {
                // On success the caller owns the reply and must recycle it; on failure it is
                // recycled here before the exception is rethrown.
                Parcel reply = Parcel.obtain();
                try {
                    // Flags 0 makes a blocking two-way call that waits for the reply.
                    mRemote.transact(code, data, reply, 0);
                    // Rethrows an exception the service side wrote in place of the no-exception
                    // marker.
                    reply.readException();
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    // The request Parcel is recycled whether the call succeeds or fails, so
                    // callers must not touch it after call.
                    data.recycle();
                }
                return reply;
            }

            private Parcel args() {
                Parcel data = Parcel.obtain();
                // Each request starts with the token that enforceInterface checks on the service
                // side.
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private int callInt(int code, Parcel data) throws RemoteException {
                Parcel reply = call(code, data);
                try {
                    // The reply is recycled in finally once the value is read, whether or not the
                    // read succeeds.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            private String callString(int code, Parcel data) throws RemoteException {
                Parcel reply = call(code, data);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int setBattery(int batteryPercent) throws RemoteException {
                Parcel data = args();
                data.writeInt(batteryPercent);
                return callInt(TRANSACTION_setBattery, data);
            }

            @Override
            public int setNetWork(int networkType) throws RemoteException {
                Parcel data = args();
                data.writeInt(networkType);
                return callInt(TRANSACTION_setNetWork, data);
            }

            @Override
            public String getUrl(String url, String sha1, String uniqueId, String guid, String tags) throws RemoteException {
                Parcel data = args();
                data.writeString(url);
                data.writeString(sha1);
                data.writeString(uniqueId);
                data.writeString(guid);
                data.writeString(tags);
                return callString(TRANSACTION_getUrl, data);
            }

            @Override
            public String getPeerId() throws RemoteException {
                return callString(TRANSACTION_getPeerId, args());
            }

            @Override
            public int getDataPort() throws RemoteException {
                return callInt(TRANSACTION_getDataPort, args());
            }

            @Override
            public int isP2pEnable() throws RemoteException {
                return callInt(TRANSACTION_isP2pEnable, args());
            }

            @Override
            public boolean isConvertUrl() throws RemoteException {
                // Any non-zero reply counts as true.
                return callInt(TRANSACTION_isConvertUrl, args()) != 0;
            }

            @Override
            public void setUploadRlim(int limit) throws RemoteException {
                Parcel data = args();
                data.writeInt(limit);
                // The reply carries no value but must still be recycled.
                call(TRANSACTION_setUploadRlim, data).recycle();
            }

            @Override
            public int getUploadRlim() throws RemoteException {
                return callInt(TRANSACTION_getUploadRlim, args());
            }

            @Override
            public int clearUploadRlim() throws RemoteException {
                return callInt(TRANSACTION_clearUploadRlim, args());
            }

            @Override
            public int setQuota(int kbps) throws RemoteException {
                Parcel data = args();
                data.writeInt(kbps);
                return callInt(TRANSACTION_setQuota, data);
            }

            @Override
            public int checkIsCoreThread(String tidHex) throws RemoteException {
                Parcel data = args();
                data.writeString(tidHex);
                return callInt(TRANSACTION_checkIsCoreThread, data);
            }
        }
    }
}
